package app.ads

import com.android.billingclient.api.BillingClient

/**
 * The store products the paywalls sell: [productId] is the product's id in Google Play and
 * [billingType] its Play product type (one-time or subscription).
 */
enum class ProductType(val productId: String, val billingType: String) {
    LIFETIME("lifetime", BillingClient.ProductType.INAPP),
    WEEKLY("weekly", BillingClient.ProductType.SUBS),
}
