// Stand-in for a shrunken library name: AppOpsManagerCompat.Api29Impl (androidx.core), the usage-stats app-op check.
package compat;

import android.app.AppOpsManager;

public final class AppOpsHelper {
    private AppOpsHelper() {
    }

    public static int checkOpNoThrowSdk29(AppOpsManager appOpsManager, int uid, String packageName) {
        return appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, packageName);
    }
}
