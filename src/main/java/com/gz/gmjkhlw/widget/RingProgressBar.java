/*
 * Draws a ring in onDraw: a grey full-circle track, then an arc in the main colour that starts at
 * the top and sweeps progress/max of a turn. The setters only store their value and invalidate, so
 * each change repaints.
 */
package com.gz.gmjkhlw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.gz.gmjkhlw.R;

/**
 * A ring: grey track, with the part progress/max drawn in the main colour from the top, clockwise.
 */
public class RingProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        // The stroke is a tenth of the shorter side and the oval is inset by half a stroke, so the
        // ring stays inside the view: 100x100 gives a 10 px stroke on an oval from 5 to 95.
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(getResources().getColor(R.color.qus_none));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(getResources().getColor(R.color.main));
        // Progress is clamped to max, and a max of zero or less draws no arc; 30 of 120 sweeps 90
        // degrees.
        canvas.drawArc(oval, -90, max > 0 ? 360f * Math.min(progress, max) / max : 0, false, paint);
    }
}
