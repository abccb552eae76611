package app.billing

import android.app.Activity
import app.ads.AdController
import billing.ConsumableCache
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams

/**
 * Opens Google Play's purchase screen for one product: connects the billing client when it is not
 * ready, asks the store for the product's details when ConsumableCache does not hold them yet, and
 * launches the billing flow, for a subscription with the offer [offerId]. Where the store does not
 * answer nothing opens and the user stays unpaid; premium comes only from the purchases the store
 * reports (BillingManager).
 */
class PurchaseLauncher(
    private val activity: Activity,
    private val productType: String,
    private val productId: String,
    private val offerId: String?,
) : BillingClientStateListener {

    // The client the splash connected, or a new one when this process started past the splash.
    private val billingClient: BillingClient = BillingState.billingClient
        ?: BillingManager(activity).billingClient.also { BillingState.billingClient = it }

    fun launch() {
        if (billingClient.isReady) {
            launchFromCache()
        } else {
            billingClient.startConnection(this)
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            launchFromCache()
        } else {
            AdController.log("Billing setup failed before purchase of $productId: ${billingResult.debugMessage}")
        }
    }

    override fun onBillingServiceDisconnected() {
        AdController.log("Billing service disconnected before purchase of $productId")
    }

    private fun cachedProduct(): ConsumableCache.ProductInfo? =
        if (offerId == null) ConsumableCache.getProductInfo(productId)
        else ConsumableCache.getProductInfoWithTrial(productId, offerId)

    private fun launchFromCache() {
        val cached = cachedProduct()
        if (cached != null) {
            activity.runOnUiThread { launchBillingFlow(cached) }
            return
        }
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(productType)
            .build()
        billingClient.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        ) { billingResult, productDetailsList ->
            activity.runOnUiThread {
                productDetailsList.forEach { ConsumableCache.putProductDetails(it) }
                val productInfo = cachedProduct()
                if (productInfo == null) {
                    AdController.log("Store has no $productId ${offerId ?: ""}: ${billingResult.debugMessage}")
                } else {
                    launchBillingFlow(productInfo)
                }
            }
        }
    }

    private fun launchBillingFlow(productInfo: ConsumableCache.ProductInfo) {
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productInfo.productDetails)
        productInfo.offerToken?.let { productDetailsParams.setOfferToken(it) }
        val billingResult = billingClient.launchBillingFlow(
            activity,
            BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productDetailsParams.build())).build()
        )
        AdController.log("Billing flow for $productId: ${billingResult.responseCode} ${billingResult.debugMessage}")
    }
}
