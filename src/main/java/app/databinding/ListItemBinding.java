package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Row binding with root, icon, title and subtitle. The two TextViews map by position only.
 */
public final class ListItemBinding {

    public final ConstraintLayout root;
    public final ImageView icon;
    public final TextView titleView;
    public final TextView subtitleView;

    public ListItemBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.root = constraintLayout;
        this.icon = imageView;
        this.titleView = textView;
        this.subtitleView = textView2;
    }
}
