/*
 * Gathers strings from source until an empty one comes back, then returns the built result. Each
 * string's length is taken from a byte budget that is kept across calls on this instance.
 */
package textio;

import java.io.EOFException;

import ki.i_2;

import xh.x;
import xh.y_2;

public final class TextLineReader
{
    public final i_2 source;
    public long remainingBytes;

    public TextLineReader(i_2 source) {
        this.source = source;
        // Byte budget shared by all lines read
        this.remainingBytes = 262144L;
    }

    public final y_2 readUtf8()
        throws EOFException
    {
        x sb = new x();
        while (true)
        {
            String s = source.x(remainingBytes);
            // Subtracts the character count; for example, a 100-character string leaves 262144 -
            // 100 = 262044.
            remainingBytes -= s.length();
            // An empty string ends the loop, and the next call starts from whatever budget
            // remains.
            if ((s.length() == 0 ? 1 : 0) != 0) {
                return sb.d();
            }
            sb.b(s);
        }
    }
}
