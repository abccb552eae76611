/*
 * Holds chart points kept in ascending x order and answers x and y bounds, range iteration and
 * touch hit-testing. The constructor copies the array and then checks the order, so the x bounds
 * can read the first and last entries. Y bounds are scanned on first request and then kept in
 * cachedYMin and cachedYMax. Hit-testing reads screen positions from pointMap, which is only read
 * here, and runs only while a listener is set.
 */
package chart.data

import android.graphics.PointF
import com.ironsource.rs
import app.ads.nativead.ChartHost
import java.util.ArrayList
import java.util.HashMap
import r1.SeriesStore

abstract class ChartDataSet(entries0: Array<ChartEntry>) : PerformTestViewModel {
    val entries = ArrayList<ChartEntry>()
    val pointMap: HashMap<PointF, ChartEntry> = HashMap()
    var color = -16746548

    /**
     * NaN marks a bound not yet computed; getYMin and getYMax fill these on their first non-empty
     * call.
     */
    var cachedYMin = Double.NaN
    var cachedYMax = Double.NaN

    var label: String? = null

    var visible: Boolean? = null

    var listener: rs? = null

    val highlighted = ArrayList<ChartEntry>()

    init {
        val len = entries0.size
        var i = 0
        while (i < len) {
            entries.add(entries0[i])
            i++
        }
        this.checkOrder()
    }

    /**
     * Throws IllegalArgumentException through require when any x is below the one before it; equal
     * x values pass, so 1, 2, 2, 5 is accepted while 1, 3, 2 fails at the 2.
     */
    fun checkOrder() {
        if (entries.size > 1) {
            var first_x = entries[0].b
            for (i in 1 until entries.size) {
                if (entries[i].b == Double.NaN) continue
                require(!(first_x > entries[i].b)) { "The order of the values is not correct. X-Values have to be ordered ASC. " + "First the lowest x value and at least the highest x value." }
                first_x = entries[i].b
            }
        }
    }

    /**
     * Relies on the ascending order enforced by checkOrder; an empty set gives 0.
     */
    val xMax: Double
        get() = if (entries.isEmpty()) {
            0.0
        } else entries[entries.size - 1].b

    val xMin: Double
        get() = if (entries.isEmpty()) {
            0.0
        } else entries[0].b

    /**
     * An empty set returns 0 without caching, so a later call scans again.
     */
    fun getYMax(): Double {
        if (entries.isEmpty()) {
            return 0.0
        }
        if (!cachedYMax.isNaN()) {
            return cachedYMax
        }
        var max = entries[0].c
        for (i in 1 until entries.size) {
            if (max < entries[i].c) max = entries[i].c
        }
        cachedYMax = max
        return max
    }

    fun getYMin(): Double {
        if (entries.isEmpty()) {
            return 0.0
        }
        if (!cachedYMin.isNaN()) {
            return cachedYMin
        }
        var min = entries[0].c
        for (i in 1 until entries.size) if (min > entries[i].c) {
            min = entries[i].c
        }
        cachedYMin = min
        return min
    }

    /**
     * When the bounds cover every entry, for example 0 to 100 over x from 5 to 90, the plain list
     * iterator is returned; otherwise EntryIterator handles the range.
     */
    fun getEntryIterator(lowerBound: Double, upperBound: Double): Iterator<ChartEntry> {
        return if (lowerBound <= xMin && upperBound >= xMax) {
            entries.iterator()
        } else EntryIterator(this, lowerBound, upperBound)
    }

    fun isEmpty(): Boolean {
        return entries.isEmpty()
    }

    fun highlightNearest(x: Float, y: Float) {
        val tapListener = listener
        if (tapListener != null) {
            var shortest = Float.NaN
            var nearest: ChartEntry? = null
            for ((point, entry) in pointMap) {
                val dx = point.x - x
                val dy = point.y - y
                val distance = Math.sqrt((dy * dy + dx * dx).toDouble()).toFloat()
                // The first point is always taken, and later ones replace it only when strictly
                // closer, so a touch at (0,0) picks (30,40) at distance 50 over (0,60).
                if (nearest != null && !(distance < shortest)) {
                    continue
                }
                nearest = entry
                shortest = distance
            }
            // only a point closer than 120 to the touch counts as hit
            if (nearest != null && shortest < 120.0f) {
                val host = tapListener.c as ChartHost
                val store = host.e as SeriesStore
                val seriesByKey = store.a
                seriesByKey.keys.first { seriesByKey[it] == this }
            }
        }
    }
}
