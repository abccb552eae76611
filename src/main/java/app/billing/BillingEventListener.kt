package app.billing

import app.billing.model.PurchaseRecord
import com.funsol.iap.billing.model.ErrorType

/**
 * Told by the purchase handlers when a purchase is acknowledged or a billing step fails.
 */
interface BillingEventListener {
    fun onPurchaseError(errorType: ErrorType)
    fun onPurchaseAcknowledged(purchase: PurchaseRecord)
}
