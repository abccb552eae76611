// Stand-in for a shrunken library name: FragmentContextWrapper (dagger.hilt.android.internal.managers.ViewComponentManager), built through FragmentComponentManager.
package managers

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

typealias ComponentContextWrapper = ContextWrapper

fun ComponentContextWrapper(context: Context?, fragment: Fragment): ContextWrapper =
    FragmentComponentManager.createContextWrapper(context, fragment)

fun ComponentContextWrapper(inflater: LayoutInflater, fragment: Fragment): ContextWrapper =
    FragmentComponentManager.createContextWrapper(inflater, fragment)
