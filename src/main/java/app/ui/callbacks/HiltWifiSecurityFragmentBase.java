/*
 * Gives WifiSecurityFragment Hilt field injection. On attach it wraps the host context first,
 * then, once per instance, sets wifiDetailsViewModel from the singleton component's
 * WifiScanViewModel provider. The fragment component manager is created lazily under a lock.
 * getContext, the layout inflater and the default ViewModel factory all return component-aware
 * versions.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.FragmentComponentImpl;
import app.speedtest.WifiScanViewModel;
import com.gardevex.speedtestnew.ui.fragments.WifiSecurityFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltWifiSecurityFragmentBase extends PermissionFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    /**
     * Volatile, which the double-checked locking in generatedComponent needs so readers never see
     * a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Second null check under the lock stops two threads from each creating a manager.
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
        // Holds on the first attach, when no wrapper has been made, or when re-attaching to the
        // activity the wrapper already belongs to.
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
            // super.getContext is used because this class's getContext calls initContext, and
            // calling it here would recurse.
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = z5.x.F(super.getContext());
        }
    }

    public final void injectMembers() {
        // Each onAttach overload calls this method, so the flag limits injection to one pass per
        // instance.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Injection assumes the component is a FragmentComponentImpl and this instance is a
        // WifiSecurityFragment; either mismatch throws ClassCastException.
        WifiSecurityComponent component = (WifiSecurityComponent) generatedComponent();
        ((WifiSecurityFragment) this).wifiDetailsViewModel = (WifiScanViewModel) ((FragmentComponentImpl) component).singletonComponent.wifiScanViewModelProvider.get();
    }
}
