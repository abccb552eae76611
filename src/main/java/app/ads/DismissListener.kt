/*
 * Clears the rewarded dialog flag on cancel, before the callback runs.
 */
package app.ads

import android.content.DialogInterface

class DismissListener(
    val dismissCallback: () -> Unit,
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        RewardedAdManager.isDialogShowing = false
        dismissCallback()
    }
}
