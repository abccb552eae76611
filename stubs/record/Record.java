// Stand-in for a shrunken library name: Crashlytics report: CrashlyticsReport.Session.Event (AutoValue value class).
package record;

public class Record {
    public final String type;
    public final String timestamp;
    public final String app;
    public final RecordDetails details;
    public final RecordExtra extra;

    public Record(String type, String timestamp, String app, RecordDetails details, RecordExtra extra) {
        this.type = type;
        this.timestamp = timestamp;
        this.app = app;
        this.details = details;
        this.extra = extra;
    }
}
