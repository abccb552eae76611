/*
 * The per-activity Hilt component. It keeps the singleton component and the activity, serves
 * preferences from the singleton component, and hands out builders for fragment components that
 * link all three. Each fragment component is created with this activity component as its parent,
 * so a fragment's bindings resolve through the same singleton graph.
 */
package app.wifi;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.Collections;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;
import app.premium.callbacks.DefaultPremiumComponent;
import app.premium.callbacks.LifeTimePremiumComponent;
import app.premium.callbacks.WeeklyPremiumComponent;
import app.speedtest.callbacks.LanguagesComponent;
import app.speedtest.callbacks.MainComponent;
import app.speedtest.callbacks.SplashComponent;
import prefs.AppPreferences;

/**
 * The component of one activity: reads the application-wide bindings and builds the components of
 * the activity's fragments.
 */
public final class ApplicationComponent implements ActivityComponent, GeneratedComponent,
        MainComponent, SplashComponent, LanguagesComponent, DefaultPremiumComponent,
        LifeTimePremiumComponent, WeeklyPremiumComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint {
    public final SingletonComponentImpl singletonComponent;
    /**
     * This is the same object as singletonComponent, seen through its ComponentModule type.
     */
    public final ComponentModule componentModule;
    public final Activity activity;

    public ApplicationComponent(SingletonComponentImpl singletonComponent, Activity activity) {
        this.singletonComponent = singletonComponent;
        this.componentModule = singletonComponent;
        this.activity = activity;
    }

    /**
     * Both preference getters delegate to the singleton component, so every caller gets what
     * singletonComponent.preferences() returns.
     */
    public AppPreferences getPreferences() {
        return singletonComponent.preferences();
    }

    public AppPreferences preferences() {
        return singletonComponent.preferences();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // No view model is created through Hilt here, so the default factories are used as given.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(Collections.<String>emptySet(), null);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a fresh builder. Call fragment before build, because build passes
        // whatever fragment was stored (null if none) to FragmentComponentImpl.
        return new FragmentComponentBuilder() {
            private Fragment fragment;

            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                this.fragment = fragment;
                return this;
            }

            @Override
            public FragmentComponent build() {
                // ApplicationComponent.this ties the new fragment component to this activity's
                // component.
                return new FragmentComponentImpl(singletonComponent, ApplicationComponent.this, fragment);
            }
        };
    }
}
