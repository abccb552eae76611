// Stand-in for a shrunken library name: Glide's Reader.EndOfFileException.
package bytes;

import java.io.IOException;

public class EndOfDataException extends IOException {
    public EndOfDataException() {
        super("Unexpectedly reached end of a file");
    }
}
