package app.databinding;

import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of one inflated item layout. All fields are final, so the references are set
 * once here and never change.
 */
public final class ItemTitleBinding {

    public final ConstraintLayout root;
    public final ImageView icon;
    public final TextView subtitle;
    public final ViewStub stub;
    public final TextView title;

    /**
     * Argument order is root, stub, icon, title, subtitle. The two TextViews are told apart only
     * by position.
     */
    public ItemTitleBinding(ConstraintLayout constraintLayout, ViewStub viewStub, ImageView imageView, TextView textView, TextView textView2) {
        this.root = constraintLayout;
        this.stub = viewStub;
        this.icon = imageView;
        this.title = textView;
        this.subtitle = textView2;
    }
}
