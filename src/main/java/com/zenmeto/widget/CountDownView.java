/*
 * startCountDown runs a linear ValueAnimator from 0 to 1 over countdownTime seconds. Each update
 * stores the value in elapsed and redraws, and onDraw turns elapsed into both the ring's sweep and
 * the seconds shown. A countdown ended early, by a restart or by leaving the window, never reports
 * countDownFinished.
 */
package com.zenmeto.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The answer countdown: a ring that empties over the set number of seconds, with the seconds
 * left in the middle; the listener hears when it runs out.
 */
public class CountDownView extends View {

    public interface OnCountDownFinishListener {
        void countDownFinished();
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private int countdownTime = 3;
    /** Share of the time gone, 0 to 1. */
    private float elapsed;
    private ValueAnimator animator;
    private OnCountDownFinishListener listener;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
    }

    public void setAddCountDownListener(OnCountDownFinishListener listener) {
        this.listener = listener;
    }

    /** seconds: the length of the next countdown. */
    public void setCountdownTime(int seconds) {
        // Negative values become 0, which gives an animation of 0 ms.
        this.countdownTime = Math.max(0, seconds);
    }

    /** Starts the countdown afresh, stopping one that runs. */
    public void startCountDown() {
        if (animator != null) {
            // The old animator's own listener records the cancel, so it does not report a finish.
            animator.cancel();
        }
        elapsed = 0;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(countdownTime * 1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            elapsed = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Needed because ValueAnimator also calls onAnimationEnd after onAnimationCancel, and
            // each animator gets its own flag.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null) {
                    listener.countDownFinished();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the updates, and the finish callback, for a view that is no longer shown.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = ringPaint.getStrokeWidth();
        // Inset by the stroke width so the stroke, which is centred on the oval, is not clipped at
        // the view's edges.
        ringBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The faint track drawn under the remaining arc.
        ringPaint.setColor(0x4DFFFFFF);
        canvas.drawOval(ringBounds, ringPaint);
        ringPaint.setColor(0xFFFFC02D);
        // Starts at twelve o'clock and sweeps clockwise over the share that is left, so elapsed
        // 0.25 draws 270°.
        canvas.drawArc(ringBounds, -90, 360 * (1 - elapsed), false, ringPaint);
        // Rounds up, so with 3 seconds the view shows 3s at the start, 2s at elapsed 0.5 (1.5
        // rounded up), and 0s only at the end.
        int left = (int) Math.ceil(countdownTime * (1 - elapsed));
        // Moves the baseline so the text is centred vertically, since ascent is negative.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(left + "s", getWidth() / 2f, baseline, textPaint);
    }
}
