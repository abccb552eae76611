/*
 * Writes the data-usage screen's three totals (Wi-Fi, mobile and their sum) into its text views
 * and ends the pull-to-refresh state. Each value is read from the fragment and put through the
 * same three-way size test, so the unit of each label is chosen on its own.
 */
package app.ui.callbacks

import app.speedtest.AppViewModel
import com.gardevex.speedtestnew.ui.fragments.DataUsageFragment

// Usage values are in MB; each total is shown in GBs, KBs or MBs depending on its size.
fun updateDataUsageTotals(fragment: DataUsageFragment) {
    val binding = fragment.binding

    // Clears the refreshing state of srlDataUsage, so the pull-to-refresh ends when this update
    // runs.
    binding.srlDataUsage.setRefreshing(false)

    val wifiUsage = fragment.totalWifiUsage
    if (wifiUsage >= 1024.0) {
        binding.wifiTx.setText(AppViewModel.formatDecimals(2, wifiUsage / 1024).toString() + " GBs")
    } else if (wifiUsage < 0.0) {
        binding.wifiTx.setText(AppViewModel.formatDecimals(2, wifiUsage * 1024).toString() + " KBs")
    } else if (wifiUsage <= 0.0 || wifiUsage < 1024.0) {
        binding.wifiTx.setText(AppViewModel.formatDecimals(2, fragment.totalWifiUsage).toString() + " MBs")
    }

    val mobileUsage = fragment.totalMobileUsage
    if (mobileUsage >= 1024.0) {
        binding.networkTx.setText(AppViewModel.formatDecimals(2, mobileUsage / 1024).toString() + " GBs")
    } else if (mobileUsage < 0.0) {
        binding.networkTx.setText(AppViewModel.formatDecimals(2, mobileUsage * 1024).toString() + " KBs")
    } else if (mobileUsage <= 0.0 || mobileUsage < 1024.0) {
        binding.networkTx.setText(AppViewModel.formatDecimals(2, fragment.totalMobileUsage).toString() + " MBs")
    }

    // The sum is classified on its own: 800 MB of Wi-Fi plus 400 MB of mobile gives 1200, which is
    // at least 1024, so the total shows 1200 / 1024 ≈ 1.17 GBs while both parts show in MBs.
    val totalUsage = fragment.totalWifiUsage + fragment.totalMobileUsage
    if (totalUsage >= 1024.0) {
        binding.totalUsageTx.setText(AppViewModel.formatDecimals(2, totalUsage / 1024).toString() + " GBs")
    } else if (totalUsage < 0.0) {
        binding.totalUsageTx.setText(AppViewModel.formatDecimals(2, totalUsage * 1024).toString() + " KBs")
    } else if (totalUsage <= 0.0 || totalUsage < 1024.0) {
        binding.totalUsageTx.setText(AppViewModel.formatDecimals(2, totalUsage).toString() + " MBs")
    }
}
