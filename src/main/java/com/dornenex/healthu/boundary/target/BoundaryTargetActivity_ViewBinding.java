/*
 * Connects BoundaryTargetActivity's annotated fields to views in the inflated layout and routes
 * taps on the action button to onClickTargetAction. The constructor does all lookups at once;
 * unbind undoes them and may run only once per binding.
 */
package com.dornenex.healthu.boundary.target;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;
import com.dornenex.healthu.boundary.widget.BoundaryStyleListView;
import com.dornenex.healthu.ui.widget.RulerViewWeight;

public class BoundaryTargetActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the binding as already released.
     */
    public BoundaryTargetActivity target;
    /**
     * Kept so unbind can remove the click listener from the action button.
     */
    public View actionView;

    @UiThread
    public BoundaryTargetActivity_ViewBinding(BoundaryTargetActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field when the id is missing or the
        // view has the wrong type.
        target.boundaryStyleListView = Utils.findRequiredViewAsType(source, R.id.boundary_target_id_styles, "field 'boundaryStyleListView'", BoundaryStyleListView.class);
        target.rulerViewWeight = Utils.findRequiredViewAsType(source, R.id.boundary_target_id_ruler, "field 'rulerViewWeight'", RulerViewWeight.class);
        target.mStyleValue = Utils.findRequiredViewAsType(source, R.id.boundary_target_id_style_value, "field 'mStyleValue'", TextView.class);
        target.mStyleUnit = Utils.findRequiredViewAsType(source, R.id.boundary_target_id_style_unit, "field 'mStyleUnit'", TextView.class);
        target.mStyleName = Utils.findRequiredViewAsType(source, R.id.boundary_target_id_style_name, "field 'mStyleName'", TextView.class);
        // The action button is looked up once and then both stored in its field and wired to the
        // click handler.
        View view = Utils.findRequiredView(source, R.id.boundary_target_id_style_action, "field 'mStyleAction' and method 'onClickTargetAction'");
        target.mStyleAction = Utils.castView(view, R.id.boundary_target_id_style_action, "field 'mStyleAction'", Button.class);
        actionView = view;
        // The debouncing listener drops rapid repeat clicks, so one burst of taps triggers the
        // save only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTargetAction(v);
            }
        });
        target.mLeft = Utils.findRequiredViewAsType(source, R.id.iv_Left, "field 'mLeft'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BoundaryTargetActivity target = this.target;
        // A second call throws because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.boundaryStyleListView = null;
        target.rulerViewWeight = null;
        target.mStyleValue = null;
        target.mStyleUnit = null;
        target.mStyleName = null;
        target.mStyleAction = null;
        target.mLeft = null;
        target.mTitle = null;

        // Removing the listener stops the released button from calling back into the activity.
        actionView.setOnClickListener(null);
        actionView = null;
    }
}
