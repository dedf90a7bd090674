// Stand-in for PageIndicatorView 1.0.x (not served by any registry): PageIndicatorView, a row (or
// column) of dots for the pages of a ViewPager, the current page's dot in the selected colour. While
// the pager scrolls, the selected dot slides to the next one, or stretches to it and follows (WORM,
// THIN_WORM); with AnimationType.NONE it jumps. Reads piv_count, piv_select, piv_radius,
// piv_padding, piv_selectedColor, piv_unselectedColor, piv_animationType, piv_orientation and
// piv_autoVisibility (hidden while there is at most one page).
package com.rd;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Indicator;
import com.rd.draw.data.Orientation;
import com.rd.pageindicatorview.R;
import com.rd.utils.DensityUtils;

public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {
    private final Indicator indicator = new Indicator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private float scrollOffset;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, which also reads piv_viewPager, piv_interactiveAnimation,
     * piv_dynamicCount, piv_rtl_mode and other attributes, this stub reads only the ones below, so
     * a pager can be attached only through setViewPager.
     */
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageIndicatorView, 0, 0);
        indicator.setCount(Math.max(0, a.getInt(R.styleable.PageIndicatorView_piv_count, 3)));
        indicator.setSelectedPosition(a.getInt(R.styleable.PageIndicatorView_piv_select, 0));
        indicator.setRadius((int) a.getDimension(R.styleable.PageIndicatorView_piv_radius, DensityUtils.dpToPx(6)));
        indicator.setPadding((int) a.getDimension(R.styleable.PageIndicatorView_piv_padding, DensityUtils.dpToPx(8)));
        indicator.setSelectedColor(a.getColor(R.styleable.PageIndicatorView_piv_selectedColor, Color.WHITE));
        indicator.setUnselectedColor(a.getColor(R.styleable.PageIndicatorView_piv_unselectedColor, Color.parseColor("#33ffffff")));
        indicator.setAnimationType(AnimationType.values()[a.getInt(R.styleable.PageIndicatorView_piv_animationType, 0)]);
        indicator.setOrientation(Orientation.values()[a.getInt(R.styleable.PageIndicatorView_piv_orientation, 0)]);
        indicator.setAutoVisibility(a.getBoolean(R.styleable.PageIndicatorView_piv_autoVisibility, true));
        a.recycle();
    }

    public void setAnimationType(AnimationType type) {
        indicator.setAnimationType(type == null ? AnimationType.NONE : type);
        invalidate();
    }

    /** Shows one dot a page of the pager's adapter and follows the pager's scrolling. */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            indicator.setSelectedPosition(pager.getCurrentItem());
        }
        updateCount();
    }

    private void updateCount() {
        if (viewPager != null && viewPager.getAdapter() != null) {
            indicator.setCount(viewPager.getAdapter().getCount());
        }
        if (indicator.isAutoVisibility()) {
            setVisibility(indicator.getCount() > 1 ? VISIBLE : INVISIBLE);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = indicator.getCount();
        int diameter = indicator.getRadius() * 2;
        int length = count == 0 ? 0 : count * diameter + (count - 1) * indicator.getPadding();
        boolean horizontal = indicator.getOrientation() == Orientation.HORIZONTAL;
        int w = (horizontal ? length : diameter) + getPaddingLeft() + getPaddingRight();
        int h = (horizontal ? diameter : length) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    /** Centre of dot i along the row (or column). */
    private float center(int i) {
        int start = indicator.getOrientation() == Orientation.HORIZONTAL ? getPaddingLeft() : getPaddingTop();
        return start + indicator.getRadius() + i * (2 * indicator.getRadius() + indicator.getPadding());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = indicator.getCount();
        if (count == 0) {
            return;
        }
        boolean horizontal = indicator.getOrientation() == Orientation.HORIZONTAL;
        float radius = indicator.getRadius();
        float cross = (horizontal ? getPaddingTop() : getPaddingLeft()) + radius;
        paint.setColor(indicator.getUnselectedColor());
        for (int i = 0; i < count; i++) {
            drawDot(canvas, horizontal, center(i), cross, radius);
        }
        int selected = Math.min(indicator.getSelectedPosition(), count - 1);
        float from = center(selected);
        float to = selected + 1 < count ? center(selected + 1) : from;
        float p = indicator.getAnimationType() == AnimationType.NONE ? 0f : scrollOffset;
        paint.setColor(indicator.getSelectedColor());
        AnimationType type = indicator.getAnimationType();
        if (type == AnimationType.WORM || type == AnimationType.THIN_WORM) {
            float head = from + (to - from) * Math.min(1f, 2f * p);
            float tail = from + (to - from) * Math.max(0f, 2f * p - 1f);
            float thickness = type == AnimationType.THIN_WORM ? radius / 2f : radius;
            RectF worm = horizontal
                    ? new RectF(tail - radius, cross - thickness, head + radius, cross + thickness)
                    : new RectF(cross - thickness, tail - radius, cross + thickness, head + radius);
            canvas.drawRoundRect(worm, radius, radius, paint);
        } else {
            drawDot(canvas, horizontal, from + (to - from) * p, cross, radius);
        }
    }

    private void drawDot(Canvas canvas, boolean horizontal, float along, float cross, float radius) {
        canvas.drawCircle(horizontal ? along : cross, horizontal ? cross : along, radius, paint);
    }

    /**
     * This always follows the drag, as if interactive animation were on; the library animates only
     * when the page changes unless interactive animation is enabled.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.setSelectedPosition(position);
        scrollOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        updateCount();
        if (scrollOffset == 0f) {
            indicator.setSelectedPosition(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null) {
            indicator.setSelectedPosition(viewPager.getCurrentItem());
            scrollOffset = 0f;
            invalidate();
        }
    }
}
