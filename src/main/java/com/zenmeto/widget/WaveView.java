package com.zenmeto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The microphone level while the investor answers: the latest samples as bars, newest on the
 * right, each as tall as its loudness.
 */
public class WaveView extends View {

    private static final int BAR_COUNT = 60;

    private final short[] samples = new short[BAR_COUNT];
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Where the next sample goes in samples, which is used as a ring. */
    private int next;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(0xFFFFC02D);
        barPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** sample: one 16-bit PCM sample. */
    public void addData(short sample) {
        samples[next] = sample;
        next = (next + 1) % BAR_COUNT;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) BAR_COUNT;
        float middle = getHeight() / 2f;
        for (int i = 0; i < BAR_COUNT; i++) {
            short sample = samples[(next + i) % BAR_COUNT];
            float half = Math.max(1f, Math.abs(sample) / 32768f * middle);
            float x = step * (i + 0.5f);
            canvas.drawLine(x, middle - half, x, middle + half, barPaint);
        }
    }
}
