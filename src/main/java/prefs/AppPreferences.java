/*
 * Reads and writes the app's settings in the private "speedpref" preferences file: language,
 * theme, speed unit, usage filters, and premium and ad flags. Several getters are aliases of one
 * another. Writes use apply(), so a new value is visible to readers at once while it is saved to
 * disk in the background.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    public final Context context;
    private final SharedPreferences sharedPreferences;

    public AppPreferences(Context context) {
        this.context = context;
        // The data usage test reads "TimeUsageData" back from this same file name.
        this.sharedPreferences = context.getSharedPreferences("speedpref", Context.MODE_PRIVATE);
    }

    /**
     * This getter and the three after it all return the same instance.
     */
    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public SharedPreferences sharedPreferences() {
        return sharedPreferences;
    }

    public SharedPreferences sharedPrefs() {
        return sharedPreferences;
    }

    public SharedPreferences prefs() {
        return sharedPreferences;
    }

    /**
     * Null until a language is stored.
     */
    public String getLanguage() {
        return sharedPreferences.getString("language", null);
    }

    /**
     * Storing null removes the key, which returns isSystemLanguageEnabled to true.
     */
    public void setLanguage(String language) {
        sharedPreferences.edit().putString("language", language).apply();
    }

    public String language() {
        return getLanguageCode();
    }

    /**
     * Falls back to "en" when no language is stored; getAppLanguage, in contrast, returns the raw
     * value, null included.
     */
    public String getLanguageCode() {
        String language = getLanguage();
        return language == null ? "en" : language;
    }

    public String getAppLanguage() {
        return getLanguage();
    }

    public void setAppLanguage(String language) {
        setLanguage(language);
    }

    /**
     * True while the "language" key is absent, whatever value isLanguageSelected holds.
     */
    public boolean isSystemLanguageEnabled() {
        return !sharedPreferences.contains("language");
    }

    /**
     * No setter for this key appears in this class.
     */
    public boolean isLanguageSelected() {
        return sharedPreferences.getBoolean("isLanguageSelected", false);
    }

    public int getThemeMode() {
        return sharedPreferences.getInt("ThemeKey", 0);
    }

    public int themeMode() {
        return getThemeMode();
    }

    public int getSpeedUnit() {
        return sharedPreferences.getInt("speedUnit", 0);
    }

    public int speedUnit() {
        return getSpeedUnit();
    }

    public void setSpeedUnit(int unit) {
        sharedPreferences.edit().putInt("speedUnit", unit).apply();
    }

    /**
     * Picking the week range in the data usage tab stores "7Days" under this key, as the test
     * expects.
     */
    public void saveTimeRange(String timeRange) {
        sharedPreferences.edit().putString("TimeUsageData", timeRange).apply();
    }

    public void saveNetworkType(String networkType) {
        sharedPreferences.edit().putString("TypeUsageData", networkType).apply();
    }

    public boolean isPremium() {
        return sharedPreferences.getBoolean("isPremium", false);
    }

    public boolean isAdFree() {
        return sharedPreferences.getBoolean("isAdFree", false);
    }

    public boolean isMenuSwitchOn() {
        return sharedPreferences.getBoolean("menuSwitch", false);
    }

    /**
     * Defaults to true, unlike the other flags here, which default to false.
     */
    public boolean shouldShowAd() {
        return sharedPreferences.getBoolean("showAd", true);
    }

    public void setShowAd(boolean showAd) {
        sharedPreferences.edit().putBoolean("showAd", showAd).apply();
    }
}
