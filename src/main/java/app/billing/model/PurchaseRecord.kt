/*
 * Value pair of product ID and purchase token, with data-class equality.
 */
package app.billing.model

data class PurchaseRecord(
    val productId: String,
    val purchaseToken: String
)
