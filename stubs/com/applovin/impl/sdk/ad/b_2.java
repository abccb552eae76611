// Stand-in for a shrunken library name: AppLovin SDK ad field readers (not served); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package com.applovin.impl.sdk.ad;

import com.applovin.impl.tl;

public final class b_2 {
    public static Object I(tl ad) {
        return null;
    }

    public static Object M(tl ad) {
        return null;
    }

    public static Object P(tl ad) {
        return null;
    }

    public static Object x(tl ad) {
        return null;
    }

    public static Object B(tl ad) {
        return null;
    }

    public static Object H(tl ad) {
        return null;
    }

    public static Object O(tl ad) {
        return null;
    }

    public static Object W(tl ad) {
        return null;
    }

    public static Object T(tl ad) {
        return null;
    }

    public static Object E(tl ad) {
        return null;
    }
}
