// Stand-in for a shrunken library name: Hilt fragment helpers (DefaultViewModelFactories, Preconditions.checkState, FragmentGetContextFix).
package z5;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class x {
    private x() {
    }

    public static ViewModelProvider.Factory z(Fragment fragment, ViewModelProvider.Factory delegate) {
        // The hand-written components are no Hilt GeneratedComponentManager and hold no Hilt view
        // models, so Hilt's factory would hand every class to the delegate: use it directly then.
        final ViewModelProvider.Factory factory = fragment instanceof dagger.hilt.internal.GeneratedComponentManager
                ? DefaultViewModelFactories.getFragmentFactory(fragment, delegate) : delegate;
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return factory.create(modelClass);
            }

            @Override
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                return factory.create(modelClass, extras);
            }
        };
    }

    public static void h(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static boolean F(Context context) {
        // No app module sets the flag, so the fix stays on, as Hilt's default.
        return false;
    }
}
