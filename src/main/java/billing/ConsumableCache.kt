package billing

import com.android.billingclient.api.ProductDetails

/**
 * Prices of the store products as the billing client last reported them, by product id (and
 * offer id for subscriptions with a trial), with the details a purchase of each is launched from.
 * Empty until the store answers, so the screens show their fallback.
 */
object ConsumableCache {
    data class ProductInfo(
        val productId: String,
        val price: String,
        val productDetails: ProductDetails,
        val offerToken: String?,
    )

    private val products = HashMap<String, ProductInfo>()

    fun getProductInfo(productId: String): ProductInfo? = products[productId]

    fun getProductInfoWithTrial(productId: String, offerId: String): ProductInfo? =
        products["$productId:$offerId"]

    /**
     * Keeps a one-time product under its id, and each offer of a subscription under
     * "productId:offerId" with the price of its last (recurring) phase, the one after a trial.
     */
    fun putProductDetails(productDetails: ProductDetails) {
        val productId = productDetails.productId
        productDetails.oneTimePurchaseOfferDetails?.let {
            products[productId] = ProductInfo(productId, it.formattedPrice, productDetails, null)
        }
        productDetails.subscriptionOfferDetails?.forEach { offer ->
            val price = offer.pricingPhases.pricingPhaseList.last().formattedPrice
            products["$productId:${offer.offerId}"] = ProductInfo(productId, price, productDetails, offer.offerToken)
        }
    }
}
