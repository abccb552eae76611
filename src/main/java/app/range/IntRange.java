/*
 * Closed integer range from first to last with step 1. A range is empty when first is greater than
 * last. All empty ranges compare equal and share hash code -1, whatever their bounds.
 */
package app.range;

import kotlin.ranges.IntProgression;

public final class IntRange extends IntProgression {
    /**
     * 1..0 is the canonical empty range because 1 > 0.
     */
    public static final IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int first, int last) {
        super(first, last, 1);
    }

    public final boolean contains(int value) {
        // Both bounds are inclusive, so 3..5 contains 3, 4 and 5. An empty range contains nothing.
        return getFirst() <= value && value <= getLast();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            // Two empty ranges skip the bound check and are equal; for example, 5..3 equals 1..0.
            if (!isEmpty() || !((IntRange) obj).isEmpty()) {
                IntRange intRange = (IntRange) obj;
                if (getFirst() != intRange.getFirst() || getLast() != intRange.getLast()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Matches equals: 2..4 hashes to 2*31+4 = 66, and every empty range hashes to -1.
        return isEmpty() ? -1 : (getFirst() * 31) + getLast();
    }

    @Override
    public final boolean isEmpty() {
        return getFirst() > getLast();
    }

    @Override
    public final String toString() {
        // Prints the bounds even when the range is empty, as in "1..0".
        return getFirst() + ".." + getLast();
    }
}
