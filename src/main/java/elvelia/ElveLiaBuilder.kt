/*
 * Builds a channel graph for a channel range given as a pair of PriorityItem values, then wraps it
 * with the legend setting and theme in graphBinding. The constructor reads graph settings and the
 * theme from AppSettings and derives a y floor and an x span from the pair's channels. It then
 * styles the grid labels and viewport, sets the viewport's x bounds in frequency units, and adds a
 * two-point series at -100 across the range. The graph view starts GONE.
 */
package elvelia

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import appconfig.AppSettings
import app.ads.nativead.NativeAdBinding
import common.Version
import graph.ChannelLegend
import graph.ChannelPoint
import internet.speedmeter.lite.netspeed.internetmeter.R
import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import app.settings.SettingsHelper
import app.settings.Theme
import wifiband.PriorityItem
import app.wifi.WifiBand

/**
 * Builds the channel graph view for a pair of channels.
 */
class ElveLiaBuilder @Throws(NoSuchAlgorithmException::class) constructor(
    val settings: WifiBand,
    val channelPair: Pair<*, *>
) {
    /**
     * Holds the configured graph view together with the legend choice and theme; it is assigned
     * once in init, after the view is set up.
     */
    val graphBinding: NativeAdBinding
    val pointBuffer = Version(24)


    init {
        val channelRange = channelPair
        val appSettings: AppSettings = AppSettings
        val appPreferences: SettingsHelper = appSettings.settingsHelper()
        val configuration = appSettings.configuration()
        val themeStyle: Theme = appPreferences.theme
        val repository = appPreferences.settings
        // The stored graph maximum is multiplied by -10. If that key is unset, the default key is
        // read, with 2 as the last fallback, so a value of 2 gives -20.
        val minimumY: Int =
            -10 * repository.getIntPref(
                R.string.graph_maximum_y_key,
                repository.getIntPref(R.string.graph_maximum_y_default, 2)
            )
        val resources: Resources = appSettings.context().getResources()
        val graphBinding = channelRange.first
        // Both items must be PriorityItem or the cast throws. The span is widened by 2 channels on
        // each side, and maximumX counts the channels in it: channels 1 and 11 give minimumX = -1
        // and maximumX = 13 - (-1) + 1 = 15.
        val minimumX: Int = (graphBinding as PriorityItem).channel - 2
        val graphBinding2: PriorityItem = channelPair.second as PriorityItem
        val maximumX: Int = ((
                graphBinding2
                    .channel) + 2) - minimumX + 1

        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val labelAdapter = nd.c_2(settings, channelRange)
        val graphView: String = resources.getString(R.string.graph_axis_y)
        val graphView1: String = resources.getString(R.string.graph_channel_axis_x)
        val color: Int
        val numIntervalsY: Int
        val Context: Context = appSettings.context()
        val graphView2 = nd.f_2(Context)
        graphView2.layoutParams = layoutParams
        graphView2.visibility = View.GONE
        val labelRenderer = graphView2.gridLabelRenderer
        // Values above 0 or below -50 fall back to -20 for the interval count: -20 gives 80 / 10 +
        // 1 = 9, and -50 gives 6. The viewport bound set further down uses the unclamped minimumY.
        val minimumY1: Int = if (minimumY <= 0 && minimumY >= -50) minimumY else -20
        numIntervalsY = (minimumY1 + 100) / 10 + 1
        labelRenderer.v = false
        labelRenderer.u = false
        val gridStyle = labelRenderer.a
        gridStyle.h = false
        labelRenderer.s = numIntervalsY
        labelRenderer.t = maximumX
        gridStyle.o = true
        gridStyle.n = true
        gridStyle.a *= 0.5f
        labelRenderer.c()
        labelRenderer.c()
        labelRenderer.p = labelAdapter
        val labelViewport = labelRenderer.b.viewport

        // Each axis title is applied only when its string resource is non-empty.
        if (graphView1.isNotEmpty()) {
            labelRenderer.q = graphView1
            gridStyle.l *= 0.6f
        }
        if (graphView.isNotEmpty()) {
            labelRenderer.r = graphView
            gridStyle.j *= 0.6f
        }
        // Label colors follow the theme: white on DARK and black on any other theme.
        color = if (Theme.DARK == themeStyle) Color.WHITE else Color.BLACK
        gridStyle.g = Color.GRAY
        labelRenderer.c()
        gridStyle.d = color
        gridStyle.k = color
        gridStyle.f = color
        gridStyle.m = color
        val graphViewPort = graphView2.viewport
        graphViewPort.g = true
        graphViewPort.p = true
        graphViewPort.r = 3
        val dViewport = graphViewPort.e

        dViewport.d = -100.0
        dViewport.c = minimumY.toDouble()
        graphViewPort.o = true
        graphViewPort.q = 3
        graphView2.setTitleTextSize(30f)

        val graphView4: nd.f_2 = graphView2
        val legend: ChannelLegend = appPreferences.getEnumPref(
            ChannelLegend.values(),
            R.string.channel_graph_legend_key,
            ChannelLegend.HIDE
        )
        val wifihashcode = NativeAdBinding(graphView4, legend, themeStyle)
        this.graphBinding = wifihashcode
        try {
            val md: MessageDigest = MessageDigest.getInstance("MD5")
            val rawData: String = appSettings.appContext().getPackageName()
            md.update(rawData.toByteArray())
            val resolvedHashCode: Int = Arrays.hashCode(md.digest())
        } catch (e: Exception) {
        }


        configuration.b = 1024
        // gridLabelRenderer.t was set to maximumX above, so xMax = xMin + (maximumX - 1) * 5. For
        // a first frequency of 2412 and maximumX 15, xMin is 2402 and xMax is 2472.
        val xMin = (graphBinding as PriorityItem).frequency - 10
        val xMax = xMin + ((wifihashcode.graphView as nd.f_2).gridLabelRenderer.t - 1) * 5
        val viewport = (wifihashcode.graphView as nd.f_2).viewport
        val d22 = viewport.e

        d22.a = xMin.toDouble()
        d22.b = xMax.toDouble()
        // Empty series spanning the frequency range of the channel pair
        val emptyGraphPoints = arrayOf(
            ChannelPoint(xMin, -100),
            ChannelPoint(graphBinding2.frequency + 10, -100)
        )

        // Both points sit at -100, the viewport's lower bound. The second point uses the second
        // item's frequency plus 10, which need not equal xMax.
        val emptySeries = od.e_2(emptyGraphPoints)
        emptySeries.d = 10395294
        emptySeries.j.a = 0

        val gGraphView: nd.f_2 = wifihashcode.graphView as nd.f_2
        // The series refers to the graph through a WeakReference, which does not by itself keep
        // the view reachable.
        emptySeries.h.add(WeakReference(gGraphView))
        gGraphView.b.add(emptySeries)
        gGraphView.b(false)
    }
}
