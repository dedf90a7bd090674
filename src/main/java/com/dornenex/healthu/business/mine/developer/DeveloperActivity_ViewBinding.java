/*
 * Connects DeveloperActivity to its developer-mode layout by looking up eight views by id, storing
 * them in the activity's fields, and sending clicks from six views to the activity's single
 * onViewClicked handler. The constructor runs once against the inflated root view. It keeps its
 * own reference to each clickable view, including four that the activity has no field for, so that
 * unbind can later detach their listeners. unbind clears the activity's fields and then those
 * listeners, and it may run only once per binding.
 */
package com.dornenex.healthu.business.mine.developer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;

/**
 * 开发者模式
 */

public class DeveloperActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as cleared; a second unbind sees null
     * and throws.
     */
    public DeveloperActivity target;
    /**
     * These six views are held only so unbind can remove their click listeners; four of them are
     * never stored on the activity.
     */
    public View ivLeftView;
    public View getSsidView;
    public View modifyServerIpView;
    public View modifyServerDnsView;
    public View startConnectView;
    public View clearSsidView;

    @UiThread
    public DeveloperActivity_ViewBinding(final DeveloperActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws instead of returning null when the id is missing, and the
        // description string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_Left, "field 'iv_Left' and method 'onViewClicked'");
        // castView checks that the same view is an ImageView before assigning it, and the untyped
        // reference is kept for unbind.
        target.iv_Left = Utils.castView(view, R.id.iv_Left, "field 'iv_Left'", ImageView.class);
        ivLeftView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // dispatched, so rapid taps reach the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener passes the clicked view, so the one handler can tell the six
                // sources apart by their ids.
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The start-connect button is both a typed field and a click source, and it is bound the
        // same way as the back arrow.
        view = Utils.findRequiredView(source, R.id.developer_mode_id_startConnect, "field 'reStartConnectView' and method 'onViewClicked'");
        target.reStartConnectView = Utils.castView(view, R.id.developer_mode_id_startConnect, "field 'reStartConnectView'", Button.class);
        startConnectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.inputServerIP = Utils.findRequiredViewAsType(source, R.id.developer_mode_id_input_modifyServerIP, "field 'inputServerIP'", EditText.class);
        target.inputServerDNS = Utils.findRequiredViewAsType(source, R.id.developer_mode_id_input_modifyServerDNS, "field 'inputServerDNS'", EditText.class);
        target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.developer_mode_id_password, "field 'mPasswordView'", TextView.class);
        target.mSsidView = Utils.findRequiredViewAsType(source, R.id.developer_mode_id_ssid, "field 'mSsidView'", TextView.class);
        target.mSnView = Utils.findRequiredViewAsType(source, R.id.developer_mode_id_sn, "field 'mSnView'", TextView.class);
        // Get-SSID, modify-IP, modify-DNS and clear-SSID exist here only as click sources, and
        // each is looked up and given a listener in one step.
        getSsidView = Utils.findRequiredView(source, R.id.developer_mode_id_getSSID, "method 'onViewClicked'");
        getSsidView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        modifyServerIpView = Utils.findRequiredView(source, R.id.developer_mode_id_modifyServerIP, "method 'onViewClicked'");
        modifyServerIpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);

            }
        });
        modifyServerDnsView = Utils.findRequiredView(source, R.id.developer_mode_id_modifyServerDNS, "method 'onViewClicked'");
        modifyServerDnsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);

            }
        });
        clearSsidView = Utils.findRequiredView(source, R.id.developer_mode_id_clearSSID, "method 'onViewClicked'");
        clearSsidView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);

            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        DeveloperActivity target = this.target;
        // A binding can be unbound once; calling unbind again fails fast instead of touching views
        // that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the binding no longer references the
        // activity even if a later step fails.
        this.target = null;

        target.iv_Left = null;
        target.tvTitle = null;
        target.reStartConnectView = null;
        target.inputServerIP = null;
        target.inputServerDNS = null;
        target.mPasswordView = null;
        target.mSsidView = null;
        target.mSnView = null;

        // Each anonymous listener captures the activity, so removing it stops the view from
        // keeping the activity reachable after unbind.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        startConnectView.setOnClickListener(null);
        startConnectView = null;
        getSsidView.setOnClickListener(null);
        getSsidView = null;
        modifyServerIpView.setOnClickListener(null);
        modifyServerIpView = null;
        modifyServerDnsView.setOnClickListener(null);
        modifyServerDnsView = null;
        clearSsidView.setOnClickListener(null);
        clearSsidView = null;
    }
}
