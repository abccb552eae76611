/*
 * Singleton that holds billing state for the whole process: a nullable, replaceable client and two
 * listeners, plus three mutable lists of purchases and product IDs.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase

object BillingState {
    var billingClient: BillingClient? = null
    var billingEventHandler: BillingEventListener? = null
    var purchaseEventHandler: PurchaseEventListener? = null
    val purchasedInAppProducts = ArrayList<Purchase>()
    val purchasedSubscriptions = ArrayList<Purchase>()
    val consumableProductIds = ArrayList<String>()
}
