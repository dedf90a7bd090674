/*
 * Connects FitbitActivity's four view fields to views found in the given source, and routes clicks
 * on the back icon to the activity's onClick. Each required lookup throws if the id is absent or
 * the view has another type, and the message names the field. unbind nulls those fields and
 * detaches the click listener, and it may run only once per binding.
 */
package com.dornenex.healthu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;

public class FitbitActivity_ViewBinding implements Unbinder {
    public FitbitActivity activity;
    /**
     * Holds the back icon so unbind can detach its listener after the activity's own field has
     * been nulled.
     */
    public View leftView;

    @UiThread
    public FitbitActivity_ViewBinding(FitbitActivity activity, View source) {
        this.activity = activity;
        View view;
        view = Utils.findRequiredView(source, R.id.iv_Left, "field 'iv_Left' and method 'onClick'");
        activity.iv_Left = Utils.castView(view, R.id.iv_Left, "field 'iv_Left'", ImageView.class);
        this.leftView = view;
        // A debouncing listener collapses rapid repeat taps, so a double tap triggers one
        // finishWithTransition.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick();
            }
        });
        activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        activity.ivTitleShare = Utils.findRequiredViewAsType(source, R.id.iv_title_share, "field 'ivTitleShare'", ImageView.class);
        activity.tbGoolefit = Utils.findRequiredViewAsType(source, R.id.tb_goolefit, "field 'tbGoolefit'", ToggleButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FitbitActivity target = this.activity;
        // A second call finds activity already null and throws IllegalStateException instead of
        // silently doing nothing.
        if(target != null) {
            this.activity = null;
            target.iv_Left = null;
            target.tvTitle = null;
            target.ivTitleShare = null;
            target.tbGoolefit = null;
            this.leftView.setOnClickListener(null);
            this.leftView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
