/*
 * Base for fragment-state violations, passing the fragment and message on to FragmentViolation.
 */
package fragment.violation

import androidx.fragment.app.Fragment

abstract class FragmentStateViolation(
	kindIndex: Int,
	fragment: Fragment,
	message: String
) : FragmentViolation(fragment, message)
