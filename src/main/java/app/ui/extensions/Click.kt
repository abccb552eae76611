package app.ui.extensions

import android.content.Context
import android.view.View
import androidx.work.b_2

/** Debounced click: runs action, logging eventName when a context is given. */
fun View.click(context: Context? = null, eventName: String? = null, action: () -> Unit) {
    b_2.E(this, context, eventName, 600L, action)
}
