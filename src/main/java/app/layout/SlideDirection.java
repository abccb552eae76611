/*
 * Two slide directions, with the int values 1 and 2 held in value.
 */
package app.layout;

/**
 * Represents a slide direction.
 */

public enum SlideDirection {
    TO_RIGHT(1), TO_LEFT(1 << 1);
    public final int value;

    SlideDirection(int newValue) {
        value = newValue;
    }
}
