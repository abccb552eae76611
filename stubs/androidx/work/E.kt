// Stand-in for a shrunken library name: the debounced click helper as a View extension (see b_2.E).
package androidx.work

import android.content.Context
import android.view.View

fun <R> View.E(context: Context?, eventName: String?, action: () -> R) {
    b_2.E(this, context, eventName, action = action)
}
