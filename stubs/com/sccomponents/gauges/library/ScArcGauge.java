// Stand-in for the gauge library (com.sccomponents.gauges, not served): ScArcGauge, draws its value as an arc over a grey half circle.
package com.sccomponents.gauges.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * This stub always draws a grey half circle and a blue arc for the high value; the library's gauge
 * draws its configured features instead.
 */
public class ScArcGauge extends ScGauge {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ScArcGauge(Context context) { super(context); }
    public ScArcGauge(Context context, AttributeSet attrs) { super(context, attrs); }
    public ScArcGauge(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(4f, Math.min(getWidth(), getHeight()) / 12f);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 180f, 180f, false, paint);
        paint.setColor(Color.rgb(0x1E, 0x6F, 0xD9));
        canvas.drawArc(oval, 180f, 180f * getHighValue() / 100f, false, paint);
    }
}
