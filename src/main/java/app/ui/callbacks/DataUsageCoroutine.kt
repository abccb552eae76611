/*
 * Builds a suspend lambda that runs the fragment's loadUsageStats when invoked.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.DataUsageFragment

fun dataUsageCoroutine(fragment: DataUsageFragment) = suspend{fragment.loadUsageStats()}
