package dialogs

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import app.ads.DismissListener
import app.ads.RewardedAdManager

/**
 * The loading dialog shown while a rewarded ad loads; whoever ends the wait dismisses and clears it.
 */
object CollectionUtils {
    @JvmStatic
    var loadingDialog: Dialog? = null

    /**
     * Shows [text] in a loading dialog that is kept in [loadingDialog] and marked showing in
     * RewardedAdManager.isDialogShowing; a cancel by the user clears the mark and runs [onCancel].
     */
    @JvmStatic
    fun showLoadingDialog(activity: Activity, text: String, onCancel: () -> Unit) {
        val dialog = LoadingDialog(activity)
        dialog.setContentView(TextView(activity).apply { this.text = text })
        dialog.setOnCancelListener(DismissListener(onCancel))
        loadingDialog = dialog
        dialog.show()
        RewardedAdManager.isDialogShowing = true
    }
}
