package app.billing

import com.android.billingclient.api.BillingClient

object BillingState {
    var billingClient: BillingClient? = null
}
