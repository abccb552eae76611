// Stand-in for a shrunken library name: NavController (androidx.navigation), over the real controller.
package t3;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class v_2 {
    public final NavController controller;

    /** The destination-changed listeners; removing one unregisters it from the controller. */
    public final Collection<o_2> p = new AbstractCollection<o_2>() {
        @NonNull
        @Override
        public Iterator<o_2> iterator() {
            return Collections.<o_2>emptyList().iterator();
        }

        @Override
        public int size() {
            return 0;
        }

        @Override
        public boolean remove(Object o) {
            if (!(o instanceof o_2)) return false;
            controller.removeOnDestinationChangedListener((o_2) o);
            return true;
        }
    };

    public v_2(NavController controller) {
        this.controller = controller;
    }
}
