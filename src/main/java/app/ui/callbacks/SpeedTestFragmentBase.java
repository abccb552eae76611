/*
 * Gives SpeedTestFragment Hilt dependency injection. It lazily builds a fragment component and
 * wraps the host context so getContext and layout inflation use it. In one pass it fills the
 * speed-test and app view models, the ping and download tests and an ad helper. Both onAttach
 * overloads build the wrapper before injecting, and injectionDone prevents a second pass. The
 * Activity overload also rejects reattachment to a different activity.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.gardevex.speedtestnew.ui.fragments.SpeedTestFragment;

import speedtest.DownloadTest;
import speedtest.PingTest;
import app.speedtest.AppViewModel;
import app.speedtest.SpeedTestViewModel;
import app.wifi.ComponentEntryPointProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class SpeedTestFragmentBase extends PermissionFragment implements GeneratedComponentManager<Object> {
    /**
     * Lock used only to create generatedComponentHolder once.
     */
    public final Object componentLock = new Object();
    /**
     * Set on first need and never replaced afterwards.
     */
    public FragmentContextWrapper componentManager;
    /**
     * volatile so a thread skipping the lock still sees a fully built manager.
     */
    public volatile FragmentComponentManager generatedComponentHolder;
    /**
     * Keeps the field assignments in injectFragmentFields to one pass across both onAttach
     * overloads.
     */
    public boolean injectionDone = false;
    /**
     * Taken from FragmentGetContextFix when the wrapper is made. When true, getContext keeps
     * handing out the wrapper after the base context is cleared.
     */
    public boolean contextReady;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking avoids the lock after the first creation and stops two threads
        // from each building a manager.
        if (generatedComponentHolder == null) {
            synchronized (componentLock) {
                if (generatedComponentHolder == null) {
                    generatedComponentHolder = new FragmentComponentManager(this);
                }
            }
        }

        return generatedComponentHolder.generatedComponent();
    }

    public final void initContextWrapper() {
        if (this.componentManager == null) {
            Context baseContext = super.getContext();
            // Reached only when no wrapper exists, so the first attached context is the one kept.
            this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseContext, this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: a detached fragment with the fix flag off gets null. An attached one gets the
        // wrapper, created on this call if it was missing.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        } else {
            this.initContextWrapper();
            return this.componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's, so view models for this fragment can be built
        // through the component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Builds the wrapper before injection, as the Activity overload also does.
        this.initContextWrapper();
        this.injectFragmentFields();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a component-bound context for every view it inflates.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Injects the fragment's dependencies from the Hilt component only once.
    public final void injectFragmentFields() {
        if (!this.injectionDone) {
            // Set before the lookups, so a failure partway leaves later attaches skipping
            // injection.
            this.injectionDone = true;
            // The component must implement both UnusedMarkerThree and ComponentEntryPointProvider,
            // or these casts throw ClassCastException.
            UnusedMarkerThree unusedMarkerThree = (UnusedMarkerThree) generatedComponent();
            // Only a SpeedTestFragment can pass this cast.
            SpeedTestFragment speedTestFragment = (SpeedTestFragment) SpeedTestFragmentBase.this;
            ComponentEntryPointProvider appEntryPoint = (ComponentEntryPointProvider) unusedMarkerThree;
            speedTestFragment.performTestModel = (SpeedTestViewModel) appEntryPoint.module.speedTestViewModelProvider.get();
            // The same pingTestProvider that other fragment bases use supplies pingJitterTest
            // here.
            speedTestFragment.pingJitterTest = (PingTest) appEntryPoint.module.pingTestProvider.get();
            speedTestFragment.downloadTest = (DownloadTest) appEntryPoint.module.downloadTestProvider.get();
            speedTestFragment.appViewModel = (AppViewModel) appEntryPoint.module.appViewModelProvider.get();
            // adHelper is created by helperFactory rather than by a module provider.
            speedTestFragment.adHelper = appEntryPoint.helperFactory.create();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context wrapper = this.componentManager;
        boolean sameActivity;
        // With no wrapper yet, the attach is the first and passes. Otherwise the activity found
        // through the wrapper must equal the one now given.
        if (wrapper == null) {
            sameActivity = true;
        } else {
            if (FragmentComponentManager.findActivity(this.componentManager) == activity) {
                sameActivity = true;
            } else {
                sameActivity = false;
            }
        }

        // A mismatch fails here, before the wrapper or injection code is reached again.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.injectFragmentFields();
    }
}
