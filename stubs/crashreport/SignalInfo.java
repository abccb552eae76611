// Stand-in for a shrunken library name: Crashlytics report: Execution.Signal (type only).
package crashreport;

public class SignalInfo {
}
