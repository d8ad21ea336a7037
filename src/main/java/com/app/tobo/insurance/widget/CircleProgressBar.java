/*
 * Draws a ring in onDraw from the clamped progress field; setProgress stores the value and calls
 * invalidate so that the next draw uses it. The ring is centred in the largest square that fits
 * inside the padding, and both paints share one stroke width so the track and the arc line up.
 */
package com.app.tobo.insurance.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.util.DensityUtil;

/**
 * A ring showing a progress of 0 to 100: the done part in the accent colour from the top,
 * clockwise, over a grey track, with the percentage in the middle.
 */
public class CircleProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = DensityUtil.dp2px(context, 8);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.color_cccccc));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.color_e64785));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtil.dp2px(context, 18));
        textPaint.setColor(ContextCompat.getColor(context, R.color.color_444444));
    }

    /**
     * @param progress 0 to 100; values outside are clamped
     */
    public void setProgress(int progress) {
        // Example: 130 becomes 100 and -5 becomes 0, so the sweep stays between 0 and 360 degrees.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = trackPaint.getStrokeWidth() / 2;
        // The square's side is the smaller of the padded width and the padded height. For example,
        // width 300, height 200 and no padding give size 200, left 50 and top 0.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        // A stroke is drawn centred on its path, so the oval is inset by half the stroke width;
        // without the inset the outer half of the ring would be clipped.
        oval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Start angle -90 is the top, and progress 25 gives a 90 degree sweep ending at the right.
        canvas.drawArc(oval, -90, progress * 360f / 100, false, progressPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting the mean of ascent and descent centres the text
        // vertically on the ring's centre.
        float baseline = oval.centerY() - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(progress + "%", oval.centerX(), baseline, textPaint);
    }
}
