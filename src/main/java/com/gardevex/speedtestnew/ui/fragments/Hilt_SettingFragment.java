/*
 * Supplies SettingFragment with a per-fragment Hilt component and fills its preferences on attach.
 * The component manager is made lazily under a lock. The fragment's context and its layout
 * inflater are both wrapped so anything built from them sees the component. inject runs its body
 * once per instance, whichever attach overload reaches it first.
 */
package com.gardevex.speedtestnew.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.wifi.ComponentEntryPointProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt-style base of SettingFragment (what the Hilt processor generates): a fragment component
 * and injection of the preferences on attach.
 */
public abstract class Hilt_SettingFragment extends Fragment implements GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();
    private ContextWrapper componentContext;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager fully built by
     * another thread.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * AndroidX's onAttach(Context) calls onAttach(Activity) when the host is an activity, so both
     * overrides below run; this flag keeps the injection to one.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked: the lock is taken only while no manager exists, and the re-check stops
        // two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    private void initializeComponentContext() {
        // The wrapper is made once, around the host context available at attach, and reused
        // afterwards.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Null only while there is neither a host context nor a wrapper, as before attach;
        // otherwise it creates the wrapper on first need and returns it.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through the cloned inflater gives the inflated views the component-aware
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // The cast requires the generated component to be a ComponentEntryPointProvider; its
            // helperFactory builds the preferences assigned on the next line.
            ComponentEntryPointProvider entryPoint = (ComponentEntryPointProvider) generatedComponent();
            ((SettingFragment) this).preferences = entryPoint.helperFactory.create();
        }
    }
}
