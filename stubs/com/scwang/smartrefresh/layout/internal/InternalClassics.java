// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.internal.InternalClassics: the base of the
// classic header and footer, a row with a progress image and a title text.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshInternal;

public abstract class InternalClassics<T extends InternalClassics<T>> extends LinearLayout implements RefreshInternal {
    protected final ImageView mProgressView;
    protected final TextView mTitleText;

    public InternalClassics(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mProgressView = new ImageView(context);
        mProgressView.setVisibility(GONE);
        addView(mProgressView, new LayoutParams(dp(20), dp(20)));
        mTitleText = new TextView(context);
        mTitleText.setPadding(dp(10), 0, 0, 0);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    private int dp(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public T setPrimaryColor(int color) {
        setBackgroundColor(color);
        return self();
    }

    public T setAccentColor(int color) {
        mTitleText.setTextColor(color);
        return self();
    }

    public T setProgressDrawable(Drawable drawable) {
        mProgressView.setImageDrawable(drawable);
        return self();
    }

    public T setDrawableSize(float dp) {
        ViewGroup.LayoutParams lp = mProgressView.getLayoutParams();
        lp.width = lp.height = dp(dp);
        mProgressView.setLayoutParams(lp);
        return self();
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * With no drawable set, the progress image stays hidden even while busy, whereas the library's
     * classic header and footer supply a spinning default drawable.
     */
    protected void showProgress(boolean busy) {
        Drawable drawable = mProgressView.getDrawable();
        mProgressView.setVisibility(busy && drawable != null ? VISIBLE : GONE);
        if (drawable instanceof Animatable) {
            if (busy) ((Animatable) drawable).start();
            else ((Animatable) drawable).stop();
        }
    }
}
