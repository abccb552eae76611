/*
 * Reports setting the user visible hint and extends FragmentViolation directly, not
 * FragmentStateViolation.
 */
package fragment.violation

import androidx.fragment.app.Fragment

class SetUserVisibleHintViolation(
	fragment: Fragment,
	isVisibleToUser: Boolean
) : FragmentViolation(
	fragment,
	"Attempting to set user visible hint to $isVisibleToUser for fragment $fragment"
)
