// Stand-in for a renamed library class: Permissions.check (com.nabinbhandari.android.permissions; not served). The one
// that does the work for every name of that class (z5/c_2.k, bindings/ViewBindings, app/permission/ViewBindings hand on
// here): granted permissions go to the handler's onGranted; otherwise the activity behind the context asks the system
// and the handler hears onGranted when the user grants, onDenied with the refused permissions when not.
package utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public final class PermissionUtils {
    private static int requests;

    private PermissionUtils() {
    }

    public static void requestPermission(Context context, String[] permissions, String rationale,
            qd.a_2 options, handlers.AdController handler) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            handler.onGranted();
            return;
        }
        // Fragments hand in a context wrapper (Hilt's); the activity is behind it.
        Context activity = context;
        while (!(activity instanceof ComponentActivity)) {
            activity = ((ContextWrapper) activity).getBaseContext();
        }
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "permissions_" + requests++, new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    ArrayList<String> refused = new ArrayList<>();
                    for (String permission : denied) {
                        if (!Boolean.TRUE.equals(result.get(permission))) {
                            refused.add(permission);
                        }
                    }
                    if (refused.isEmpty()) {
                        handler.onGranted();
                    } else {
                        handler.onDenied(context, refused);
                    }
                });
        launcher[0].launch(denied.toArray(new String[0]));
    }
}
