/*
 * Holds one app's data usage figures. The five counters start at zero and can be changed after
 * construction.
 */
package speedtest.model

import android.graphics.drawable.Drawable

data class DataUsageModel(
    val appIcon: Drawable?,
    val packageName: String,
    val appName: String,
    var download: Double = 0.0,
    var upload: Double = 0.0,
    var overWifi: Double = 0.0,
    var overData: Double = 0.0,
    var totalUsage: Double = 0.0
)
