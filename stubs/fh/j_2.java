// Stand-in for a shrunken library name: StringsKt (kotlin.text): z1 = startsWith, t1 = replace, x1 = split, J1 = trim.
package fh;

import java.util.List;
import kotlin.text.StringsKt;

public final class j_2 {
    private j_2() {
    }

    public static boolean z1(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static String t1(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static List<String> x1(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static CharSequence J1(CharSequence text) {
        return StringsKt.trim(text);
    }
}
