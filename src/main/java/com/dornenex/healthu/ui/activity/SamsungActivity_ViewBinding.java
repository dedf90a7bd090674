/*
 * Looks up SamsungActivity's four views in the inflated layout and stores them in its fields. It
 * attaches debounced click listeners to ll_samsung and iv_select, and both call onViewClicked.
 * iv_Left is only bound, with no listener, so its click handling is left to the activity. unbind
 * may run once: it nulls the four fields and removes the two listeners.
 */
package com.dornenex.healthu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;

public class SamsungActivity_ViewBinding implements Unbinder {
    public SamsungActivity target;

    /**
     * Kept only so unbind can clear the listeners set on these two views.
     */
    public View viewLlSamsung;
    public View viewIvSelect;

    @UiThread
    public SamsungActivity_ViewBinding(final SamsungActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is missing from source or
        // the view found is not an ImageView.
        target.iv_Left = Utils.findRequiredViewAsType(source, R.id.iv_Left, "field 'iv_Left'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_samsung, "field 'llSamsung' and method 'onViewClicked'");
        target.llSamsung = Utils.castView(view, R.id.ll_samsung, "field 'llSamsung'", LinearLayout.class);
        viewLlSamsung = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both listeners call onViewClicked with the tapped view, which then switches on
                // its id.
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onViewClicked'");
        target.ivSelect = Utils.castView(view, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        viewIvSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before the rest makes a repeated unbind throw rather than null the
        // fields again.
        SamsungActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.iv_Left = null;
        target.llSamsung = null;
        target.tvTitle = null;
        target.ivSelect = null;
        
        // Listener removal needs the views kept in this class; the target's fields were already
        // nulled above.
        viewLlSamsung.setOnClickListener(null);
        viewLlSamsung = null;
        viewIvSelect.setOnClickListener(null);
        viewIvSelect = null;
    }
}
