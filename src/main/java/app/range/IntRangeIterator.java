/*
 * Steps through an integer progression from first to last by step, yielding each value once. It
 * stops by comparing the current value with last, so last must be first plus a whole number of
 * steps. For example, 1, 5, 2 yields 1, 3, 5.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {
    public final int step;
    public final int last;
    public boolean hasNextValue;
    public int next;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean hasElements = true;
        // With a positive step the progression is empty when first > last; otherwise it is empty
        // when first < last. For example, 5, 3, 1 is empty.
        boolean empty = step > 0 ? first > last : first < last;

        this.hasNextValue = !empty;
        if (empty) {
            hasElements = false;
        }

        // An empty progression starts at its last value
        if (!hasElements) {
            // With next equal to last and hasNextValue false, nextInt on an empty progression
            // throws right away.
            first = last;
        }
        this.next = first;

    }

    @Override
    public final int nextInt() {
        int value = this.next;
        // Reaching last clears hasNextValue, so last is returned exactly once and the next call
        // throws.
        if (value == this.last) {
            if (!this.hasNextValue) {
                throw new NoSuchElementException();
            }
            this.hasNextValue = false;
        } else {
            this.next = this.step + value;
        }
        return value;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNextValue;
    }
}
