/*
 * Dispatches one of nine behaviours of the video speed result screen, chosen by the kind fixed at
 * construction, each receiving one untyped argument. Kind 0 takes a list of VideoResult, stores it
 * in the class-level VideoSpeedResultFragment.defaultConfig.results, and mirrors that list into
 * view visibility and the adapter. Kinds 1 to 7 take a Boolean and act only on true, several of
 * them then resetting a view-model flag to false. Any other kind writes the results as rows. The
 * shared results list and appViewModel.videoSelected carry state between kinds.
 */
package app.ui.callbacks

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.ResultFragment
import com.gardevex.speedtestnew.ui.fragments.VideoSpeedResultFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import s7.a_2 as RowWriter
import speedtest.model.VideoResult

/**
 * kind never changes, so each instance serves one branch. The argument must match that branch's
 * cast type, or a ClassCastException is thrown.
 */
class VideoResultCallback(
    private val fragment: VideoSpeedResultFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // The cast checks only that arg is a List; element types are not checked until the
                // elements are read as VideoResult.
                val results = arg as List<VideoResult>
                // Clearing and then adding makes the class-level results list an exact copy of the
                // new list, so later kinds read the latest results.
                VideoSpeedResultFragment.defaultConfig.results.clear()
                VideoSpeedResultFragment.defaultConfig.results.addAll(results)
                Log.i(
                    "TRRIGER_INTERFACE",
                    "onVideoResultUpdated: ${VideoSpeedResultFragment.defaultConfig.results.size}"
                )
                // On empty results the parent fragment must be a ResultFragment, otherwise the
                // cast below throws; its nativeContainerMain is hidden too.
                if (VideoSpeedResultFragment.defaultConfig.results.isEmpty()) {
                    fragment.binding.emptyView.visibility = View.VISIBLE
                    fragment.binding.mainGroup.visibility = View.INVISIBLE
                    fragment.binding.progressView.visibility = View.INVISIBLE
                    fragment.binding.adContainer.visibility = View.INVISIBLE
                    fragment.binding.mainLayout.visibility = View.GONE
                    (fragment.parentFragment as ResultFragment).binding.nativeContainerMain.visibility = View.GONE
                } else {
                    // Only three views are made visible again; progressView and adContainer keep
                    // whatever visibility they had.
                    fragment.binding.emptyView.visibility = View.INVISIBLE
                    fragment.binding.mainGroup.visibility = View.VISIBLE
                    fragment.binding.mainLayout.visibility = View.VISIBLE
                }
                // Replace the adapter's rows with the current results
                val adapter = fragment.adapter
                // The whole list is rebound with notifyDataSetChanged; no per-item change events
                // are sent.
                adapter.items.clear()
                adapter.items.addAll(VideoSpeedResultFragment.defaultConfig.results)
                adapter.notifyDataSetChanged()
            }
            1 -> {
                // false is ignored; after true, deleteSecond is set back to false so the trigger
                // reads false again.
                val flag = arg as Boolean
                if (flag) {
                    fragment.clearResults()
                    fragment.appViewModel.deleteSecond.value = false
                }
            }
            // Unlike kind 1, clearing here writes no view-model flag.
            2 -> {
                val go = arg as Boolean
                if (go) fragment.clearResults()
            }
            3 -> {
                // Selects every current result by copying all of them into videoSelected, then
                // sets thirdLiveData and secondLiveData to true and busy to false.
                val done = arg as Boolean
                if (done) {
                    fragment.appViewModel.videoSelected.clear()
                    fragment.appViewModel.videoSelected.addAll(VideoSpeedResultFragment.defaultConfig.results)
                    fragment.adapter.notifyDataSetChanged()
                    fragment.appViewModel.thirdLiveData.value = true
                    fragment.appViewModel.secondLiveData.value = true
                    fragment.appViewModel.busy.value = false
                }
            }
            4 -> {
                val show = arg as Boolean
                if (show) {
                    // The dialog is inflated with a null root, then shown full screen: -1 is
                    // MATCH_PARENT for both width and height, and the transparent window
                    // background leaves only the inflated layout visible.
                    val layout = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.delete_dialog, null)
                    fragment.dialog = AlertDialog.Builder(fragment.requireContext()).setView(layout).create().apply {
                        window?.let { it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
                        setCancelable(true)
                        window!!.setLayout(-1, -1)
                        window!!.setGravity(Gravity.CENTER)
                    }
                    fragment.dialog.show()
                    val cancelBtn = layout.findViewById<Button>(R.id.cancel)
                    val applyBtn  = layout.findViewById<Button>(R.id.apply)
                    // Cancel only dismisses; apply dismisses and then launches
                    // videoSpeedResultDeleter in a new Dispatchers.IO scope.
                    androidx.work.b_2.F(cancelBtn) { fragment.dialog.dismiss() }
                    androidx.work.b_2.F(applyBtn) {
                        fragment.dialog.dismiss()
                        CoroutineScope(Dispatchers.IO).launch { videoSpeedResultDeleter(fragment) }
                    }
                    // copySecond is reset right after the dialog appears, before either button is
                    // pressed.
                    fragment.appViewModel.copySecond.value = false
                }
            }
            5 -> {
                val ax = arg as Boolean
                if (ax) {
                    // With no results, MainActivity shows the nothing_to_share message and no
                    // export starts; either way shareSecond is reset. The activity must be a
                    // MainActivity or the cast throws.
                    if (VideoSpeedResultFragment.defaultConfig.results.isEmpty()) {
                        (fragment.activity as MainActivity).showErrorMessage(fragment.getString(R.string.nothing_to_share))
                    } else {
                        CoroutineScope(Dispatchers.IO).launch { VideoResultExporter(fragment)() }
                    }
                    fragment.appViewModel.shareSecond.value = false
                }
            }
            // The export here is VideoResultExporter2, and the flag reset afterward is saveSecond.
            6 -> {
                val dt = arg as Boolean
                if (dt) {
                    // Same empty check as kind 5.
                    if (VideoSpeedResultFragment.defaultConfig.results.isEmpty()) {
                        (fragment.activity as MainActivity).showErrorMessage(fragment.getString(R.string.nothing_to_share))
                    } else {
                        CoroutineScope(Dispatchers.IO).launch { VideoResultExporter2(fragment)() }
                    }
                    fragment.appViewModel.saveSecond.value = false
                }
            }
            // This builds the same dialog as kind 4, except the alert text becomes all_video_del
            // and apply launches fragment.clearVideoResultsJob; tab1Event is reset.
            7 -> {
                val ok = arg as Boolean
                if (ok) {
                    val layout = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.delete_dialog, null)
                    fragment.dialog = AlertDialog.Builder(fragment.requireContext()).setView(layout).create().apply {
                        window?.let { it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
                        setCancelable(true)
                        window!!.setLayout(-1, -1)
                        window!!.setGravity(Gravity.CENTER)
                    }
                    fragment.dialog.show()
                    val cancelBtn = layout.findViewById<Button>(R.id.cancel)
                    val applyBtn  = layout.findViewById<Button>(R.id.apply)
                    val alert     = layout.findViewById<TextView>(R.id.del_alert)
                    alert.text  = fragment.resources.getString(R.string.all_video_del)
                    androidx.work.b_2.F(cancelBtn) { fragment.dialog.dismiss() }
                    androidx.work.b_2.F(applyBtn) {
                        fragment.dialog.dismiss()
                        CoroutineScope(Dispatchers.IO).launch { fragment.clearVideoResultsJob() }
                    }
                    fragment.appViewModel.tab1Event.value = false
                }
            }
            else -> {
                // Any kind outside 0 to 7 takes a RowWriter and writes an eight-name header row
                // first, then one eight-value row per result.
                val writer = arg as RowWriter
                writer.writeRow(
                    listOf(
                        "no", "type", "Video Quality", "Load Time", "Buffering",
                        "Provider Name", "Provider Location", "Timestamp"
                    )
                )
                // Selected results take precedence. With five results and two selected, only the
                // header and two rows are written, numbered 0 and 1. The number is the position in
                // the list being written, not any id, and Provider Location is filled from
                // providerLatLng.
                if (fragment.appViewModel.videoSelected.isEmpty()) {
                    VideoSpeedResultFragment.defaultConfig.results.forEachIndexed { i, r ->
                        writer.writeRow(
                            listOf(
                                i,
                                r.type,
                                r.videoQuality,
                                r.loadTime,
                                r.buffering,
                                r.providerName,
                                r.providerLatLng,
                                r.timestamp
                            )
                        )
                    }
                } else {
                    fragment.appViewModel.videoSelected.forEachIndexed { i, r ->
                        writer.writeRow(
                            listOf(
                                i,
                                r.type,
                                r.videoQuality,
                                r.loadTime,
                                r.buffering,
                                r.providerName,
                                r.providerLatLng,
                                r.timestamp
                            )
                        )
                    }
                }
            }
        }
    }
}
