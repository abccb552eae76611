/*
 * This observer callback for the video test screen serves two feeds, chosen by action id. Id 0
 * receives network availability and switches between the main content and the no-internet layout.
 * Any other id receives the stored video results, copies them into the fragment's items, pads the
 * list with two sample entries when it is short, and lets the first item drive the recent-result
 * card.
 */
package app.ui.callbacks

import android.util.Log
import android.view.View
import com.gardevex.speedtestnew.ui.fragments.VideoFragment
import androidx.work.b_2
import speedtest.model.VideoResult

class VideoAvailabilityObserver(
    private val fragment: VideoFragment,
    private val actionId: Int,
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {

        when (actionId) {

            0 -> {
                val available = it as Boolean

                Log.i("wificheck", "initObserver:video $available")

                // mainGroup's visibility serves as the current state, so each branch acts only on
                // a real change. Repeated true or false values leave the views untouched.
                if (available) {

                    if (fragment.binding.mainGroup.visibility == View.GONE) {

                        fragment.binding.mainGroup.visibility = View.VISIBLE
                        fragment.binding.layoutNoInternet.visibility = View.GONE

                        Log.i(
                            "TAG",
                            "checkNetworkConnectionLiveData: video available"
                        )
                    }

                } else {

                    if (fragment.binding.mainGroup.visibility == View.VISIBLE) {

                        fragment.binding.mainGroup.visibility = View.GONE
                        fragment.binding.dummyText.visibility = View.GONE
                        fragment.binding.layoutNoInternet.visibility = View.VISIBLE

                        // Each time the offline state is entered, b_2.F is called with the recheck
                        // button and a VideoFragmentAction for action id 3.
                        b_2.F(fragment.binding.btnRecheck, VideoFragmentAction(fragment, 3))

                        Log.i(
                            "TAG",
                            "checkNetworkConnectionLiveData: video not available"
                        )
                    }
                }
            }

            else -> {
                // The cast is unchecked, so the element type is only verified when items are read.
                val data = it as List<VideoResult>

                fragment.binding.apply {

                    // items is replaced on each emission, not merged with earlier data.
                    fragment.items.clear()
                    fragment.items.addAll(data)

                    // Sample entries shown while fewer than two results exist
                    if (fragment.items.size < 2) {
                        // The samples use ids -10 and -20, which the tapToStart check below
                        // recognises. With one real result the list becomes real, -10, -20. With
                        // none, the two samples fill it.
                        fragment.items.add(
                            VideoResult(
                                id = -10,
                                type = 0,
                                loadTime = 5.0,
                                fPs = 60.0,
                                buffering = "1%",
                                videoQuality = "2160p",
                                providerName = "AT&T Internet",
                                providerLatLng = "32.747841, -97.093628",
                                timestamp = 1662976964243,
                            )
                        )

                        fragment.items.add(
                            VideoResult(
                                id = -20,
                                type = 0,
                                loadTime = 18.0,
                                fPs = 60.0,
                                buffering = "6%",
                                videoQuality = "480p",
                                providerName = "AT&T Internet",
                                providerLatLng = "32.747841, -97.093628",
                                timestamp = 1662976964243,
                            )
                        )

                    }

                    if (fragment.items.isEmpty()) {
                        recentResultCard.visibility = View.GONE
                        recentTx.visibility = View.GONE
                    } else {
                        recentResultCard.visibility = View.VISIBLE
                        recentTx.visibility = View.VISIBLE

                        // Only the first item is shown. A quality of 2160p reads as "2160p (4K)",
                        // and other qualities show as stored.
                        quality.text =
                            if (fragment.items[0].videoQuality == "2160p") "${fragment.items[0].videoQuality} (4K)" else fragment.items[0].videoQuality

                        // The tap-to-start hint shows only when the first item is a sample, which
                        // happens when there were no real results.
                        tapToStart.visibility =
                            if (fragment.items[0].id == -10 || fragment.items[0].id == -20) View.VISIBLE else View.GONE
                    }

                }

            }


        }
    }
}
