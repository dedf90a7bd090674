/*
 * Draws a white outlined circle that fits the view's smaller side, with centerText centred inside
 * it. setCenterText stores the text and asks for a redraw. The stroke width and text size are
 * given in dp and scaled by the display density in the constructor.
 */
package com.dornenex.healthu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring with a short text in its middle, e.g. the seconds left of a countdown.
 */
public class CircleProgressBar extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String centerText = "";

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 2 dp, which is 6 px at density 3.
        ringPaint.setStrokeWidth(2 * density);
        ringPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
    }

    public void setCenterText(String text) {
        // null is stored as an empty string, so onDraw never passes null to drawText.
        centerText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is centred on the circle's path, so pulling the radius in by the full stroke
        // width keeps the ring inside the view. A 100x80 px view with a 6 px stroke gets a radius
        // of 40 - 6 = 34.
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, radius, ringPaint);
        // ascent is negative, so subtracting half of descent+ascent moves the baseline down by
        // half the glyph height, which centres the text vertically on cy.
        canvas.drawText(centerText, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
