package app.billing

import dialogs.CollectionUtils

/**
 * Runs when a loading dialog is cancelled: the dialog is forgotten so the next wait shows a new
 * one. [source] names the screen that showed it.
 */
class LoadingDialogCallback(val source: Int) : () -> Unit {
    override fun invoke() {
        CollectionUtils.loadingDialog = null
    }
}
