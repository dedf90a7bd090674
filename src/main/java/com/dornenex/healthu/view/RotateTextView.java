/*
 * Text view that draws its text rotated about its centre by mDegrees and measures itself square
 * from its measured width. The angle comes from XML attribute index 0 or from setDegrees.
 */
package com.dornenex.healthu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dornenex.healthu.R;

public class RotateTextView extends AppCompatTextView {

    public static final int DEFAULT_DEGREES = 0;
    public int mDegrees;

    public RotateTextView(Context context) {
        // Skips attribute reading, so the angle stays 0.
        super(context, null);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RotateTextView);
        // The angle is read as a plain number of degrees.
        mDegrees = attributes.getInteger(0, DEFAULT_DEGREES);
        attributes.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Saving and restoring keeps the rotation from affecting anything drawn after this view.
        canvas.save();
        int width = getWidth();
        int height = getHeight();
        float centerX = width / 2.0F;
        float centerY = height / 2.0F;
        // The base class applies the padding itself, so the rotation pivot stays at the view centre.
        canvas.rotate(mDegrees, centerX, centerY);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The height is set to the measured width, so a view measured 300 pixels wide is also 300
        // pixels tall.
        setMeasuredDimension(width, width);
    }

    public void setDegrees(int degrees) {
        // Nothing is invalidated here, so the new angle shows at the next redraw.
        mDegrees = degrees;
    }
}
