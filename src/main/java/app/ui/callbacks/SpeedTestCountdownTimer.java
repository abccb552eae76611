package app.ui.callbacks;

import android.os.CountDownTimer;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import app.databinding.ProgressCardBinding;

public final class SpeedTestCountdownTimer extends CountDownTimer {
    public final ProgressCardBinding binding;

    public SpeedTestCountdownTimer(ProgressCardBinding progressCardBinding) {
        // A 10000 ms run with 1000 ms ticks gives about ten onTick calls. At 10 per tick, that
        // adds roughly 100 to the ring's progress.
        super(10000L, 1000L);
        this.binding = progressCardBinding;
    }

    @Override
    public final void onFinish() {
        ProgressCardBinding progressCardBinding = this.binding;
        // 0 is View.VISIBLE and 8 is View.GONE. Finishing shows imageThree, labelSeven and
        // labelSix and removes imageFour, labelEight and the progress ring.
        progressCardBinding.imageThree.setVisibility(0);
        progressCardBinding.labelSeven.setVisibility(0);
        progressCardBinding.labelSix.setVisibility(0);
        progressCardBinding.imageFour.setVisibility(8);
        progressCardBinding.labelEight.setVisibility(8);
        ((CircularProgressBar) progressCardBinding.progressView).setVisibility(8);
    }

    // Advances the progress ring by 10 on every one-second tick.
    @Override
    public final void onTick(long millisUntilFinished) {
        CircularProgressBar circularProgressBar = (CircularProgressBar) this.binding.progressView;
        circularProgressBar.setProgressWithAnimation(circularProgressBar.getProgress() + 10, 500L);
    }
}
