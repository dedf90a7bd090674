/*
 * Screen shown for a Wi-Fi network error during scale matching, with a title, a back arrow and a
 * retry button. It reads the match settings from the launching intent and from the stored config
 * type. It also listens on the default EventBus for close signals. The user leaves either by going
 * back or by reopening WifiConfigActivity in its place. Registration in initView is paired with
 * unregistration in onDestroy.
 */
package com.dornenex.healthu.business.wifi;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.entity.WifiAdaptSuccessBean;

import org.greenrobot.eventbus.ThreadMode;

import com.blankj.utilcode.util.ActivityUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ThemeManager;
import unnamed.WifiConfig;

public class WifiStatusNetWokeErrorActivity extends BaseActivity {

    public int matchType = 0;
    public String passWord = "";
    public String ssid = "";
    public String sn = "";
    public Context context;
    @BindView(R.id.iv_Left)
    public ImageView iv_Left;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_retry)
    public TextView tvRetry;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_status_network_error;
    }

    @Override
    public void initData() {
        // matchType comes from shared WifiConfig state, while the other three values come from
        // intent extras and stay null when the launcher omits them.
        matchType = WifiConfig.getConfigType();
        passWord = getIntent().getStringExtra("KEY_MATCH_PASSWORD");
        ssid = getIntent().getStringExtra("KEY_MATCH_SSID");
        sn = getIntent().getStringExtra("KEY_WIFI_SCALE_SN_CODE");
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initView() {
        context = this;
        // EventBus throws when the same subscriber registers twice, so this check keeps a repeated
        // initView harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        iv_Left.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.diagnose_wifi_status);
        ThemeManager.getInstance(context).applyThemeColor(tvRetry);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WifiAdaptSuccessBean successBean) {
        // Beans with any code other than 5003 are ignored, so only that one code closes the
        // screen.
        if (null == successBean || successBean.getCode() != 5003) {
            return;
        }
        Logger.i("onEvent(WifiAdaptSuccessBean successBean): successBean=" + successBean.toString());
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String action) {
        if (null == action || action.isEmpty()) {
            return;
        }
        Logger.i("onEvent(): action=" + action);
        // Any other non-empty string is logged and otherwise ignored.
        if (action.equals("EVENT_STRING_ADAPTING_FAILED_TO_CLOSE")) {
            finish();
        }
    }

    @OnClick({R.id.iv_Left, R.id.tv_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_Left: // 返回
                ActivityUtils.finishActivity(WifiStatusNetWokeErrorActivity.this,
                        R.anim.push_left_out_al, R.anim.push_bottom_out);
                break;
            case R.id.tv_retry: // 重新匹配
                // The retry intent carries no extras, and finishing afterwards removes this error
                // screen from the back stack, so going back from the config screen skips it.
                Intent intent = new Intent(this, WifiConfigActivity.class);
                ActivityUtils.startActivity(intent, R.anim.push_bottom_in, R.anim.push_left_out_al);
                ActivityUtils.finishActivity(WifiStatusNetWokeErrorActivity.this);
                break;
        }
    }

}
