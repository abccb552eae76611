// Stand-in for the InMobi SDK (not served): an empty shape that the app's task dispatchers name; no ad network runs here.
package com.inmobi.media;

public class c1_2 {
    public static void b(Object... args) {}
    public static void c(Object... args) {}
}
