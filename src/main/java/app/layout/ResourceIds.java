/*
 * Holds sixteen consecutive integer attribute resource ids in one public array that callers read
 * by position.
 */
package app.layout;

/**
 * Container for attribute resource ids.
 */

public abstract class ResourceIds {
    public static final int[] IDS = {
        2130969008,
        2130969009,
        2130969010,
        2130969011,
        2130969012,
        2130969013,
        2130969014,
        2130969015,
        2130969016,
        2130969017,
        2130969018,
        2130969019,
        2130969020,
        2130969021,
        2130969022,
        2130969023
    };
}
