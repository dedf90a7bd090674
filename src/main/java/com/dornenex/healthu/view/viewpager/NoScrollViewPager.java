/*
 * Both touch hooks return false, so the pager neither takes a drag away from its child views nor
 * consumes one that reaches it.
 */
package com.dornenex.healthu.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose pages change only through setCurrentItem: swipes are neither intercepted nor
 * handled, so touches reach the page's own views (the charts drag sideways).
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets horizontal drags pass to the child views instead of starting a page
        // swipe.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // An unconsumed touch goes back up to the parent view.
        return false;
    }
}
