// Stand-in for a shrunken library name: Assertions.checkArgument (androidx.media3.common.util).
package hh;

import androidx.media3.common.util.Assertions;

public final class c0_2 {
    private c0_2() {
    }

    public static void i(boolean expression) {
        Assertions.checkArgument(expression);
    }
}
