// Stand-in for the IronSource SDK (not served): an empty shape that the app's task dispatchers name; no ad network runs here.
package com.ironsource.environment.thread;

public class IronSourceThreadManager {
    public static void b(Object... args) {}
    public static void c(Object... args) {}
}
