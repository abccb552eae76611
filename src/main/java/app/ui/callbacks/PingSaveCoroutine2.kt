/*
 * Marks a chosen ping server as a favourite, then leaves the ping screen for the server list.
 * savePingServer updates the database row when the server has an id, switches to the main
 * dispatcher and navigates with slide animations. When preferences say an ad is due, navigation
 * happens from the welcome app-open ad callback; otherwise it happens at once.
 */
package app.ui.callbacks

import ads.AppOpenManager
import prefs.AppPreferences as SharedPreferenceManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.gardevex.speedtestnew.room.SpeedTestDB
import com.gardevex.speedtestnew.ui.fragments.PingFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import speedtest.model.PingServer

private suspend fun PingFragment.PingDismissCoroutine() {
    val sharedPreferenceManager = SharedPreferenceManager(requireContext())
    // The show-ad preference is cleared only inside the ad callback, so it stays set until that
    // callback runs.
    if (sharedPreferenceManager.shouldShowAd()) {
        AppOpenManager.showWelcomeAppOpenAd {
            sharedPreferenceManager.setShowAd(false)
            hasNavigated = true
            canResume = true
            findNavController().navigate(R.id.pingServerListFragment, null, navOptions {
                anim {
                    enter = R.anim.slide_in_right
                    exit = R.anim.slide_out_left
                    popEnter = R.anim.slide_in_left
                    popExit = R.anim.slide_out_right
                }
            })
        }
    } else {
        canResume = true
        hasNavigated = true
        findNavController().navigate(R.id.pingServerListFragment, null, navOptions {
            anim {
                enter = R.anim.slide_in_right
                exit = R.anim.slide_out_left
                popEnter = R.anim.slide_in_left
                popExit = R.anim.slide_out_right
            }
        })
    }
}


suspend fun PingFragment.savePingServer(pingServer: PingServer) {

    // A server with a null id is not written, but navigation still happens.
    pingServer.id?.let { id ->
        SpeedTestDB.getDBBuilder(requireContext()).pingServerDao()
            .updateServerAsFavorite(id)
    }

    // Navigation must run on the main thread, whatever dispatcher the caller used for the database
    // call.
    withContext(Dispatchers.Main) {
        PingDismissCoroutine()
    }
}
