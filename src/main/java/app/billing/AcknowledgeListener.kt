/*
 * Reacts to the results of acknowledge and consume requests for one purchase, with a single object
 * serving as both kinds of callback. It logs each outcome. A successful acknowledgement notifies
 * the purchase handler and the billing event handler held in BillingState. A failed consume
 * reports a consume error to that event handler.
 */
package app.billing

import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.funsol.iap.billing.model.ErrorType
import app.ads.AdController

class AcknowledgeListener(private val purchase: Purchase) : AcknowledgePurchaseResponseListener, ConsumeResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            AdController.log("Purchase acknowledged: ${purchase.products.first()}")
            // Both handlers in BillingState are nullable, so either notification is skipped when
            // no handler is set; the purchase-completed call runs before the acknowledged event.
            BillingState.purchaseEventHandler?.onPurchaseCompleted()
            BillingState.billingEventHandler?.onPurchaseAcknowledged(purchase.toPurchaseDetail())
        } else {
            AdController.log("Failed to acknowledge purchase: ${billingResult.debugMessage} (code: ${billingResult.responseCode})")
        }
    }

    override fun onConsumeResponse(result: BillingResult, purchaseToken: String) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            AdController.log("Purchase consumed")
            // On success only a debug log line is written, and only when an event handler is set;
            // no handler method is called.
            if (BillingState.billingEventHandler != null) {
                Log.d("Billing_TAG", "onPurchaseConsumed: ${purchase.toPurchaseDetail().productId}")
            }
        } else {
            AdController.log("Failed to consume purchase: ${result.debugMessage} (code: ${result.responseCode})")
            BillingState.billingEventHandler?.onPurchaseError(ErrorType.CONSUME_ERROR)
        }
    }
}
