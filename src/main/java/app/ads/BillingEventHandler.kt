/*
 * Reacts to billing events during splash. On an acknowledged purchase or an acknowledge error, it
 * reloads the premium flag from preferences into AdConfig, relaunches SplashActivity in a cleared
 * task and ends the process, so the app restarts with the new status. Other errors are only
 * logged. onPurchasesUpdated refreshes the flag without restarting.
 */
package app.ads

import android.content.Intent
import android.util.Log
import app.billing.BillingEventListener
import app.billing.BillingManager
import app.billing.model.PurchaseRecord
import config.AdConfig
import com.funsol.iap.billing.model.ErrorType
import com.gardevex.speedtestnew.ui.SplashActivity
import java.util.ArrayList
import kotlin.system.exitProcess

class BillingEventHandler(
    private val billingManager: BillingManager,
    private val activity: SplashActivity
) : BillingEventListener {

    // ✅ Handle billing errors
    override fun onPurchaseError(errorType: ErrorType) {
        Log.d("Billing_TAG", "Billing error encountered: ${errorType.name}")
        when (errorType) {

            ErrorType.ACKNOWLEDGE_ERROR -> {
                Log.d("Billing_TAG", "Handling acknowledge error...")

                // When the "is_premium_user" key is absent, the default of false applies.
                AdConfig.isPremiumUser = billingManager.prefs.sharedPreferences.getBoolean("is_premium_user", false)

                Log.d("Billing_TAG", "Premium check executed. Current status: isPremiumUser = ${AdConfig.isPremiumUser}")
                val activity1 = activity
                activity1.startActivity(
                    Intent(activity, SplashActivity::class.java).apply {
                    // CLEAR_TASK discards the task's existing activities, so SplashActivity
                    // becomes the task's root.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    })
                // exitProcess does not return; nothing after it runs.
                exitProcess(0)


            }
            else -> {
                Log.d("Billing_TAG", "Unhandled billing error: ${errorType.name}")
            }
        }
    }

    // ✅ Handle purchase acknowledgment
    override fun onPurchaseAcknowledged(purchase: PurchaseRecord) {
        Log.d("Billing_TAG", "onPurchaseAcknowledged: ${purchase.productId}")

        AdConfig.isPremiumUser = billingManager.prefs.sharedPreferences.getBoolean("is_premium_user", false)
        Log.d("Billing_TAG", "Premium check executed. Current status: isPremiumUser = ${AdConfig.isPremiumUser}")

        activity.startActivity(Intent(activity, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        exitProcess(0)
    }

    // ✅ Handle purchase updates
    fun onPurchasesUpdated() {
        Log.d("Billing_TAG", "onPurchasesUpdated")

        // No restart happens here, so only code that checks the flag later sees the new value.
        AdConfig.isPremiumUser = billingManager.prefs.sharedPreferences.getBoolean("is_premium_user", false)
        Log.d("Billing_TAG", "Premium check executed. Current status: isPremiumUser = ${AdConfig.isPremiumUser}")


    }

    companion object {
        // ✅ Handle products purchased
        @JvmStatic
        fun onProductsPurchased(
            purchases: ArrayList<PurchaseRecord>) {
            // Only logs how many records were passed in.
            Log.d("Billing_TAG", "onProductsPurchased: ${purchases.size} items purchased")

        }
    }
}
