package billing

/**
 * Prices of the store products as the billing client last reported them, by product id (and
 * offer id for subscriptions with a trial). Empty until the store answers, so the screens show
 * their fallback.
 */
object ConsumableCache {
    data class ProductInfo(val productId: String, val price: String)

    private val products = HashMap<String, ProductInfo>()

    fun getProductInfo(productId: String): ProductInfo? = products[productId]

    fun getProductInfoWithTrial(productId: String, offerId: String): ProductInfo? =
        products["$productId:$offerId"]
}
