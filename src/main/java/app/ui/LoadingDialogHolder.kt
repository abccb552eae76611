package app.ui

import android.app.Dialog

/** The "loading ad" dialog shown while an interstitial is on its way; null when none is up. */
object LoadingDialogHolder {
    var loadingDialog: Dialog? = null
}
