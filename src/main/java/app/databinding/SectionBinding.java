/*
 * Holds a section's views: a title and subtitle, an ad container, an inner layout, a list, a
 * progress view and two ConstraintLayout Groups. All are final and set once from constructor
 * arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

public final class SectionBinding {

    public final ConstraintLayout root;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * adContainer and progressView are typed View, so any view can fill them; code must cast
     * before using anything beyond View methods.
     */
    public final View adContainer;
    public final ConstraintLayout mainLayout;
    public final RecyclerView list;
    public final Group emptyView;
    public final View progressView;
    public final Group mainGroup;

    /**
     * mainGroup is the first Group argument and emptyView the second, even though the fields are
     * declared in the other order.
     */
    public SectionBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, View view, Group group, ConstraintLayout constraintLayout2, RecyclerView recyclerView, Group group2, View view2, int i) {
        this.root = constraintLayout;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.adContainer = view;
        this.mainGroup = group;
        this.mainLayout = constraintLayout2;
        this.list = recyclerView;
        this.emptyView = group2;
        this.progressView = view2;
    }
}
