// Stand-in for a shrunken library name: Crashlytics report: session event details (AutoValue, type only).
package record;

public class RecordDetails {
}
