/*
 * Saves a ping to the host typed in the search form. A host already in the ping history is refused
 * on the main thread. Otherwise the host is pinged, and a positive round-trip time is stored
 * before ShowPingAdCoroutine runs. A value of zero or less skips saving and calls
 * showPingResultCoroutine instead. Database calls and the ping run in the caller's context, and
 * only the UI steps switch to Dispatchers.Main.
 */
package app.ui.callbacks

import app.databinding.SearchFormBinding
import com.gardevex.speedtestnew.room.SpeedTestDB
import com.gardevex.speedtestnew.ui.fragments.PingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import speedtest.model.PingServer

suspend fun pingSaveCoroutine(
    fragment: PingFragment,
    binding: SearchFormBinding
) {

    val repo = SpeedTestDB.getInstance(fragment.requireContext()).pingHistoryDao()

    // --- case 1: duplicate ---
    if (repo.existsByHost(binding.inputSecond.text.toString())) {

        withContext(Dispatchers.Main) {
            ShowPingBlockedCoroutine(fragment)
        }
        return
    }

    // --- case 2: perform ping ---

    fragment.minRtt = 0.0

    val value = fragment.pingHost(binding.inputSecond.text.toString())
    if (value > 0.0) {
        // The check runs again after the ping, so a row stored for the same host in the meantime
        // is not inserted a second time.
        val exists = SpeedTestDB.getInstance(fragment.requireContext()).pingHistoryDao()
            .existsByHost(binding.inputSecond.text.toString())

        if (!exists) {
            SpeedTestDB.getInstance(fragment.requireContext())
                .pingHistoryDao()
                .insertPingTest(
                    PingServer(
                        null,
                        binding.inputFirst.text.toString(),
                        binding.inputSecond.text.toString(),
                        value,
                        "Calculated"
                    )
                )
        }

        withContext(Dispatchers.Main) {
            ShowPingAdCoroutine(fragment)
        }

    } else {

        // A ping value of 0.0 or less is never written to the history.
        withContext(Dispatchers.Main) {
            showPingResultCoroutine(fragment)
        }
    }
}
