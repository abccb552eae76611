/*
 * Gathers the item_title root and four of its views into one object. inflate creates the layout
 * with no parent and passes the root to bind. bind checks btn_cross, subtitle, btn_unlock_now and
 * view_stub in order and throws a NullPointerException at the first absent one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import internet.speedmeter.lite.netspeed.internetmeter.R;

/**
 * Binding of the intro premium screen: close cross, price line and buy button.
 */
public final class ItemTitleBinding {

    public final ConstraintLayout root;
    public final ImageView btnCross;
    public final TextView subtitle;
    public final ViewStub viewStub;
    public final TextView btnUnlockNow;

    /**
     * The unlock TextView arrives fourth and the ViewStub fifth, unlike the field order; because
     * their types differ, a swap does not compile.
     */
    public ItemTitleBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2, ViewStub viewStub) {
        this.root = constraintLayout;
        this.btnCross = imageView;
        this.subtitle = textView;
        this.viewStub = viewStub;
        this.btnUnlockNow = textView2;
    }

    public static ItemTitleBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_title, null, false));
    }

    public static ItemTitleBinding bind(View rootView) {
        int id = R.id.btn_cross;
        ImageView btnCross = ViewBindings.findChildViewById(rootView, id);
        if (btnCross != null) {
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle != null) {
                id = R.id.btn_unlock_now;
                TextView btnUnlockNow = ViewBindings.findChildViewById(rootView, id);
                if (btnUnlockNow != null) {
                    id = R.id.view_stub;
                    ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
                    if (viewStub != null) {
                        // Only reached once all four views are found; a root of another type than
                        // ConstraintLayout throws at the cast.
                        return new ItemTitleBinding((ConstraintLayout) rootView, btnCross, subtitle, btnUnlockNow, viewStub);
                    }
                }
            }
        }
        // For example, with btn_unlock_now absent the third check fails and the message carries
        // that id's resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
