// Stand-in for the Unity Ads SDK (not served): an empty shape that the app's task dispatchers name; no ad network runs here.
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public static void a(Object... args) {}
    public static void b(Object... args) {}
    public static void c(Object... args) {}
}
