// Stand-in for the InMobi SDK (not served): an empty shape that the app's task dispatchers name; no ad network runs here.
package com.inmobi.unifiedId;

public class InMobiUnifiedIdService {
    public static void a(Object... args) {}
    public static void b(Object... args) {}
}
