/*
 * Marks testing as stopped, waits one second, then navigates to the speed screen once the fragment
 * is at least started.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.SpeedTestFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay

class SpeedTestStartCoroutine2(
    private val fragment: SpeedTestFragment
) {
    suspend operator fun invoke() {
        fragment.performTestModel.isTesting.postValue(false)
        delay(1000)
        fragment.lifecycleScope.launchWhenStarted {
            NavigateToSpeedFragment(fragment).invoke(this)
        }

    }
}
