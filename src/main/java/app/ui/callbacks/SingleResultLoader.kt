/*
 * Turns the stored download and upload speed samples of one test result into chart entries on the
 * single-result screen.
 */
package app.ui.callbacks

import android.util.Log
import com.gardevex.speedtestnew.ui.fragments.SingleResultFragment
import speedtest.model.TestResult

class SingleResultLoader(private val result: TestResult, private val fragment: SingleResultFragment) {

    suspend fun load() {
        // The samples are stored as bracketed text. Removing brackets and spaces and then
        // splitting on commas turns "[1.5, 2.0]" into ["1.5", "2.0"].
        val dList =
            result.downloadSpeedList
                .replace("[","")
                .replace("]","")
                .replace(" ","").split(",")

        val uList =
            result.uploadSpeedList
            .replace("[","")
            .replace("]","")
            .replace(" ","")
            .split(",")

        Log.i(
            "TAG",
            "initObservers: exception download -> $dList \n upload -> $uList"
        )

        // The loop adds 19 points. Index 0 is plotted as zero, and indices 1 to 18 read the same
        // positions in both parsed lists, so element 0 of each list is never used.
        for (i in 0..18) {
            try {
                if (i == 0 || i == 19) {
                    SingleResultFragment.addEntries(
                        fragment,
                        plot = true,
                        download = 0f,
                        upload = 0f
                    )
                }
                else {
                    // A list with fewer than i+1 elements throws here, and only that point is
                    // skipped.
                    val downTemp: String = dList[i]
                    val download: Float = androidx.work.b_2.G(downTemp)
                    val upTemp: String = uList[i]
                    val upload: Float = androidx.work.b_2.G(upTemp)

                    SingleResultFragment.addEntries(
                        this@SingleResultLoader.fragment, plot = true,
                        download = download, upload = upload
                    )
                }
            } catch (e: Exception) {
                // Any exception is logged and the loop moves on, so the chart may end up with
                // fewer than 19 entries.
                Log.i("TAG", "initObservers: exception occur -> ", e);
            }
        }
    }

}
