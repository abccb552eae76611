// Stand-in for a shrunken library name: media3 DashSegmentIndex-like range index.
package media;

import mediastate.StreamState;

public interface RangeIndex {
    long getLength(long streamId);

    long getRangeEnd(long start, long end);

    long getRangeStart(long start, long end);

    long getDurationUs(long start, long end);

    StreamState getStreamState(long start);

    long getPendingBytes(long start, long end);

    long getAvailableBytes(long streamId);

    long getRangeCount(long start, long end);
}
