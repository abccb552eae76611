// Stand-in for a renamed library class: PermissionHandler (com.nabinbhandari.android.permissions; not served).
package ads;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;

public abstract class AdController {
    /** All requested permissions are granted. */
    public abstract void showAds();

    /** Some permissions are denied. */
    public void initAds(Context context, ArrayList list) {
        Toast.makeText(context, "Permission Denied.", Toast.LENGTH_SHORT).show();
    }
}
