/*
 * Hilt base for DataUsageFragment: it builds the fragment component lazily, gives views and
 * callers a context wrapper instead of the host's context, and injects fields once on attach. Both
 * onAttach overloads run super.onAttach, then ensureComponentContext, then injectFragment, which
 * fills appViewModel, adapter and preferences from the component. The default view-model factory
 * is the result of z5.x.z applied to this and Fragment's own default. injectFragment casts this to
 * DataUsageFragment, so any other subclass fails with ClassCastException on attach.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.onboarding.DataUsageAdapter;
import app.speedtest.AppViewModel;
import app.speedtest.SpeedTestViewModel;
import app.wifi.ComponentEntryPointProvider;
import app.wifi.ComponentModule;
import com.gardevex.speedtestnew.ui.fragments.DataUsageFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class DataUsageFragmentBase extends PermissionFragment implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the unlocked null check in generatedComponent() never sees a partly constructed object.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Monitor for the one-time creation of componentManager in generatedComponent.
     */
    public final Object componentLock = new Object();

    /**
     * Set in ensureComponentContext from z5.x.F on the host context; getContext returns null only
     * when this is false and super.getContext() is null.
     */
    public boolean hasParentContext;

    /**
     * Lets injectFragment assign fields at most once, although both onAttach overloads call it.
     */
    public boolean injectionDone = false;

    /**
     * Created on the first ensureComponentContext and never reset here, so getContext keeps
     * returning the same wrapper.
     */
    public ContextWrapper componentContext;

    public DataUsageFragmentBase() {
        super();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked check skips the lock once the manager exists, and
        // the check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach with no host context this returns null; otherwise the wrapper is built if
        // needed and returned instead of the host context.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return z5.x.z(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach runs first so super.getContext() is set when ensureComponentContext
        // builds the wrapper.
        super.onAttach(context);
        ensureComponentContext();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this fragment get a FragmentContextWrapper built from the inflater and this
        // fragment, not the host's context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureComponentContext() {
        // Only the first call builds the wrapper; later calls keep it even if the host context has
        // changed.
        if (componentContext == null) {
            Context parentContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(parentContext, this);
            hasParentContext = z5.x.F(super.getContext());
        }
    }

    public final void injectFragment() {
        // The flag is set before any provider runs, so a nested call during injection returns
        // without assigning anything.
        if (!injectionDone) {
            injectionDone = true;
            // Expects the generated component to implement both DataUsageFragmentInjector and
            // ComponentEntryPointProvider; any other component fails with ClassCastException here
            // or at the next cast.
            DataUsageFragmentInjector component = (DataUsageFragmentInjector) generatedComponent();

            DataUsageFragment fragment = (DataUsageFragment) this;

            ComponentEntryPointProvider entryPointProvider = (ComponentEntryPointProvider) component;
            ComponentModule componentModule = entryPointProvider.componentModule;

            fragment.appViewModel =(AppViewModel)componentModule.appViewModelProvider.get();


            fragment.adapter = (DataUsageAdapter)componentModule.dataUsageAdapterProvider.get();

            fragment.preferences =  entryPointProvider.dependencyProvider.preferences();

            // resolved from the provider but not stored
            SpeedTestViewModel viewModel = (SpeedTestViewModel) componentModule.speedTestViewModelProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before ensureComponentContext: on the first attach it is null and the condition is
        // true; on a later attach the wrapper must lead back to this same activity.
        ContextWrapper wrapper = componentContext;

        z5.x.h(wrapper ==null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectFragment();
    }
}
