/*
 * Runs a click action at most once per intervalMillis. It compares SystemClock.elapsedRealtime
 * with the time stored in b_2.j after the last accepted click.
 */
package speedtest.model

import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.work.b_2

class DebouncedClickListener(
    val intervalMillis: Long,
    val eventName: String,
    val action: () -> Unit
) : View.OnClickListener {

    override fun onClick(view: View) {
        Log.i("MyTestingTag", "onClick: click from extension")
        // b_2.j is shared by every instance, so all listeners use one window. Example: with an
        // interval of 1000 and a last accept at 5000, a click at 5600 is dropped. The time is
        // stored only after action runs, so a throwing action leaves it unchanged.
        if (SystemClock.elapsedRealtime() - b_2.j < intervalMillis) {
            Log.i("MyTestingTag", "onClick: click from extension false")
            return
        }
        Log.i("MyTestingTag", "onClick: click from extension true")
        Bundle()
            .putString(eventName, eventName)
        action.invoke()
        b_2.j = SystemClock.elapsedRealtime()
    }
}
