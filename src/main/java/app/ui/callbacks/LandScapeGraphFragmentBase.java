/*
 * Injects LandScapeGraphFragment's appViewModel and preferences fields on its first attach. It
 * reads them from the providers of the fragment's Hilt component, which it reaches through
 * FragmentComponentManager and reads as a ComponentEntryPointProvider.
 */
package app.ui.callbacks;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.gardevex.speedtestnew.ui.fragments.LandScapeGraphFragment;

import app.speedtest.AppViewModel;
import app.wifi.ComponentEntryPointProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt-style base of LandScapeGraphFragment (what Hilt generates for its @AndroidEntryPoint): fills
 * its @Inject fields from the fragment component when it is attached.
 */
public abstract class LandScapeGraphFragmentBase extends Fragment {
    private boolean injectionDone;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The flag is set before injecting, so a later re-attach of the same instance keeps the
        // first values, and a failed injection is not tried again.
        if (!injectionDone) {
            injectionDone = true;
            ComponentEntryPointProvider appEntryPoint =
                    (ComponentEntryPointProvider) new FragmentComponentManager(this).generatedComponent();
            // This cast holds only for a LandScapeGraphFragment; any other subclass fails here
            // with a ClassCastException.
            LandScapeGraphFragment fragment = (LandScapeGraphFragment) this;
            fragment.appViewModel = (AppViewModel) appEntryPoint.module.appViewModelProvider.get();
            fragment.preferences = ((app.di.SingletonComponentImpl) appEntryPoint.module).preferencesProvider.get();
        }
    }
}
