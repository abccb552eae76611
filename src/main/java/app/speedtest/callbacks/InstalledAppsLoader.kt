/*
 * Rebuilds the view model's usage list from the installed packages, storing each app's icon,
 * package name and label. Clearing the list first means repeated calls replace it rather than
 * append to it.
 */
package app.speedtest.callbacks

import com.gardevex.speedtestnew.ui.MainActivity
import speedtest.model.DataUsageModel

suspend fun loadInstalledApps(activity: MainActivity) {
    // Flag 0 asks for no optional package details, only the basic info read below.
    val packages = activity.packageManager.getInstalledPackages(0)

    with(activity) {
        appViewModel.usageList.clear()

        for (packageInfo in packages) {
            // Skips a package without a version name
            if (packageInfo.versionName == null) {
                continue
            }
            try {
                appViewModel.usageList.add(
                    DataUsageModel(
                        packageInfo.applicationInfo.loadIcon(packageManager),
                        packageInfo.packageName,
                        packageInfo.applicationInfo.loadLabel(packageManager).toString()
                    )
                )
            } catch (e: OutOfMemoryError) {
                // Apps whose icon or label cannot be loaded are skipped
            } catch (e: Exception) {
            }
        }
    }
}
