// Stand-in for a shrunken library name: CsvFileWriter (com.github.doyaaaaaken kotlin-csv; not served), writes rows of a CSV file.
package s7;

import java.io.Closeable;
import java.io.PrintWriter;
import java.util.List;

public class a_2 implements Closeable {
    private final PrintWriter writer;

    /**
     * The context argument is ignored, so comma, double quote and CRLF are fixed here, where the
     * real writer reads them from its context.
     */
    public a_2(Object context, PrintWriter writer) {
        this.writer = writer;
    }

    /** writeRow(row) */
    public void a(List<?> row) {
        writeRow(row);
    }

    public void writeRow(List<?> row) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < row.size(); i++) {
            if (i > 0) line.append(',');
            Object value = row.get(i);
            String field = value == null ? "" : value.toString();
            if (field.indexOf(',') >= 0 || field.indexOf('"') >= 0 || field.indexOf('\n') >= 0 || field.indexOf('\r') >= 0) {
                field = "\"" + field.replace("\"", "\"\"") + "\"";
            }
            line.append(field);
        }
        writer.print(line);
        writer.print("\r\n");
    }

    @Override
    public void close() {
        writer.flush();
        writer.close();
    }
}
