/*
 * Gives SingleResultFragment Hilt dependency injection. It lazily builds a fragment component and
 * wraps the host context so that getContext and layout inflation go through that component. It
 * then fills the subclass's view models, preferences helper and ping and download tests. Both
 * onAttach overloads build the context wrapper first and then inject, and injectionDone limits the
 * assignments to one pass. The Activity overload also checks that the fragment is not reattached
 * to a different activity while holding the old wrapper.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.gardevex.speedtestnew.ui.fragments.SingleResultFragment;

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

public abstract class SingleResultFragmentBase extends PermissionFragment implements GeneratedComponentManager<Object> {
    /**
     * Monitor guarding the one-time creation of generatedComponentHolder.
     */
    public final Object componentLock = new Object();
    /**
     * Built once and never replaced, so it stays tied to the context seen at first attach.
     */
    public FragmentContextWrapper componentManager;
    /**
     * volatile so the unlocked null check in generatedComponent sees a fully built manager
     * published by another thread.
     */
    public volatile FragmentComponentManager generatedComponentHolder;
    public boolean injectionDone = false;
    /**
     * Copied from FragmentGetContextFix when the wrapper is built. While true, getContext keeps
     * returning the wrapper even after the base context has gone.
     */
    public boolean contextReady;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The outer check skips the lock once a manager exists. The inner
        // check stops two threads that both saw null from each creating one.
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
        // Does nothing after the first successful call, so repeated onAttach calls reuse the same
        // wrapper.
        if (this.componentManager == null) {
            Context baseContext = super.getContext();
            this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseContext, this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: before attach, the base context is null and contextReady is still false, so
        // null is returned. After attach, the wrapper is built if needed and returned instead of
        // the raw context.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        } else {
            this.initContextWrapper();
            return this.componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so view models requested here can be created
        // through the component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Matches the Activity overload: the wrapper is built first, then fields are injected.
        this.initContextWrapper();
        this.injectFragmentFields();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a component-aware context, so views inflated for this fragment see the
        // same component as getContext.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Injects the fragment's dependencies from the Hilt component only once.
    public final void injectFragmentFields() {
        if (!this.injectionDone) {
            // The flag is raised before any lookup, so a cast or provider that throws is not
            // retried on a later attach.
            this.injectionDone = true;
            // The component must implement both SingleResultEntryPoint and
            // ComponentEntryPointProvider, or the casts here throw ClassCastException.
            SingleResultEntryPoint singleResultEntryPoint = (SingleResultEntryPoint) generatedComponent();
            // Only a SingleResultFragment passes this cast, so this base class works for that one
            // subclass.
            SingleResultFragment singleResultFragment = (SingleResultFragment) SingleResultFragmentBase.this;
            ComponentEntryPointProvider appEntryPoint = (ComponentEntryPointProvider) singleResultEntryPoint;
            // Each field takes its own get() from a module provider. Whether instances are shared
            // depends on each provider's scope.
            singleResultFragment.appViewModel = (AppViewModel) appEntryPoint.module.appViewModelProvider.get();
            singleResultFragment.performTestModel = (SpeedTestViewModel) appEntryPoint.module.speedTestViewModelProvider.get();
            // preferences is built by helperFactory rather than by a module provider.
            singleResultFragment.preferences = appEntryPoint.helperFactory.create();
            // The ping and download tests go through setters instead of direct field writes.
            singleResultFragment.setPingTest((PingTest) appEntryPoint.module.pingTestProvider.get());
            singleResultFragment.setDownloadTest((DownloadTest) appEntryPoint.module.downloadTestProvider.get());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context wrapper = this.componentManager;
        boolean sameActivity;
        // No wrapper yet means this is the first attach, which always passes. Otherwise the
        // wrapper's activity must be the very activity now attaching.
        if (wrapper == null) {
            sameActivity = true;
        } else {
            if (FragmentComponentManager.findActivity(this.componentManager) == activity) {
                sameActivity = true;
            } else {
                sameActivity = false;
            }
        }

        // If the activity differs, the check fails here, before the wrapper or injection code runs
        // again.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.injectFragmentFields();
    }
}
