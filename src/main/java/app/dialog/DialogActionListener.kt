/*
 * Handles a dialog button click by dismissing the dialog, then acting on AppSettings based on
 * actionType; the clicked button index is ignored.
 */
package app.dialog

import android.content.DialogInterface


import app.datastore.AppSettings

class DialogActionListener(@JvmField val actionType: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (actionType) {
            // Types 0 and every value other than 1 behave alike: they report the dismissal, then
            // update the tracker.
            0 -> {
                dialog.dismiss()
                AppSettings.apply { onDialogDismissed() }
                AppSettings.apply {
                    tracker().update()
                }
            }

            1 -> {
                dialog.dismiss()
                // Type 1 only reads filtersAdapter, without any dismissal callback or tracker
                // update.
                AppSettings.apply { filtersAdapter }
            }
            else -> {
                dialog.dismiss()
                AppSettings.apply { onDialogDismissed() }
                AppSettings.apply {
                    tracker().update()
                }
            }
        }
    }
}
