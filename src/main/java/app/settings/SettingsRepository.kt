/*
 * Reads and writes app settings in the default SharedPreferences, turning each string-resource id
 * into its key.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * The Wi-Fi analyzer settings store: the default shared preferences, keyed by string resources.
 */
class SettingsRepository(val context: Context) {

    fun sharedPreferences(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * A stored value of another type makes the read throw. The default is then written over it and
     * returned.
     */
    fun getBooleanPref(key: Int, default_val: Boolean): Boolean {
        val key_ = context.getString(key)
        return try {
            sharedPreferences().getBoolean(key_, default_val)
        } catch (ex: Exception) {
            sharedPreferences().edit().putBoolean(key_, default_val).apply()
            default_val
        }
    }

    // Ints are stored as strings, and getIntPref parses them back.
    fun putIntPref(key: Int, value: Int) {
        sharedPreferences().edit().putString(context.getString(key), value.toString()).apply()
    }

    fun getStringPref(key: Int, default_val: String): String {
        val key_ = context.getString(key)
        return try {
            sharedPreferences().getString(key_, default_val) ?: default_val
        } catch (ex: Exception) {
            sharedPreferences().edit().putString(key_, default_val).apply()
            default_val
        }
    }

    /**
     * putIntPref(k, 5) stores "5", and this returns 5. A stored string that is not a number makes
     * toInt throw NumberFormatException.
     */
    fun getIntPref(key: Int, default_val: Int): Int = getStringPref(key, default_val.toString()).toInt()

    fun getStringSetPref(key: Int, default_val: Set<String>): Set<String> {
        val key_ = context.getString(key)
        return try {
            // !! turns a null result into an exception, which the catch answers by storing and
            // returning the default.
            sharedPreferences().getStringSet(key_, default_val)!!
        } catch (ex: Exception) {
            sharedPreferences().edit().putStringSet(key_, default_val).apply()
            default_val
        }
    }
}
