// Stand-in for the AndroidX side of the shrunken kotlin.jvm.internal.k_2 (which may name no Android type, see there):
// findNavController (navigation-fragment) as k_2.Nav, and viewModelScope (lifecycle-viewmodel-ktx).
package handon;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.k_2;

public final class AndroidXHandOn implements k_2.Nav {
    private final NavController controller;

    private AndroidXHandOn(NavController controller) {
        this.controller = controller;
    }

    /**
     * Each call returns a new adapter around the fragment's NavController, where the library's
     * findNavController returns the controller itself.
     */
    public static Object findNavController(Object fragment) {
        return new AndroidXHandOn(NavHostFragment.findNavController((Fragment) fragment));
    }

    public static Object viewModelScope(Object viewModel) {
        return ViewModelKt.getViewModelScope((ViewModel) viewModel);
    }

    @Override
    public boolean n() {
        return controller.navigateUp();
    }

    @Override
    public void l(int id, Object args) {
        controller.navigate(id, (Bundle) args);
    }

    @Override
    public k_2.Dest h() {
        NavDestination destination = controller.getCurrentDestination();
        return destination == null ? null : new k_2.Dest(destination.getId());
    }
}
