/*
 * Gates a device search behind a confirmation toggle. tvConfirm flips mConfirmed and swaps its
 * checkbox icon. tvSearchDevice opens WifiSearchDeviceActivity only when mConfirmed is true and
 * Bluetooth is on; otherwise it shows a toast naming the missing step. The screen listens on
 * EventBus and finishes on a WifiAdaptSuccessBean with code 5003, or on the close string posted by
 * WifiAdaptingFailedActivity's back handling, so later screens can close it.
 */
package com.dornenex.healthu.business.wifi;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.entity.WifiAdaptSuccessBean;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityNavigator;
import unnamed.DeviceSnUtils;
import unnamed.Logger;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WifiBindStartActivity extends BaseActivity {

    public Context context;
    public Context appContext;

    public TextView tvConfirm;
    public TextView tvSearchDevice;

    /**
     * Starts false, so the search button only shows a toast until the user taps tvConfirm once;
     * each further tap flips it again.
     */
    public boolean mConfirmed = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_bind_start;
    }

    @Override
    public void initView() {
        context = this;
        appContext = getApplicationContext();

        // Guarded because EventBus throws when the same subscriber registers twice; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        TextView title = this.findViewById(R.id.tv_title);
        if (title != null) {
            title.setVisibility(View.VISIBLE);
            title.setText(R.string.wifi_bind_start_title);
        }

        TextView tvBack = this.findViewById(R.id.tv_loginBack);
        if (tvBack != null) {
            tvBack.setVisibility(View.VISIBLE);
            tvBack.setText("");
            tvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back header only finishes this screen through ActivityNavigator's
                    // transition and posts no event.
                    ActivityNavigator.finishWithTransition(WifiBindStartActivity.this);
                }
            });
        }

        tvConfirm = this.findViewById(R.id.tvConfirm);
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Drawable leftDraw;
                    // The flag flips before the icon is chosen, so the icon always shows the new
                    // state. Bounds are set because setCompoundDrawables draws with them.
                    mConfirmed = !mConfirmed;
                    if (mConfirmed) {
                        leftDraw = getResources().getDrawable(R.mipmap.bdtzc_btn_box_selected);
                        leftDraw.setBounds(0, 0, leftDraw.getMinimumWidth(), leftDraw.getMinimumHeight());
                        tvConfirm.setCompoundDrawables(leftDraw, null, null, null);
                    } else {
                        leftDraw = getResources().getDrawable(R.mipmap.bdtzc_btn_box_notselected);
                        leftDraw.setBounds(0, 0, leftDraw.getMinimumWidth(), leftDraw.getMinimumHeight());
                        tvConfirm.setCompoundDrawables(leftDraw, null, null, null);
                    }
                }
            });
        }

        tvSearchDevice = this.findViewById(R.id.tvSearchDevice);
        ThemeManager.getInstance(context).applyThemeColor(tvSearchDevice);
        if (tvSearchDevice != null) {
            tvSearchDevice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in a fixed order, confirmation first and Bluetooth second. A user
                    // who has not confirmed sees the confirm hint even when Bluetooth is also off.
                    if (mConfirmed) {
                        boolean isBTOpen = DeviceSnUtils.getInstance(context).isBluetoothEnabled();
                        if (isBTOpen) {
                            Intent intent = new Intent(appContext, WifiSearchDeviceActivity.class);
                            startActivity(intent);
                        } else {
                            String toastStr = getResources().getString(R.string.wifi_start_connect);
                            ToastUtil.showToast(appContext, toastStr);
                        }
                    } else {
                        String toastStr = getResources().getString(R.string.wifi_bind_start_hint);
                        ToastUtil.showToast(appContext, toastStr);
                    }
                }
            });
        }

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        // Unregisters before super so neither subscriber below runs on a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

	/* 事件总线实例
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WifiAdaptSuccessBean successBean) {
        if (successBean == null)
            return;
        // Only code 5003 closes the screen; a null bean or any other code is ignored.
        if (successBean.getCode() == 5003) {
            Logger.log("onEvent(WifiAdaptSuccessBean successBean): successBean=" + successBean.toString());
            finish();
        }
    }

    /* 事件总线实例
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String action) {
        // Every String posted on the bus reaches this subscriber. Null or empty strings are
        // dropped, and only the exact close string finishes the screen.
        if (action == null || action.isEmpty())
            return;
        Logger.log("onEvent(): action=" + action);
        if (action.equals("EVENT_STRING_ADAPTING_FAILED_TO_CLOSE")) {
            finish();
        }
    }
}
