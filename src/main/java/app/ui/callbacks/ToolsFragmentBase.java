/*
 * Gives ToolsFragment Hilt dependency injection. It lazily builds a fragment component and wraps
 * the host context so getContext and inflated views resolve through it. One injection pass then
 * assigns the Wi-Fi scan view model. Both onAttach overloads build the wrapper and then inject.
 * The Activity overload also refuses reattachment to a different activity while the old wrapper is
 * held.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.gardevex.speedtestnew.ui.fragments.ToolsFragment;

import app.speedtest.WifiScanViewModel;
import app.wifi.ComponentEntryPointProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class ToolsFragmentBase extends PermissionFragment implements GeneratedComponentManager<Object> {
    /**
     * Lock guarding the single creation of generatedComponentHolder.
     */
    public final Object componentLock = new Object();
    /**
     * Built once from the first available base context and kept afterwards.
     */
    public FragmentContextWrapper componentManager;
    /**
     * volatile so the unlocked check in generatedComponent sees a complete manager.
     */
    public volatile FragmentComponentManager generatedComponentHolder;
    public boolean injectionDone = false;
    /**
     * From FragmentGetContextFix at wrapper creation. While true, getContext returns the wrapper
     * even without a base context.
     */
    public boolean contextReady;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller that gets the lock creates the manager.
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
            this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseContext, this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null is returned only when both the base context is missing and the fix flag is false.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        } else {
            this.initContextWrapper();
            return this.componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one so this fragment's view models can be supplied by
        // the component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is created before injection, the same order as the Activity overload.
        this.initContextWrapper();
        this.injectFragmentFields();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment receive a context bound to its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Injects the fragment's dependencies from the Hilt component only once.
    public final void injectFragmentFields() {
        if (!this.injectionDone) {
            // Marked before the lookup, so a failing cast or provider is not retried later.
            this.injectionDone = true;
            // The component must implement both ToolsEntryPoint and ComponentEntryPointProvider,
            // or a cast throws ClassCastException.
            ToolsEntryPoint toolsEntryPoint = (ToolsEntryPoint) generatedComponent();
            // Only a ToolsFragment passes this cast.
            ToolsFragment toolsFragment = (ToolsFragment) ToolsFragmentBase.this;
            ComponentEntryPointProvider appEntryPoint = (ComponentEntryPointProvider) (toolsEntryPoint);
            toolsFragment.wifiDetailsViewModel = (WifiScanViewModel) appEntryPoint.module.wifiScanViewModelProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context wrapper = this.componentManager;
        boolean sameActivity;
        // The first attach has no wrapper and passes. Afterwards, the wrapper's activity must
        // match the new one.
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
