// Stand-in for a shrunken library name: NavDestination (androidx.navigation), over the real destination.
package t3;

import androidx.navigation.FloatingWindow;
import androidx.navigation.NavDestination;

public class d0_2 {
    public final NavDestination destination;
    /** getId() */
    public final int j;

    d0_2(NavDestination destination) {
        this.destination = destination;
        this.j = destination.getId();
    }

    static d0_2 of(NavDestination destination) {
        return destination instanceof FloatingWindow ? new e_2(destination) : new d0_2(destination);
    }
}
