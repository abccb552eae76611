/*
 * Reports setting a target fragment, naming the target, the request code and the source fragment.
 */
package fragment.violation

import androidx.fragment.app.Fragment

class SetTargetFragmentViolation(
	fragment: Fragment,
	targetFragment: Fragment,
	requestCode: Int
) : FragmentStateViolation(
	1, fragment,
	"Attempting to set target fragment $targetFragment with request code $requestCode for fragment $fragment"
)
