/*
 * Handles the result of one purchase query that PurchaseHandler.retryAcknowledgment started for a
 * single product type. On success it picks purchases that are PURCHASED but not acknowledged and
 * sets the shared flag. It then asks the billing client to acknowledge each one, with an
 * AcknowledgeListener reporting the result. Every response, successful or not, counts down the
 * counter it shares with the sibling query. The response that brings the counter to zero schedules
 * another attempt after a delay if either query found such purchases.
 */
package app.billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ads.AdController
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

class PurchasesQueryListener(
    private val attempt: Int,
    private val billingClient: BillingClient,
    private val purchaseHandler: PurchaseHandler,
    private val productType: String,
    private val pendingQueries: AtomicInteger,
    private val hasUnacknowledgedPurchases: Ref.BooleanRef,
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val unacknowledgedPurchases = purchases.filter {
                it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged
            }
            if (unacknowledgedPurchases.isNotEmpty()) {
                hasUnacknowledgedPurchases.element = true
                AdController.log("${unacknowledgedPurchases.size} $productType purchases found that are not acknowledged yet")
                for (purchase in unacknowledgedPurchases) {
                    AdController.log("$productType unacknowledged purchase: ${purchase.products.first()}")
                    val params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    billingClient.acknowledgePurchase(params, AcknowledgeListener(purchase))
                }
            } else {
                AdController.log("No unacknowledged purchases found for $productType")
            }
        }
        // The last finished query decides whether another attempt is scheduled
        if (pendingQueries.decrementAndGet() == 0 && hasUnacknowledgedPurchases.element) {
            if (attempt < 3) {
                AdController.log("Retrying acknowledgment... attempt $attempt")
                CoroutineScope(Dispatchers.IO).launch {
                    delay(3000L)
                    purchaseHandler.retryAcknowledgment(attempt + 1)
                }
            }
        }
    }
}
