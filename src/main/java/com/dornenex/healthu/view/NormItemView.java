/*
 * Frame layout that inflates a row of three text views for a title, a value and a unit, fills them
 * from XML attributes and exposes setters for each. Every constructor path ends in initView, which
 * must have run before any setter, because the setters use the looked-up views directly.
 */
package com.dornenex.healthu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.dornenex.healthu.R;

public class NormItemView extends FrameLayout {

    public TextView titleView;
    public TextView unitView;
    public TextView valueView;

    public NormItemView(@NonNull Context context) {
        this(context, null);
    }

    public NormItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NormItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    public NormItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs, defStyleAttr, 0);
    }

    public final void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Inflated with attachToRoot true, so the layout's views become children of this frame.
        LayoutInflater.from(context).inflate(R.layout.item_norm, this, true);
        titleView = findViewById(R.id.norm_item_id_title);
        valueView = findViewById(R.id.norm_item_id_value);
        unitView = findViewById(R.id.norm_item_id_unit);

        // Passing defStyleAttr and defStyleRes lets theme and style defaults fill any attribute
        // missing from XML.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NormItemView, defStyleAttr, defStyleRes);
        // Indices follow the styleable: 0 is the title, 1 the value and 2 the unit.
        CharSequence title = ta.getString(0);
        CharSequence unit = ta.getString(2);
        CharSequence value = ta.getString(1);
        ta.recycle();

        // A missing attribute leaves the text from the layout untouched.
        if (title != null) titleView.setText(title.toString());
        if (unit != null) unitView.setText(unit.toString());
        if (value != null) valueView.setText(value.toString());
    }

    /**
     * The int overloads treat the argument as a string resource id, not as a number to display.
     */
    public void setTitle(int title) {
        titleView.setText(title);
    }

    public void setUnit(int unit) {
        unitView.setText(unit);
    }

    public void setValue(int value) {
        valueView.setText(value);
    }

    /**
     * These overloads show the given text as it is.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setUnit(String unit) {
        unitView.setText(unit);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }
}
