// Stand-in for a shrunken library name: Crashlytics report: Session.Event.Application.Execution (AutoValue value class).
package crashreport;

import java.util.List;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.ApplicationExitInfo;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.Execution;

/**
 * This stub stores every field as given, with no null checks or equals; AutoValue rejects null
 * non-nullable properties and generates equals.
 */
public class ExecutionInfo {
    public final List<?> threads;
    public final Execution.Exception exception;
    public final ApplicationExitInfo appExitInfo;
    public final Execution.Signal signal;
    public final List<?> binaries;

    public ExecutionInfo(List<?> threads, Execution.Exception exception, ApplicationExitInfo appExitInfo, Execution.Signal signal, List<?> binaries) {
        this.threads = threads;
        this.exception = exception;
        this.appExitInfo = appExitInfo;
        this.signal = signal;
        this.binaries = binaries;
    }
}
