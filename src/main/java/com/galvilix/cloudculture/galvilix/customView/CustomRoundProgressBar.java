/*
 * Draws a filled background disc, a full ring, and a clockwise progress arc from the top, all at
 * one radius. Each setter stores a value and calls postInvalidate, so onDraw picks it up on the
 * next frame.
 */
package com.galvilix.cloudculture.galvilix.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条：背景圆、圆环和进度弧（0 到 max）
 */
public class CustomRoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int cricleColor = Color.LTGRAY;
    private int cricleProgressColor = Color.WHITE;
    private int roundBackgroundColor = Color.TRANSPARENT;
    /**
     * Three dp in pixels, for example 6 px at density 2.
     */
    private float roundWidth;
    private final int max = 100;
    private volatile int progress;

    public CustomRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundWidth = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setCricleColor(int color) {
        cricleColor = color;
        postInvalidate();
    }

    public void setCricleProgressColor(int color) {
        cricleProgressColor = color;
        postInvalidate();
    }

    public void setRoundBackgroundColor(int color) {
        roundBackgroundColor = color;
        postInvalidate();
    }

    /** 可在任意线程调用 */
    public void setProgress(int progress) {
        // Clamped to the range 0 to 100; volatile and postInvalidate let a worker thread update
        // it.
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Half the stroke is subtracted so the ring stays inside the view. A 100 by 80 px view
        // with a 6 px stroke gives centre 50,40 and radius 37.
        float radius = Math.min(cx, cy) - roundWidth / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(roundBackgroundColor);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setColor(cricleColor);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(cricleProgressColor);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The sweep is 360 times progress over 100, starting at -90, which is the top; progress 25
        // sweeps 90 degrees round to the right side.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
    }
}
