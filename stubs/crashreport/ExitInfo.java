// Stand-in for a shrunken library name: Crashlytics report: ApplicationExitInfo (type only).
package crashreport;

public class ExitInfo {
}
