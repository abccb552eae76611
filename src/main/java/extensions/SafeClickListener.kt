package extensions

import android.content.Context
import android.view.View
import androidx.work.b_2

/**
 * Click listener that ignores taps closer together than the helper's interval and logs eventName.
 */
fun View.setSafeClickListener(context: Context?, eventName: String?, action: () -> Unit) {
    b_2.E(this, context, eventName, action = action)
}
