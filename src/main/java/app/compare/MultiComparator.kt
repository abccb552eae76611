/*
 * Orders values of many unrelated types through one Comparator whose kind field picks the rule on
 * each call: views, layout items, camera sizes, int pairs, messages, records, probe results, Wi-Fi
 * scan results or strings. Kinds 0, 2 and 5 all go to compareViews, which checks kind again, so
 * kind 5 ends in its top-edge rule. Most other kinds cast both arguments to one type and pass one
 * field to CollectionUtils.compareValues. Where the order is descending, the arguments are
 * swapped. Pairing a kind with the wrong element type fails at the cast.
 */
package app.compare

import android.hardware.Camera
import android.net.wifi.ScanResult
import android.os.Message
import android.view.View
import app.collections.CollectionUtils
import app.layout.LayoutItem
import app.layout.OrderedLayoutParams
import app.priority.PriorityItem
import app.probe.ProbeInfo
import app.probe.ProbeResult
import app.view.ElevationUtil
import app.view.TagStore
import java.util.WeakHashMap
import speedtest.model.DataUsageModel
import speedtest.model.SortableRecord

/**
 * kind is a mutable public field read on every compare call, so changing it on a live instance
 * changes the ordering from that call on.
 */
class MultiComparator(@JvmField var kind: Int) : Comparator<Any?> {

    /**
     * The second argument is ignored: a first argument of 4 gives kind 4 (int-array order), and
     * any other value gives kind 3 (camera-size area order).
     */
    constructor(i1: Int, i2: Int) : this(if (i1 != 4) 3 else 4)

    /**
     * Kind 0 puts higher elevation first, kind 2 puts unpinned views before pinned ones and then
     * sorts by order, and every other kind sorts by top edge ascending.
     */
    fun compareViews(v0: View, v1: View): Int {
        when (this.kind) {
            0 -> {
                // reads the shared view map holder before the elevation lookups
                val viewMap: WeakHashMap<*, *> = TagStore.viewMap
                val n0: Float = ElevationUtil.getZ(v0)
                val n1: Float = ElevationUtil.getZ(v1)
                // Descending: a view at Z 8f against one at 2f returns -1, so the raised view
                // sorts first.
                return if (n0 > n1) -1 else if (n0 < n1) 1 else 0
            }
            2 -> {
                val l0: OrderedLayoutParams = v0.getLayoutParams() as OrderedLayoutParams
                val l1: OrderedLayoutParams = v1.getLayoutParams() as OrderedLayoutParams
                if (l0.pinned != l1.pinned) {
                    // An unpinned view sorts before a pinned one whatever their order values are.
                    return if (!l0.pinned) -1 else 1
                } else {
                    // With the same pin state, order is ascending by subtraction, e.g. orders 3
                    // and 5 give -2.
                    return (l0.order - l1.order)
                }
            }
            else -> {
                // Ascending by top edge: tops 120 and 40 give 80, so the view nearer the top of
                // the parent comes first.
                return (v0.getTop() - v1.getTop())
            }
        }
    }

    override fun compare(p0: Any?, p1: Any?): Int {
        var i0: Int
        var i1: Int
        var c0: Char
        var c1: Char
        var i2: Int
        var i3: Int
        when (this.kind) {
            0 -> return this.compareViews(p0 as View, p1 as View)
            1 -> {
                val l0 = p0 as LayoutItem
                val l1 = p1 as LayoutItem
                return (l0.priority - l1.priority)
            }

            2 -> return this.compareViews(p0 as View, p1 as View)
            3 -> {
                val p0 = p0 as Camera.Size
                val p1 = p1 as Camera.Size
                // p1's area is compared against p0's, so larger sizes come first: 640x480 (307200)
                // against 1280x720 (921600) returns 1.
                val k1 = (p1.width * p1.height).compareTo((p0.width * p0.height))
                return k1
            }

            4 -> {
                val i0_1 = p0 as IntArray
                val i1_1 = p1 as IntArray
                // Descending by element 1, with ties broken by element 0 descending: [5,10]
                // against [7,10] tie on 10, then return 1 because 7 > 5.
                var i0_2 = (i1_1[1]).compareTo(i0_1[1])
                if (i0_2 == 0) {
                    i0_2 = (i1_1[0]).compareTo(i0_1[0])
                }
                return i0_2
            }

            5 -> return this.compareViews(p0 as View, p1 as View)
            6 -> return CollectionUtils.compareValues((p0 as Message).getWhen(), (p1 as Message).getWhen())
            7 -> {
                val p0 = p0 as Comparable<Any?>
                val p1 = p1
                val p1_ = p1 as Any?
                val k1 = p0.compareTo(p1_)
                return k1
            }

            // The arguments are swapped here, and also for download and info.rank, which makes
            // those three orders descending.
            8 -> return CollectionUtils.compareValues((p1 as SortableRecord).sortKey, (p0 as SortableRecord).sortKey)
            9 -> return CollectionUtils.compareValues((p1 as DataUsageModel).download, (p0 as DataUsageModel).download)
            10 -> return CollectionUtils.compareValues((p0 as PriorityItem).priority, (p1 as PriorityItem).priority)
            11 -> return CollectionUtils.compareValues((p0 as ProbeResult).info.score, (p1 as ProbeResult).info.score)
            12 -> return CollectionUtils.compareValues((p0 as ProbeResult).summary.rank, (p1 as ProbeResult).summary.rank)
            13 -> return CollectionUtils.compareValues((p0 as ProbeResult).summary.rank, (p1 as ProbeResult).summary.rank)
            14 -> return CollectionUtils.compareValues((p1 as ProbeResult).info.rank, (p0 as ProbeResult).info.rank)
            15 -> return CollectionUtils.compareValues((p0 as ProbeInfo).label, (p1 as ProbeInfo).label)
            16 -> return CollectionUtils.compareValues((p0 as ScanResult).BSSID, (p1 as ScanResult).BSSID)
            else -> {
                // Any kind not listed above compares strings by character code from index 4
                // onward, so the first four characters are ignored.
                val cs0 = p0 as String
                val cs1 = p1 as String
                i0 = minOf(cs0.length, cs1.length)
                i1 = 4
                // For "abcdX" and "wxyzA" the loop starts at index 4, finds X (88) above A (65)
                // and returns 1. Strings of four or fewer characters skip the loop entirely.
                while (i1 < i0) {
                    c0 = cs0[i1]
                    c1 = cs1[i1]
                    if (c0 != c1) {
                        return if (c0.compareTo(c1) < 0) -1 else 1
                    }
                    i1++
                }
                i2 = cs0.length
                i3 = cs1.length
                // When every compared character matches, the shorter string comes first, and equal
                // lengths give 0.
                return if (i2 != i3) (if (i2 < i3) -1 else 1) else 0
            }
        }
    }
}
