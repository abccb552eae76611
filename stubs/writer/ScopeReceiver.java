// Stand-in for a shrunken library name: CsvWriterContext (kotlin-csv; not served), the settings a CSV writer is built from.
package writer;

public class ScopeReceiver {
}
