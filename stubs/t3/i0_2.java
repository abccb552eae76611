// Stand-in for a shrunken library name: NavHostController (androidx.navigation).
package t3;

import androidx.navigation.NavController;

public class i0_2 extends v_2 {
    public i0_2(NavController controller) {
        super(controller);
    }
}
