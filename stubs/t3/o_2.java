// Stand-in for a shrunken library name: NavController.OnDestinationChangedListener (androidx.navigation).
package t3;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public interface o_2 extends NavController.OnDestinationChangedListener {
    /** onDestinationChanged(controller, destination) */
    void a(v_2 controller, d0_2 destination);

    @Override
    default void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments) {
        // Drops the arguments bundle, which the real listener receives.
        a(new v_2(controller), d0_2.of(destination));
    }
}
