/*
 * Draws a speed gauge as a 270° grey track with a coloured sweep proportional to speed over
 * maxSpeed, plus the speed value and unit as text below the centre. Each setter stores its value
 * and, for anything drawn, calls invalidate() so the next onDraw pass reads the fields. onDraw
 * reconfigures one shared Paint and RectF on every pass instead of allocating new ones.
 */
package com.gardevex.speedtestnew.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Speed gauge: an arc filled up to the current speed on a 0..maxSpeed scale, with the value and unit. */
public class PointerSpeedometer extends View {
    /**
     * Reused for the track, the sweep and both texts, so onDraw must set style, width, size and
     * colour before each draw call.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private float maxSpeed = 100f;
    private float speed;
    private String unit = "Mbps";
    private boolean withTremble;
    private boolean indicatorVisible = true;
    private boolean pointerVisible = true;
    private int speedometerColor = Color.BLUE;
    private int pointerColor = Color.BLUE;
    private int speedTextColor = Color.BLACK;
    private int unitTextColor = Color.GRAY;

    public PointerSpeedometer(Context context) {
        super(context);
    }

    public PointerSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getMaxSpeed() { return maxSpeed; }

    public void setMaxSpeed(float maxSpeed) { this.maxSpeed = maxSpeed; invalidate(); }

    public float getSpeed() { return speed; }

    /**
     * Clamps into 0..maxSpeed before storing, e.g. with maxSpeed 100 a value of 130 is stored as
     * 100 and -5 as 0.
     */
    public void setSpeedAt(float speed) { this.speed = Math.max(0f, Math.min(speed, maxSpeed)); invalidate(); }

    public String getUnit() { return unit; }

    public void setUnit(String unit) { this.unit = unit; invalidate(); }

    public void setWithTremble(boolean withTremble) { this.withTremble = withTremble; }

    /**
     * Fraction of the scale filled: speed 25 with maxSpeed 100 gives 0.25, which onDraw multiplies
     * by the 270° track.
     */
    public float getIndicator() { return speed / maxSpeed; }

    public boolean getIndicatorVisible() { return indicatorVisible; }

    public void setIndicatorVisible(boolean visible) { indicatorVisible = visible; invalidate(); }

    public boolean isPointerVisible() { return pointerVisible; }

    public void setPointerVisible(boolean visible) { pointerVisible = visible; invalidate(); }

    public int getSpeedometerColor() { return speedometerColor; }

    public void setSpeedometerColor(int color) { speedometerColor = color; invalidate(); }

    public int getPointerColor() { return pointerColor; }

    public void setPointerColor(int color) { pointerColor = color; invalidate(); }

    public int getSpeedTextColor() { return speedTextColor; }

    public void setSpeedTextColor(int color) { speedTextColor = color; invalidate(); }

    public int getUnitTextColor() { return unitTextColor; }

    public void setUnitTextColor(int color) { unitTextColor = color; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the top-left square of side min(width, height) is used: a 600×480 view gives size
        // 480, stroke 40 and an arc box from 40 to 440.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12f;
        arc.set(stroke, stroke, size - stroke, size - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        // The full grey track starts at 135° and runs 270° clockwise, leaving the bottom quarter
        // open.
        canvas.drawArc(arc, 135f, 270f, false, paint);
        paint.setColor(speedometerColor);
        // Drawn over the track from the same start, e.g. indicator 0.5 sweeps 135°.
        canvas.drawArc(arc, 135f, 270f * getIndicator(), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 6f);
        paint.setColor(speedTextColor);
        // String.valueOf on the float shows one decimal at least, so 50 is drawn as "50.0",
        // centred horizontally at the square's middle.
        canvas.drawText(String.valueOf(speed), size / 2f, size / 2f, paint);
        paint.setTextSize(size / 12f);
        paint.setColor(unitTextColor);
        canvas.drawText(unit, size / 2f, size / 2f + size / 8f, paint);
    }
}
