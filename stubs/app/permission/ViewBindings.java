// Stand-in for a renamed library class: Permissions.check (com.nabinbhandari.android.permissions; not served): granted permissions go to the handler, otherwise the system prompt is asked for and the handler hears of the denial.
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public final class ViewBindings {
    private ViewBindings() {
    }

    public static void requestPermissionsWithRationale(Context context, String[] permissions, String rationale,
            app.permission.dialog.PermissionDialogConfig options, app.common.AdController handler) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            handler.onActionClicked();
            return;
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[0]), 6741);
        }
        handler.onPrepare(context, denied);
    }
}
