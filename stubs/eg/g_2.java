// Stand-in for a shrunken library name: FragmentComponentManager (dagger.hilt.android.internal.managers).
package eg;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public class g_2 extends FragmentComponentManager implements gg.b_2 {
    public g_2(Fragment fragment) {
        super(fragment);
    }

    @Override
    public Object a() {
        return generatedComponent();
    }

    public static Context c(Context context) {
        return FragmentComponentManager.findActivity(context);
    }
}
