// Stand-in for a shrunken library name: a FloatingWindow destination (androidx.navigation), e.g. a dialog.
package t3;

import androidx.navigation.NavDestination;

public class e_2 extends d0_2 {
    e_2(NavDestination destination) {
        super(destination);
    }
}
