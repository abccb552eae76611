/*
 * Drives a ten-second progress animation on a progress card: each tick nudges the circular ring
 * forward, and finishing swaps which card elements are shown.
 */
package app.ui.callbacks;

import android.os.CountDownTimer;

import android.view.View;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import app.databinding.ProgressCardBinding;

public final class SpeedTestCountdownTimer extends CountDownTimer {
    public final ProgressCardBinding binding;

    public SpeedTestCountdownTimer(ProgressCardBinding progressCardBinding) {
        // 10000 ms in total with a tick every 1000 ms; the timer runs only after start() is
        // called.
        super(10000L, 1000L);
        this.binding = progressCardBinding;
    }

    @Override
    public final void onFinish() {
        ProgressCardBinding progressCardBinding = this.binding;
        // Finishing shows imageThree, labelSeven and labelSix and removes imageFour, labelEight
        // and the progress ring.
        progressCardBinding.imageThree.setVisibility(View.VISIBLE);
        progressCardBinding.labelSeven.setVisibility(View.VISIBLE);
        progressCardBinding.labelSix.setVisibility(View.VISIBLE);
        progressCardBinding.imageFour.setVisibility(View.GONE);
        progressCardBinding.labelEight.setVisibility(View.GONE);
        progressCardBinding.progressView.setVisibility(View.GONE);
    }

    // Advances the progress ring by 10 on every one-second tick.
    @Override
    public final void onTick(long millisUntilFinished) {
        CircularProgressBar circularProgressBar = (CircularProgressBar) this.binding.progressView;
        // Each animation lasts 500 ms, half the tick interval, so it ends before the next tick
        // reads getProgress again; starting from 0, ten ticks would reach 100.
        circularProgressBar.setProgressWithAnimation(circularProgressBar.getProgress() + 10, 500L);
    }
}
