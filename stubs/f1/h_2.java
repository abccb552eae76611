// Stand-in for a shrunken library name: NavigationUI.matchDestination (androidx.navigation.ui).
package f1;

import androidx.navigation.NavDestination;
import t3.d0_2;

public final class h_2 {
    private h_2() {}

    /** True when the destination or one of its parents has the given id. */
    public static boolean A0(int destId, d0_2 destination) {
        for (NavDestination d = destination.destination; d != null; d = d.getParent()) {
            if (d.getId() == destId) return true;
        }
        return false;
    }
}
