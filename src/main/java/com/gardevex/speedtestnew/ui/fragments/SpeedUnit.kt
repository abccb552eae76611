package com.gardevex.speedtestnew.ui.fragments

/** Values of the speed-unit setting (AppPreferences.speedUnit) other than the default Mbps (0). */
object SpeedUnit {
    const val MBPS = 1
    const val KBPS = 2
}
