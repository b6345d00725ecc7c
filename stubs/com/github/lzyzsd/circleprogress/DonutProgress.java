/*
 * Stand-in for the DonutProgress view of the circle-progress library, which no registry here
 * serves: a ring that fills with the progress (0..100) and shows it as a percentage.
 */
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DonutProgress extends View {
    private float progress;
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DonutProgress(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library view, which reads its own donut attributes from attrs, this stub fixes
     * stroke, colors and text size and passes attrs only to View.
     */
    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(6);
        text.setColor(Color.DKGRAY);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(20);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF box = new RectF(4, 4, getWidth() - 4, getHeight() - 4);
        ring.setColor(Color.LTGRAY);
        canvas.drawArc(box, 0, 360, false, ring);
        ring.setColor(Color.rgb(0x00, 0x69, 0x5C));
        canvas.drawArc(box, -90, progress * 3.6f, false, ring);
        canvas.drawText((int) progress + "%", getWidth() / 2f, getHeight() / 2f + 7, text);
    }
}
