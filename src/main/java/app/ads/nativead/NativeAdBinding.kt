/*
 * Holds five untyped slots plus an integer type tag, and reads those slots back by casting them to
 * whatever types the constructor that filled them stored. The view-binding path looks up three
 * child views under a root layout and stores them as a type 10 instance. The graph constructors
 * store a graph host, legend, renderer, series cache and options under type 13. The type-only
 * constructor leaves the slots empty, apart from a lock object in root for some types. The DRM
 * methods use root as a lock and two other slots as a cache keyed by settings, so get needs an
 * instance whose root is non-null.
 */
package app.ads.nativead

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cache.SeriesCache
import androidx.media3.common.util.Assertions
import com.facebook.shimmer.ShimmerFrameLayout
import com.github.mikephil.charting.charts.BarChart
import com.fyber.inneractive.sdk.flow.a0_2
import crashreport.ExecutionInfo
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.ApplicationExitInfo
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.Execution
import nd.f_2 as GraphHost
import androidx.media3.datasource.DefaultHttpDataSource
import internet.speedmeter.lite.netspeed.internetmeter.R
import kotlin.jvm.internal.k_2
import graph.ChannelLegend as GraphLegend
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import media.DrmSettings
import media.MediaEntry
import options.SeriesOptions
import record.Record
import record.RecordDetails
import record.RecordExtra
import app.settings.Theme as GraphRenderer
import series.Series
import androidx.media3.common.util.Util
import androidx.viewbinding.ViewBindings

/**
 * Each method casts the slots to its own types. Calling a method on an instance built for another
 * purpose throws ClassCastException, or NullPointerException where it demands a non-null value.
 */
class NativeAdBinding {
    @JvmField
    var type: Int
    @JvmField
    var root: Any? = null
    @JvmField
    var admobNativeContainerMain: Any? = null
    @JvmField
    var closeAd: Any? = null
    @JvmField
    var loadingAd: Any? = null
    @JvmField
    var rootView: Any? = null

    constructor(
        root: Any?,
        admobNativeContainerMain: Any?,
        closeAd: Any?,
        loadingAd: Any?,
        rootView: Any?,
        type: Int,
    ) {
        this.type = type
        this.root = root
        this.admobNativeContainerMain = admobNativeContainerMain
        this.closeAd = closeAd
        this.loadingAd = loadingAd
        this.rootView = rootView
    }

    /**
     * Sets type to 13 and stores the five graph parts in the slots in order. containsSeries later
     * reads the cache back from loadingAd.
     */
    constructor(
        graph: GraphHost?,
        graphLegend: GraphLegend,
        renderer: GraphRenderer?,
        seriesCache: SeriesCache,
        seriesOptions: SeriesOptions,
    ) {
        type = 13
        this.root = graph
        this.admobNativeContainerMain = graphLegend
        this.closeAd = renderer
        this.loadingAd = seriesCache
        this.rootView = seriesOptions
    }

    /**
     * Supplies a new SeriesCache and SeriesOptions for the two omitted parts.
     */
    constructor(graph: GraphHost?, graphLegend: GraphLegend, renderer: GraphRenderer?) :
        this(graph, graphLegend, renderer, SeriesCache(), SeriesOptions())

    constructor(type: Int) {
        this.type = type
        // Types 2 to 5 start empty; every other type gets a lock object
        if (type != 2 && type != 3 && type != 4 && type != 5) {
            root = Any()
        }
    }

    /**
     * The slots map to the Record arguments in the order rootView, root, admobNativeContainerMain,
     * closeAd, loadingAd, so rootView is passed first.
     */
    fun buildRecord(): Record {
        return Record(
            rootView as String?,
            root as String?,
            admobNativeContainerMain as String?,
            closeAd as RecordDetails?,
            loadingAd as RecordExtra?,
        )
    }

    /**
     * Builds the result only when both the signal in loadingAd and the binaries list in rootView
     * are present. The other three slots may be null.
     */
    fun buildExecution(): ExecutionInfo {
        val signal = loadingAd as Execution.Signal?
        if (signal != null) {
            val binaries = rootView as List<*>?
            if (binaries != null) {
                return ExecutionInfo(
                    root as List<*>?,
                    admobNativeContainerMain as Execution.Exception?,
                    closeAd as ApplicationExitInfo?,
                    signal,
                    binaries,
                )
            }
        }
        // Names each missing required property. For example, a null signal with binaries present
        // gives a message ending in " signal".
        val builder = StringBuilder()
        if (loadingAd == null) {
            builder.append(" signal")
        }
        if (rootView == null) {
            builder.append(" binaries")
        }
        throw IllegalStateException(a0_2.d("Missing required properties:", builder))
    }

