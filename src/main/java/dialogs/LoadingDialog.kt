/*
 * A plain Dialog subclass with no behaviour beyond Dialog's own.
 */
package dialogs

import android.app.Dialog
import android.content.Context

class LoadingDialog(context: Context) : Dialog(context)
