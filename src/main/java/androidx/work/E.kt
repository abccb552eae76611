// This app's debounced click extension View.E under its shrunken name (hands on to b_2.E).
package androidx.work

import android.content.Context
import android.view.View

fun <R> View.E(action: () -> R) = b_2.E(this, action = action)

fun <R> View.E(context: Context?, eventName: String?, action: () -> R) = b_2.E(this, context, eventName, action = action)
