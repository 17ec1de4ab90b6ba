/*
 * setProgress clamps the value and asks for a redraw. onDraw then draws a grey track and, on top
 * of it, an arc in the theme colour over the share done, with the percentage centred. Progress
 * starts at 0 until it is set.
 */
package com.zenmeto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zenmeto.R;

/**
 * The upload progress: a ring filled to the share done, with the percentage in the middle.
 */
public class TasksCompletedView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private final int doneColor;
    private int progress;

    public TasksCompletedView(Context context) {
        this(context, null);
    }

    public TasksCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        doneColor = getResources().getColor(R.color.color_mx_theme_button);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * density);
        textPaint.setColor(getResources().getColor(R.color.color_333333));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(20 * density);
    }

    /** progress: 0 to 100. */
    public void setProgress(int progress) {
        // Out-of-range values are clamped, so 150 becomes 100 and −5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = ringPaint.getStrokeWidth();
        // Inset by the stroke width so the ring is not clipped at the view's edges.
        ringBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        ringPaint.setColor(0xFFE6E6E6);
        canvas.drawOval(ringBounds, ringPaint);
        ringPaint.setColor(doneColor);
        // Dividing by 100f keeps the fraction, so 33 sweeps 118.8° clockwise from twelve o'clock
        // instead of a truncated angle.
        canvas.drawArc(ringBounds, -90, 360 * progress / 100f, false, ringPaint);
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        // The baseline is shifted by half of descent plus ascent, so the text sits centred
        // vertically.
        canvas.drawText(progress + "%", getWidth() / 2f, baseline, textPaint);
    }
}
