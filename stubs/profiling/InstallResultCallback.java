// Stand-in for a shrunken library name: ProfileInstaller's DiagnosticsCallback.
package profiling;

public interface InstallResultCallback {
    void onStop();

    void setResult(int code, Object data);
}
