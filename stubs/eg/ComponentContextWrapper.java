// Stand-in for a shrunken library name: ViewComponentManager.FragmentContextWrapper (dagger.hilt.android.internal.managers).
package eg;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public final class ComponentContextWrapper extends ContextWrapper {
    public ComponentContextWrapper(Context context, Fragment fragment) {
        super(FragmentComponentManager.createContextWrapper(context, fragment));
    }

    public ComponentContextWrapper(LayoutInflater inflater, Fragment fragment) {
        super(FragmentComponentManager.createContextWrapper(inflater, fragment));
    }
}
