/*
 * Turns a stored test result's download and upload speed lists into graph points, handing the
 * landscape fragment one pair per step for indexes 0 through 18.
 */
package app.ui.callbacks

import android.util.Log
import com.gardevex.speedtestnew.ui.fragments.LandScapeGraphFragment
import speedtest.model.TestResult

suspend fun landscapeGraphPopulator(
    result: TestResult,
    fragment: LandScapeGraphFragment
) {
    // Strips brackets and spaces, then splits on commas, so "[1.5, 2.0]" becomes ["1.5", "2.0"].
    val download = result.downloadSpeedList.replace("[", "").replace("]", "").replace(" ", "").split(",")
    val upload = result.uploadSpeedList.replace("[", "").replace("]", "").replace(" ", "").split(",")
    Log.i("TAG", "initObservers: exception download -> $download \n upload -> $upload")

    // create graph
    for (list in 0 until 19) {
        // A list too short for this index, or an entry that G cannot handle, throws here; the
        // error is logged and only that point is skipped.
        try {
            val position = list
            // Index 0 plots a zero pair, and indexes 1 to 18 read the parsed lists.
            if (position != 0 && position != 19) {
                val downloadValue = androidx.work.b_2.G(download[position])
                val uploadValue = androidx.work.b_2.G(upload[position])

                fragment.populateGraph(true, downloadValue, uploadValue)
            } else {
                fragment.populateGraph(true, 0.0f, 0.0f)
            }
        } catch (e: java.lang.Exception) {
            Log.i("TAG", "initObservers: exception occur -> ", e)
        }
    }
}
