/*
 * Prepares the app process at launch and keeps a language code in step with the device locale.
 * onCreate gives WebView a per-process data directory on Android 9 and later, initializes
 * Firebase, starts ApplicationStartupTask on the IO dispatcher, and then resolves the language
 * once through onConfigurationChanged. The resolved code is saved to AppPreferences and also kept
 * in the static currentLanguage.
 */
package com.gardevex.speedtestnew

import android.content.res.Configuration
import android.os.Build
import android.util.Log
import android.webkit.WebView
import app.ads.AppOpenAdManager
import base.ApplicationStartupTask
import app.wifi.BaseApplication
import firebase.FirebaseInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prefs.AppPreferences

class MyApplication : BaseApplication() {
    /**
     * Language codes accepted from the device locale; any other code becomes en.
     */
    @JvmField
    val supportedLanguages = setOf(
        "ar", "bn", "de",
        "en","es",
        "fa",
        "fr",
        "hi",
        "in",
        "ga",
        "it",
        "ja",
        "ko",
        "ms",
        "nl",
        "ur",
        "pl",
        "pt",
        "ro",
        "ru",
        "th",
        "zh"
    )

    companion object {
        @JvmField
        var sharedComponent: AppOpenAdManager? = null
        // Keeps its initial value until onConfigurationChanged runs with the system language
        // option enabled.
        @JvmField
        var currentLanguage: String = ""
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Acts only when the user follows the system language; otherwise neither the stored
        // language nor currentLanguage changes. Example: a de locale gives de, while sv gives en.
        if(AppPreferences(this).isSystemLanguageEnabled()){
            currentLanguage = if (newConfig.locale.language in supportedLanguages) {
                newConfig.locale.language
            } else {
                "en" // Fallback to English
            }
            AppPreferences(this).setLanguage(currentLanguage)
            Log.i("MY_LANGUAGE_TAG", "onConfigurationChanged: $currentLanguage")
        }

    }

    override fun onCreate() {
        super.onCreate()

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName = getProcessName()
                val packageName = packageName
                // The main process is named after the package and keeps the default WebView
                // directory; each other process gets a suffix of its own name, because processes
                // cannot share one WebView data directory.
                if (packageName != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }

        try{
            FirebaseInitializer.initialize(this)
        }catch (e: Exception) {
            Log.i("firebase_error_tag", e.message.toString())
        }
        // The launch is not awaited, so onCreate carries on while the task runs.
        CoroutineScope(Dispatchers.IO).launch(
            block = ApplicationStartupTask(this, null)
        )

        val initialConfiguration = resources.configuration
        // Applies the same language resolution at startup, since the system calls
        // onConfigurationChanged only on later changes.
        onConfigurationChanged(initialConfiguration)

    }
}
