/*
 * Holds one test's upload and download figures: the measured speeds, display text that starts
 * empty, and two lazily built maps of per-index data.
 */
package speedtest;

import kotlin.Lazy;

public final class SpeedTestResult
{
    /**
     * Nothing is built until the value is first requested from the Lazy.
     */
    public final Lazy<java.util.Map<Integer, String>> uploadData = lazy.LazyFactory.create(9);

    public final Lazy<java.util.Map<Integer, java.util.List<String>>> downloadData = lazy.LazyFactory.create(10);

    public double downloadSpeed;

    public String uploadText = "";

    public String downloadText = "";
    public double uploadSpeed;
}
