// Stand-in for a shrunken library name: string concatenation helpers (kotlin/R8 outlines).
package h;

public final class c_2 {
    private c_2() {
    }

    public static String j(String a, String b, String c) {
        return a + b + c;
    }

    public static String j(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String d(int capacity, String prefix, Object value) {
        StringBuilder builder = new StringBuilder(capacity);
        builder.append(prefix);
        builder.append(value);
        return builder.toString();
    }
}
