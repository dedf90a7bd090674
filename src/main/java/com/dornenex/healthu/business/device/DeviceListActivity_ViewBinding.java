/*
 * Binds DeviceListActivity's title, list and button fields to the inflated layout and sends clicks
 * on the back icon and the add-device button to onViewClicked. The constructor resolves each
 * required view by id and casts it. The two clickable views are kept so that unbind can strip
 * their listeners and clear every bound field, exactly once.
 */
package com.dornenex.healthu.business.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeviceListActivity_ViewBinding implements Unbinder {
    public DeviceListActivity target;
    /**
     * Held only so that unbind can detach the listeners set in the constructor.
     */
    public View viewIvLeft;
    public View viewAddDevice;

    @UiThread
    public DeviceListActivity_ViewBinding(final DeviceListActivity deviceListActivity, View view) {
        this.target = deviceListActivity;
        // A missing id or a view of the wrong type fails here with the given description instead
        // of leaving the field null.
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_Left, "field 'iv_Left' and method 'onViewClicked'");
        deviceListActivity.iv_Left = Utils.castView(findRequiredView, R.id.iv_Left, "field 'iv_Left'", ImageView.class);
        this.viewIvLeft = findRequiredView;
        // Both clickable views share one handler, and onViewClicked branches on the id of the
        // clicked view.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                deviceListActivity.onViewClicked(view2);
            }
        });
        deviceListActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        deviceListActivity.ivTitleShare = Utils.findRequiredViewAsType(view, R.id.iv_title_share, "field 'ivTitleShare'", ImageView.class);
        deviceListActivity.layoutTitle = Utils.findRequiredViewAsType(view, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_add_device, "field 'tvAddDevice' and method 'onViewClicked'");
        deviceListActivity.tvAddDevice = Utils.castView(findRequiredView2, R.id.tv_add_device, "field 'tvAddDevice'", TextView.class);
        this.viewAddDevice = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                deviceListActivity.onViewClicked(view2);
            }
        });
        deviceListActivity.rcvBinding = Utils.findRequiredViewAsType(view, R.id.rcv_binding, "field 'rcvBinding'", RecyclerView.class);
        deviceListActivity.srlBinding = Utils.findRequiredViewAsType(view, R.id.srl_binding, "field 'srlBinding'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceListActivity deviceListActivity = this.target;
        // A second call finds target already null and throws.
        if (deviceListActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        deviceListActivity.iv_Left = null;
        deviceListActivity.tvTitle = null;
        deviceListActivity.ivTitleShare = null;
        deviceListActivity.layoutTitle = null;
        deviceListActivity.tvAddDevice = null;
        deviceListActivity.rcvBinding = null;
        deviceListActivity.srlBinding = null;
        // Removing the listeners before dropping the references stops the views from calling back
        // into the activity after unbinding.
        this.viewIvLeft.setOnClickListener(null);
        this.viewIvLeft = null;
        this.viewAddDevice.setOnClickListener(null);
        this.viewAddDevice = null;
    }
}
