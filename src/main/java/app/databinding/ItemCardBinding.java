/*
 * Gathers the item_card root and its four views into one object. inflate builds the layout with no
 * parent and hands it to bind. bind looks the views up in a fixed order and throws a
 * NullPointerException naming the first id it cannot find.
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
public final class ItemCardBinding {

    public final ConstraintLayout root;
    public final ImageView btnCross;
    public final TextView subtitle;
    public final ViewStub viewStub;
    public final TextView btnStartTrial;

    /**
     * The button TextView comes fourth and the ViewStub fifth, the reverse of the field order; the
     * compiler catches a swap of these two because a ViewStub is not a TextView.
     */
    public ItemCardBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2, ViewStub viewStub) {
        this.root = constraintLayout;
        this.btnCross = imageView;
        this.subtitle = textView;
        this.viewStub = viewStub;
        this.btnStartTrial = textView2;
    }

    public static ItemCardBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_card, null, false));
    }

    public static ItemCardBinding bind(View rootView) {
        int id = R.id.btn_cross;
        ImageView btnCross = ViewBindings.findChildViewById(rootView, id);
        if (btnCross != null) {
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle != null) {
                id = R.id.btn_start_trial;
                TextView btnStartTrial = ViewBindings.findChildViewById(rootView, id);
                if (btnStartTrial != null) {
                    id = R.id.view_stub;
                    ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
                    if (viewStub != null) {
                        // Reached only when all four lookups return views; a root that is not a
                        // ConstraintLayout makes the cast throw.
                        return new ItemCardBinding((ConstraintLayout) rootView, btnCross, subtitle, btnStartTrial, viewStub);
                    }
                }
            }
        }
        // id holds the last lookup tried, so a missing subtitle reports R.id.subtitle even though
        // btn_cross was found.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
