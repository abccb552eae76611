/*
 * Gives VideoFragment Hilt field injection. Each onAttach runs super.onAttach, then initContext to
 * wrap the host context, then injectMembers to copy AppViewModel and SpeedTestViewModel from the
 * singleton component. That order means the wrapper exists before injection. The component manager
 * is created lazily under a lock, and getContext, the layout inflater and the default ViewModel
 * factory all hand out component-aware versions.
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
import com.gardevex.speedtestnew.ui.fragments.VideoFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltVideoFragmentBase extends PermissionFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    /**
     * Volatile so the double-checked locking in generatedComponent never gives another thread a
     * half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Checked again under the lock because another thread may have created the manager
                // while this one waited.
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
        // The condition holds on the first attach, when no wrapper exists yet, or when the
        // wrapper's activity is the activity now being attached.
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
            // Uses super.getContext rather than getContext, because this class's getContext calls
            // initContext and would recurse.
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = z5.x.F(super.getContext());
        }
    }

    public final void injectMembers() {
        // Both onAttach overloads call this, so the flag keeps injection to one pass per instance.
        if (this.injected) {
            return;
        }
        this.injected = true;
        VideoComponent component = (VideoComponent) generatedComponent();
        // This cast assumes the concrete subclass is VideoFragment; any other subclass throws
        // ClassCastException here.
        VideoFragment fragment = (VideoFragment) this;
        SingletonComponentImpl singletonComponent = ((FragmentComponentImpl) component).singletonComponent;
        fragment.appViewModel = (AppViewModel) singletonComponent.appViewModelProvider.get();
        fragment.performTestModel = (SpeedTestViewModel) singletonComponent.speedTestViewModelProvider.get();
    }
}
