/*
 * Unchecked exception base that records the offending fragment together with its message.
 */
package fragment.violation

import androidx.fragment.app.Fragment

abstract class FragmentViolation(
	val fragment: Fragment, message: String
) : RuntimeException(message)
