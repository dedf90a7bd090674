/*
 * Presents a help screen for network setup with three actions. The back arrow closes it with an
 * animation, the scan entry opens WifiScanCodeActivity once camera permission is granted, and the
 * service entry calls BodyFatDataHelper.callServicePhone. Permission results return through
 * havePermissionCallBack and noHavePermissionCallBack. EventBus events on the main thread also act
 * on it: a 5003 WifiAdaptSuccessBean or the adapting-failed string closes the page, and the
 * email-service string opens a mail chooser.
 */
package com.dornenex.healthu.business.wifi;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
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
import unnamed.DialogHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import unnamed.PermissionSettingsHelper;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ThemeManager;
import unnamed.ToastUtil;

/**
 * WiFi体脂秤网络向导界面
 */
public class WifiStatusActivity extends BaseActivity {

    @BindView(R.id.iv_Left)
    public ImageView iv_Left;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.ll_scan_code)
    public LinearLayout llScanCode;
    @BindView(R.id.ll_call_service)
    public LinearLayout llCallService;

    public Context context;
    public Context appContext;
    public int cause;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_status;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        context = this;
        appContext = getApplicationContext();
        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        iv_Left.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.diagnose_wifi_status);
        //设置
        ThemeManager.getInstance(context).applyThemeColor(llScanCode);
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.iv_Left, R.id.ll_scan_code, R.id.ll_call_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_Left:
                ActivityUtils.finishActivity(this, R.anim.push_left_out_al, R.anim.push_bottom_out);
                break;
            case R.id.ll_scan_code:
                // From API 23 camera access is a runtime permission, so the scanner opens only
                // after the permission callback; older versions open it directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkCameraPermission();
                } else {
                    SartScanCode();
                }
                break;
            case R.id.ll_call_service:
                BodyFatDataHelper.callServicePhone(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * @title 进入扫码界面
     */
    private void SartScanCode() {
        Intent it = new Intent(this, WifiScanCodeActivity.class);
        // Started without extras and without finishing this page, so leaving the scanner returns
        // here.
        startActivity(it);
    }

    @Override
    public void havePermissionCallBack(String permissionType) {
        switch (permissionType) {
            // Only a camera grant leads anywhere; other granted permissions are ignored.
            case Manifest.permission.CAMERA:
                SartScanCode();
                break;
            default:
                break;
        }
    }

    @Override
    public void noHavePermissionCallBack(String permissionType) {
        // 注意：你可以在此处简单显示一个dialog框，提示用户必须打开该权限，否则不能正常使用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The rationale check always uses CAMERA, whatever permissionType was passed. It
            // returns false when the user chose not to be asked again, and also before any
            // request; it returns true after a plain denial.
            boolean shouldShowRationale = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
            if (!shouldShowRationale) {
                //使用了“不再提醒”，引导用户到设置中去打开权限
                DialogHelper.ConfirmCallback callback = new DialogHelper.ConfirmCallback() {
                    @Override
                    public void onConfirm(Dialog dialog, boolean confirm) {
                        // Confirming opens the app's settings page and declining shows a toast;
                        // the dialog is dismissed in both cases.
                        if (confirm) {
                            // 跳转到开启权限界面
                            PermissionSettingsHelper.openAppSettings(WifiStatusActivity.this);
                        } else {
                            // 不开权限不让用相机
                            ToastUtil.showToast(WifiStatusActivity.this, getString(R.string.promptUserCameraPermission));
                        }
                        dialog.dismiss();
                    }
                };

                // Arguments are the title, the message and the confirm button text, followed by
                // the callback above.
                showDialog(getString(R.string.turnOnCameralimit),
                        getString(R.string.opentheCamerapermissiontousethesoftwarenormally),
                        getString(R.string.setting), callback);
            } else {
                //第一次请求权限时，用户如果拒绝，下一次请求shouldShowRequestPermissionRationale()返回true
                //向用户解释为什么需要这个权限
                ToastUtil.showToast(WifiStatusActivity.this, getString(R.string.promptUserCameraPermission));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WifiAdaptSuccessBean successBean) {
        if (successBean == null) {
            return;
        }
        int code = successBean.getCode();
        // 配网成功
        if (code == 5003) {
            Logger.info("onEvent(WifiAdaptSuccessBean successBean): successBean=" + successBean.toString());
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String action) {
        if (action != null && !action.isEmpty()) {
            Logger.info("onEvent(): action=" + action);
            if (action.equals("EVENTBUS_MSG_WIFI_EMAIL_SERVICE")) {
                String mailAddr = "mailto:" + "service@vendor.example";
                Uri uri = Uri.parse(mailAddr);
                Intent intent = new Intent(Intent.ACTION_SEND, uri);
                // The RFC 822 message type makes the chooser offer apps that handle mail;
                // EXTRA_EMAIL expects an array, hence the one-element recipient array.
                intent.setType("message/rfc822");
                String sendAddr = "service@vendor.example";
                String[] tmp = new String[1];
                tmp[0] = sendAddr;
                intent.putExtra(Intent.EXTRA_EMAIL, tmp);
                intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.fromHealthU));

                // 获取手机信息
                String text = BodyFatDataHelper.getPhoneInfoText(context);
                intent.putExtra(Intent.EXTRA_TEXT, text);
                // NEW_TASK is added before the intent is wrapped in a chooser titled from a string
                // resource.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.selectEmailApp)));
            } else if (action.equals("EVENT_STRING_ADAPTING_FAILED_TO_CLOSE")) {
                // The adapting-failed string closes this page, as it does on the other pages here.
                finish();
            }
        }
    }
}
