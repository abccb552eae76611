/*
 * Four reading directions, each holding a fixed int value: 1, 2, 3 and 4 in declaration order.
 */
package app.layout;

/**
 * Represents a reading direction.
 */
public enum ReadingDirection {
    LEFT_TO_RIGHT(1),
    RIGHT_TO_LEFT(1 << 1),
    TOP_TO_BOTTOM(3),
    BOTTOM_TO_END(4);

    public final int value;

    ReadingDirection(int newValue) {
        value = newValue;
    }
}
