/*
 * Wraps the fragment's ping test in a suspend lambda; throws if pingTest is null.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.SingleResultFragment

fun singlePingJitterCoroutine(fragment: SingleResultFragment) = suspend {
    fragment.pingTest!!.runPingTest()
}
