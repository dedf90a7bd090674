/*
 * Connects SoofacyeMeasuringActivity's annotated fields to views in its layout and routes
 * back-arrow clicks to onViewClicked. unbind reverses both, and the binding can be cleared only
 * once.
 */
package com.dornenex.healthu.business.soofacye;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;

public class SoofacyeMeasuringActivity_ViewBinding implements Unbinder {
    public SoofacyeMeasuringActivity target;

    public View viewIvLeft;

    @UiThread
    public SoofacyeMeasuringActivity_ViewBinding(SoofacyeMeasuringActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the view; the description names the field
        // and method for that message.
        view = Utils.findRequiredView(source, R.id.iv_Left, "field 'iv_Left' and method 'onViewClicked'");
        target.iv_Left = Utils.castView(view, R.id.iv_Left, "field 'iv_Left'", ImageView.class);
        viewIvLeft = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not run
        // the back handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.iv_ksce_bg_top = Utils.findRequiredViewAsType(source, R.id.iv_ksce_bg_top, "field 'iv_ksce_bg_top'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMeasureTime = Utils.findRequiredViewAsType(source, R.id.tvMeasureTime, "field 'tvMeasureTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SoofacyeMeasuringActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.iv_Left = null;
        target.iv_ksce_bg_top = null;
        target.tvTitle = null;
        target.tvMeasureTime = null;

        // Detaching the listener stops the view from holding the activity through the click
        // handler.
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
    }
}
