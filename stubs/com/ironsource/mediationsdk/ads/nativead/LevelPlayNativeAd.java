// Stand-in for the IronSource SDK (not served): an empty shape that the app's task dispatchers name; no ad network runs here.
package com.ironsource.mediationsdk.ads.nativead;

public class LevelPlayNativeAd {
    public static void b(Object... args) {}
    public static void d(Object... args) {}
}
