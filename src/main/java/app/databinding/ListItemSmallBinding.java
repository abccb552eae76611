package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Same shape as ListItemBinding but a distinct type, so the compiler rejects one where the other
 * is expected.
 */
public final class ListItemSmallBinding {
    public final ConstraintLayout root;
    public final ImageView icon;
    public final TextView titleView;
    public final TextView subtitleView;

    public ListItemSmallBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.root = constraintLayout;
        this.icon = imageView;
        this.titleView = textView;
        this.subtitleView = textView2;
    }
}
