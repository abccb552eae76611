package app.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Item binding whose divider is typed as a plain View, so any widget type can fill that slot.
 */
public final class ItemCardBinding {

    public final ConstraintLayout root;
    public final ImageView icon;
    public final View relatedLayoutDivider;
    public final TextView subtitle;
    public final ViewStub stub;
    public final TextView title;

    /**
     * Argument order is root, stub, icon, title, subtitle, divider. The two TextViews map by
     * position only.
     */
    public ItemCardBinding(ConstraintLayout constraintLayout, ViewStub viewStub, ImageView imageView, TextView textView, TextView textView2, View view) {
        this.root = constraintLayout;
        this.stub = viewStub;
        this.icon = imageView;
        this.title = textView;
        this.subtitle = textView2;
        this.relatedLayoutDivider = view;
    }
}
