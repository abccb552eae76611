// Stand-in for a shrunken library name: ProfileInstaller's logging DiagnosticsCallback.
package diagnostics;

import android.util.Log;

public final class DiagnosticsLogger {
    public static final DiagnosticsLogger instance = new DiagnosticsLogger();

    public void onStop() {
    }

    public void setResult(int code, Object data) {
        Log.d("ProfileInstaller", "result " + code);
    }
}
