/*
 * Builds and holds the application-wide objects: preferences, the shared AppViewModel, the
 * speed-test view model with its upload, download and ping tests, and a set of screen classes made
 * by reflection. Each binding is a SwitchingProvider numbered 0 to 12, and its get() switches on
 * that number. Ids 0 to 9 are wrapped in DoubleCheck, so the first get() builds the object and
 * later calls return the same one. Dependencies are fetched through the other providers at get()
 * time, so the whole chain shares the same instances.
 */
package app.di;

import android.app.Application;

import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import java.lang.reflect.Constructor;

import javax.inject.Provider;

import app.speedtest.AppViewModel;
import app.speedtest.SpeedTestViewModel;
import app.wifi.ComponentModule;
import prefs.AppPreferences;
import speedtest.DownloadTest;
import speedtest.PingTest;
import speedtest.SpeedTestResult;
import speedtest.UploadTest;

/**
 * The application's singleton component, created once by the application. View models and test
 * engines are singletons, so every screen shares the same instances.
 */
public final class SingletonComponentImpl extends ComponentModule implements SingletonComponent, GeneratedComponent,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    public final Application application;
    public final Provider<AppPreferences> preferencesProvider;

    public SingletonComponentImpl(Application application) {
        this.application = application;
        // DoubleCheck.provider memoizes with double-checked locking, so only one AppPreferences is
        // built even if several threads ask for it at once.
        this.preferencesProvider = DoubleCheck.provider(new SwitchingProvider<AppPreferences>(this, 0));
        this.appViewModelProvider = DoubleCheck.provider(new SwitchingProvider<AppViewModel>(this, 1));
        // Both fields hold the same provider, and so the same AppViewModel.
        this.appViewModel = appViewModelProvider;
        this.speedTestViewModelProvider = DoubleCheck.provider(new SwitchingProvider<SpeedTestViewModel>(this, 2));
        this.uploadTestProvider = DoubleCheck.provider(new SwitchingProvider<UploadTest>(this, 3));
        this.downloadTestProvider = DoubleCheck.provider(new SwitchingProvider<DownloadTest>(this, 4));
        this.pingTestProvider = DoubleCheck.provider(new SwitchingProvider<PingTest>(this, 5));
        this.deviceViewModelProvider = DoubleCheck.provider(new SwitchingProvider<Object>(this, 6));
        this.wifiScanViewModelProvider = DoubleCheck.provider(new SwitchingProvider<Object>(this, 7));
        // Aliased: asking through either name returns the one instance built by provider 7.
        this.wifiDetailsViewModelProvider = wifiScanViewModelProvider;
        this.wifiSignalRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<Object>(this, 8));
        this.resultRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<Object>(this, 9));
        // Providers 10 to 12 are not wrapped, so every get() builds a new adapter.
        this.internetResultAdapterProvider = new SwitchingProvider<Object>(this, 10);
        this.videoResultAdapterProvider = new SwitchingProvider<Object>(this, 11);
        this.dataUsageAdapterProvider = new SwitchingProvider<Object>(this, 12);
    }

    public AppPreferences preferences() {
        return preferencesProvider.get();
    }

    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
        private final SingletonComponentImpl singletonComponent;
        private final int id;

        SwitchingProvider(SingletonComponentImpl singletonComponent, int id) {
            this.singletonComponent = singletonComponent;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            switch (id) {
                case 0:
                    return (T) new AppPreferences(singletonComponent.application);
                case 1:
                    return (T) new AppViewModel();
                case 2:
                    // Takes the memoized AppViewModel and a new SpeedTestResult. Because provider
                    // 2 is memoized, this runs once.
                    return (T) new SpeedTestViewModel(singletonComponent.appViewModelProvider.get(), new SpeedTestResult());
                case 3:
                    return (T) new UploadTest(singletonComponent.speedTestViewModelProvider.get(), singletonComponent.appViewModelProvider.get());
                case 4:
                    // Pulls the upload test through provider 3, which needs providers 2 and 1. As
                    // a result, the upload, download and ping tests all share one
                    // SpeedTestViewModel.
                    return (T) new DownloadTest(singletonComponent.speedTestViewModelProvider.get(), singletonComponent.uploadTestProvider.get());
                case 5:
                    return (T) new PingTest(singletonComponent.speedTestViewModelProvider.get());
                case 6:
                    return (T) create("app.speedtest.DeviceViewModel");
                case 7:
                    return (T) create("app.speedtest.WifiScanViewModel");
                case 8:
                    return (T) create("data.WifiSignalRepository");
                case 9:
                    return (T) create("data.ResultRepository");
                case 10:
                    return (T) create("app.onboarding.InternetResultAdapter");
                case 11:
                    return (T) create("app.onboarding.VideoResultAdapter");
                case 12:
                    return (T) create("app.onboarding.DataUsageAdapter");
                default:
                    // An id outside 0 to 12 fails at once.
                    throw new AssertionError(id);
            }
        }

        // The screens' own classes are made by name, from the one public constructor they have:
        // no argument, the application (or its context) or the shared AppViewModel.
        private Object create(String className) {
            try {
                // Takes the first entry of getConstructors(), which lists only public
                // constructors. A class with none throws ArrayIndexOutOfBoundsException, which the
                // catch below does not wrap.
                Constructor<?> constructor = Class.forName(className).getConstructors()[0];
                Class<?>[] types = constructor.getParameterTypes();
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    // isInstance is checked first, so a parameter of type Context, Application or
                    // any other supertype of the application receives the application. For a
                    // (Context, AppViewModel) constructor, the arguments become the application
                    // and the shared AppViewModel.
                    if (types[i].isInstance(singletonComponent.application)) {
                        args[i] = singletonComponent.application;
                    } else if (types[i] == AppViewModel.class) {
                        args[i] = singletonComponent.appViewModelProvider.get();
                    } else if (types[i] == AppPreferences.class) {
                        args[i] = singletonComponent.preferences();
                    } else {
                        throw new IllegalStateException(className + ": no binding for " + types[i].getName());
                    }
                }
                return constructor.newInstance(args);
            } catch (ReflectiveOperationException e) {
                // Covers a missing class, an inaccessible or abstract constructor and an exception
                // thrown inside the constructor; each is wrapped with the class name.
                throw new IllegalStateException(className, e);
            }
        }
    }

}
