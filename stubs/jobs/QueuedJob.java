// Stand-in for an ad SDK's job class (not served) that WifiDispatchRunnable names in a case the app never reaches: an empty shape; no ad network runs here.
package jobs;

public class QueuedJob {
    public static void runQueued(QueuedJob job) {}
}
