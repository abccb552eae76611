// Stand-in for a shrunken library name: media3 Util: SDK_INT and areEqual.
package util;

import java.util.Objects;

public final class Platform {
    public static final int SDK_INT = androidx.media3.common.util.Util.SDK_INT;

    private Platform() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
