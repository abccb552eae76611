/*
 * Yields an IndexedSource's ints in index order starting at 0, re-reading the source's size on
 * each hasNext call.
 */
package collection;

import collections.IntIterator;

public final class IndexedIterator extends IntIterator {

    public int cursor = 0;

    public final IndexedSource source;

    public IndexedIterator(IndexedSource indexedSource) {
        super();
        this.source = indexedSource;
    }

    @Override
    public final int nextInt() {
        // nextInt does not check hasNext, so calling it past the end passes an out-of-range index
        // to valueAt.
        int i = this.cursor;
        this.cursor = i + 1;
        return this.source.valueAt(i);
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.source.size();
    }
}
