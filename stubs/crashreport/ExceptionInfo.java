// Stand-in for a shrunken library name: Crashlytics report: Execution.Exception (type only).
package crashreport;

public class ExceptionInfo {
}
