/*
 * Gives SpeedFragment Hilt dependency injection. A fragment component is created lazily, and the
 * host context is wrapped so getContext and inflated views resolve through that component. A
 * single injection pass then fills the speed-test and app view models, a PingTest and a
 * preferences helper. Either onAttach overload builds the wrapper before injecting. The Activity
 * overload refuses a reattach to a different activity once a wrapper exists.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.gardevex.speedtestnew.ui.fragments.SpeedFragment;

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

public abstract class SpeedFragmentBase extends PermissionFragment implements GeneratedComponentManager<Object> {
    /**
     * Lock object for creating generatedComponentHolder exactly once.
     */
    public final Object componentLock = new Object();
    /**
     * Created on first need and kept for the fragment's lifetime, holding the first attached
     * context.
     */
    public FragmentContextWrapper componentManager;
    /**
     * volatile lets the lock-free first check in generatedComponent safely see a manager created
     * on another thread.
     */
    public volatile FragmentComponentManager generatedComponentHolder;
    /**
     * Guards injectFragmentFields so both onAttach overloads can call it without assigning fields
     * twice.
     */
    public boolean injectionDone = false;
    /**
     * Set from FragmentGetContextFix at wrapper creation. When true, getContext still returns the
     * wrapper after detach.
     */
    public boolean contextReady;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the second null check inside the lock keeps two racing threads
        // from building separate managers.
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
            // Runs only while componentManager is null, so a later context change does not rebuild
            // it.
            this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseContext, this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the fix flag is off. In every other
        // case the Hilt wrapper is returned, built first if missing.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        } else {
            this.initContextWrapper();
            return this.componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt factory wraps the default factory so this fragment's view models can come from
        // the component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper exists before injection runs, the same order as in the Activity overload.
        this.initContextWrapper();
        this.injectFragmentFields();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapper bound to this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Injects the fragment's dependencies from the Hilt component only once.
    public final void injectFragmentFields() {
        if (!this.injectionDone) {
            // Marked done before the lookups, so an exception below is not retried on the next
            // attach.
            this.injectionDone = true;
            // The component must also implement ComponentEntryPointProvider, or the next cast
            // throws ClassCastException.
            ComponentMarker2 componentMarker = (ComponentMarker2) generatedComponent();
            // This base only works for a SpeedFragment; any other subclass fails this cast.
            SpeedFragment speedFragment = (SpeedFragment) SpeedFragmentBase.this;
            ComponentEntryPointProvider appEntryPoint = (ComponentEntryPointProvider) componentMarker;
            speedFragment.performTestModel = (SpeedTestViewModel) appEntryPoint.module.speedTestViewModelProvider.get();
            speedFragment.appViewModel = (AppViewModel) appEntryPoint.module.appViewModelProvider.get();
            // The speedHelper field receives the instance from pingTestProvider.
            speedFragment.speedHelper = (PingTest) appEntryPoint.module.pingTestProvider.get();
            // preferences comes from helperFactory rather than from a module provider.
            speedFragment.preferences = appEntryPoint.helperFactory.create();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context wrapper = this.componentManager;
        boolean sameActivity;
        // A first attach has no wrapper and always passes. A later one must use the same activity
        // the wrapper already found.
        if (wrapper == null) {
            sameActivity = true;
        } else {
            if (FragmentComponentManager.findActivity(this.componentManager) == activity) {
                sameActivity = true;
            } else {
                sameActivity = false;
            }
        }

        // A different activity fails the check before the wrapper or injection code runs again.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.injectFragmentFields();
    }
}
