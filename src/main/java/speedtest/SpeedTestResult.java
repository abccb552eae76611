package speedtest;

import kg.m_2;

/**
 * Holds upload and download speeds and their texts. Both texts start empty.
 */
public final class SpeedTestResult
{
    public final m_2<java.util.Map<Integer, String>> uploadData = lazy.LazyFactory.create(9);

    public final m_2<java.util.Map<Integer, java.util.List<String>>> downloadData = lazy.LazyFactory.create(10);

    public double downloadSpeed;

    public String uploadText = "";

    public String downloadText = "";
    public double uploadSpeed;
}
