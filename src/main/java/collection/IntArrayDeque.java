/*
 * Growable ring buffer of ints that only supports append. Elements go in at tail, indexes wrap
 * with mask, and capacity doubles when tail catches up with head.
 */
package collection;

import collections.SetFactory;

public final class IntArrayDeque {

    public int[] elements;

    public int head;

    public int mask;

    public int tail = 0;

    public IntArrayDeque() {
        int length = 8;
        // Capacity must be a power of two so that mask = length - 1 can wrap indexes. 8 already is
        // one, so this rounding never changes it.
        if (Integer.bitCount(length) != 1) {
            length = Integer.highestOneBit(7) << 1;
        }
        this.mask = length - 1;
        this.elements = new int[length];
    }

    public final void addLast(int element) {
        int[] current = this.elements;
        int tailIndex = this.tail;
        current[tailIndex] = element;
        int newTail = mask & (tailIndex + 1);
        this.tail = newTail;
        int headIndex = this.head;
        if (newTail == headIndex) {
            // Buffer is full: double the capacity and lay the contents out from index 0
            int length = current.length;
            // Example: length 8, head 3. Slots 3..7 move to 0..4 and slots 0..2 to 5..7, head
            // becomes 0 and tail 8.
            int headCount = length - headIndex;
            int newCapacity = length << 1;
            // Doubling past Integer.MAX_VALUE wraps to a negative number, which is caught here.
            if (newCapacity < 0) {
                throw new RuntimeException("Max array capacity exceeded");
            }
            int[] grown = new int[newCapacity];
            SetFactory.copyRange(0, headIndex, length, current, grown);
            int[] old = this.elements;
            SetFactory.copyRange(headCount, 0, this.head, old, grown);
            this.elements = grown;
            this.head = 0;
            this.tail = length;
            this.mask = newCapacity - 1;
        }
    }
}
