/*
 * Runs the SmartLink step of Wi-Fi set-up. The user must tick a confirm box before Next forwards
 * the network name, password and scale SN this screen was started with to WifiAdaptingActivity.
 * The activity registers with EventBus in initView and unregisters in onDestroy. It therefore
 * stays open behind the adapting screen and closes itself when a later screen posts a success bean
 * with code 5003, or the string that reports a failed adapt. The confirm flag lives only in this
 * instance and starts false.
 */
package com.dornenex.healthu.business.wifi;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.entity.WifiAdaptSuccessBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ThemeManager;
import unnamed.ToastUtil;

/**
 * SmartLink step of the Wi-Fi set-up: the user puts the scale into SmartLink mode and confirms it;
 * Next hands the network name and password (and the scale's SN) to the adapting screen.
 */
public class WifiScaleAdaptNetActivity extends BaseActivity {
    public TextView tvConfirm;
    /**
     * Flipped by each tap on tvConfirm; Next refuses to go on while it is false.
     */
    public boolean mConfirmed = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_scale_adapt_net;
    }

    @Override
    public void initView() {
        // The check is needed because EventBus throws when the same subscriber registers twice, so
        // a repeated initView stays harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        TextView tvBack = findViewById(R.id.tv_loginBack);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvConfirm = findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConfirmed = !mConfirmed;
                // Only the left drawable changes to mirror the flag; the zeros leave the top,
                // right and bottom positions empty.
                tvConfirm.setCompoundDrawablesWithIntrinsicBounds(mConfirmed ? R.mipmap.bdtzc_btn_box_selected
                        : R.mipmap.bdtzc_btn_box_notselected, 0, 0, 0);
            }
        });
        TextView tvNext = findViewById(R.id.tvNext);
        ThemeManager.getInstance(context).applyThemeColor(tvNext);
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the tick, only a hint toast is shown and nothing is started.
                if (!mConfirmed) {
                    ToastUtil.showToast(context, getString(R.string.wifi_bind_start_hint));
                    return;
                }
                Intent intent = new Intent(context, WifiAdaptingActivity.class);
                // The three extras are passed on under the same keys; any that this screen did not
                // receive arrive as null in the next one.
                intent.putExtra("KEY_MATCH_SSID", getIntent().getStringExtra("KEY_MATCH_SSID"));
                intent.putExtra("KEY_MATCH_PASSWORD", getIntent().getStringExtra("KEY_MATCH_PASSWORD"));
                intent.putExtra("KEY_WIFI_SCALE_SN_CODE", getIntent().getStringExtra("KEY_WIFI_SCALE_SN_CODE"));
                // This screen is not finished here; it waits for one of the events handled below.
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView; without it EventBus would keep a reference to
        // the destroyed activity and go on delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WifiAdaptSuccessBean successBean) {
        // Only code 5003 closes the screen; null beans and other codes are ignored.
        if (successBean != null && successBean.getCode() == 5003) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // This method receives every String posted on the bus, so all other strings are ignored.
        if ("EVENT_STRING_ADAPTING_FAILED_TO_CLOSE".equals(event)) {
            finish();
        }
    }
}
