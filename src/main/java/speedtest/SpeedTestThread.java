/*
 * Runs a timed upload test against one URL and streams its rate to a view model. run resets the
 * shared static counter, starts four UploadWorker tasks in mode 1 on a fixed pool, and calls
 * sample every 100 ms while the pool is still running. sample turns the kilobytes the workers have
 * added to byte_total_send into a rate since startTimeSampling. It posts that rate to jitterValue,
 * appends it to completedItems and keeps the peak in speeds. When the workers finish, the peak and
 * the final counter are posted.
 */
package speedtest;

import android.util.Log;

import app.speedtest.AppViewModel;
import app.speedtest.SpeedTestViewModel;

import java.math.BigDecimal;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SpeedTestThread extends Thread
{
    // Kilobytes sent so far, updated by the upload workers
    public static int byte_total_send = 0;

    /**
     * Set by run just before the workers start; sample measures elapsed time from here.
     */
    public long startTimeSampling;

    public String url = "";

    /**
     * Highest rate seen by sample, starting at 0.
     */
    public double speeds;

    public SpeedTestViewModel record = null;

    public SpeedTestThread(SpeedTestViewModel viewModel, String url) {
        this.speeds = 0.0D;
        record = null;
        this.url = url;
        record = viewModel;
    }

    public final void sample()
    {

        double byteTmp;
        try
        {
            BigDecimal b1 = new BigDecimal(byte_total_send);
        } catch (Exception localException) {
            this.record.jitterValue.postValue(0.0);
        }
        // A negative counter, such as one that has overflowed int, posts 0.0 instead of a rate.
        if (byte_total_send >= 0) {
            double time_interval_second = (System.currentTimeMillis() - this.startTimeSampling) / 1000.0;
            // Kilobytes / 1000 × 8 / seconds; for example, 1500 kilobytes after 3 s gives 1500 /
            // 1000 × 8 / 3 = 4.0.
            byteTmp = byte_total_send / 1000.0D * 8.0D / time_interval_second;

            AppViewModel avm = this.record.appViewModel;
            Double speed = avm.round(2, byteTmp);
            this.record.jitterValue.postValue(speed);
            this.record.completedItems.add(speed);
            // Keeps the peak so that the end of run posts the best rate rather than the last one.
            if (speed > speeds) {
                speeds = speed;
            }
        } else {
            this.record.jitterValue.postValue(0.0);
        }
    }

    @Override
    public final void run()
    {
        try
        {

            URL url = new URL(this.url);
            // The counter is static and shared by every instance, so it is reset before any worker
            // starts.
            byte_total_send = 0;
            this.startTimeSampling = System.currentTimeMillis();
            // Four threads for four workers, so all of them send at the same time.
            ExecutorService pool = Executors.newFixedThreadPool(4);
            for (int i = 0; i < 4; i++)
            {
                // Mode 1 takes the worker's default branch, which adds to this class's counter.
                UploadWorker UploadWorker = new UploadWorker(url,1);
                pool.execute(UploadWorker);
            }
            // Accepts no new tasks; isTerminated becomes true once all four workers have returned.
            pool.shutdown();

            // Polls every 100 ms; an interrupt only shortens that wait.
            while (!pool.isTerminated())
            {
                Log.i("TAG","run: running");
                try {
                    Thread.sleep(100);
                } catch (InterruptedException localInterruptedException1) {
                }
                // Sampling after the sleep means the first reading covers at least about 100 ms.
                sample();
            }

            double time_interval_second = (System.currentTimeMillis() - this.startTimeSampling) / 1000.0;

            double byteTmp = time_interval_second / 1000.0D * 8.0D / time_interval_second;

            AppViewModel avm = this.record.appViewModel;
            avm.round(2, byteTmp);

            // The final value posted is the peak rate, not the last sample.
            this.record.jitterValue.postValue(speeds);
            // Total kilobytes the workers counted during the run.
            this.record.attemptCount.postValue(byte_total_send);

        } catch (Exception e) {
            // A failure here, such as a malformed URL, prints the trace and skips the final posts;
            // exceptions inside the workers are caught by the workers themselves.
            e.printStackTrace();
        }

    }
}
