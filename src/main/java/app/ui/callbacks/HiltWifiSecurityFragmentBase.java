package app.ui.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.FragmentComponentImpl;
import app.speedtest.WifiScanViewModel;
import com.gardevex.speedtestnew.ui.fragments.WifiSecurityFragment;

/**
 * Base for WifiSecurityFragment; same attach and context handling as the other bases, but injects
 * only the Wi-Fi scan view model.
 */
public abstract class HiltWifiSecurityFragmentBase extends PermissionFragment implements gg.b_2 {
    public eg.j_2 contextWrapper;
    public boolean disableGetContextFix;
    public volatile eg.g_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object a() {
        // Double-checked so concurrent first calls create one component manager; the field is
        // volatile for the unlocked read.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new eg.g_2(this);
                }
            }
        }
        return this.componentManager.a();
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
        eg.j_2 componentContextWrapper = this.contextWrapper;
        // A second attach must use the same activity as the existing wrapper; a different one
        // fails this check.
        z5.x.h(componentContextWrapper == null || eg.g_2.c(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectMembers();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new eg.j_2(onGetLayoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return z5.x.z(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContext() {
        // Runs once; later calls keep the first wrapper and flag.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new eg.j_2(context, this);
            this.disableGetContextFix = z5.x.F(super.getContext());
        }
    }

    public final void injectMembers() {
        if (this.injected) {
            return;
        }
        // Set before the lookup, so repeated attaches never inject again, even after a failed
        // attempt.
        this.injected = true;
        // Assumes the component is a FragmentComponentImpl and this is a WifiSecurityFragment;
        // otherwise the casts throw.
        WifiSecurityComponent component = (WifiSecurityComponent) a();
        ((WifiSecurityFragment) this).wifiDetailsViewModel = (WifiScanViewModel) ((FragmentComponentImpl) component).singletonComponent.wifiScanViewModelProvider.get();
    }
}
