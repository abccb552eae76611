// Stand-in for a shrunken library name: NavigationUI.matchDestination (androidx.navigation.ui); h0 = BundleableUtil.fromBundleList (androidx.media3.common.util); O = the loading screen holder a failure listener reads (nothing sets it).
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

    /** BundleableUtil.fromBundleList: each bundle rebuilt by the creator, in order. */
    public static ca.s1_2 h0(u1.j_2 creator, java.util.List<android.os.Bundle> bundles) {
        Object[] items = new Object[bundles.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = creator.b(bundles.get(i));
        }
        return new ca.s1_2(items);
    }

    /** The loading screen a failure listener stops; unset, so a failure does nothing. */
    public static Holder O;

    public static final class Holder {
        public LoadingScreen activity;
    }

    public interface LoadingScreen {
        ProgressHolder getBinding();

        void onLoadingFinished();
    }

    public interface ProgressHolder {
        android.widget.ProgressBar getProgressBar();
    }
}
