/*
 * Binds the unit screen's views into UnitSwitchActivity's fields and sends clicks on back, kg, lb,
 * st, cm and inch to its onViewClick. The constructor finds each required view in source, attaches
 * a debouncing listener wherever a click is handled, and keeps that view in a field. unbind later
 * uses those fields to detach the listeners, then nulls both its own references and the
 * activity's. unbind may run only once per binding.
 */
package com.dornenex.healthu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;

public class UnitSwitchActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind; a null here means the bindings were already released.
     */
    public UnitSwitchActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    public View ivLeftView;
    public View unitKgView;
    public View unitLbView;
    public View unitStView;
    public View unitCmView;
    public View unitInchView;

    @UiThread
    public UnitSwitchActivity_ViewBinding(final UnitSwitchActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView throws IllegalStateException with this description when the id is
        // missing from the layout, so a layout without any of these ids fails here, during
        // binding.
        view = Utils.findRequiredView(source, R.id.iv_Left, "field 'iv_Left' and method 'onViewClick'");
        target.iv_Left = Utils.castView(view, R.id.iv_Left, "field 'iv_Left'", ImageView.class);
        ivLeftView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
        // clicks after the previous one, so a quick double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.unit_switch_id_kg, "method 'onViewClick'");
        unitKgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.unit_switch_id_lb, "method 'onViewClick'");
        unitLbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.unit_switch_id_st, "method 'onViewClick'");
        unitStView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.unit_switch_id_cm, "method 'onViewClick'");
        unitCmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.unit_switch_id_inch, "method 'onViewClick'");
        unitInchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        // The order of these lookups sets the indices UnitSwitchActivity saves as the weight unit;
        // jin is found for marking but gets no listener.
        target.mUnitText = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.unit_switch_id_kg, "field 'mUnitText'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.unit_switch_id_lb, "field 'mUnitText'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.unit_switch_id_jin, "field 'mUnitText'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.unit_switch_id_st, "field 'mUnitText'", TextView.class)
        );


        // cm comes before inch, matching index 0 and index 1.
        target.mUnitTextHeight = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.unit_switch_id_cm, "field 'mUnitTextHeight'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.unit_switch_id_inch, "field 'mUnitTextHeight'", TextView.class)
        );

    }

    @Override
    @CallSuper
    public void unbind() {
        UnitSwitchActivity target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the views.
        target.iv_Left = null;
        target.tvTitle = null;
        target.mUnitText = null;
        target.mUnitTextHeight = null;

        // The listeners are removed so the views no longer call back into the activity.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        unitKgView.setOnClickListener(null);
        unitKgView = null;
        unitLbView.setOnClickListener(null);
        unitLbView = null;
        unitStView.setOnClickListener(null);
        unitStView = null;
        unitCmView.setOnClickListener(null);
        unitCmView = null;
        unitInchView.setOnClickListener(null);
        unitInchView = null;
    }
}
