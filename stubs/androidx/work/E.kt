// Stand-in for a shrunken library name: the debounced click extension View.E { } (same helper as b_2.E).
package androidx.work

import android.view.View

fun <R> View.E(action: () -> R) = b_2.E(this, action = action)
