/*
 * Binds WeightMoreDataCompareActivity to its layout. Four required views are looked up and
 * assigned to the activity's fields, and the share icon also gets a debounced click listener that
 * calls onRightClick. unbind() nulls those fields, detaches the listener, and throws
 * IllegalStateException if called a second time.
 */
package com.dornenex.healthu.business.curve.weight.pk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;

public class WeightMoreDataCompareActivity_ViewBinding implements Unbinder {
    public WeightMoreDataCompareActivity target;
    /**
     * Kept only so unbind() can remove the share icon's listener.
     */
    public View rightView;

    /**
     * Debounced by its base class before forwarding the click to onRightClick.
     */
    public class RightClickListener extends DebouncingOnClickListener {
        public final WeightMoreDataCompareActivity target;

        public RightClickListener(WeightMoreDataCompareActivity weightMoreDataCompareActivity) {
            this.target = weightMoreDataCompareActivity;
        }

        @Override
        public void doClick(View view) {
            this.target.onRightClick(view);
        }
    }

    @UiThread
    public WeightMoreDataCompareActivity_ViewBinding(WeightMoreDataCompareActivity weightMoreDataCompareActivity, View view) {
        this.target = weightMoreDataCompareActivity;
        weightMoreDataCompareActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.boundary_record_id_content, "field 'recyclerView'", RecyclerView.class);
        weightMoreDataCompareActivity.mLeft = Utils.findRequiredViewAsType(view, R.id.iv_Left, "field 'mLeft'", ImageView.class);
        weightMoreDataCompareActivity.mTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTitle'", TextView.class);
        // The share icon is both a field and a click target. It is found once as a plain View,
        // type-checked by castView, and reused for the listener.
        View shareView = Utils.findRequiredView(view, R.id.iv_title_share, "field 'mRight' and method 'onRightClick'");
        weightMoreDataCompareActivity.mRight = Utils.castView(shareView, R.id.iv_title_share, "field 'mRight'", ImageView.class);
        this.rightView = shareView;
        shareView.setOnClickListener(new RightClickListener(weightMoreDataCompareActivity));
    }

    @Override
    @CallSuper
    public void unbind() {
        WeightMoreDataCompareActivity weightMoreDataCompareActivity = this.target;
        // A null target marks bindings as already cleared and leads to the exception below.
        if (weightMoreDataCompareActivity != null) {
            this.target = null;
            weightMoreDataCompareActivity.recyclerView = null;
            weightMoreDataCompareActivity.mLeft = null;
            weightMoreDataCompareActivity.mTitle = null;
            weightMoreDataCompareActivity.mRight = null;
            this.rightView.setOnClickListener(null);
            this.rightView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
