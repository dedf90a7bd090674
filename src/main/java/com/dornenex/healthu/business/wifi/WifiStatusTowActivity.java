/*
 * Diagnosis screen for a scale's Wi-Fi setup that offers retrying the configuration, switching to
 * another matching mode, or contacting support. The scale serial number arrives as an intent extra
 * and is passed on only when the user picks the other mode. The screen registers on the default
 * EventBus in initView and unregisters in onDestroy. Events can close the screen or open an email
 * chooser addressed to support, with the phone's details in the body. Both the retry and the
 * other-mode choices start WifiConfigActivity and finish this screen.
 */
package com.dornenex.healthu.business.wifi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.entity.WifiAdaptSuccessBean;

import org.greenrobot.eventbus.ThreadMode;

import com.blankj.utilcode.util.ActivityUtils;
import unnamed.BodyFatDataHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ThemeManager;
import unnamed.WifiConfig;

public class WifiStatusTowActivity extends BaseActivity {
    @BindView(R.id.iv_Left)
    public ImageView iv_Left;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_retry)
    public TextView tvRetry;
    @BindView(R.id.tv_model)
    public TextView tvModel;
    @BindView(R.id.ll_service)
    public LinearLayout llService;
    public Context context;
    /**
     * sn is filled in initView, not in initData, and stays null if the launching intent lacks the
     * extra.
     */
    public String sn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_unlight_and_ficking;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {
        context = this;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        sn = getIntent().getStringExtra("KEY_WIFI_SCALE_SN_CODE");
        iv_Left.setVisibility(View.VISIBLE);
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
        // Only a bean with code 5003 closes the screen; null beans and all other codes are
        // ignored.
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
        if (action.equals("EVENTBUS_MSG_WIFI_EMAIL_SERVICE")) {
            Uri uri = Uri.parse("mailto:service@scale-support.example");
            // The recipient goes in both the mailto URI and EXTRA_EMAIL, and the message/rfc822
            // type steers the chooser toward mail apps.
            Intent intent2MoreList = new Intent(Intent.ACTION_SEND, uri);
            intent2MoreList.setType("message/rfc822");
            String[] mailTo = {"service@scale-support.example"};
            intent2MoreList.putExtra(Intent.EXTRA_EMAIL, mailTo);
            intent2MoreList.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.fromHealthU));
            String mailcontent = BodyFatDataHelper.getPhoneInfoText(context);
            intent2MoreList.putExtra(Intent.EXTRA_TEXT, mailcontent);
            intent2MoreList.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Wrapping the intent in a chooser asks the user to pick an app each time, with a
            // title from the selectEmailApp string.
            startActivity(Intent.createChooser(intent2MoreList, context
                    .getResources().getString(R.string.selectEmailApp)));
        } else if (action.equals("EVENT_STRING_ADAPTING_FAILED_TO_CLOSE")) {
            finish();
        }
    }

    @OnClick({R.id.iv_Left, R.id.tv_retry, R.id.tv_model,R.id.ll_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_Left:
                ActivityUtils.finishActivity(this);
                // Calling overridePendingTransition after finishing applies the back animation to
                // this exit.
                overridePendingTransition(R.anim.push_left_out_al, R.anim.push_bottom_out);
                break;
            case R.id.ll_service:
                // Dialling is left to BodyFatDataHelper, and this screen stays open.
                BodyFatDataHelper.callServicePhone(this);
                break;
            case R.id.tv_retry:
                // Retry starts the config screen with no extras, unlike the tv_model branch below.
                startActivity(new Intent(this, WifiConfigActivity.class));
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_left_out_al);
                ActivityUtils.finishActivity(this);
                break;
            case R.id.tv_model:
                Intent intent = new Intent(this, WifiConfigActivity.class);
                // The other-mode branch sets type 0 both in the intent extra and in shared
                // WifiConfig state, so code reading either source sees the same mode, and it
                // forwards the serial number.
                intent.putExtra("KEY_MATCH_TYPE", 0);
                WifiConfig.setConfigType(0);
                intent.putExtra("KEY_WIFI_SCALE_SN_CODE", sn);
                startActivity(intent);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_left_out_al);
                ActivityUtils.finishActivity(this);
                break;
        }
    }

}
