// Stand-in for a shrunken library name: Hilt activity helpers (DefaultViewModelFactories.getActivityFactory).
package utils;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static ViewModelProvider.Factory wrapViewModelFactory(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return DefaultViewModelFactories.getActivityFactory(activity, delegate);
    }
}
