// Stand-in for a shrunken library name: FragmentComponentManager (dagger.hilt.android.internal.managers).
package managers

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

class ComponentManager(fragment: Fragment) : FragmentComponentManager(fragment) {
    companion object {
        @JvmStatic
        fun unwrap(context: Context?): Context? = FragmentComponentManager.findActivity(context)
    }
}
