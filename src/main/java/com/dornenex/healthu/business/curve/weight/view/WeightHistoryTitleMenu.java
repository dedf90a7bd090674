/*
 * A custom view that inflates a title menu into itself and hides the menu panel when the panel's
 * background is touched. Taps on the three text items are passed to an optional listener. The
 * listener field is read at the moment of each tap, so it can be set or replaced at any time after
 * construction. showMenu, hideMenu and isMenuShowing all work on that panel's visibility.
 */
package com.dornenex.healthu.business.curve.weight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dornenex.healthu.R;

public class WeightHistoryTitleMenu extends LinearLayout {
    /**
     * Stays null until setOnViewClickListener is called; while it is null, item taps do nothing.
     */
    public OnViewClickListener listener;
    /**
     * The panel whose visibility stands for the menu's open or closed state; it is assigned in
     * initView.
     */
    public LinearLayout menuLayout;

    public WeightHistoryTitleMenu(Context context) {
        this(context, null);
    }

    public WeightHistoryTitleMenu(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so the layout is inflated exactly once whichever
     * constructor is used.
     */
    public WeightHistoryTitleMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }


    public final void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passing this as the root attaches the layout's children to this view, so the lookups
        // below search those children.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_history_title_menu, this);
        TextView currentData = view.findViewById(R.id.weight_history_id_current_data);
        menuLayout = view.findViewById(R.id.weight_history_title_menu_layout);
        TextView currentMonthData = view.findViewById(R.id.weight_history_id_current_month_data);
        TextView allData = view.findViewById(R.id.weight_history_id_all_data);

        // Clickable child items receive their own touches first, so only touches on the rest of
        // the panel reach here; returning true consumes the touch and the panel hides on its first
        // event.
        menuLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (menuLayout != null) {
                    menuLayout.setVisibility(View.GONE);
                }
                return true;
            }
        });

        currentData.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCurrentDataClick();
                }
            }
        });

        currentMonthData.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCurrentMonthDataClick();
                }
            }
        });

        allData.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAllDataClick();
                }
            }
        });
    }

    /**
     * Returns false when the panel is missing or is GONE or INVISIBLE.
     */
    public boolean isMenuShowing() {
        return menuLayout != null && menuLayout.getVisibility() == View.VISIBLE;
    }

    public void showMenu() {
        if (menuLayout != null) {
            menuLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideMenu() {
        if (menuLayout != null) {
            menuLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns the callbacks off.
     */
    public void setOnViewClickListener(OnViewClickListener l) {
        this.listener = l;
    }

    public interface OnViewClickListener {
        /**
         * 当前数据索引
         */
        void onCurrentDataClick();

        /**
         * 本月数据索引
         */
        void onCurrentMonthDataClick();

        /**
         * 全部数据索引
         */
        void onAllDataClick();
    }
}
