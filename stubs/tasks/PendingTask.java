// Stand-in for an ad SDK's task class (not served) that WifiDispatchRunnable names in a case the app never reaches: an empty shape; no ad network runs here.
package tasks;

public class PendingTask {
    public static void runPending(PendingTask task) {}
}
