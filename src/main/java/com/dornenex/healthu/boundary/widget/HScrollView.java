/*
 * HorizontalScrollView that reports its scroll position to one OnScrollListener, both from
 * onScrollChanged and after each scrollTo call.
 */
package com.dornenex.healthu.boundary.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.RequiresApi;

public class HScrollView extends HorizontalScrollView {

    public HScrollView(Context context) {
        super(context);
    }

    public HScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * When the position actually moves, super.scrollTo also triggers onScrollChanged, which
     * reports whatever notify is. notify only controls the extra report made after the call, and
     * that report also happens when the position did not change.
     */
    public void scrollToNotify(int x, int y, boolean notify) {
        super.scrollTo(x, y);
        if (scrollListener != null && notify) {
            scrollListener.onScrollTo(this, getScrollX(), getScrollY());
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollTo(this, l, t);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        scrollToNotify(x, y, true);
    }


    public OnScrollListener scrollListener;

    public interface OnScrollListener {
        void onScrollTo(View view, int x, int y);
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
