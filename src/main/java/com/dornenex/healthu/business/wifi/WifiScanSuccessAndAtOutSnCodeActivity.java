/*
 * Shows a device code and starts binding it through WifiScaleManager.bindDevice while a loading
 * dialog is up. The startOutTag extra picks the mode: with VALUE_TAG the user types the code into
 * a verification-code input, and any other value shows the cleaned code scanned on a previous
 * page. codeSn holds the code to bind; it is filled from the intent in initData and replaced by
 * typed input in onInputCompleted. EventBus events on the main thread close the dialog and then
 * either finish the page or show a hint dialog. flagAlive follows onResume and onPause so the
 * dialog is shown only while the page is in the foreground.
 */
package com.dornenex.healthu.business.wifi;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.entity.WifiAdaptSuccessBean;
import com.dornenex.healthu.ui.widget.VerificationCodeEditText;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DialogUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import unnamed.OnFirstButtonListener;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ThemeManager;
import unnamed.VerificationCodeInput;
import unnamed.WifiActivityStack;
import unnamed.WifiConfig;
import unnamed.WifiScaleManager;
import com.blankj.utilcode.util.ActivityUtils;

/**
 * WiFi配网成功扫码成功界面
 * 设备识别码
 */
public class WifiScanSuccessAndAtOutSnCodeActivity extends BaseActivity implements VerificationCodeInput.VerificationCodeListener  {
    @BindView(R.id.iv_Left)
    public ImageView iv_Left;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_sn)
    public TextView tvSn;
    @BindView(R.id.bt_at_binding)
    public Button btAtBinding;
    @BindView(R.id.ll_wifi_scan_success)
    public LinearLayout llWifiScanSuccess;
    @BindView(R.id.et_at_out_sn)
    public VerificationCodeEditText etAtOutSn;
    @BindView(R.id.ll_out_sn_code)
    public LinearLayout llOutSnCode;

    /**
     * Value of the startOutTag extra that selects manual code entry; any other value, including
     * the default 0 when the extra is absent, selects the scanned-result layout.
     */
    public static final int VALUE_TAG = 1;
    public Context context;
    public Context appContext;

    public WifiScaleManager manager;
    public String result;// 扫码得到的识别码
    public int startOutTag;// 接收来自其他页面的值
    public static final String START_OUT_TAG = "startOutTag";// 标识不同页面唯一标签
    public static final String RESULT = "result";// 识别码的参数名
    // 识别码的SN进行配网流程的码的长度对比限定在16位
    public String codeSn;
    /**
     * Checked only in manual mode; in scan mode a code of any non-empty length is bound.
     */
    public static final int LENGtT = 16;

    /**
     * Static, so one dialog reference is shared by every instance of this activity; showBindingDlg
     * and closeBindingDlg both work through it.
     */
    public static Dialog loadingDialog;
    /**
     * Cleared in onPause and set again in onResume; showBindingDlg builds the dialog either way
     * but only shows it while this is true.
     */
    public boolean flagAlive = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_scan_success;
    }

    @Override
    public void initData() {
        // Uses the context field that initView assigns, so initView must run before initData for
        // the manager to receive a non-null context.
        manager = new WifiScaleManager(context);

        result = getIntent().getStringExtra(RESULT);
        if (result != null && !result.isEmpty()) {
            // Removes every CRLF pair, so a scanned "ABC" followed by CRLF becomes "ABC"; a lone
            // CR or LF is kept.
            result = result.replace("\r\n", "");
        }
        startOutTag = getIntent().getIntExtra(START_OUT_TAG, 0);

        // With tag 1 only the code-entry block shows; otherwise the scan-success block and the
        // scanned SN text show.
        llWifiScanSuccess.setVisibility(startOutTag == VALUE_TAG ? View.GONE : View.VISIBLE);
        llOutSnCode.setVisibility(startOutTag == VALUE_TAG ? View.VISIBLE : View.GONE);
        tvSn.setVisibility(startOutTag == VALUE_TAG ? View.GONE :View.VISIBLE);

        // 其他有关扫描页面全部关闭
        if (startOutTag == VALUE_TAG) {
            // The activities held by WifiActivityStack are closed only in manual-entry mode.
            WifiActivityStack.closeAll();
        }
        // 剥离后，塞值
        if (result != null && !result.isEmpty()) {
            tvSn.setText(result);
            // codeSn starts as the cleaned scan result, or empty when there is none; typed input
            // replaces it later.
            codeSn = result;
        } else {
            tvSn.setText("");
            codeSn = "";
        }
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
        etAtOutSn.setFocusable(true);
        etAtOutSn.setFocusableInTouchMode(true);
        // Focus goes to the code input so it is ready for typing when the page opens.
        etAtOutSn.requestFocus();

        // 动态换肤
        ThemeManager.getInstance(context).applyThemeColor(btAtBinding);
    }

    @Override
    public void initEvent() {
        // Registering this activity is what makes onInputCompleted update codeSn.
        etAtOutSn.setOnVerificationCodeChangedListener(this);
    }

    @OnClick({R.id.iv_Left, R.id.bt_at_binding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_Left:
                // The page is removed from WifiActivityStack before it finishes with its exit
                // animations.
                WifiActivityStack.close(this);
                ActivityUtils.finishActivity(this, R.anim.push_left_out_al, R.anim.push_bottom_out);
                break;
            case R.id.bt_at_binding:
                //静态码扫描流程，点击绑定
                if (startOutTag == VALUE_TAG) {
                    // In manual mode the click does nothing unless exactly 16 characters were
                    // entered; a 15-character entry, for example, is ignored with no message.
                    if (codeSn != null && !TextUtils.isEmpty(codeSn) && codeSn.length() == LENGtT) {
                        startBindNow();
                    }
                } else {
                    //WiFi配网扫描后点击绑定
                    startBindNow();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView, so a destroyed page no longer receives events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // 关闭绑定中的正在加载对话框
    private void closeBindingDlg() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showBindingDlg() {
        // Early return keeps repeated taps from stacking a second dialog over one that is still
        // showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_net_loading, null);
        TextView tvHint = view.findViewById(R.id.tvHint);
        String msg = getResources().getString(R.string.wifi_adapting_now);
        if (msg != null && !"".equals(msg)) {
            tvHint.setText(msg);
            tvHint.setVisibility(View.VISIBLE);
        } else {
            tvHint.setVisibility(View.GONE);
        }
        // Each call replaces the static reference with a new dialog; the back key can cancel it
        // but a touch outside cannot.
        loadingDialog = new Dialog(context, R.style.dialogStyle);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // While paused the dialog is built but not shown.
        if (flagAlive) {
            loadingDialog.show();
        }
    }

    // 绑定失败弹出框
    private void showDialog() {
        // The listener body is empty, so this code does nothing more when the button is pressed.
        DialogUtil.createConfirmDialog(this, getString(R.string.wifi_hint), getString(R.string.bt_know), new OnFirstButtonListener() {
            @Override
            public void onClick(String msg) {
            }
        }).show();
    }

    /**
     * onViewClicked()的“开始绑定”
     * 绑定逻辑
     */
    private void startBindNow() {
        // The dialog goes up before the code is checked; an empty code closes it again and binds
        // nothing, otherwise it stays until onEvent receives a WifiAdaptSuccessBean.
        showBindingDlg();
        if (codeSn != null && !codeSn.isEmpty()) {
            manager.bindDevice(codeSn, false, null, WifiConfig.getConfigType());
        } else {
            Logger.debug("startBindNow(): codeSn is null or empty");
            closeBindingDlg();
        }
    }

    /**
     * @content 识别码绑定成功事件响应
     *
     * 根据返回的code代码判断
     * 5003: 绑定成功
     * 5004: 绑定失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WifiAdaptSuccessBean successBean) {
        if (successBean != null) {
            int code = successBean.getCode();
            // Any non-null bean closes the loading dialog whatever its code; 5003 then finishes
            // the page, 5004 shows the hint dialog, and other codes are only logged.
            closeBindingDlg();
            Logger.info("onEvent(WifiAdaptSuccessBean successBean): successBean=" + successBean.toString());
            if (code == 5003) {
                finish();
            } else if (code == 5004) {
                showDialog();
            }
        }
    }

    /**
     * @content 事件响应
     *
     * 适配失败时关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String action) {
        if (action != null && !action.isEmpty()) {
            Logger.info("onEvent(): action=" + action);
            // Only this exact action string closes the page; other strings are just logged.
            if (action.equals("EVENT_STRING_ADAPTING_FAILED_TO_CLOSE")) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The page is removed from WifiActivityStack after the default back handling.
        WifiActivityStack.close(this);
    }

    @Override
    public void onVerCodeChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onInputCompleted(CharSequence charSequence) {
        // Stores the whole entered text; its length is checked only when the bind button is
        // clicked.
        codeSn = charSequence.toString();
        Logger.debug("onInputCompleted====" + charSequence);
    }

    @Override
    public void onPause() {
        // Cleared before the superclass call so a dialog requested while pausing is not shown.
        flagAlive = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        flagAlive = true;
    }
}
