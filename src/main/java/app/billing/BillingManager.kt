/*
 * Connects to Google Play, caches product details in ConsumableCache and works out premium from
 * the purchases Play reports at the start. restorePurchases must be called first: its connection
 * runs the product and purchase queries, and it leaves the client and the handler in BillingState.
 * The client's listener sends each later purchase of a known product to PurchaseHandler with that
 * product's Play type.
 */
package app.billing

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.ads.BillingEventHandler
import app.ads.ProductType
import app.billing.model.PurchaseRecord
import billing.ConsumableCache
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.funsol.iap.billing.model.ErrorType
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * Restores the user's purchases from Google Play and fills ConsumableCache with the store's
 * products. Premium is stored as "is_premium_user" in billing_preferences and is true only while
 * Play reports a purchased product; a purchase Play reports later goes to PurchaseHandler.
 */
class BillingManager(context: Context) {
    class Prefs(context: Context) {
        /**
         * A private preferences file that holds the premium flag written by queryPurchases.
         */
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences("billing_preferences", Context.MODE_PRIVATE)
    }

    val prefs = Prefs(context)

    val billingClient: BillingClient = BillingClient.newBuilder(context.applicationContext)
        .setListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // A null list is skipped; only a purchase's first product id is matched, and an id
                // that is not in ProductType is ignored.
                purchases?.forEach { purchase ->
                    ProductType.values().find { it.productId == purchase.products.first() }
                        ?.let { PurchaseHandler().handlePurchase(purchase, it.billingType) }
                }
            }
        }
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    fun restorePurchases(handler: BillingEventHandler) {
        BillingState.billingClient = billingClient
        BillingState.billingEventHandler = handler
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails()
                    queryPurchases(handler)
                } else {
                    Log.d("Billing_TAG", "Billing setup failed: ${billingResult.debugMessage}")
                    // A failed setup and a lost connection both report SERVICE_DISCONNECTED, and
                    // neither one retries here.
                    handler.onPurchaseError(ErrorType.SERVICE_DISCONNECTED)
                }
            }

            override fun onBillingServiceDisconnected() {
                handler.onPurchaseError(ErrorType.SERVICE_DISCONNECTED)
            }
        })
    }

    private fun queryProductDetails() {
        for (productType in ProductType.values()) {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productType.productId)
                .setProductType(productType.billingType)
                .build()
            // Each product gets its own query; its details are posted to the main thread, so
            // ConsumableCache is written only from there.
            billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
            ) { _, productDetailsList ->
                Handler(Looper.getMainLooper()).post { productDetailsList.forEach { ConsumableCache.putProductDetails(it) } }
            }
        }
    }

    private fun queryPurchases(handler: BillingEventHandler) {
        val productTypes = listOf(BillingClient.ProductType.INAPP, BillingClient.ProductType.SUBS)
        // Counts the two queries still running; whichever one finishes last writes the result, and
        // they may finish in either order.
        val pending = AtomicInteger(productTypes.size)
        // Both query callbacks may add to this list, so each add happens under its lock.
        val records = ArrayList<PurchaseRecord>()
        for (productType in productTypes) {
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(productType).build()
            ) { billingResult, purchases ->
                synchronized(records) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        for (purchase in purchases) {
                            // Pending purchases are left out, so they do not count as premium.
                            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                records.add(PurchaseRecord(purchase.products.first(), purchase.purchaseToken))
                            }
                        }
                    }
                }
                if (pending.decrementAndGet() == 0) {
                    // For example, a purchased lifetime product from the one-time query plus a
                    // failed subscription query give one record and true. Two empty results give
                    // false, skip onProductsPurchased and still call onPurchasesUpdated.
                    prefs.sharedPreferences.edit().putBoolean("is_premium_user", records.isNotEmpty()).apply()
                    if (records.isNotEmpty()) {
                        BillingEventHandler.onProductsPurchased(records)
                    }
                    handler.onPurchasesUpdated()
                }
            }
        }
    }
}
