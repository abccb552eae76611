// Stand-in for the Vungle SDK (not served): an empty shape that the app's task dispatchers name; no ad network runs here.
package com.vungle.ads.internal;

public class f1_2 {
    public static void a(Object... args) {}
}
