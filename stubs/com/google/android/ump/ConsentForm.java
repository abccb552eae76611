// Stand-in for the User Messaging Platform consent API (com.google.android.ump, not served): consent info updates succeed, no form is required, ads may be requested.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
