/*
 * Pairs options-menu item ids with the action to run on selection: settings navigates to the
 * settings screen, share opens a chooser, and NO_ACTION pairs View.NO_ID with nothing.
 */
package menu

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gardevex.speedtestnew.ui.MainActivity
import internet.speedmeter.lite.netspeed.internetmeter.R

// Options menu items of MainActivity and what each one does.
enum class MenuAction(val itemId: Int, val onSelected: () -> Unit) {
    SETTINGS(R.id.menu_settings, { MainActivity.instance.navigateTool(R.id.settingFragment, Bundle()) }),
    SHARE(R.id.menu_share, {
        // MainActivity.instance is read when the action runs, not when the enum is loaded.
        val activity = MainActivity.instance
        // The shared text is the app label followed by the store page link built from the package
        // name.
        val shareIntent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(
            Intent.EXTRA_TEXT,
            activity.appLabel + ": https://play.google.com/store/apps/details?id=" + activity.packageName
        )
        activity.startActivity(Intent.createChooser(shareIntent, null))
    }),
    NO_ACTION(View.NO_ID, {})
}
