/*
 * Reports reading a fragment's target; rule 1 gives the target-fragment message, and any other
 * value gives the request-code message.
 */
package fragment.violation

import androidx.fragment.app.Fragment

class TargetViolation(
	fragment: Fragment,
	rule: Int
) : FragmentStateViolation(
	1, fragment,
	message = when (rule) {
		1 -> "Attempting to get target fragment from fragment $fragment"
		else -> "Attempting to get target request code from fragment $fragment"
	}
)
