package dialogs

import android.app.Dialog

/**
 * The loading dialog shown while a rewarded ad loads; whoever ends the wait dismisses and clears it.
 */
object CollectionUtils {
    @JvmStatic
    var loadingDialog: Dialog? = null
}
