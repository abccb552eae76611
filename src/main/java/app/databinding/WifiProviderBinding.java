/*
 * Wraps a row view that must contain a TextView with id label, failing fast if that view is
 * absent.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import internet.speedmeter.lite.netspeed.internetmeter.R;

/** Binding of layout_wifi_provider (provider row). */
public final class WifiProviderBinding implements ViewBinding {
    public final View root;
    public final TextView label;

    private WifiProviderBinding(View root, TextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static WifiProviderBinding bind(View rootView) {
        // This is the only required child. The root is stored uncast as a View, so any container
        // type is accepted.
        TextView label = ViewBindings.findChildViewById(rootView, R.id.label);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.label));
        }
        return new WifiProviderBinding(rootView, label);
    }
}
