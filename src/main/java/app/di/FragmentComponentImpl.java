/*
 * Ties one Fragment to the application-wide and activity components so that the fragment's base
 * can reach their bindings. The constructor passes both components to ComponentEntryPointProvider
 * and also keeps the activity component and the fragment in its own fields. Implementing the long
 * list of interfaces lets code that holds this object cast it to any of those types. Its only own
 * method supplies the view-model factory pieces for the fragment.
 */
package app.di;

import androidx.fragment.app.Fragment;

import java.util.Collections;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.internal.GeneratedComponent;

import features.MyHomeComponent;

import app.ui.callbacks.ComponentMarker;
import app.ui.callbacks.ComponentMarker2;
import app.ui.callbacks.DataUsageFragmentInjector;
import app.ui.callbacks.DeviceDetailFragmentInjector;
import app.ui.callbacks.ExtraMarker;
import app.ui.callbacks.FragmentMarker;
import app.ui.callbacks.InternetSpeedResultFragmentInjector;
import app.ui.callbacks.MyHomeFragmentInjector;
import app.ui.callbacks.PingFragmentInjector;
import app.ui.callbacks.ResultFragmentInjector;
import app.ui.callbacks.ShowWifiPasswordFragmentInjector;
import app.ui.callbacks.SignalStrengthFragmentInjector;
import app.ui.callbacks.SingleResultEntryPoint;
import app.ui.callbacks.SingleVideoTestFragmentInjector;
import app.ui.callbacks.ToolsEntryPoint;
import app.ui.callbacks.UnusedMarker;
import app.ui.callbacks.UnusedMarkerOne;
import app.ui.callbacks.UnusedMarkerThree;
import app.ui.callbacks.VideoComponent;
import app.ui.callbacks.VideoTestComponent;
import app.ui.callbacks.ViewModelMarker;
import app.ui.callbacks.WifiSecurityComponent;
import app.ui.callbacks.z1_2;
import app.wifi.ApplicationComponent;
import app.wifi.ComponentEntryPointProvider;

/**
 * The component of one fragment: hands the application-wide bindings (singletonComponent) and its
 * activity's component (activityComponent) to the fragment's base.
 */
public final class FragmentComponentImpl extends ComponentEntryPointProvider implements FragmentComponent,
        GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint,
        ComponentMarker, ComponentMarker2, DataUsageFragmentInjector, DeviceDetailFragmentInjector, ExtraMarker, FragmentMarker, InternetSpeedResultFragmentInjector, MyHomeFragmentInjector,
        PingFragmentInjector, ResultFragmentInjector, ShowWifiPasswordFragmentInjector, SignalStrengthFragmentInjector, SingleResultEntryPoint, SingleVideoTestFragmentInjector, ToolsEntryPoint, UnusedMarker,
        UnusedMarkerOne, UnusedMarkerThree, VideoComponent, VideoTestComponent, ViewModelMarker, WifiSecurityComponent, z1_2, MyHomeComponent {
    public final ApplicationComponent activityComponent;
    public final Fragment fragment;

    public FragmentComponentImpl(SingletonComponentImpl singletonComponent, ApplicationComponent activityComponent, Fragment fragment) {
        super(singletonComponent, activityComponent);
        // Kept here as well as in the base, so that it can be read through this component's public
        // field.
        this.activityComponent = activityComponent;
        this.fragment = fragment;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The key set is empty, so no view model class is listed as one this component builds, and
        // requests for view models go to the fragment's default factory. The builder argument is
        // null.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(Collections.<String>emptySet(), null);
    }
}
