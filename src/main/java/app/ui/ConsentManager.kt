package app.ui

import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.gardevex.speedtestnew.ui.SplashActivity

/**
 * Gives access to the user's consent information; a single instance is kept in the companion.
 */

class ConsentManager private constructor(
    activity: SplashActivity
) {
    companion object {
        /**
         * Volatile so a stored instance is visible to every thread.
         */
        @Volatile
        private var instance: ConsentManager? = null
    }

    /**
     * Read once per instance from the activity passed at construction.
     */
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(activity)


}
