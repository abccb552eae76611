/*
 * Hilt base for MyHomeFragment: generatedComponent builds a FragmentComponentManager once,
 * getContext and the layout inflater hand out a context wrapper instead of the host context, and
 * attachment injects fields once. Both onAttach overloads run super.onAttach, then
 * ensureComponentContext, then injectFragment, which fills wifiDetailsViewModel, preferences and
 * appViewModel. injectFragment casts this to MyHomeFragment, so any other subclass fails with
 * ClassCastException on attach.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.speedtest.AppViewModel;
import app.speedtest.WifiScanViewModel;
import app.wifi.ComponentEntryPointProvider;
import app.wifi.ComponentModule;
import com.gardevex.speedtestnew.ui.fragments.MyHomeFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class MyHomeFragmentBase extends PermissionFragment implements GeneratedComponentManager<Object> {

    /**
     * Holds the reference to the component manager.
     **/
    public volatile FragmentComponentManager componentManager;

    /**
     * The lock for {@link #componentManager}.
     */
    public final Object componentLock = new Object();

    /**
     * Built once in ensureComponentContext and never reset here; getContext returns it in place of
     * the host context.
     */
    public ContextWrapper componentContext;

    /**
     * Set from z5.x.F on the host context; getContext returns null only when this is false and
     * super.getContext() is null.
     */
    public boolean hasParentContext;

    /**
     * Variable to find if inject is executed.
     */
    public boolean injectionDone = false;

    public MyHomeFragmentBase() {
        super();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check keeps two threads from creating two managers.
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
        // Before attach with no host context this returns null; otherwise the wrapper is created
        // on demand and returned.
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
        // super.onAttach must come first so super.getContext() is available when the wrapper is
        // built.
        super.onAttach(context);
        ensureComponentContext();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this fragment see a wrapper made from the inflater and this
        // fragment, not the activity's context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureComponentContext() {
        // Only the first call builds the wrapper; later calls keep it even if the host context
        // changes.
        if (componentContext == null) {
            Context parentContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(parentContext, this);
            hasParentContext = z5.x.F(super.getContext());
        }
    }

    public final void injectFragment() {
        // The flag is set before the providers run, so a nested call during injection does
        // nothing.
        if (!injectionDone) {
            injectionDone = true;
            // Expects the component to implement MyHomeFragmentInjector and
            // ComponentEntryPointProvider; otherwise a ClassCastException is thrown after
            // injectionDone is already true.
            MyHomeFragmentInjector component = (MyHomeFragmentInjector) generatedComponent();

            MyHomeFragment fragment = (MyHomeFragment) this;

            ComponentEntryPointProvider entryPointProvider = (ComponentEntryPointProvider) component;
            ComponentModule componentModule = entryPointProvider.componentModule;

            fragment.wifiDetailsViewModel =
                    (WifiScanViewModel) componentModule.wifiScanViewModelProvider.get();

            fragment.preferences =  entryPointProvider.dependencyProvider.preferences();

            fragment.appViewModel =       (AppViewModel)componentModule.appViewModelProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Read before ensureComponentContext: null on the first attach, so the condition is true;
        // later the wrapper must lead back to this same activity.
        z5.x.h(wrapper ==null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectFragment();
    }
}
