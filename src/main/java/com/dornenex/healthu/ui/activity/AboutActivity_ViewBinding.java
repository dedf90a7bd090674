/*
 * Binds the About screen's layout views to the activity's fields and routes clicks on six of them
 * to onViewClicked. Lookups are by id and fail on a missing view. unbind nulls the same fields,
 * removes the listeners and can run only once.
 */
package com.dornenex.healthu.ui.activity;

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

public class AboutActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    public AboutActivity target;

    /**
     * View references are kept so unbind can remove their click listeners.
     */
    public View viewLogout;
    public View viewDeviceReset;
    public View viewIvTitleShare;
    public View viewIvLeft;
    public View viewDeveloperMode;
    public View viewTvVersionCode;

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // A missing view makes findRequiredView throw; the quoted text names the field and method
        // in that error.
        view = Utils.findRequiredView(source, R.id.iv_Left, "field 'iv_Left' and method 'onViewClicked'");
        target.iv_Left = Utils.castView(view, R.id.iv_Left, "field 'iv_Left'", ImageView.class);
        viewIvLeft = view;
        // Butter Knife's debouncing listener ignores a tap that arrives while the previous one is
        // still being handled, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_versionCode, "field 'tvVersionCode' and method 'onViewClicked'");
        target.tvVersionCode = Utils.castView(view, R.id.tv_versionCode, "field 'tvVersionCode'", TextView.class);
        viewTvVersionCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv_2d = Utils.findRequiredViewAsType(source, R.id.iv_2d , "field 'iv_2d'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_title_share , "field 'iv_title_share' and method 'onViewClicked'");
        target.iv_title_share = Utils.castView(view, R.id.iv_title_share , "field 'iv_title_share'", ImageView.class);
        viewIvTitleShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        view = Utils.findRequiredView(source, R.id.developer_mode_id_textview, "field 'mDeveloperView' and method 'onViewClicked'");
        target.mDeveloperView = Utils.castView(view, R.id.developer_mode_id_textview, "field 'mDeveloperView'", TextView.class);
        viewDeveloperMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        //注销账号

        view = Utils.findRequiredView(source, R.id.about_id_logout, "field 'mDestroyAccount' and method 'onViewClicked'");
        target.mDestroyAccount = Utils.castView(view, R.id.about_id_logout, "field 'mDestroyAccount'", Button.class);
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The reset button has no field; the activity looks it up by id when it needs it.
        view = Utils.findRequiredView(source, R.id.device_btn_reset, "method 'onViewClicked'");
        viewDeviceReset = view;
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
        AboutActivity target = this.target;
        // A second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.iv_Left = null;
        target.tvTitle = null;
        target.tvVersionCode = null;
        target.iv_2d = null;
        target.iv_title_share = null;

        target.mDeveloperView = null;
        target.mDestroyAccount = null;

        // Listeners are removed so the views no longer hold a reference to the activity.
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewTvVersionCode.setOnClickListener(null);
        viewTvVersionCode = null;
        viewIvTitleShare.setOnClickListener(null);
        viewIvTitleShare = null;

        viewDeveloperMode.setOnClickListener(null);
        viewDeveloperMode = null;

        viewLogout.setOnClickListener(null);
        viewLogout = null;
        viewDeviceReset.setOnClickListener(null);
        viewDeviceReset = null;
    }
}
