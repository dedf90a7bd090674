// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which no registry here
// serves: hosts one content view with a header above it and a footer below. Dragging the content down at its top
// past the header's height and letting go calls the OnRefreshListener; dragging it up at its end past the footer's
// height calls the OnLoadMoreListener; finishRefresh/finishLoadMore show the footer's or header's finished state and
// slide the content back.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshInitializer sInitializer;
    private static DefaultRefreshHeaderCreator sHeaderCreator;

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mEnableOverScrollBounce = true;
    private boolean mEnableOverScrollDrag;
    private boolean mPureScrollMode;
    private boolean mDisableContentWhenRefresh;
    private boolean mNoMoreData;
    private int mReboundDuration = 300;
    private int mHeaderHeight;
    private final int mFooterHeight;
    private final int mTouchSlop;
    private float mOffset;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderHeight = dp(100);
        mFooterHeight = dp(60);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (sInitializer != null) {
            sInitializer.initialize(context, this);
        }
    }

    public static void setDefaultRefreshInitializer(DefaultRefreshInitializer initializer) {
        sInitializer = initializer;
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    private int dp(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        footer.setNoMoreData(mNoMoreData);
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float heightDp) {
        mHeaderHeight = dp(heightDp);
        if (mHeader != null) {
            mHeader.getView().getLayoutParams().height = mHeaderHeight;
        }
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        // Only sets the view's flag, so the layout never takes part in nested scrolling, whereas
        // the library acts as a nested-scrolling parent and child so that a nested list can pull
        // it.
        setNestedScrollingEnabled(enabled);
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    /** Over-scroll rebound is animated over the rebound duration when on, immediate when off. */
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        mEnableOverScrollBounce = enabled;
        return this;
    }

    /** Lets the content be dragged past its ends even where refresh or load-more is off. */
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    /** Only over-scroll dragging: neither refresh nor load-more is triggered. */
    public RefreshLayout setEnablePureScrollMode(boolean enabled) {
        mPureScrollMode = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) {
            mFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState == RefreshState.Refreshing) {
            finish(mHeader, RefreshState.RefreshFinish, success);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            finish(mFooter, RefreshState.LoadFinish, true);
        }
        return this;
    }

    private void finish(RefreshInternal part, final RefreshState finished, boolean success) {
        setState(finished);
        int delay = part == null ? 0 : part.onFinish(this, success);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == finished) {
                    setState(RefreshState.None);
                    animateTo(0);
                }
            }
        }, delay);
    }

    private boolean refreshAllowed() {
        return mEnableRefresh && !mPureScrollMode;
    }

    private boolean loadMoreAllowed() {
        return mEnableLoadMore && !mPureScrollMode && !mNoMoreData;
    }

    private boolean busy() {
        return mState == RefreshState.Refreshing || mState == RefreshState.Loading;
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mFooter == null) {
                mFooter = (RefreshFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mContent == null) {
            for (int i = 0; i < getChildCount() && mContent == null; i++) {
                View child = getChildAt(i);
                if (!(child instanceof RefreshInternal)) {
                    mContent = child;
                }
            }
        }
        if (mHeader == null) {
            setRefreshHeader(sHeaderCreator != null
                    ? sHeaderCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext()));
        }
        if (mFooter == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = 0;
        int height = 0;
        if (mContent != null) {
            measureChild(mContent, widthSpec, heightSpec);
            width = mContent.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            height = mContent.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(resolveSize(width, widthSpec), resolveSize(height, heightSpec));
        int exactWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        if (mHeader != null) {
            mHeader.getView().measure(exactWidth, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        }
        if (mFooter != null) {
            mFooter.getView().measure(exactWidth, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (mContent != null) {
            mContent.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + mContent.getMeasuredWidth(), getPaddingTop() + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            mHeader.getView().layout(0, -mHeaderHeight, width, 0);
        }
        if (mFooter != null) {
            mFooter.getView().layout(0, height, width, height + mFooterHeight);
        }
        applyOffset();
    }

    /**
     * Every child, header and footer included, moves by the same offset, whereas the library
     * places each header or footer by its spinner style, such as translated, scaled or fixed
     * behind.
     */
    private void applyOffset() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(mOffset);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mDisableContentWhenRefresh && busy()) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = mLastY = event.getY();
            mDragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging && mContent != null) {
            float dy = event.getY() - mDownY;
            boolean canDrag = dy > 0 ? !mContent.canScrollVertically(-1) && canPullDown()
                    : !mContent.canScrollVertically(1) && canPullUp();
            if (Math.abs(dy) > mTouchSlop && canDrag) {
                mDragging = true;
                mLastY = event.getY();
            }
        }
        return mDragging;
    }

    private boolean canPullDown() {
        return refreshAllowed() || mEnableOverScrollDrag || mPureScrollMode;
    }

    private boolean canPullUp() {
        return loadMoreAllowed() || mEnableOverScrollDrag || mPureScrollMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                return canPullDown() || canPullUp();
            case MotionEvent.ACTION_MOVE:
                // Follows the finger at half speed with no upper bound, whereas the library damps
                // the pull more the farther it goes and caps it at a multiple of the header or
                // footer height.
                dragTo(mOffset + (event.getY() - mLastY) / 2);
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                release();
                return true;
            default:
                return true;
        }
    }

    private void dragTo(float offset) {
        if (offset > 0 && !canPullDown() || offset < 0 && !canPullUp()) {
            offset = 0;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        moveTo(offset);
        if (busy()) {
            return;
        }
        if (offset > 0 && refreshAllowed()) {
            setState(offset >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else if (offset < 0 && loadMoreAllowed()) {
            setState(-offset >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        } else {
            setState(RefreshState.None);
        }
    }

    /**
     * Load-more starts here only by pulling past the footer and letting go, whereas the library by
     * default also starts it when the content is scrolled or flung to its end.
     */
    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            setState(RefreshState.Refreshing);
            animateTo(mHeaderHeight);
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        } else if (mState == RefreshState.ReleaseToLoad) {
            setState(RefreshState.Loading);
            animateTo(-mFooterHeight);
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            }
        } else if (mState == RefreshState.Refreshing) {
            animateTo(mHeaderHeight);
        } else if (mState == RefreshState.Loading) {
            animateTo(-mFooterHeight);
        } else {
            setState(RefreshState.None);
            animateTo(0);
        }
    }

    private void moveTo(float offset) {
        mOffset = offset;
        applyOffset();
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (!mEnableOverScrollBounce && target == 0) {
            moveTo(0);
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target).setDuration(mReboundDuration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }
}
