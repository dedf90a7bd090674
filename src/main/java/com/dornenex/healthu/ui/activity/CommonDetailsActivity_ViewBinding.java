/*
 * ButterKnife binding for the details screen. The constructor looks up each view in source, stores
 * it in the activity's fields and hooks the back icon's click to target.onClick. unbind undoes all
 * of this and clears the references kept for it, and a second call throws.
 */
package com.dornenex.healthu.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;

/**
 * Binds the common-issue details screen's views and sends the back click to onClick.
 */
public class CommonDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields. Null after unbind, which is how a repeated
     * unbind is detected.
     */
    public CommonDetailsActivity target;
    public View leftView;

    @UiThread
    public CommonDetailsActivity_ViewBinding(final CommonDetailsActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType throws if the id is missing or the view is of another type, so
        // the layout must hold all four ids with these view types.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.iv_Left, "field 'iv_Left' and method 'onClick'");
        target.iv_Left = Utils.castView(view, R.id.iv_Left, "field 'iv_Left'", ImageView.class);
        // Kept because unbind removes the click listener from this view after the activity's
        // iv_Left field has already been cleared.
        leftView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap on back reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCommonDetails = Utils.findRequiredViewAsType(source, R.id.tv_commonDetails, "field 'tvCommonDetails'", TextView.class);
        target.tvCommonDetails1 = Utils.findRequiredViewAsType(source, R.id.tv_commonDetails_1, "field 'tvCommonDetails1'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonDetailsActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.webView = null;
        target.iv_Left = null;
        target.tvCommonDetails = null;
        target.tvCommonDetails1 = null;
        // Removing the listener drops the anonymous class's captured reference to the activity, so
        // the view no longer holds it.
        leftView.setOnClickListener(null);
        leftView = null;
    }
}
