/*
 * Processes purchases returned by the billing library and re-checks for purchases that still need
 * acknowledging. handlePurchase skips purchases not in the PURCHASED state and records the rest in
 * the BillingState lists by product type. It asks the billing client to acknowledge those not yet
 * acknowledged, then consumes any whose first product ID is listed as consumable, with an
 * AcknowledgeListener as the consume callback. retryAcknowledgment starts two purchase queries
 * whose PurchasesQueryListener callbacks share a counter and a flag. The last of them to finish
 * decides whether this method runs again with a higher attempt number.
 */
package app.billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.funsol.iap.billing.model.ErrorType
import app.ads.AdController
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

class PurchaseHandler {
    val acknowledgeCallback: () -> Unit = {}
    val errorCallback: (ErrorType) -> Unit = {}

    /**
     * PurchasesQueryListener calls this again with attempt + 1 only while attempt is below 3, so a
     * chain started at 1 runs attempts 1, 2 and 3 at most; any attempt above 3 returns here
     * without querying.
     */
    fun retryAcknowledgment(attempt: Int) {
        val billingClient = BillingState.billingClient
        if (billingClient == null) {
            AdController.log("Billing client is null while fetching active purchases in retrying acknowledgment")
            BillingState.billingEventHandler?.onPurchaseError(ErrorType.SERVICE_DISCONNECTED)
            return
        }
        if (attempt > 3) {
            AdController.log("Max retries reached for purchase acknowledgment")
            return
        }
        // One query for subscriptions and one for in-app products
        val pendingQueries = AtomicInteger(2)
        // Either listener sets this when its query finds an unacknowledged purchase; together with
        // the counter, it lets both queries feed one retry decision.
        val hasUnacknowledgedPurchases = Ref.BooleanRef()
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
            PurchasesQueryListener(attempt, billingClient, this, BillingClient.ProductType.SUBS, pendingQueries, hasUnacknowledgedPurchases),
        )
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
            PurchasesQueryListener(attempt, billingClient, this, BillingClient.ProductType.INAPP, pendingQueries, hasUnacknowledgedPurchases),
        )
    }

    fun handlePurchase(purchase: Purchase, productType: String) {
        val billingClient = BillingState.billingClient
        if (billingClient == null) {
            AdController.log("Billing client is null while handling purchases")
            BillingState.billingEventHandler?.onPurchaseError(ErrorType.SERVICE_DISCONNECTED)
            return
        }
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            AdController.log("No item purchased: ${purchase.packageName}")
            if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                AdController.log("Purchase is pending, cannot acknowledge until purchased")
                BillingState.billingEventHandler?.onPurchaseError(ErrorType.ACKNOWLEDGE_WARNING)
            }
            return
        }
        // Product types other than INAPP and SUBS are not recorded in either list but still go
        // through acknowledgement and consumption below.
        if (productType == BillingClient.ProductType.INAPP) {
            BillingState.purchasedInAppProducts.add(purchase)
        } else if (productType == BillingClient.ProductType.SUBS) {
            BillingState.purchasedSubscriptions.add(purchase)
        }
        if (!purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            billingClient.acknowledgePurchase(params) { billingResult ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    AdController.log("$productType purchase acknowledged: ${purchase.products.first()}")
                } else {
                    AdController.log("Failed to acknowledge $productType purchase: ${billingResult.debugMessage}")
                }
            }
            BillingState.billingEventHandler?.onPurchaseError(ErrorType.ACKNOWLEDGE_ERROR)
        } else {
            AdController.log("Item already acknowledged")
        }
        // Only the purchase's first product ID is checked against the consumable set, and
        // consumption is requested whether or not the acknowledgement above has finished.
        if (BillingState.consumableProductIds.contains(purchase.products.first())) {
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            billingClient.consumeAsync(consumeParams, AcknowledgeListener(purchase))
        } else {
            AdController.log("This purchase is not consumable")
        }
    }
}
