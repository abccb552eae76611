package app.di;

import androidx.fragment.app.Fragment;

import java.util.Collections;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.internal.GeneratedComponent;

import app.wifi.ApplicationComponent;
import app.wifi.ComponentEntryPointProvider;

/**
 * The component of one fragment: hands the application-wide bindings (singletonComponent) and its
 * activity's component (activityComponent) to the fragment's base.
 */
public final class FragmentComponentImpl extends ComponentEntryPointProvider implements FragmentComponent,
        GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint {
    public final SingletonComponentImpl singletonComponent;
    public final ApplicationComponent activityComponent;
    public final Fragment fragment;

    public FragmentComponentImpl(SingletonComponentImpl singletonComponent, ApplicationComponent activityComponent, Fragment fragment) {
        super(singletonComponent, activityComponent);
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
        this.fragment = fragment;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(Collections.<String>emptySet(), null);
    }
}
