// Stand-in for a shrunken library name: AppLovin SDK internal ad class (not served); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package com.applovin.impl;

public class tl {
}
