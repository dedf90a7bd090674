/*
 * Connects GoogleFitActivity's back icon, title, share icon and toggle to views found in the given
 * source. It forwards back-icon taps to onViewClicked. Lookups fail fast with the field name if an
 * id is missing or has the wrong view type. unbind clears the four fields and the listener, and it
 * throws if called a second time.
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

public class GoogleFitActivity_ViewBinding implements Unbinder {
    public GoogleFitActivity activity;
    /**
     * Holds the back icon so its click listener can be removed in unbind.
     */
    public View leftView;

    @UiThread
    public GoogleFitActivity_ViewBinding(GoogleFitActivity activity, View source) {
        this.activity = activity;
        View view;
        view = Utils.findRequiredView(source, R.id.iv_Left, "field 'iv_Left' and method 'onViewClicked'");
        activity.iv_Left = Utils.castView(view, R.id.iv_Left, "field 'iv_Left'", ImageView.class);
        this.leftView = view;
        // Debounced, so a burst of taps produces one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked();
            }
        });
        activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        activity.ivTitleShare = Utils.findRequiredViewAsType(source, R.id.iv_title_share, "field 'ivTitleShare'", ImageView.class);
        activity.tbGoolefit = Utils.findRequiredViewAsType(source, R.id.tb_goolefit, "field 'tbGoolefit'", ToggleButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoogleFitActivity target = this.activity;
        // A null activity means bindings were already cleared, so execution reaches the
        // IllegalStateException below.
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
