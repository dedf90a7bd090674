/*
 * Binds SoofacyeSManualActivity's back arrow, title and WebView fields to its layout views and
 * sends back-arrow clicks to onViewClicked. unbind clears them again.
 */
package com.dornenex.healthu.business.soofacye;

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

public class SoofacyeSManualActivity_ViewBinding implements Unbinder {
    public SoofacyeSManualActivity target;

    public View viewIvLeft;

    @UiThread
    public SoofacyeSManualActivity_ViewBinding(SoofacyeSManualActivity target, View source) {
        this.target = target;

        View view;
        // This one lookup also supplies the click target, so it is kept in viewIvLeft for unbind.
        view = Utils.findRequiredView(source, R.id.iv_Left, "field 'iv_Left' and method 'onViewClicked'");
        target.iv_Left = Utils.castView(view, R.id.iv_Left, "field 'iv_Left'", ImageView.class);
        viewIvLeft = view;
        // Debouncing suppresses rapid repeat taps on the back arrow.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.wvSManual = Utils.findRequiredViewAsType(source, R.id.wvSManual, "field 'wvSManual'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SoofacyeSManualActivity target = this.target;
        // Unbinding twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.iv_Left = null;
        target.tvTitle = null;
        target.wvSManual = null;

        // Removing the listener drops the reference from the view back to the activity.
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
    }
}
