// Stand-in for the Vungle SDK (not served): an empty shape that the app's task dispatchers name; no ad network runs here.
package com.vungle.ads.internal.util;

public class i_2 {
    public static void b(Object... args) {}
}
