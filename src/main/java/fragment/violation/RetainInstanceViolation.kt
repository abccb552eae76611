/*
 * Reports access to a fragment's retain-instance flag; rule 1 gives the set message, and any other
 * value gives the get message.
 */
package fragment.violation

import androidx.fragment.app.Fragment

class RetainInstanceViolation(
	fragment: Fragment,
	rule: Int
) : FragmentStateViolation(
	0, fragment,
	message = when (rule) {
		1 -> "Attempting to set retain instance for fragment $fragment"
		else -> "Attempting to get retain instance for fragment $fragment"
	}
)