    /**
     * Reuses the HTTP data source factory in loadingAd when one is set. Otherwise it creates a
     * factory whose user agent comes from rootView.
     */
    fun createManager(settings: DrmSettings): DrmManager {
        var factory = loadingAd as DefaultHttpDataSource.Factory?
        if (factory == null) {
            factory = DefaultHttpDataSource.Factory()
            factory.setUserAgent(rootView as String?)
        }
        val licenseUri = settings.licenseUri
        val callback = LicenseCallback(licenseUri?.toString(), settings.forceDefaultLicenseUri, factory)
        // Copies each license header into the callback's request properties, holding that map's
        // lock for each write.
        for (entry in settings.licenseHeaders.entries) {
            val key = entry.key as String
            val value = entry.value as String
            @Suppress("UNCHECKED_CAST")
            val properties = callback.requestProperties as MutableMap<Any?, Any?>
            synchronized(properties) {
                properties[key] = value
            }
        }
        val keyRequestParameters = HashMap<String, String>()
        val errorPolicy = DefaultLoadErrorHandlingPolicy()
        val scheme = settings.scheme
        val provider = PlatformMediaDrm.DEFAULT_PROVIDER
        // Throws NullPointerException when the settings carry no scheme.
        scheme!!
        val multiSession = settings.multiSession
        val playClearContentWithoutKey = settings.playClearContentWithoutKey
        val trackTypes = k_2.R(settings.sessionTrackTypes)
        for (trackType in trackTypes) {
            // Only track types 1 and 2 may use DRM sessions for clear content
            Assertions.checkArgument(trackType == 2 || trackType == 1)
        }
        // The clone is handed to the manager, so later edits to the checked array do not reach it.
        val trackTypesCopy = trackTypes.clone()
        val manager = DrmManager(
            scheme,
            provider,
            callback,
            keyRequestParameters,
            multiSession,
            trackTypesCopy,
            playClearContentWithoutKey,
            errorPolicy,
            300000L,
        )
        val keySetId = settings.keySetId
        // copyOf keeps the manager's key set apart from the settings' array. A null keySetId stays
        // null.
        val keySetIdCopy = keySetId?.copyOf()
        // Asserts the manager holds no sessions before the mode and offline key set are assigned.
        Assertions.checkState(manager.sessions.isEmpty())
        manager.mode = 0
        manager.offlineKeySetId = keySetIdCopy
        return manager
    }

    /**
     * Caches one manager per DRM settings. While the settings equal the ones last stored in
     * admobNativeContainerMain, the manager in closeAd is reused; different settings replace both.
     * Entries without DRM settings, or an SDK below 18, get SessionManager.UNSUPPORTED.
     */
    fun get(entry: MediaEntry): SessionManager {
        // Throws when the entry has no playback properties.
        entry.playbackProperties!!
        val settings = entry.playbackProperties.drmSettings
        if (settings != null && Util.SDK_INT >= 18) {
            // Locking on root makes the comparison and the replacement of the cached pair one step
            // across threads. root must be non-null, which the type-only constructor ensures for
            // every type except 2 to 5.
            synchronized(root!!) {
                if (!Util.areEqual(settings, admobNativeContainerMain)) {
                    admobNativeContainerMain = settings
                    closeAd = createManager(settings)
                }
                val manager = closeAd as SessionManager?
                return manager!!
            }
        }
        return SessionManager.UNSUPPORTED
    }

    fun getRoot(): ConstraintLayout {
        return root as ConstraintLayout
    }

    /** The graph view of a graph holder. */
    val graphView: Any?
        get() = root

    /**
     * Looks the series up by key in the cache held in loadingAd, so it only works on instances
     * built by the graph constructors.
     */
    fun containsSeries(series: Series): Boolean {
        val cache = loadingAd as SeriesCache
        return cache.entries.containsKey(series)
    }

    companion object {
        @JvmStatic
        fun bind(view: View): NativeAdBinding {
            // id always holds the view being looked up, so the error names the first view that is
            // missing. For example, with the container present but no close button, the message
            // reports close_ad.
            var id = R.id.admob_native_container_main
            val container = ViewBindings.findChildViewById(view, R.id.admob_native_container_main) as FrameLayout?
            if (container != null) {
                id = R.id.close_ad
                val closeButton = ViewBindings.findChildViewById(view, R.id.close_ad) as ImageView?
                if (closeButton != null) {
                    id = R.id.loading_ad
                    val shimmer = ViewBindings.findChildViewById(view, R.id.loading_ad) as ShimmerFrameLayout?
                    if (shimmer != null) {
                        // The root layout fills both the root and rootView slots, and the instance
                        // gets type 10.
                        val rootLayout = view as ConstraintLayout
                        return NativeAdBinding(rootLayout, container, closeButton, shimmer, rootLayout, 10)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * Casts the second slot, so it fails on instances where that slot holds something other than a
     * BarChart.
     */
    val secondView: BarChart
        get() = admobNativeContainerMain as BarChart

    val fourthView: View
        get() = loadingAd as View

    val fifthView: RecyclerView
        get() = rootView as RecyclerView
}
