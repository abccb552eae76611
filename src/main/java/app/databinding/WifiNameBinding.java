/*
 * Wraps a row view that must contain a TextView with id label, and exposes that one TextView under
 * two field names.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import internet.speedmeter.lite.netspeed.internetmeter.R;

/** Binding of layout_wifi_name (network name row). */
public final class WifiNameBinding implements ViewBinding {
    public final View root;
    public final TextView label;
    /**
     * text and label refer to the same TextView, as the constructor assigns both from one
     * argument. A change made through either field affects the same view.
     */
    public final TextView text;

    private WifiNameBinding(View root, TextView label) {
        this.root = root;
        this.label = label;
        this.text = label;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static WifiNameBinding bind(View rootView) {
        // Only R.id.label is checked. The root is kept as a plain View, so no cast can fail, and a
        // missing label throws with its resource name.
        TextView label = ViewBindings.findChildViewById(rootView, R.id.label);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.label));
        }
        return new WifiNameBinding(rootView, label);
    }
}
