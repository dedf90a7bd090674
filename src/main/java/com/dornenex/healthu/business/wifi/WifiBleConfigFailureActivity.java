/*
 * Shows a configuration-failure screen with back, retry and contact-support actions.
 * WifiBleConfigFailureActivity_ViewBinding wires its views and clicks into onViewClicked. initView
 * reads the serial and SSID extras, shows the left arrow, sets the title and themes the retry
 * button. Over EventBus it finishes on a code-5003 WifiAdaptSuccessBean or on the close string,
 * and on the email-service string it opens an email chooser prefilled with a subject and the phone
 * info text.
 */
package com.dornenex.healthu.business.wifi;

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
import unnamed.Logger;
import unnamed.ThemeManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WifiBleConfigFailureActivity extends BaseActivity{

    /**
     * These four fields are set by WifiBleConfigFailureActivity_ViewBinding, which nulls them
     * again in unbind.
     */
    @BindView(R.id.iv_Left)
    public ImageView iv_Left;//左边按钮
    @BindView(R.id.tv_title)
    public TextView tvTitle;//标题
    @BindView(R.id.tv_retry)
    public TextView tvRetry;//重新配置
    @BindView(R.id.ll_service)
    public LinearLayout llService;//联系客服

    /**
     * Read from the KEY_WIFI_SCALE_SSID and KEY_WIFI_SCALE_SN_CODE extras in initView; each is
     * null if its extra is absent.
     */
    public String ssid;

    public String sn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_ble_config_failure;
    }

    @Override
    public void initView() {
        // Guarded because EventBus throws on a second registration of the same subscriber;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        sn = getIntent().getStringExtra("KEY_WIFI_SCALE_SN_CODE");
        ssid = getIntent().getStringExtra("KEY_WIFI_SCALE_SSID");


        iv_Left.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.diagnose_wifi_status);

        ThemeManager.getInstance(context).applyThemeColor(tvRetry);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /* 事件总线实例
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WifiAdaptSuccessBean successBean) {
        if (successBean == null)
            return;
        if (successBean.getCode() == 5003) {
            Logger.log("onEvent(WifiAdaptSuccessBean successBean): successBean=" + successBean.toString());
            finish();
        }
    }

    /* 事件总线实例
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String action) {
        if (action == null || action.isEmpty())
            return;
        Logger.log("onEvent(): action=" + action);
		// The message/rfc822 type asks the system for apps that send email. The body is filled
		// from BodyFatDataHelper.getPhoneInfoText, and the chooser wraps the intent under the
		// selectEmailApp title.
		if (action.equals("EVENTBUS_MSG_WIFI_EMAIL_SERVICE")) {
            Uri uri = Uri.parse("mailto:service@support.example");
            Intent intent = new Intent(Intent.ACTION_SEND, uri);
            intent.setType("message/rfc822");
            intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"service@support.example"});
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.fromHealthU));
            intent.putExtra(android.content.Intent.EXTRA_TEXT, BodyFatDataHelper.getPhoneInfoText(context));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.selectEmailApp)));
        } else if (action.equals("EVENT_STRING_ADAPTING_FAILED_TO_CLOSE")) {
            finish();
        }
    }

    @OnClick({R.id.iv_Left, R.id.ll_service, R.id.tv_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_Left:
                // Closes with the same slide-out animations that the retry path uses.
                ActivityUtils.finishActivity(WifiBleConfigFailureActivity.this);
                overridePendingTransition(R.anim.push_left_out_al, R.anim.push_bottom_out);
                break;
            case R.id.ll_service:

                BodyFatDataHelper.callServicePhone(this);

                break;
            case R.id.tv_retry:

                // Retry returns to WifiConfigActivity. REORDER_TO_FRONT brings an instance already
                // in the task forward instead of stacking a new one. Any open
                // WifiActivateHotspotActivity and this screen are then finished, so back from the
                // config screen does not land on either.
                Intent intent = new Intent(WifiBleConfigFailureActivity.this, WifiConfigActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);

                ActivityUtils.finishActivity(WifiActivateHotspotActivity.class);
                overridePendingTransition(R.anim.push_left_out_al, R.anim.push_bottom_out);

                ActivityUtils.finishActivity(WifiBleConfigFailureActivity.this);
                break;
        }
    }
}
