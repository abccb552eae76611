package app.ui.callbacks

/**
 * Hands each WifiInfo the signal screen observes to SignalStrengthFragment.updateWifiInfo.
 */
typealias WifiUserChangeHandler = WifiInfoCallback
