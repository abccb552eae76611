// Stand-in for the gauge library (com.sccomponents.gauges, not served): ScCopier, the progress feature of a gauge.
package com.sccomponents.gauges.library;

public class ScCopier {
}
