// Stand-in for the InMobi SDK (not served): an empty shape that the app's task dispatchers name; no ad network runs here.
package com.inmobi.media;

public class u6_2 {
    public static void a(Object... args) {}
}
