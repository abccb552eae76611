/*
 * Wraps a PingFragment reference; the class declares no methods.
 */
package fragments

import com.gardevex.speedtestnew.ui.fragments.PingFragment

class CustomGameListener(val fragment: PingFragment)
