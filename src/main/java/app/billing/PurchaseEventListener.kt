package app.billing

/**
 * Told when a purchase has been acknowledged by the store.
 */
interface PurchaseEventListener {
    fun onPurchaseCompleted()
}
