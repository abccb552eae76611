// Stand-in for the IronSource SDK (not served): an empty shape that the app's task dispatchers name; no ad network runs here.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
