/*
 * Listener that closes the fragment's settings dialog and then applies its stored theme option. It
 * does this on both confirm and cancel; dismissal does nothing.
 */
package app.ui.callbacks

import app.ads.ActionListener
import com.gardevex.speedtestnew.ui.fragments.SettingFragment

class SettingOptionCallback2(private val fragment:SettingFragment, private val option: Int) :
    ActionListener {
    override fun onConfirm() {
        fragment.dialog.dismiss()
        fragment.applyTheme(option)
    }

    override fun onCancel() {
        fragment.dialog.dismiss()
        fragment.applyTheme(option)
    }

    override fun onDismiss() {
    }
}
