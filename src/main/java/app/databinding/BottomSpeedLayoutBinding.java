/*
 * Collects the four speed TextViews found under a root view into one immutable holder. Only the
 * static bind creates instances, and it checks every view before construction.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import internet.speedmeter.lite.netspeed.internetmeter.R;

/** Binding of layout_bottom_speed (download and upload figures). */
public final class BottomSpeedLayoutBinding implements ViewBinding {
    public final View root;
    public final TextView downloadValue;
    public final TextView downloadUnit;
    public final TextView uploadValue;
    public final TextView uploadUnit;

    private BottomSpeedLayoutBinding(View root, TextView downloadValue, TextView downloadUnit, TextView uploadValue, TextView uploadUnit) {
        this.root = root;
        this.downloadValue = downloadValue;
        this.downloadUnit = downloadUnit;
        this.uploadValue = uploadValue;
        this.uploadUnit = uploadUnit;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static BottomSpeedLayoutBinding bind(View rootView) {
        // The array's order fixes each view's role: index 0 becomes downloadValue, 1 downloadUnit,
        // 2 uploadValue and 3 uploadUnit, as passed to the constructor at the end.
        int[] ids = {R.id.download_value, R.id.download_unit, R.id.upload_value, R.id.upload_unit};
        TextView[] views = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The loop stops at the first missing ID, so the message names only that resource even
            // if later IDs are also absent.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new BottomSpeedLayoutBinding(rootView, views[0], views[1], views[2], views[3]);
    }
}
