/*
 * Compound view that inflates a layout holding an image and a text label, fills them from XML
 * attributes and forces itself square. The two-argument constructor reads the image, text, colour
 * and size; the setters change them later, each ignoring zero or negative input, and onMeasure
 * sets the height to the measured width.
 */
package com.dornenex.healthu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornenex.healthu.R;

public class ImageTextView extends RelativeLayout {

    public ImageView imageView;
    public TextView textView;
    public int textSize;

    public ImageTextView(Context context) {
        // No layout is inflated here, so imageView and textView stay null; the setters check for
        // that and then do nothing.
        super(context, null);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);

        setGravity(Gravity.CENTER);
        // The layout's views are added as children of this view, then looked up by id.
        LayoutInflater.from(context).inflate(R.layout.custom_imagetext_view, this);

        imageView = findViewById(R.id.imageView);
        textView = findViewById(R.id.textView);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ImageTextView);
        // Styleable indices are used directly: 0 is the source, 1 the color, 2 the size and 3 the
        // text. The size is read in pixels and applied to the text view in pixels.
        textSize = attributes.getDimensionPixelSize(2, 0);
        String text = attributes.getString(3);
        int textColor = attributes.getColor(1, 0);
        int src = attributes.getResourceId(0, 0);
        attributes.recycle();

        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        if (textSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // A colour value of 0 is treated as unset, so fully transparent text cannot be chosen from
        // XML.
        if (textColor != 0) {
            textView.setTextColor(textColor);
        }
        if (src > 0) {
            imageView.setImageResource(src);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The height is forced to the measured width: a 200 by 80 result becomes 200 by 200.
        setMeasuredDimension(width, width);
    }

    public void setImageTextColor(int color) {
        if (color != 0) {
            if (textView != null) {
                textView.setTextColor(color);
            }
        }
    }

    /**
     * TextView.setTextSize(float) reads the size in sp, unlike the pixel size applied by the
     * constructor.
     */
    public void setImageTextSize(int size) {
        if (size > 0) {
            if (textView != null) {
                textView.setTextSize(size);
            }
        }
    }

    public void setImageRes(int res) {
        if (res > 0) {
            if (imageView != null) {
                imageView.setImageResource(res);
            }
        }
    }
}
