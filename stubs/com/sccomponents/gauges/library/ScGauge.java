// Stand-in for the gauge library (com.sccomponents.gauges, not served): ScGauge, a value between 0 and 100 with a change listener.
package com.sccomponents.gauges.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class ScGauge extends View {
    public interface OnEventListener {
        void onValueChange(ScGauge gauge, float lowValue, float highValue, boolean isRunning);
    }

    private float lowValue = 0f;
    private float highValue = 0f;
    private OnEventListener onEventListener;
    private final ScCopier progress = new ScCopier();

    public ScGauge(Context context) { super(context); }
    public ScGauge(Context context, AttributeSet attrs) { super(context, attrs); }
    public ScGauge(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public float getHighValue() { return highValue; }

    /**
     * This stub clamps to 0–100 and sets the value at once, so the listener only hears isRunning
     * false; the library can animate the change.
     */
    public void setHighValue(float value) {
        highValue = Math.max(0f, Math.min(100f, value));
        invalidate();
        if (onEventListener != null) onEventListener.onValueChange(this, lowValue, highValue, false);
    }

    public float getLowValue() { return lowValue; }

    public ScCopier getProgress() { return progress; }

    public void setOnEventListener(OnEventListener listener) { onEventListener = listener; }
}
