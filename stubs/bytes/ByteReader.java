// Stand-in for a shrunken library name: Glide's image header Reader interface.
package bytes;

public interface ByteReader {
    int readUnsignedShort() throws EndOfDataException;

    short readUnsignedByte() throws EndOfDataException;

    int readBytes(int count, byte[] buffer);

    long skip(long bytesToSkip);

    long getBytesRead();
}
