/*
 * Holds the root and three views of the list_item layout. bind looks up btn_cross, btn_unlock_now
 * and subtitle_view in that order and throws a NullPointerException naming the first one absent.
 * With all three found and a ConstraintLayout root, it builds the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import internet.speedmeter.lite.netspeed.internetmeter.R;

public final class ListItemBinding {

    public final ConstraintLayout root;
    public final ImageView btnCross;
    public final TextView btnUnlockNow;
    public final TextView subtitleView;

    public ListItemBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.root = constraintLayout;
        this.btnCross = imageView;
        this.btnUnlockNow = textView;
        this.subtitleView = textView2;
    }

    public static ListItemBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent, so its root carries no container layout
        // parameters until it is added somewhere.
        return bind(inflater.inflate(R.layout.list_item, null, false));
    }

    public static ListItemBinding bind(View rootView) {
        int id = R.id.btn_cross;
        ImageView btnCross = ViewBindings.findChildViewById(rootView, id);
        if (btnCross != null) {
            id = R.id.btn_unlock_now;
            TextView btnUnlockNow = ViewBindings.findChildViewById(rootView, id);
            if (btnUnlockNow != null) {
                id = R.id.subtitle_view;
                TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                if (subtitleView != null) {
                    return new ListItemBinding((ConstraintLayout) rootView, btnCross, btnUnlockNow, subtitleView);
                }
            }
        }
        // id keeps the last id tried, which is the one whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
