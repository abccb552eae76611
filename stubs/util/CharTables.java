// Stand-in for a shrunken library name: a static character table.
package util;

public final class CharTables {
    public static final char[] chars = "0123456789abcdef".toCharArray();

    private CharTables() {
    }
}
