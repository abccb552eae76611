package appconfig

import app.settings.SettingsHelper

/**
 * The theme and locale the main screen was built with, to tell a change that needs a rebuild.
 */
class MainReload(settings: SettingsHelper) {
    var theme = settings.theme
    var locale = settings.locale
}
