// Stand-in for a shrunken library name: navigation/lifecycle helpers (findNavController, viewModelScope) and shared static fields.
package kotlin.jvm.internal;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import kotlinx.coroutines.CoroutineScope;

public final class k_2 {
    public static int c;
    public static long d;
    public static boolean f;

    private k_2() {
    }

    public static Nav x(Fragment fragment) {
        return new Nav(NavHostFragment.findNavController(fragment));
    }

    public static CoroutineScope B(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    public static final class Nav {
        public final NavController controller;

        Nav(NavController controller) {
            this.controller = controller;
        }

        public boolean n() {
            return controller.navigateUp();
        }

        public void l(int id, Bundle args) {
            controller.navigate(id, args);
        }

        public Dest h() {
            NavDestination destination = controller.getCurrentDestination();
            return destination == null ? null : new Dest(destination);
        }
    }

    public static final class Dest {
        public final NavDestination destination;
        public final int j;

        Dest(NavDestination destination) {
            this.destination = destination;
            this.j = destination.getId();
        }
    }

    public static int[] R(java.util.Collection<Integer> collection) {
        return kotlin.collections.CollectionsKt.toIntArray(collection);
    }
}
