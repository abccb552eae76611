/*
 * Binds the three value TextViews of the ping, jitter and loss panel by searching an
 * already-inflated view for their ids. The constructor is private, so bind is the only way to
 * build one. bind either returns a binding with all three views present or throws.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import internet.speedmeter.lite.netspeed.internetmeter.R;

/** Binding of layout_ping_jitter (ping, jitter and loss panel). */
public final class PingJitterBinding implements ViewBinding {
    public final View root;
    public final TextView pingValue;
    public final TextView jitterValue;
    public final TextView lossValue;

    private PingJitterBinding(View root, TextView pingValue, TextView jitterValue, TextView lossValue) {
        this.root = root;
        this.pingValue = pingValue;
        this.jitterValue = jitterValue;
        this.lossValue = lossValue;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static PingJitterBinding bind(View rootView) {
        // id is updated before each lookup so that, on failure, it names the view that was not
        // found. For example, a missing jitter_value reports that id's resource name, not
        // ping_value's.
        int id = R.id.ping_value;
        TextView pingValue = ViewBindings.findChildViewById(rootView, id);
        if (pingValue != null) {
            id = R.id.jitter_value;
            TextView jitterValue = ViewBindings.findChildViewById(rootView, id);
            if (jitterValue != null) {
                id = R.id.loss_value;
                TextView lossValue = ViewBindings.findChildViewById(rootView, id);
                if (lossValue != null) {
                    return new PingJitterBinding(rootView, pingValue, jitterValue, lossValue);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
