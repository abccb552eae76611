// Stand-in for the Vungle SDK (not served): an empty shape that the app's task dispatchers name; no ad network runs here.
package com.vungle.ads;

public class s_2 {
    public static void c(Object... args) {}
}
