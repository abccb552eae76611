/*
 * Shared holder of provider fields. The singleton component subclass assigns them, and fragments
 * reach them through ComponentEntryPointProvider.module, as LandScapeGraphFragmentBase does for
 * appViewModelProvider.
 */
package app.wifi;

import javax.inject.Provider;

import app.speedtest.AppViewModel;
import app.speedtest.SpeedTestViewModel;
import speedtest.DownloadTest;
import speedtest.PingTest;
import speedtest.UploadTest;

/**
 * The application-wide bindings: one provider per injected type. Screens read them through their
 * component; the singleton component fills them in.
 */
public abstract class ComponentModule {
    /**
     * No field is final or initialised here, so each stays null until assigned, and calling get on
     * an unassigned one throws NullPointerException.
     */
    public Provider<AppViewModel> appViewModelProvider;
    public Provider<AppViewModel> appViewModel;
    public Provider<SpeedTestViewModel> speedTestViewModelProvider;
    public Provider<DownloadTest> downloadTestProvider;
    public Provider<UploadTest> uploadTestProvider;
    public Provider<PingTest> pingTestProvider;
    /**
     * Providers typed Object leave the concrete type to the reader, who must cast the result of
     * get.
     */
    public Provider<Object> deviceViewModelProvider;
    public Provider<Object> wifiScanViewModelProvider;
    public Provider<Object> wifiDetailsViewModelProvider;
    public Provider<Object> wifiSignalRepositoryProvider;
    public Provider<Object> resultRepositoryProvider;
    public Provider<Object> internetResultAdapterProvider;
    public Provider<Object> videoResultAdapterProvider;
    public Provider<Object> dataUsageAdapterProvider;
}
