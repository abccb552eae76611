/*
 * Calls b() on the wrapped listener after each consent form dismissal, whether or not an error is
 * passed.
 */
package app.ui

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.ironsource.rs

class ConsentFormDismissListener(
    private val onConsentGatheringCompleteListener: rs
) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(error: FormError?) {
        onConsentGatheringCompleteListener.b()
    }
}
