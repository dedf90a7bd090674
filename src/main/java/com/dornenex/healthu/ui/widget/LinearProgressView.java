/*
 * Draws a horizontal bar split into equal coloured segments with fixed gaps, inside a white pill
 * with rounded ends. setColors sets the colours and the segment count together and triggers a
 * redraw. onDraw paints onto a cached off-screen bitmap and then copies it to the screen.
 */
package com.dornenex.healthu.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class LinearProgressView extends View {

    public Bitmap bitmap;
    public Canvas canvas;
    public Paint paint;
    public float density = 1f;
    public float spacing = 0.f;//每个分段的宽度
    public int segmentCount = 1;//分段个数
    public float segmentWidth = 2;//两个分段的间距
    public int[] colors = {};//每个分段的颜色

    public LinearProgressView(Context context) {
        this(context, null);
    }

    public LinearProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        segmentWidth = 2 * density;
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setStrokeWidth(1.f);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
    }

    public float getAverageWidth() {
        // Half the distance from one segment's start to the next; with 96 px segments and 4 px
        // gaps this gives 50. The segment length is set only in onDraw, so before the first draw
        // it is 0.
        return (spacing + segmentWidth) / 2;
    }

    @Override
    public void onDraw(Canvas canvas1) {
        if (null == bitmap) {
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
            canvas = new Canvas(bitmap);
        } else {
            // The bitmap is rebuilt when the view width no longer matches it; otherwise the
            // previous one is reused and painted over.
            if (getWidth() != bitmap.getWidth()) {
                bitmap.recycle();
                bitmap = null;
                bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
                canvas = new Canvas(bitmap);
            }
        }

        paint.setXfermode(null);
        paint.setColor(Color.parseColor("#FFFFFF"));
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rectF, getHeight() / 2, getHeight() / 2, paint);
        canvas.save();
        // Each segment gets an equal share of the width left after all gaps. Width 300 px, gap 4
        // px and three colours give (300 - 12) / 3 = 96, so the segments span 0-96, 100-196 and
        // 200-296.
        spacing = (getWidth() - segmentWidth * segmentCount) / segmentCount;
        for (int i = 0; i < colors.length; i++) {
            int color = colors[i];
            // A colour value of 0 leaves that slot showing the white background.
            if (color == 0) {
                continue;
            }
            float startX = i * segmentWidth + i * spacing;
            float endX = i * spacing + spacing + i * segmentWidth;
            try {
                paint.setColor(color);
            } catch (Exception e) {
                e.printStackTrace();
                paint.setColor(Color.parseColor("#DDDDDD"));
            }
            // A stroke as thick as the view, drawn along its vertical centre, fills the full
            // height.
            paint.setStrokeWidth(getHeight());
            //需要修改最后的画线的范围
            if (i == segmentCount - 1) {
                // The last segment is stretched over the trailing gap to the right edge; in the
                // example it ends at 300 instead of 296.
                endX = getWidth();
            }
            if (i == 0 || i == segmentCount - 1) {
                // SRC_IN draws only where the white rounded shape already has pixels, so the two
                // end segments take its rounded corners.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            } else {
                paint.setXfermode(null);
            }
            canvas.drawLine(startX, getHeight() / 2, endX, getHeight() / 2, paint);
        }
        canvas.restore();
        canvas1.drawBitmap(bitmap, 0, 0, null);
    }


    public void setColors(int[] colors) {
        if (null != colors) {
            this.colors = colors;
            this.segmentCount = colors.length;

            invalidate();
        }
    }
}
