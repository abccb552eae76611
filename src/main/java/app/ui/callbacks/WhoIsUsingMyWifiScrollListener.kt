package app.ui.callbacks

import android.view.View

/** Stores the current vertical scroll position in a shared static field. */
class WhoIsUsingMyWifiScrollListener : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Only the vertical offset is stored; each call overwrites the previous value.
        kotlin.jvm.internal.k_2.c = scrollY
    }
}
