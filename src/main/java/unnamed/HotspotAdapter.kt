/*
 * Shows nearby Wi-Fi hotspots in a RecyclerView, one row per NearbyHotspot, with a signal icon
 * picked by theme mode and a password area that is shown or hidden per SSID. Passwords arrive
 * through updatePassword, which records them in two collections keyed by SSID and rebinds the
 * matching row; bind then reads those collections to decide what the row shows. The row at
 * position 3 also serves as a native ad slot while the device is online, filled from the ad held
 * on NativeAdHelper either at once or through its listener. onCreateViewHolder checks every
 * required child view by hand before it builds the binding.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.gardevex.speedtestnew.model.NearbyHotspot


import internet.speedmeter.lite.netspeed.internetmeter.R

import app.ads.NativeAdHelper
import app.ads.NativeAdStyle
import app.ads.NativeAdListener
import com.google.android.gms.ads.nativead.NativeAd
import app.databinding.ItemHotspotBinding
import config.AdConfig
import prefs.AppPreferences
import network.NetworkUtils as AdController
import androidx.viewbinding.ViewBindings

class HotspotAdapter(
    context: FragmentActivity,
    val themePrefs: AppPreferences,
    wifiList: ArrayList<NearbyHotspot>,
    listener: (NearbyHotspot) -> Unit

) : RecyclerView.Adapter<HotspotAdapter.HotspotViewHolder>() {
    val context: Context = context
    /**
     * This is the same ArrayList the caller passed in, not a copy, so updateList also changes the
     * caller's list.
     */
    val hotspots: MutableList<NearbyHotspot> = wifiList
    val listener: (NearbyHotspot) -> Unit = listener
    /**
     * Known passwords keyed by SSID. Only updatePassword adds to it and nothing here removes
     * entries, so they survive updateList.
     */
    val passwords = HashMap<String, String>()
    /**
     * SSIDs whose password should be shown. bind shows a password only when the SSID is in this
     * set and passwords also has a value for it.
     */
    val revealedSsids = HashSet<String>()

    companion object {
        // Shared by every instance of the adapter; in this file it is only read, by a log line in
        // bind.
        var currentPassword: String? = null
    }


    /**
     * Empties the list, refills it from newList and rebinds every row, because rows may have
     * moved, appeared or gone.
     */
    fun updateList(newList: List<NearbyHotspot>) {
        Log.i("MY_ADAPTER_TAG", "updateList: Update List")
        hotspots.clear()
        hotspots.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * An empty password is dropped before anything is stored. Example: with rows [Cafe, Home],
     * updatePassword("Home", "abc") stores "abc" under Home, marks Home revealed and rebinds row
     * 1, which then shows "abc".
     */
    fun updatePassword(ssid: String?, password: String) {
        if (password.isEmpty()) return
        passwords[ssid!!] = password
        revealedSsids.add(ssid)  // Mark this to be revealed
        // Linear search for the first row with this SSID. Only that row is rebound now; other rows
        // with the same SSID show the password at their next bind.
        var index = -1
        for (i in 0 until hotspots.size) {
            if (hotspots[i].ssid == ssid) {
                index = i
                break
            }
        }
        notifyItemChanged(index)  // would call bind()
    }


    /**
     * Keeps the adapter so bind can read its lists, theme prefs, context and listener.
     */
    class HotspotViewHolder(val adapter: HotspotAdapter, private val binding: ItemHotspotBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(wifiDetail: NearbyHotspot) {
            // Mode 2 selects the dark signal icon; mode 1 and any other value select the light
            // one.
            when (adapter.themePrefs.getThemeMode()) {
                1 -> {
                    binding.signalImg.setImageResource(R.drawable.ic_show_wifi_light)

                }

                2 -> {
                    binding.signalImg.setImageResource(R.drawable.ic_show_wifi_dark)
                }

                else -> {
                    binding.signalImg.setImageResource(R.drawable.ic_show_wifi_light)

                }

            }
            // The hotspot is fetched again through the holder's position, and this value (not
            // wifiDetail) feeds the name, the password lookup and both click callbacks.
            val hotspot = adapter.hotspots[position]
            binding.wifiName.text = hotspot.ssid
            // Row 3 is the ad slot. Other rows never touch usageLayout or nativeContainerMain, and
            // because getItemViewType gives each position its own type, a holder set up here is
            // only rebound at position 3.
            if (position == 3) {
                val isOnline = AdController.isOnline(adapter.context)

                if (isOnline) {


                    // The usage area is hidden while online so the ad container takes its place.
                    binding.usageLayout.isVisible = false
                    val nativeContainer = binding.nativeContainerMain
                    nativeContainer.isVisible = true

                    // An ad already loaded on NativeAdHelper is used at once.
                    val cachedAd = NativeAdHelper.innerNativeAd


                    val adMobLayout = binding.admobNativeContainerMain
                    if (cachedAd != null) {
                        NativeAdHelper.populateNativeAdView(
                            cachedAd ,
                            adapter.context ,
                            nativeContainer ,
                            adMobLayout ,
                            NativeAdStyle.NATIVE_7B ,
                            AdConfig.nativeAdPrimary ,
                            AdConfig.nativeAdSecondary ,
                            AdConfig.nativeAdTertiary
                        )
                    } else {
                        // A load is already running, so the row registers a listener and fills
                        // itself when it finishes. The callback reads
                        // NativeAdHelper.innerNativeAd, not its nativeAd argument.
                        if (NativeAdHelper.innerLoading) {
                            NativeAdHelper.statusListener = object : NativeAdListener {
                                override fun onAdLoaded(nativeAd: NativeAd) {

                                NativeAdHelper.populateNativeAdView(
                                    NativeAdHelper.innerNativeAd !! ,
                                    adapter.context ,
                                    nativeContainer ,
                                    adMobLayout ,
                                    NativeAdStyle.NATIVE_7B ,
                                    AdConfig.nativeAdPrimary ,
                                    AdConfig.nativeAdSecondary ,
                                    AdConfig.nativeAdTertiary ,
                                )
                                }
                            }
                        } else {
                            // Nothing is cached or loading, so a load is started. The ad is read
                            // straight after the call: if it is there it is shown, if loading has
                            // begun a listener is registered, and otherwise the slot is hidden.
                            val inner_id = adapter.context.getString(R.string.native_inner)
                            NativeAdHelper.preloadInnerNativeAd(adapter.context , inner_id)
                            val newAd = NativeAdHelper.innerNativeAd
                            if (newAd != null) {
                                NativeAdHelper.populateNativeAdView(
                                    newAd ,
                                    adapter.context ,
                                    nativeContainer ,
                                    adMobLayout ,
                                    NativeAdStyle.NATIVE_7B ,
                                    AdConfig.nativeAdPrimary ,
                                    AdConfig.nativeAdSecondary ,
                                    AdConfig.nativeAdTertiary ,
                                )
                            } else if (NativeAdHelper.innerLoading) {
                                NativeAdHelper.statusListener = object : NativeAdListener {
                                    override fun onAdLoaded(nativeAd: NativeAd) {

                                    NativeAdHelper.populateNativeAdView(
                                        NativeAdHelper.innerNativeAd !! ,
                                        adapter.context ,
                                        nativeContainer ,
                                        adMobLayout ,
                                        NativeAdStyle.NATIVE_7B ,
                                        AdConfig.nativeAdPrimary ,
                                        AdConfig.nativeAdSecondary ,
                                        AdConfig.nativeAdTertiary ,
                                    )
                                    }
                                }
                            } else {
                                nativeContainer.isVisible = false
                            }
                        }
                    }
                } else {
                    // Offline, row 3 shows the usage area in place of the ad.
                    binding.usageLayout.isVisible = true
                    binding.nativeContainerMain.isVisible = false
                }
            }

            Log.i("MY_ADAPTER_TAG", "bind: password is $currentPassword")

            // This reads the visibility left over from the view's previous bind, before it is
            // reset below, and is only logged.
            val isPasswordShown = binding.hidePassword.isVisible
            Log.i("MY_UI_TAG", "bind: $isPasswordShown")


            // Get password from map if it's available
            val pass = adapter.passwords[hotspot.ssid]
            val shouldShow = adapter.revealedSsids.contains(hotspot.ssid)
            // Show password conditionally
            binding.apply {
                // Example: with passwords {Home: "abc"} and Home revealed, the Home row shows
                // "abc" and the hide button. A revealed SSID with no stored password still falls
                // to the hidden branch.
                if (shouldShow && pass != null) {
                    wifiPass1.isVisible = true
                    wifiPass.isVisible = true
                    wifiPass.text = pass
                    showPassword.isVisible = false
                    hidePassword.isVisible = true
                } else {
                    // isInvisible keeps the password views' layout space, so the row does not
                    // change height when the password toggles.
                    wifiPass1.isInvisible = true
                    wifiPass.isInvisible = true
                    showPassword.isVisible = true
                    hidePassword.isVisible = false
                }

                // Both buttons send this row's hotspot to the callback, which decides what happens
                // next. Listeners are set again on each bind so they capture this row's hotspot.
                showPassword.setOnClickListener {
                    adapter.listener(hotspot)
                }

                hidePassword.setOnClickListener {
                    adapter.listener(hotspot)
                }

            }
        }
    }


    /**
     * Returning the position gives every row its own view type, so RecyclerView only reuses a
     * holder at the same index.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Inflates show_wifi_item and binds its children by hand. Each nested check must pass before
     * the next lookup runs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotspotViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.show_wifi_item, parent, false)
        // Look up every required child view; the id of the first missing one is reported
        var missingId = R.id.admob_native_container_main
        val admobNativeContainerMain =
            ViewBindings.findChildViewById(view, R.id.admob_native_container_main) as FrameLayout?
        if (admobNativeContainerMain != null) {
            // close_ad and loading_ad must exist, but they are not passed to ItemHotspotBinding.
            missingId = R.id.close_ad
            if (ViewBindings.findChildViewById(view, R.id.close_ad) as ImageView? != null) {
                missingId = R.id.hide_password
                val hidePassword = ViewBindings.findChildViewById(view, R.id.hide_password) as TextView?
                if (hidePassword != null) {
                    missingId = R.id.loading_ad
                    if (ViewBindings.findChildViewById(view, R.id.loading_ad) as ShimmerFrameLayout? != null) {
                        missingId = R.id.native_container_main
                        val nativeContainerMain =
                            ViewBindings.findChildViewById(view, R.id.native_container_main) as ConstraintLayout?
                        if (nativeContainerMain != null) {
                            missingId = R.id.show_password
                            val showPassword = ViewBindings.findChildViewById(view, R.id.show_password) as TextView?
                            if (showPassword != null) {
                                // The inflated root must be a ConstraintLayout; any other root
                                // type makes this cast throw.
                                val root = view as ConstraintLayout
                                missingId = R.id.signal_img
                                val signalImg = ViewBindings.findChildViewById(view, R.id.signal_img) as ImageView?
                                if (signalImg != null) {
                                    missingId = R.id.usage_layout
                                    val usageLayout =
                                        ViewBindings.findChildViewById(view, R.id.usage_layout) as ConstraintLayout?
                                    if (usageLayout != null) {
                                        missingId = R.id.wifi_name
                                        val wifiName = ViewBindings.findChildViewById(view, R.id.wifi_name) as TextView?
                                        if (wifiName != null) {
                                            missingId = R.id.wifi_pass
                                            val wifiPass =
                                                ViewBindings.findChildViewById(view, R.id.wifi_pass) as TextView?
                                            if (wifiPass != null) {
                                                missingId = R.id.wifi_pass1
                                                val wifiPass1 =
                                                    ViewBindings.findChildViewById(view, R.id.wifi_pass1) as TextView?
                                                if (wifiPass1 != null) {
                                                    val binding = ItemHotspotBinding(
                                                        root ,
                                                        admobNativeContainerMain ,
                                                        hidePassword ,
                                                        nativeContainerMain ,
                                                        showPassword ,
                                                        signalImg ,
                                                        usageLayout ,
                                                        wifiName ,
                                                        wifiPass ,
                                                        wifiPass1
                                                    )
                                                    return HotspotViewHolder(this, binding)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId is set just before each lookup, so it names the first view that was absent.
        // For example, if signal_img is missing, the message names signal_img.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Each hotspot takes one row, including row 3, which may also carry the ad.
     */
    override fun getItemCount(): Int {
        return hotspots.size
    }


    /**
     * bind receives hotspots[position] but looks the hotspot up again through the holder's own
     * position.
     */
    override fun onBindViewHolder(holder: HotspotViewHolder, position: Int) {
        holder.bind(hotspots[position])
    }
}
