/*
 * Marks checked the menu items of a weakly held NavigationBarView that match each destination
 * passed to a(), reading the view's menu afresh on every call.
 */
package navigation

import com.google.android.material.navigation.NavigationBarView
import f1.h_2
import java.lang.ref.WeakReference
import t3.d0_2
import t3.e_2
import t3.i0_2
import t3.o_2
import t3.v_2

/**
 * Checks the menu item matching the current destination; unregisters itself once the view is gone.
 */
class NavigationViewListener(
    val viewRef: WeakReference<NavigationBarView>,
    navController: i0_2
) : o_2 {
    val navController: v_2 = navController

    override fun a(
        controller: v_2,
        destination: d0_2
    ) {
        val view = viewRef.get()
        // When the view has been collected there is nothing left to update, so the listener passes
        // itself to navController.p.remove and returns.
        if (view == null) {
            navController.p.remove(this)
            return
        }
        if (destination is e_2) {
            return
        }
        val menu = view.menu
        val size = menu.size()
        for (h in 0 until size) {
            val item = menu.getItem(h)
            // Each item for which h_2.A0 accepts its id and the destination is checked. Items are
            // never unchecked here, and destinations of type e_2 return earlier.
            if (h_2.A0(item.itemId, destination)) {
                item.isChecked = true
            }
        }
    }
}
