// Stand-in for a shrunken library name: viewbinding ViewBindings.findChildViewById (id first).
package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class ViewLookup {
    private ViewLookup() {
    }

    public static View findChildView(int id, View rootView) {
        return ViewBindings.<View>findChildViewById(rootView, id);
    }
}
