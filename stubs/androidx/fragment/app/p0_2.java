// Stand-in for a shrunken library name: an OnBackPressedCallback (androidx.activity) that steps back from its owner screen.
package androidx.fragment.app;

import android.app.Activity;
import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.NavHostFragment;

public final class p0_2 extends OnBackPressedCallback {
    public final Object owner;
    public final int kind;

    public p0_2(Object owner, int kind) {
        super(true);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        if (owner instanceof Fragment) {
            Fragment fragment = (Fragment) owner;
            boolean done = false;
            try {
                done = NavHostFragment.findNavController(fragment).navigateUp();
            } catch (IllegalStateException e) {
                done = false;
            }
            if (!done && fragment.getActivity() != null) {
                fragment.requireActivity().finish();
            }
        } else if (owner instanceof ComponentActivity) {
            setEnabled(false);
            ((ComponentActivity) owner).getOnBackPressedDispatcher().onBackPressed();
        } else if (owner instanceof Activity) {
            ((Activity) owner).finish();
        }
    }
}
