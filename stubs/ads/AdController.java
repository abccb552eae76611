// Stand-in for a renamed library class: PermissionHandler (com.nabinbhandari.android.permissions; not served), under
// other member names (showAds = onGranted, initAds = onDenied); hands on to handlers/AdController.
package ads;

import android.content.Context;

import java.util.ArrayList;

public abstract class AdController extends handlers.AdController {
    /** All requested permissions are granted. */
    public abstract void showAds();

    /** Some permissions are denied. */
    public void initAds(Context context, ArrayList list) {
        super.onDenied(context, list);
    }

    @Override
    public final void onGranted() {
        showAds();
    }

    @Override
    public final void onDenied(Context context, ArrayList<?> deniedPermissions) {
        initAds(context, deniedPermissions);
    }
}
