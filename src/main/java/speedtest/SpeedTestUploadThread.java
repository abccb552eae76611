/*
 * Runs the same timed upload flow as SpeedTestThread, but with workers in mode 0, which add to
 * this class's own static counter under a lock on this class. run resets the counter, runs four
 * UploadWorker tasks on a fixed pool and calls sample every 100 ms until the pool terminates. It
 * then posts the peak rate and the kilobyte total. Whether the test succeeded or threw, it finally
 * marks the view model as ready to start and to restart.
 */
package speedtest;

import android.util.Log;

import app.speedtest.AppViewModel;
import app.speedtest.SpeedTestViewModel;

import java.math.BigDecimal;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SpeedTestUploadThread extends Thread
{
    // Kilobytes sent so far, updated by the upload workers
    public static int byte_total_send = 0;

    /**
     * Set by run just before the workers start; each rate in sample is measured from this time.
     */
    public long startTimeSampling;

    public String url = "";

    /**
     * Peak rate seen by sample, starting at 0.
     */
    public double speeds;

    public SpeedTestViewModel record = null;

    public SpeedTestUploadThread(SpeedTestViewModel viewModel, String url) {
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
        // A negative counter, for example after int overflow, posts 0.0 instead of a rate.
        if (byte_total_send >= 0) {
            double time_interval_second = (System.currentTimeMillis() - this.startTimeSampling) / 1000.0;
            // For example, 2400 kilobytes after 4 s gives 2400 / 1000 × 8 / 4 = 4.8.
            byteTmp = byte_total_send / 1000.0D * 8.0D / time_interval_second;

            AppViewModel avm = this.record.appViewModel;
            Double speed = avm.round(2, byteTmp);
            this.record.jitterValue.postValue(speed);
            this.record.completedItems.add(speed);
            // The peak is kept so that run can post the best rate at the end.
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
            // Reset before the pool starts, so no worker is writing to it at that moment.
            byte_total_send = 0;
            this.startTimeSampling = System.currentTimeMillis();
            ExecutorService pool = Executors.newFixedThreadPool(4);
            for (int i = 0; i < 4; i++)
            {
                // Mode 0 makes each worker add to SpeedTestUploadThread.byte_total_send inside a
                // lock on this class.
                UploadWorker UploadWorker = new UploadWorker(url, 0);
                pool.execute(UploadWorker);
            }
            // After shutdown, isTerminated turns true once all four workers return.
            pool.shutdown();

            // Polls every 100 ms until every worker has stopped; an interrupt only cuts a wait
            // short.
            while (!pool.isTerminated())
            {
                Log.i("testTAG","performTest: uploading");
                try {
                    Thread.sleep(100);
                } catch (InterruptedException localInterruptedException1) {
                }
                sample();
            }

            double time_interval_second = (System.currentTimeMillis() - this.startTimeSampling) / 1000.0;

            double byteTmp = time_interval_second / 1000.0D * 8.0D / time_interval_second;

            AppViewModel avm = this.record.appViewModel;
            avm.round(2, byteTmp);

            // Posts the peak rate rather than the last sample.
            this.record.jitterValue.postValue(speeds);
            // Final kilobyte total from the workers.
            this.record.attemptCount.postValue(byte_total_send);

        } catch (Exception e) {
            // Failures are only printed; the view-model updates below still run.
            e.printStackTrace();
        }
        // Placed outside the try, so a failed test still re-enables starting and restarting in the
        // view model.
        this.record.isRestartAllowed.postValue(Boolean.TRUE);
        this.record.setCanStart(true);
        this.record.isScanning.postValue(Boolean.TRUE);
        this.record.isConnected.postValue(Boolean.FALSE);
    }
}
