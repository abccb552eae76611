package app.di;

import android.app.Application;

import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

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
public final class SingletonComponentImpl extends ComponentModule implements SingletonComponent, GeneratedComponent {
    public final Application application;
    public final Provider<AppPreferences> preferencesProvider;

    public SingletonComponentImpl(Application application) {
        this.application = application;
        this.preferencesProvider = DoubleCheck.provider(new SwitchingProvider<AppPreferences>(this, 0));
        this.appViewModelProvider = DoubleCheck.provider(new SwitchingProvider<AppViewModel>(this, 1));
        this.speedTestViewModelProvider = DoubleCheck.provider(new SwitchingProvider<SpeedTestViewModel>(this, 2));
        this.uploadTestProvider = DoubleCheck.provider(new SwitchingProvider<UploadTest>(this, 3));
        this.downloadTestProvider = DoubleCheck.provider(new SwitchingProvider<DownloadTest>(this, 4));
        this.pingTestProvider = DoubleCheck.provider(new SwitchingProvider<PingTest>(this, 5));
        this.deviceViewModelProvider = new SwitchingProvider<Object>(this, 6);
        this.wifiScanViewModelProvider = new SwitchingProvider<Object>(this, 7);
        this.wifiSignalRepositoryProvider = new SwitchingProvider<Object>(this, 8);
        this.resultRepositoryProvider = new SwitchingProvider<Object>(this, 9);
        this.internetResultAdapterProvider = new SwitchingProvider<Object>(this, 10);
        this.videoResultAdapterProvider = new SwitchingProvider<Object>(this, 11);
        this.dataUsageAdapterProvider = new SwitchingProvider<Object>(this, 12);
    }

    public AppPreferences preferences() {
        return preferencesProvider.get();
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
                    return (T) new SpeedTestViewModel(singletonComponent.appViewModelProvider.get(), new SpeedTestResult());
                case 3:
                    return (T) new UploadTest(singletonComponent.speedTestViewModelProvider.get(), singletonComponent.appViewModelProvider.get());
                case 4:
                    return (T) new DownloadTest(singletonComponent.speedTestViewModelProvider.get(), singletonComponent.uploadTestProvider.get());
                case 5:
                    return (T) new PingTest(singletonComponent.speedTestViewModelProvider.get());
                default:
                    // Bindings whose classes are not in the build yet.
                    throw new AssertionError(id);
            }
        }
    }
}
