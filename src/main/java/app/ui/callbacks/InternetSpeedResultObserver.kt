/*
 * Updates the result screen from values pushed to it: the action code given to the constructor
 * picks one branch of invoke, and each branch casts value to the type it needs. Action 0 ignores
 * value, action 1 expects a list of TestResult, actions 2 to 8 expect a Boolean, and any other
 * code expects an s7.a_2. Action 1 refills the companion InternetSpeedResultFragment.resultList,
 * and the share, export, select-all and row-writing branches read that list, so they only see
 * results once action 1 has run. The Boolean branches act only on true, and most of them then
 * write false to a view model flag. Actions 5 and 8 open the same confirmation dialog, and the
 * apply button is passed along with InternetSpeedResultActionHandler codes 1 and 3.
 */
package app.ui.callbacks

import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.InternetSpeedResultFragment
import com.gardevex.speedtestnew.ui.fragments.ResultFragment
import app.ads.NativeAdStyle
import app.ads.NativeAdHelper
import config.AdConfig
import internet.speedmeter.lite.netspeed.internetmeter.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import speedtest.model.TestResult

// Callbacks of InternetSpeedResultFragment, the one to run is chosen by action.
class InternetSpeedResultObserver(
    private val fragment: InternetSpeedResultFragment,
    private val action: Int
) : (Any?) -> Unit {
    /**
     * A value of the wrong type throws in the cast of the chosen branch, and so does a null value
     * in the Boolean branches and at the !! in action 1.
     */
    override fun invoke(value: Any?) {

        when (action) {
            0 -> {
                // speedUnit() picks the label shown in both header views: 0 gives mbps, 1 gives
                // mb_s and 2 gives kb_s. Any other value leaves the labels and the list untouched.
                // The adapter is refreshed so that the rows are redrawn in the new unit.
                when (fragment.preferences.speedUnit()) {
                    0 -> {
                        fragment.binding.titleView.text = fragment.getString(R.string.mbps)
                        fragment.binding.subtitleView.text = fragment.getString(R.string.mbps)

                        fragment.adapter.notifyDataSetChanged()

                    }
                    1 -> {
                        fragment.binding.titleView.text = fragment.getString(R.string.mb_s)
                        fragment.binding.subtitleView.text = fragment.getString(R.string.mb_s)
                        fragment.adapter.notifyDataSetChanged()

                    }
                    2 -> {
                        fragment.binding.titleView.text = fragment.getString(R.string.kb_s)
                        fragment.binding.subtitleView.text = fragment.getString(R.string.kb_s)
                        fragment.adapter.notifyDataSetChanged()


                    }
                }
            }

            1 -> {

                // This cast is unchecked, so a list with another element type passes here and
                // fails only when an element is read. A null value fails at the !! on the next
                // line.
                val resultItem = value as List<TestResult>?
                // Keep only one result per id
                val distinctItems = resultItem!!.distinctBy { it.id }
                Log.i("LIST_TAG", "init: ${resultItem}")

                // resultList lives on the companion, so it outlives this fragment instance, and
                // clearing it before addAll replaces its contents instead of appending. For
                // example, if items with ids [3, 3, 5] arrive, distinctBy keeps the first id-3
                // item and the id-5 item, so the list ends with 2 entries.
                InternetSpeedResultFragment.resultList.clear()
                InternetSpeedResultFragment.resultList.addAll(distinctItems)

                Log.i("LIST_TAG", "init:list size is ${InternetSpeedResultFragment.resultList.size} ")



                // With no results, groupTwo is shown and the list layout, the dividers and the
                // parent's native container are all hidden.
                if (InternetSpeedResultFragment.resultList.isEmpty()) {
                    fragment.binding.groupTwo.visibility = View.VISIBLE
                    fragment.binding.mainLayout.visibility = View.GONE
                    fragment.binding.groupOne.visibility = View.INVISIBLE
                    fragment.binding.footerDivider.visibility = View.INVISIBLE
                    fragment.binding.divider.visibility = View.INVISIBLE
                    (fragment.parentFragment as ResultFragment).binding.nativeContainerMain.visibility = View.GONE
                } else {
                    (fragment.parentFragment as ResultFragment).binding.nativeContainerMain.visibility = View.VISIBLE
                    // parentFragment is cast to ResultFragment without a check, so this branch
                    // needs the fragment to be hosted inside ResultFragment, or the cast throws.
                    val resultFragment = fragment.parentFragment as ResultFragment
                    ResultFragment.wasResultShown = true
                    val activity = resultFragment.activity
                    if (activity != null && activity is MainActivity) {
                        // There are three cases. An ad already held by the helper is shown at
                        // once. If a load is in progress, a listener is installed. Otherwise a
                        // load is started and the same choice is made again.
                        val nativeAd = NativeAdHelper.innerNativeAd

                        if (nativeAd != null) {
                            NativeAdHelper.populateNativeAdView(nativeAd, activity,
                                resultFragment.binding.nativeContainerMain, resultFragment.binding.admobNativeContainerMain, NativeAdStyle.NATIVE_7B, AdConfig.nativeAdPrimary,
                                AdConfig.nativeAdSecondary, AdConfig.nativeAdTertiary)
                        }
                        else if(NativeAdHelper.innerLoading){
                            // statusListener is a single slot on NativeAdHelper, so assigning it
                            // replaces any listener set before. The callbacks capture activity and
                            // resultFragment.
                            NativeAdHelper.statusListener = object : NativeAdHelper.NativeLoadListener {
                                fun onStatus(loading: Boolean) {
                                    if (loading){
                                        NativeAdHelper.preLoadInnerNativeAds(activity, activity.getString(R.string.native_inner))
                                    }
                                }

                                override fun onAdLoaded(nativeAd: NativeAd) {
                                    // This reads NativeAdHelper.innerNativeAd with !! instead of
                                    // using the nativeAd parameter, so it relies on the helper
                                    // storing the ad before it calls back.
                                    NativeAdHelper.populateNativeAdView(NativeAdHelper.innerNativeAd!!, activity, resultFragment.binding.nativeContainerMain,
                                        resultFragment.binding.admobNativeContainerMain, NativeAdStyle.NATIVE_7B, AdConfig.nativeAdPrimary,
                                        AdConfig.nativeAdSecondary, AdConfig.nativeAdTertiary)                                }

                                override fun onAdFailedToLoad(error: String) {
                                    // When loading fails, the container is hidden so that no empty
                                    // ad slot stays on screen.
                                    resultFragment.binding.nativeContainerMain.visibility = View.GONE

                                }

                            }
                        }


                        else {
                            if (nativeAd == null) {
                                NativeAdHelper.preLoadInnerNativeAds(activity, activity.getString(R.string.native_inner))
                            }
                            // innerNativeAd is read again after the preload call. If the load
                            // finished synchronously, the ad is shown now. If it is still loading,
                            // a listener is installed. If neither holds, the container is hidden.
                            val loadedNativeAd = NativeAdHelper.innerNativeAd
                            if (loadedNativeAd != null) {
                                NativeAdHelper.populateNativeAdView(loadedNativeAd, activity, resultFragment.binding.nativeContainerMain,
                                    resultFragment.binding.admobNativeContainerMain, NativeAdStyle.NATIVE_7B, AdConfig.nativeAdPrimary,
                                    AdConfig.nativeAdSecondary, AdConfig.nativeAdTertiary)                                }
                            else if(NativeAdHelper.innerLoading){
                                NativeAdHelper.statusListener = object : NativeAdHelper.NativeLoadListener {
                                    fun onStatus(loading: Boolean) {
                                        if (loading){
                                            NativeAdHelper.preLoadInnerNativeAds(activity, activity.getString(R.string.native_inner))
                                        }
                                    }

                                    override fun onAdLoaded(nativeAd: NativeAd) {
                                        NativeAdHelper.populateNativeAdView(NativeAdHelper.innerNativeAd!!, activity, resultFragment.binding.nativeContainerMain,
                                            resultFragment.binding.admobNativeContainerMain, NativeAdStyle.NATIVE_7B, AdConfig.nativeAdPrimary,
                                            AdConfig.nativeAdSecondary, AdConfig.nativeAdTertiary)                                }

                                    override fun onAdFailedToLoad(error: String) {
                                        resultFragment.binding.nativeContainerMain.visibility = View.GONE

                                    }

                                }
                            }

                            else {
                                resultFragment.binding.nativeContainerMain.visibility = View.GONE
                            }
                        }

                    }
                    // Both non-empty paths end by showing the list and hiding the empty-state
                    // group, whatever happened with the ad.
                    fragment.binding.mainLayout.visibility = View.VISIBLE
                    fragment.binding.groupTwo.visibility = View.INVISIBLE
                }
                // This runs for both the empty and the non-empty case, so the adapter ends with
                // exactly the entries in resultList, including none.
                fragment.adapter.items.clear()
                fragment.adapter.items.addAll(InternetSpeedResultFragment.resultList)
                fragment.adapter.notifyDataSetChanged()

                Log.e("LISTENER_TAG", "listener is NULL in observe()")
            }

            2 -> {
                // After the reset, deleteFirst is set back to false, whereas action 3 only resets.
                val boolean = value as Boolean
                if (boolean) {
                    fragment.resetResults()
                    fragment.appViewModel.deleteFirst.value = false
                }
            }

            3 -> {
                val boolean = value as Boolean
                if (boolean) fragment.resetResults()
            }

            4 -> {
                val boolean = value as Boolean
                if (boolean) {
                    // Selecting all makes internetSelected a copy of the full resultList. The
                    // row-writing branch at the end prefers that list whenever it is non-empty.
                    fragment.appViewModel.internetSelected.clear()
                    fragment.appViewModel.internetSelected.addAll(InternetSpeedResultFragment.resultList)
                    fragment.adapter.notifyDataSetChanged()
                    // thirdLiveData and secondLiveData are raised, and then clearTrigger is
                    // lowered.
                    fragment.appViewModel.thirdLiveData.value = true
                    fragment.appViewModel.secondLiveData.value = true
                    fragment.appViewModel.clearTrigger.value = false

                }
            }

            5 -> {
                val boolean = value as Boolean

                if (boolean) {
                    // The layout is inflated with a null root, so the root's layout parameters are
                    // not applied; the window is stretched to MATCH_PARENT below instead.
                    val dialogView =
                        LayoutInflater.from(fragment.requireContext()).inflate(R.layout.delete_dialog, null)
                    fragment.dialog = AlertDialog.Builder(fragment.requireContext())
                        .setView(dialogView)
                        .create()

                    fragment.dialog.window?.apply {
                        // Colour 0 is fully transparent, so only the inflated layout is visible,
                        // not the dialog's default frame.
                        this.setBackgroundDrawable(ColorDrawable(0))
                    }
                    fragment.dialog.setCancelable(true)

                    // The window exists once create() has returned, so setLayout and setGravity
                    // act on it here, before show().
                    fragment.dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                    fragment.dialog.window!!.setGravity(Gravity.CENTER)
                    fragment.dialog.show()

                    // The buttons are looked up in the inflated dialogView, not in the fragment's
                    // binding.
                    val cancelClickButton: Button = dialogView.findViewById(R.id.cancel)
                    val performClickButton: Button = dialogView.findViewById(R.id.apply)
                    androidx.work.b_2.F(cancelClickButton) {
                        fragment.dialog.dismiss()
                    }
                    // InternetSpeedResultActionHandler is given code 1 here, and action 8 gives
                    // code 3 to the same layout.
                    androidx.work.b_2.F(performClickButton, InternetSpeedResultActionHandler(fragment, 1))

                    // copyFirst is lowered only after the dialog is already on screen.
                    fragment.appViewModel.copyFirst.value = false
                }
            }

            6 -> {
                val boolean = value as Boolean
                if (boolean) {
                    // An empty list reports nothing_to_share through the host activity, which is
                    // cast to MainActivity without a check.
                    if (InternetSpeedResultFragment.resultList.isEmpty()) {
                        (fragment.activity as MainActivity).showErrorMessage(
                            fragment.getString(R.string.nothing_to_share))
                    } else {
                        // shareResultsCSV runs on Dispatchers.IO in a scope of its own and is
                        // handed the companion list itself, so it reads whatever resultList holds
                        // while it runs.
                        CoroutineScope(Dispatchers.IO).launch {
                            fragment.shareResultsCSV(fragment.requireContext(), InternetSpeedResultFragment.resultList)
                        }
                    }
                    // The share event is lowered here.
                    fragment.appViewModel.shareFirst.value = false
                }
            }

            7 -> {
                val boolean = value as Boolean
                if (boolean) {
                    if (InternetSpeedResultFragment.resultList.isEmpty()) {
                        (fragment.activity as MainActivity).showErrorMessage(
                            fragment.getString(
                                R.string.nothing_to_share
                            )
                        )
                    } else {
                        // Like action 6, the export runs on Dispatchers.IO, in a new scope,
                        // against the live resultList.
                        CoroutineScope(Dispatchers.IO).launch {
                            fragment.exportResult(fragment.requireContext(), InternetSpeedResultFragment.resultList)
                        }

                    }
                    // saveFirst is lowered on true whether or not there was anything to export.
                    fragment.appViewModel.saveFirst.value = false
                }
            }




            8 -> {
                val boolean = value as Boolean
                if (boolean) {

                    val dialogView =
                        LayoutInflater.from(fragment.requireContext()).inflate(R.layout.delete_dialog, null)
                    // The dialog is built as in action 5, except that the alert text becomes
                    // all_speed_result and show() is called only after both buttons are handed
                    // over.
                    fragment.dialog = AlertDialog.Builder(fragment.requireContext())
                        .setView(dialogView)
                        .create()

                    fragment.dialog.window?.apply {
                        this.setBackgroundDrawable(ColorDrawable(0))
                    }
                    fragment.dialog.setCancelable(true)

                    fragment.dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                    fragment.dialog.window!!.setGravity(Gravity.CENTER)


                    val cancelClickButton: Button = dialogView.findViewById(R.id.cancel)
                    val performClickButton: Button = dialogView.findViewById(R.id.apply)
                    val warningAlret: TextView = dialogView.findViewById(R.id.del_alert)


                    warningAlret.text = fragment.resources.getString(R.string.all_speed_result)

                    androidx.work.b_2.F(cancelClickButton) {
                        fragment.dialog.dismiss()


                    }
                    // Code 3 in InternetSpeedResultActionHandler is the one used for this
                    // whole-list dialog.
                    androidx.work.b_2.F(performClickButton, InternetSpeedResultActionHandler(fragment, 3))
                    fragment.dialog.show()
                    // tab0Event is lowered once the dialog is showing.
                    fragment.appViewModel.tab0Event.value = false
                }

            }

            else -> {
                // Any action code outside 0 to 8 expects value to be an s7.a_2. The header list
                // has 15 names, and each row list below carries 15 values in the same order.
                val writer = value as s7.a_2
                // Header
                writer.a(
                    listOf(
                        "no", "type", "Down Speed", "Upload Speed",
                        "Download Data", "Upload Data", "Ping", "Jitter", "Loss", "Provider IP",
                        "Server Name", "Server City", "Provider Name",
                        "Provider Location", "Timestamp"
                    )
                )

                // Rows
                if (fragment.appViewModel.internetSelected.isNotEmpty()) {
                    // Rows come from internetSelected whenever it has any entries, and otherwise
                    // from the whole resultList. index is zero-based, so the first row is numbered
                    // 0.
                    fragment.appViewModel.internetSelected.forEachIndexed { index, item ->
                        writer.a(
                            listOf(
                                index,          // Row number
                                item.type,
                                item.downloadSpeed,
                                item.uploadSpeed,
                                item.downloadData,
                                item.uploadData,
                                item.ping,
                                item.jitter,
                                item.loss,
                                item.providerIp,
                                item.serverName,
                                item.serverCity,
                                item.providerName,
                                item.providerLatLng,
                                item.timestamp
                            )
                        )
                    }

                } else {
                    InternetSpeedResultFragment.resultList.forEachIndexed { index, item ->
                        writer.a(
                            listOf(
                                index,          // Row number
                                item.type,
                                item.downloadSpeed,
                                item.uploadSpeed,
                                item.downloadData,
                                item.uploadData,
                                item.ping,
                                item.jitter,
                                item.loss,
                                item.providerIp,
                                item.serverName,
                                item.serverCity,
                                item.providerName,
                                item.providerLatLng,
                                item.timestamp
                            )
                        )
                    }
                }


            }

        }
    }
}
