/*
 * Turns a Purchase into its first product ID and token; empty products throws.
 */
package app.billing

import app.billing.model.PurchaseRecord
import com.android.billingclient.api.Purchase

fun Purchase.toPurchaseDetail(): PurchaseRecord = PurchaseRecord(products.first(), purchaseToken)
