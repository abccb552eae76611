// Stand-in for a shrunken library name: kotlin.text.StringsKt helpers (endsWith, contains).
package app.regex;

import kotlin.text.StringsKt;

public final class j_2 {
    private j_2() {}

    /** endsWith(suffix) */
    public static boolean a1(String s, String suffix) {
        return s != null && s.endsWith(suffix);
    }

    /** contains(other, ignoreCase) */
    public static boolean Y0(CharSequence s, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }
}
