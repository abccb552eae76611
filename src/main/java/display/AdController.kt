package display

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

object AdController {
    // Paints the status bar and picks dark icons on a light theme, light icons on a dark one.
    @Suppress("DEPRECATION")
    fun setStatusBarColor(activity: Activity, isDarkMode: Boolean, colorRes: Int) {
        val window = activity.window
        window.statusBarColor = ContextCompat.getColor(activity, colorRes)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !isDarkMode
    }
}
