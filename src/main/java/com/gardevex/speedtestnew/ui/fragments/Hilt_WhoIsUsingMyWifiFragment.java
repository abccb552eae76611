/*
 * Fills WhoIsUsingMyWifiFragment's view model on attach, taking it from the singleton component
 * that the application exposes.
 */
package com.gardevex.speedtestnew.ui.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.di.SingletonComponentImpl;
import app.speedtest.DeviceViewModel;
import components.GeneratedComponentOwner;

/**
 * Hilt-style base of WhoIsUsingMyWifiFragment: injects its view model from the application's
 * singleton component when first attached.
 */
public abstract class Hilt_WhoIsUsingMyWifiFragment extends Fragment {
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject(context);
    }

    protected void inject(Context context) {
        if (injected) {
            return;
        }
        Object application = context.getApplicationContext();
        // injected is set only when the application provides a component, so without one nothing
        // is injected and a later attach tries again.
        if (application instanceof GeneratedComponentOwner) {
            injected = true;
            // The component must be a SingletonComponentImpl; deviceViewModelProvider.get()
            // supplies the DeviceViewModel passed to the fragment's setter.
            SingletonComponentImpl component = (SingletonComponentImpl) ((GeneratedComponentOwner) application).generatedComponent();
            ((WhoIsUsingMyWifiFragment) this).setWhoIsUsingWifiViewModel((DeviceViewModel) component.deviceViewModelProvider.get());
        }
    }
}
