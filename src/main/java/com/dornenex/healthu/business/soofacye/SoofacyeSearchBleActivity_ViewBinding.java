/*
 * Connects SoofacyeSearchBleActivity's annotated fields to views found by id in the given source
 * view, and routes taps on the back icon to onViewClicked through a DebouncingOnClickListener. The
 * constructor must run before the activity reads those fields. unbind reverses the work by
 * clearing the fields and removing the click listener.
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

public class SoofacyeSearchBleActivity_ViewBinding implements Unbinder {
    public SoofacyeSearchBleActivity target;
    public View viewIvLeft;

    @UiThread
    public SoofacyeSearchBleActivity_ViewBinding(final SoofacyeSearchBleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_Left, "field 'iv_Left' and method 'onViewClicked'");
        target.iv_Left = Utils.castView(view, R.id.iv_Left, "field 'iv_Left'", ImageView.class);
        // Kept so unbind can detach the click listener from the same view.
        viewIvLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTimeLeft = Utils.findRequiredViewAsType(source, R.id.tvTimeLeft, "field 'tvTimeLeft'", TextView.class);
        target.ivStepOnScale = Utils.findRequiredViewAsType(source, R.id.ivStepOnScale, "field 'ivStepOnScale'", ImageView.class);
        target.gifvPoints = Utils.findRequiredViewAsType(source, R.id.gifvPoints, "field 'gifvPoints'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SoofacyeSearchBleActivity target = this.target;
        // A second call throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_Left = null;
        target.tvTitle = null;
        target.tvTimeLeft = null;
        target.ivStepOnScale = null;
        target.gifvPoints = null;

        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
    }
}
