/*
 * Draws a clockwise progress arc starting at twelve o'clock, inside a square sized to the smaller
 * of the offered width and height. The arc sweeps progress/maxProgress of a full circle.
 * setProgress redraws at once, while setColour takes effect at the next redraw.
 */
package com.talbeto.android.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RotaterView extends View {

    private int colour = Color.RED;
    private int maxProgress = 100;
    private int progress = 10;
    private int strokeWidth = -1;
    private Paint paint = new Paint();
    private RectF arcBounds = new RectF();

    public RotaterView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        this.invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int x = MeasureSpec.getSize(widthMeasureSpec);
        int y = MeasureSpec.getSize(heightMeasureSpec);
        final int s = x > y ? y : x;

        setMeasuredDimension(s, s);

        // The stroke is one sixtieth of the side by integer division, so a 300 px view gets 5 px,
        // and the arc bounds are inset by that amount.
        strokeWidth = s / 2 / 30;
        final int p = strokeWidth;
        arcBounds.set(p, p, s - p, s - p);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(colour);
        paint.setStyle(Paint.Style.STROKE);

        // Float division keeps fractions: progress 10 of 100 sweeps 36 degrees.
        final float r = (float) progress / maxProgress;
        final float angle = 360f * r;
        canvas.drawArc(arcBounds, -90, angle, false, paint);

        // Every setting is reapplied at the start of each draw, so resetting here loses nothing.
        paint.reset();
    }

    public void setColour(int colour) {
        this.colour = colour;
    }
}
