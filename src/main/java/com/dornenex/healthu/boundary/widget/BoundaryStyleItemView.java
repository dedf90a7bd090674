/*
 * A clickable tile that shows one measurement entry: a title, a value, a check mark and an
 * optional left or right direction arrow. init inflates the layout, looks up the child views and
 * reads the direction type from XML. bindItem then copies an ItemVo into the views and keeps it,
 * so that onClick can hand that same item to the OnItemClickListener. setComplete switches between
 * the checked and unchecked look, and an optional ValueFormatter overrides how setValueText prints
 * numbers.
 */
package com.dornenex.healthu.boundary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.dornenex.healthu.R;

import java.io.Serializable;

import unnamed.ThemeManager;

public class BoundaryStyleItemView extends FrameLayout implements View.OnClickListener {

    public ImageView completeView, directionView;
    public TextView titleView, valueView;

    public OnItemClickListener itemClickListener;
    public ValueFormatter valueFormatter;

    public int directionType;
    public ItemVo item;

    public BoundaryStyleItemView(@NonNull Context context) {
        this(context, null);
    }

    public BoundaryStyleItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoundaryStyleItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BoundaryStyleItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // and the findViewById calls below depend on that.
        LayoutInflater.from(context).inflate(R.layout.boundary_layout_item_style, this, true);

        titleView = findViewById(R.id.boundary_item_id_style_title);
        completeView = findViewById(R.id.boundary_item_id_style_complete);
        completeView.setImageResource(ThemeManager.getInstance(context).getCheckedIcon());
        directionView = findViewById(R.id.boundary_item_id_style_direction);
        valueView = findViewById(R.id.boundary_item_id_style_value);

        // super is used because this class overrides setOnClickListener to ignore outside
        // listeners; registering the view itself routes every click to onClick.
        super.setOnClickListener(this);
        setBackgroundResource(R.drawable.boundary_selector_style);

        // Reads the first attribute of the BoundaryStyleItemView styleable as the direction type,
        // with 0 (no arrow) as the default. The TypedArray is recycled before updateDirection uses
        // the copied value.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BoundaryStyleItemView, defStyleAttr, defStyleRes);
        directionType = array.getInteger(0, 0);
        array.recycle();
        updateDirection();
    }


    /**
     * Maps directionType to the arrow: 1 shows the left icon, 2 shows the right icon, and any
     * other value hides the arrow with GONE so it takes no space.
     */
    public final void updateDirection() {
        directionView.setVisibility(View.VISIBLE);
        if (directionType == 1) {
            directionView.setImageResource(R.mipmap.boundary_ic_l);
        } else if (directionType == 2) {
            directionView.setImageResource(R.mipmap.boundary_ic_r);
        } else {
            directionView.setVisibility(View.GONE);
        }
    }


    /**
     * item must be non-null. It is stored so that later clicks report it, and the arrow is
     * refreshed in case directionType was changed after init.
     */
    public void bindItem(ItemVo item) {
        titleView.setText(item.title);
        this.item = item;
        setValueText(item.value);
        updateDirection();
    }

    // Clicks are handled internally and forwarded to the item click listener.
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
    }

    @Override
    public void onClick(View v) {
        // Before bindItem has run, item is null and the listener receives null.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item);
        }
    }

    /**
     * With no formatter, a value of 72.5 shows "72.5", while 0 and -1 show blank. With a
     * formatter, 0 is still passed to it because of the value >= 0 check, but negative values stay
     * blank. A formatter that returns null or "" also leaves the field blank.
     */
    public void setValueText(double value) {
        String text;
        if (value <= 0) {
            text = null;
        } else {
            text = String.valueOf(value);
        }
        if (valueFormatter != null && value >= 0) {
            text = valueFormatter.onValueFormat(value);
        }
        if (TextUtils.isEmpty(text)) {
            this.valueView.setText("");
        } else {
            this.valueView.setText(text);
        }
    }

    /**
     * A checked tile gets the check mark, white text and the alternate background. An unchecked
     * tile hides the mark with INVISIBLE, which keeps its space so the layout does not shift, and
     * gets dark text and the normal selector back.
     */
    public void setComplete(boolean complete) {
        if (complete) {
            this.completeView.setVisibility(VISIBLE);
            this.valueView.setTextColor(Color.WHITE);
            this.titleView.setTextColor(Color.WHITE);
            setBackgroundResource(R.drawable.boundary_selector_style_invalid);
        } else {
            this.completeView.setVisibility(INVISIBLE);
            int defaultColor = Color.parseColor("#363636");
            this.valueView.setTextColor(defaultColor);
            this.titleView.setTextColor(defaultColor);
            setBackgroundResource(R.drawable.boundary_selector_style);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnValueFormat(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }


    /**
     * Data for one tile. The view reads only title and value; index and systemTimeMills are
     * carried for the caller.
     */
    public static class ItemVo implements Serializable {
        public String title;
        public double value;
        public long systemTimeMills;
        public int index;

        public ItemVo(String title, int index, double value, long systemTimeMills) {
            this.title = title;
            this.index = index;
            this.value = value;
            this.systemTimeMills = systemTimeMills;
        }

        public int getIndex() {
            return index;
        }

        public long getSystemTimeMills() {
            return systemTimeMills;
        }

        public String getTitle() {
            return title;
        }

        public double getValue() {
            return value;
        }
    }

    public interface ValueFormatter {
        String onValueFormat(double value);
    }

    public interface OnItemClickListener {
        void onItemClick(ItemVo item);
    }
}
