package managers;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Holds the creation extras of an activity's component between onCreate and onDestroy.
 */
public final class ComponentViewModel {
    public CreationExtras extras;

    public boolean needsExtras() {
        return extras == null;
    }
}
