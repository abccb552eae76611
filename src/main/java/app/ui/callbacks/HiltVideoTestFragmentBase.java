/*
 * Gives VideoTestFragment Hilt field injection. Each onAttach calls super.onAttach, then
 * initContext, which wraps the host context, then injectMembers, which copies AppViewModel and
 * SpeedTestViewModel from the singleton component. Because of this order, the wrapper is ready
 * before injection reads the component. The fragment component manager is built lazily under a
 * lock, and getContext, the layout inflater and the default ViewModel factory return
 * component-aware versions.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;
import app.speedtest.AppViewModel;
import app.speedtest.SpeedTestViewModel;
import com.gardevex.speedtestnew.ui.fragments.VideoTestFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltVideoTestFragmentBase extends PermissionFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    /**
     * Volatile so that, with the double-checked lock in generatedComponent, other threads only
     * ever see a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Rechecked inside the lock because a thread that waited may find the manager
                // already made by another.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Without a host context, only the disabled get-context fix lets the wrapper through
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectMembers();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.contextWrapper;
        // True on the first attach, when no wrapper exists yet, or on a re-attach to the same
        // activity the wrapper was built from.
        z5.x.h(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectMembers();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return z5.x.z(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContext() {
        if (this.contextWrapper == null) {
            // Reads super.getContext on purpose, since this class's own getContext calls
            // initContext and would recurse.
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = z5.x.F(super.getContext());
        }
    }

    public final void injectMembers() {
        // Both onAttach overloads reach this method, so the flag makes the second call return
        // without injecting again.
        if (this.injected) {
            return;
        }
        this.injected = true;
        VideoTestComponent component = (VideoTestComponent) generatedComponent();
        // Assumes the concrete subclass is VideoTestFragment; otherwise the cast throws
        // ClassCastException.
        VideoTestFragment fragment = (VideoTestFragment) this;
        SingletonComponentImpl singletonComponent = ((FragmentComponentImpl) component).singletonComponent;
        fragment.appViewModel = (AppViewModel) singletonComponent.appViewModelProvider.get();
        fragment.performTestModel = (SpeedTestViewModel) singletonComponent.speedTestViewModelProvider.get();
    }
}
