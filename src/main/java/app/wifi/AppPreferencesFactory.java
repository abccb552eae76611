package app.wifi;

import prefs.AppPreferences;

/**
 * Hands a screen the app's preferences.
 */
public interface AppPreferencesFactory {
    AppPreferences create();
}
