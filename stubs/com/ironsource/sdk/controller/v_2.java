// Stand-in for the IronSource SDK (not served): an empty shape that the app's task dispatchers name; no ad network runs here.
package com.ironsource.sdk.controller;

public class v_2 {
    public static void i(Object... args) {}
}
