/*
 * Ignores clicks that arrive within intervalMillis of the last accepted one, using
 * SystemClock.elapsedRealtime.
 */
package app.ui

import android.os.SystemClock
import android.view.View

class ThrottledClickListener(
    private val intervalMillis: Long,
    private val action: () -> Unit
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) return

        action()

        // The time is taken after action(), so the interval counts from when the action finished.
        lastClickTime = SystemClock.elapsedRealtime()
    }
}
