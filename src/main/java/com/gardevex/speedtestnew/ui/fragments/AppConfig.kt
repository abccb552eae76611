package com.gardevex.speedtestnew.ui.fragments

/** Look of the result screen: the original theme shows the map in place without an ad first. */
object AppConfig {
    var isOriginalTheme = false
}
