/*
 * Connects BindNewDeviceActivity's view fields to the views of an inflated layout and sends clicks
 * to its onClicked handler, using ButterKnife's Utils lookups. The constructor finds each required
 * view by id, casts it to the field's type and stores it on the activity. The three clickable
 * views are also kept here so that unbind can detach their listeners. unbind undoes all of this
 * once by clearing the activity's fields and the listeners, and it must not run a second time.
 */
package com.dornenex.healthu.business.device;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;
import com.dornenex.healthu.view.CircleTextProgressbar;

public class BindNewDeviceActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    public BindNewDeviceActivity target;
    /**
     * The clickable views are kept only so that unbind can remove the listeners attached in the
     * constructor.
     */
    public View viewIvLeft;
    public View viewTvTabEt;
    public View viewManualRecord;

    @UiThread
    public BindNewDeviceActivity_ViewBinding(final BindNewDeviceActivity bindNewDeviceActivity, View view) {
        this.target = bindNewDeviceActivity;
        // The description string goes into the error raised when the id is missing from the
        // layout. A layout without iv_Left therefore fails here instead of leaving a null field.
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_Left, "field 'iv_Left' and method 'onClicked'");
        bindNewDeviceActivity.iv_Left = Utils.castView(findRequiredView, R.id.iv_Left, "field 'iv_Left'", ImageView.class);
        this.viewIvLeft = findRequiredView;
        // DebouncingOnClickListener passes the click on through doClick. All three views share one
        // onClicked, which tells them apart by the view it receives.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                bindNewDeviceActivity.onClicked(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_tab_et, "field 'tv_tab_et' and method 'onClicked'");
        bindNewDeviceActivity.tv_tab_et = Utils.castView(findRequiredView2, R.id.tv_tab_et, "field 'tv_tab_et'", TextView.class);
        this.viewTvTabEt = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                bindNewDeviceActivity.onClicked(view2);
            }
        });
        bindNewDeviceActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        bindNewDeviceActivity.ivTitleShare = Utils.findRequiredViewAsType(view, R.id.iv_title_share, "field 'ivTitleShare'", ImageView.class);
        bindNewDeviceActivity.ivScanAnim = Utils.findRequiredViewAsType(view, R.id.iv_scan_anime, "field 'ivScanAnim'", ImageView.class);
        bindNewDeviceActivity.tvScanContext = Utils.findRequiredViewAsType(view, R.id.tv_scan_context, "field 'tvScanContext'", TextView.class);
        bindNewDeviceActivity.customCountDownView = Utils.findRequiredViewAsType(view, R.id.customCountDownView, "field 'customCountDownView'", CircleTextProgressbar.class);
        View findRequiredView3 = Utils.findRequiredView(view, R.id.bind_device_id_manual_record, "field 'mManualRecordView' and method 'onClicked'");
        bindNewDeviceActivity.mManualRecordView = Utils.castView(findRequiredView3, R.id.bind_device_id_manual_record, "field 'mManualRecordView'", FrameLayout.class);
        this.viewManualRecord = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                bindNewDeviceActivity.onClicked(view2);
            }
        });
        // This field is bound as a plain View, so no cast is done for iv_weight_bottom.
        bindNewDeviceActivity.iv_weight_bottom = Utils.findRequiredView(view, R.id.iv_weight_bottom, "field 'iv_weight_bottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local before clearing it lets the fields below be nulled after the
        // guard has marked the binding as cleared.
        BindNewDeviceActivity bindNewDeviceActivity = this.target;
        if (bindNewDeviceActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        bindNewDeviceActivity.iv_Left = null;
        bindNewDeviceActivity.tv_tab_et = null;
        bindNewDeviceActivity.tvTitle = null;
        bindNewDeviceActivity.ivTitleShare = null;
        bindNewDeviceActivity.ivScanAnim = null;
        bindNewDeviceActivity.tvScanContext = null;
        bindNewDeviceActivity.customCountDownView = null;
        bindNewDeviceActivity.mManualRecordView = null;
        bindNewDeviceActivity.iv_weight_bottom = null;
        // The listeners are removed before the references are dropped, so the views no longer hold
        // callbacks into the activity.
        this.viewIvLeft.setOnClickListener(null);
        this.viewIvLeft = null;
        this.viewTvTabEt.setOnClickListener(null);
        this.viewTvTabEt = null;
        this.viewManualRecord.setOnClickListener(null);
        this.viewManualRecord = null;
    }
}
