/*
 * Base iterator over positions 0 to size-1. It reads and removes elements through its
 * ContainerIterator subclass, which chooses by mode between an IndexedMap's keys, that map's
 * values, or an ObjectArray's elements. next() advances index and arms canRemove. remove() steps
 * index back, deletes at that position and shrinks size, so the range keeps matching the shortened
 * container.
 */
package collection;

import java.util.Iterator;
import java.util.NoSuchElementException;
import markers.RangeIteratorMarker;

public abstract class ArrayIterator implements Iterator, RangeIteratorMarker {

    public boolean canRemove = false;

    public int index = 0;

    public int size;

    public ArrayIterator(int i) {
        this.size = i;
    }

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = this.index;
        // The cast assumes every instance is a ContainerIterator; any other subclass throws
        // ClassCastException here.
        ContainerIterator rangeIterator = (ContainerIterator) this;
        int mode = rangeIterator.mode;
        Object obj = rangeIterator.container;
        Object key;
        switch (mode) {
            case 0:
                key = ((IndexedMap) obj).keyAt(i);
                break;
            case 1:
                key = ((IndexedMap) obj).valueAt(i);
                break;
            default:
                key = ((ObjectArray) obj).elements[i];
                break;
        }
        this.index++;
        this.canRemove = true;
        return key;
    }

    @Override
    public final void remove() {
        if (!this.canRemove) {
            throw new IllegalStateException("Call next() before removing an element.".toString());
        }
        // Example: after next() returned position 3, index is 4. Remove deletes position 3 and
        // sets index to 3, so the following next() reads position 3 again.
        int i = this.index - 1;
        this.index = i;
        ContainerIterator rangeIterator = (ContainerIterator) this;
        int mode = rangeIterator.mode;
        Object obj = rangeIterator.container;
        switch (mode) {
            case 0:
                ((IndexedMap) obj).removeAt(i);
                break;
            case 1:
                ((IndexedMap) obj).removeAt(i);
                break;
            default:
                ((ObjectArray) obj).removeAt(i);
                break;
        }
        this.size--;
        // Only one remove is allowed per next(). A second call throws IllegalStateException until
        // next() runs again.
        this.canRemove = false;
    }
}
