// Stand-in for a renamed library class: PermissionHandler (com.nabinbhandari.android.permissions; not served): the
// handler that utils/PermissionUtils answers (ads/AdController is another name of it that hands on here).
package handlers;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;

public abstract class AdController {
    public abstract void onGranted();

    public void onDenied(Context context, ArrayList<?> deniedPermissions) {
        Toast.makeText(context, "Permission Denied.", Toast.LENGTH_SHORT).show();
    }
}
