// Stand-in for a renamed library class: ViewBindings.findChildViewById (viewbinding).
package app.ui.views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class ViewLookup {
    private ViewLookup() {
    }

    public static View findChildViewById(int id, View rootView) {
        return ViewBindings.<View>findChildViewById(rootView, id);
    }
}
