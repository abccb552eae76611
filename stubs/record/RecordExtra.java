// Stand-in for a shrunken library name: Crashlytics report: session event log (AutoValue, type only).
package record;

public class RecordExtra {
}
