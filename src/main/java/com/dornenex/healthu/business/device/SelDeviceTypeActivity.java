/*
 * Lets the user pick one of three scale kinds by tapping a card, then routes the Next tap to a
 * binding flow. Card taps go through invalidateStyleWithType, which highlights one card, shows
 * tvNext and stores the card index in mDeviceType. run2NextStep then branches on that index and on
 * the launch extras read in initView. The Wi-Fi path checks login and network first, and the login
 * and Wi-Fi settings screens it opens report back through onActivityResult, which enters the same
 * path again. EventBus events close the page once adaptation succeeds or fails.
 */
package com.dornenex.healthu.business.device;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.business.wifi.WifiBindStartActivity;
import com.dornenex.healthu.entity.WifiAdaptSuccessBean;
import com.dornenex.healthu.ui.activity.LoginActivity;
import com.dornenex.healthu.ui.activity.MainActivity;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DeviceChecks;
import unnamed.DialogHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.PermissionRequester;
import unnamed.PermissionSettingsHelper;
import unnamed.PpScaleController;
import unnamed.ActivityNavigator;
import unnamed.ThemeManager;
import unnamed.WifiConfig;
import org.greenrobot.eventbus.Subscribe;

/**
 * “选择设备类型”页面.
 */
public class SelDeviceTypeActivity extends BaseActivity {
    public Context context,appContext;

    public CardView cvBleScale,cvWifiScale,cvWifiScaleBluetooth;
    /**
     * Index of the chosen card: 0 for cvBleScale, 1 for cvWifiScale, 2 for cvWifiScaleBluetooth.
     * It starts at 0, but tvNext stays hidden until a card is tapped, so the value only takes
     * effect after a selection.
     */
    public int mDeviceType = 0;//0：蓝牙称，1：WIFI称，2：WIFI蓝牙二合一
    public TextView tvNext;

    // 【Wi-Fi配置。1：添加新设备第一次引导，0：不显示】
    public int firstLaunchFlag  = 0;

    /**
     * Set to 1 by the launch extra; first2Main2Bind passes it on to the static flag in
     * MainActivity.
     */
    public int flagLogoutFromMyFragment = 0;
    /**
     * Static, so the value read by the latest initView is shared by every instance; when true, a
     * Bluetooth choice binds directly instead of taking the Wi-Fi path.
     */
    public static boolean flagBindNewDevice = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sel_device_type;
    }

    @Override
    public void initView() {
        context = this;
        appContext = getApplicationContext();

        // Absent extras default to 0 and false, which send every choice down the Wi-Fi path in
        // run2NextStep.
        firstLaunchFlag = getIntent().getIntExtra("FLAG_ADD_NEW_FIRST_LAUNCH",0);
        flagLogoutFromMyFragment = getIntent().getIntExtra("LOGOUT_FROM_MY_FRAGMENT_TO_MAIN", 0);
        flagBindNewDevice = getIntent().getBooleanExtra("FLAG_BIND_NEW_DEVICE", false);
        // Guarded because registering the same subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        //标题
        TextView back = findViewById(R.id.tv_loginBack);
        if (null != back) {
            //标题左边按钮 设置视图
            back.setVisibility(View.VISIBLE);
            back.setText("");
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        invalidateInformationStyle();
        cvBleScale = findViewById(R.id.cvBleScale);
        cvWifiScale = findViewById(R.id.cvWifiScale);
        cvWifiScaleBluetooth = findViewById(R.id.cvWifiScaleBluetooth);//选择WiFi蓝牙二合一WiFi设备
        tvNext = findViewById(R.id.tvNext);
        ThemeManager.getInstance(context).applyThemeColor(tvNext);

        // Passing -1 matches no card index, so all three cards start white, tvNext stays hidden
        // and every card gets its click listener.
        invalidateStyleWithType(-1);

        if (null == cvBleScale
                || null == cvWifiScale) return;
        if (null == tvNext) return;
        //添加点击事件
        tvNext.setOnClickListener(view ->
                run2NextStep());//下一步
    }
    @Override
    public void initData() {

    }
    @Override
    public void initEvent() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any result but RESULT_CANCELED re-runs the next step by simulating a tap on tvNext.
        if (requestCode == 2002) {//请求码
            if (resultCode == RESULT_CANCELED) {//结果码
                return;
            }

            // The simulated tap only happens when DeviceChecks.isNotOreoMr1() is true; otherwise
            // the user must tap Next again.
            if (DeviceChecks.isNotOreoMr1()) {
                tvNext.performClick();
            }
        }else if (requestCode == 8161){
            // 8161 is the Wi-Fi settings screen opened from startWifiBindStartActivity; a result
            // code of 0 stops here, and any other code repeats the login and network checks.
            if (resultCode == 0) {//结果码
                return;
            }
            startWifiBindStartActivity();//开启Wifi绑定开始活动
        }else if (requestCode == 1) {//请求码
            // Request code 1 is the login screen; only RESULT_OK repeats the Wi-Fi binding path,
            // so an unfinished login leaves the user on this page.
            if (resultCode == RESULT_OK) {//结果码 成功
                startWifiBindStartActivity();//开启Wifi绑定开始活动
            }
        }
        super.onActivityResult(requestCode,resultCode,intent);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView; without it EventBus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//Bean适配成功
    public void onEvent(WifiAdaptSuccessBean successBean){
        if (null != successBean){
            // Only a bean whose code equals 5003 closes the page; null beans and other codes are
            // ignored.
            if (successBean.getCode() == 5003) {//代号
                Logger.debug("onEvent(WifiAdaptSuccessBean successBean): successBean="+successBean.toString());
                finish();//结束
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//Action适配失败关闭
    public void onEvent(String action){
        // Null and empty strings are ignored; any posted String other than the failure action is
        // only logged.
        if (null != action && !action.isEmpty()){
            Logger.debug("onEvent(): action="+action);
            if (action.equals("EVENT_STRING_ADAPTING_FAILED_TO_CLOSE")) {//适配失败关闭
                finish();//结束
            }
        }
    }

    // 跳转到首页，由首页打开添加新设备页面
    private void first2Main2Bind() {
        // Hands control to MainActivity through both an extra and its static flagSelDeviceType.
        // The logout flag is copied only when it is 1, so an earlier 1 in MainActivity is never
        // reset here. This activity is not finished.
        Intent intentSelDeviceToBindDevice = new Intent(context, MainActivity.class);
        intentSelDeviceToBindDevice.putExtra("FLAG_ADD_NEW_FIRST_LAUNCH",1);
        MainActivity.flagSelDeviceType = 1;
        if(flagLogoutFromMyFragment == 1){
            MainActivity.flagLogoutFromMyFragment = 1;
        }
        intentSelDeviceToBindDevice.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intentSelDeviceToBindDevice);//开始活动
        overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
    }


    /**
     * Builds two image spans whose whole placeholder text is covered by an icon, then appends them
     * after the prompt strings. The same spans are reused in the combined label, Wi-Fi icon first,
     * then Bluetooth.
     */
    private void invalidateInformationStyle() {
        //Wireless Bluetooth Scale
        ImageSpan span1 = new ImageSpan(context, BitmapFactory.decodeResource(getResources(), R.mipmap.check_ic_ly3));
        SpannableString spannableString1 = new SpannableString("bluetooth");
        spannableString1.setSpan(span1,0,spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView tvBleIcon = findViewById(R.id.tvBleIcon);
        if (null != tvBleIcon) {
            tvBleIcon.setText(R.string.select_device_type_ble_promt1);
            tvBleIcon.append(spannableString1);
        }

        //Wireless WIFI Scale
        ImageSpan span2 = new ImageSpan(context, BitmapFactory.decodeResource(getResources(), R.mipmap.check_ic_wifi3));
        SpannableString spannableString2 = new SpannableString("wifi");
        spannableString2.setSpan(span2,0,spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView tvWifiIcon = findViewById(R.id.tvWifiIcon);
        if (null != tvWifiIcon) {
            tvWifiIcon.setText(R.string.select_device_type_wifi_promt1);
            tvWifiIcon.append(spannableString2);
        }

        // 按“XXX”拆分提示文本，分别插入Wi-Fi与蓝牙图标
        TextView tvWifiIconBluetooth = findViewById(R.id.tvWifiIconBluetooth);
        String wifiBluetooth = getString(R.string.wifi_bluetooth_hint);
        String wifiBluetoothSplits = "XXX";
        // split takes a regex; the label is filled only when the hint holds exactly one XXX with
        // text after it, e.g. "A XXX B" gives ["A ", " B"]. A hint with no marker, two markers, or
        // ending in XXX (the trailing empty part is dropped) leaves the label untouched.
        String[] contract = wifiBluetooth.split(wifiBluetoothSplits);
        if(null != tvWifiIconBluetooth && contract.length == 2){
            tvWifiIconBluetooth.setText(contract[0]);
            tvWifiIconBluetooth.append(spannableString2);
            tvWifiIconBluetooth.append(contract[1]);
            tvWifiIconBluetooth.append(spannableString1);
        }
    }

    /**
     * Invalidate style with type.
     *
     * @param type the type
     */
    private void invalidateStyleWithType(int type) {
        int[] types = new int[]{0, 1, 2};
        // Every call starts from a hidden tvNext and white cards, so only the matching card ends
        // up highlighted.
        tvNext.setVisibility(View.GONE);
        for (int i = 0; i < types.length; i++) {
            CardView view = types[i] == 0 ? cvBleScale : types[i] == 1 ? cvWifiScale : cvWifiScaleBluetooth;
            view.setCardBackgroundColor(getResources().getColor(R.color.color_white));
            // For type 1, the second pass paints cvWifiScale with the selected colour, shows
            // tvNext and sets mDeviceType to 1; for -1 no pass matches and mDeviceType keeps its
            // old value.
            if (type == i) {
                view.setCardBackgroundColor(getResources().getColor(R.color.device_type_selected_bg));
                tvNext.setVisibility(View.VISIBLE);
                mDeviceType = types[type];
            }
            int finalI = i;
            // Listeners are attached again on each call; finalI copies the loop index because a
            // lambda can only capture effectively final locals.
            view.setOnClickListener(v -> invalidateStyleWithType(finalI));
        }
    }

    /**
     * 【判断是否开启位置信息】
     *
     * @return 未开启时弹出提示并返回true
     */
    @SuppressLint({"InlinedApi", "NewApi"})
    private boolean isOpenLocation() {
        // Returns true and shows a dialog when location services are off on KITKAT or later, and
        // callers then stop. The confirm button opens location settings, and the dialog is
        // dismissed either way.
        if (!PermissionSettingsHelper.isLocationServiceEnabled(this) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)  {
            showDialog(
                    getString(R.string.turnOnLocationServices),
                    getString(R.string.manuallyTurnOnLocationServices),
                    getString(R.string.setting),
                    new DialogHelper.ConfirmCallback() {
                        @Override
                        public void onConfirm(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                PermissionSettingsHelper.openLocationSettings(SelDeviceTypeActivity.this);
                            }
                            dialog.dismiss();
                        }
                    }
            );
            return true;
        }
        return false;
    }

    /**
     * 下一步
     */
    private void run2NextStep(){
        // A Bluetooth choice during a first-time add hands off to MainActivity instead of binding
        // here.
        if(mDeviceType == 0 && firstLaunchFlag == 1){
            WifiConfig.setConfigType(3);
            // 跳转到首页，然后自动打开添加新设备页面
            first2Main2Bind();
            // 【蓝牙秤点击次数统计】
            clickEventCallBack("ST11");
        }else if(mDeviceType == 0 && flagBindNewDevice) {
            // A Bluetooth choice when FLAG_BIND_NEW_DEVICE was set: after the location check, a
            // ready PpScaleController opens BindNewDeviceActivity and closes this page; otherwise
            // it requests permission with code 17 and the page stays open.
            WifiConfig.setConfigType(3);
            // 【判断是否开启位置信息】
            boolean bEnable = isOpenLocation();
            // Returning here also skips the ST11 click count.
            if (bEnable) return;
            if (PpScaleController.isReady()) {
                Intent intentToBind = new Intent(appContext, BindNewDeviceActivity.class);
                intentToBind.putExtra("BIND_SCALE", true);
                startActivity(intentToBind);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_left_out_al);
                finish();
            } else {
                PermissionRequester.request(this, 17);
            }
            // 【蓝牙秤点击次数统计】
            clickEventCallBack("ST11");

        }else{
            // Reached for choices 1 and 2, and for choice 0 when neither launch flag is set.
            startWifiBindStartActivity();
            /** 【Wi-Fi秤点击次数统计】 */
            clickEventCallBack("ST12");
        }
    }

    private void startWifiBindStartActivity() {
        // Checks login, then network, then the chosen type. Each failing check shows a dialog
        // whose follow-up screen returns through onActivityResult (request 1 for login, 8161 for
        // Wi-Fi settings), which calls this method again.
        if (settingManager.isLoggedIn()) {//判断是否登录
            if (NetworkUtils.isNetworkAvailable(context)) {//判断网络是否可用
                // Type 2 binds through BindNewDeviceActivity with config type 2 after the same
                // location and readiness checks as the Bluetooth path; any other type sets config
                // type 1 and opens WifiBindStartActivity.
                if (mDeviceType == 2) {//选择WIFI，蓝牙二合一的WIFI设备
                    //判断是否开启位置信息
                    boolean bEnable = isOpenLocation();
                    if (bEnable) return;
                    if (PpScaleController.isReady()) {
                        WifiConfig.setConfigType(2);
                        Intent intent = new Intent();
                        intent.putExtra("BIND_SCALE", true);
                        ActivityNavigator.startActivityWithIntent(this, BindNewDeviceActivity.class,intent,false);
                    } else
                        PermissionRequester.request(this, 17);
                } else {//配置WIFI秤（普通的WIFI秤）
                    WifiConfig.setConfigType(1);
                    ActivityNavigator.startActivityWithIntent(this, WifiBindStartActivity.class, new Intent(),false);
                }
            } else {
                showDialog(getResources().getString(R.string.wifi_config_other_hint), new DialogHelper.ConfirmCallback() {
                    @Override
                    public void onConfirm(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);//Wi-Fi设置
                            // Request code 8161 brings the settings result back to
                            // onActivityResult.
                            startActivityForResult(intent, 8161);
                        }
                    }
                });
            }
        } else {
            // 登录/注册
            showDialog(getString(R.string.select_device_type_next_confirm), new DialogHelper.ConfirmCallback() {
                @Override
                public void onConfirm(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        Intent intent = new Intent(appContext, LoginActivity.class);
                        intent.putExtra("PARAMS_LOGIN", 0);
                        intent.putExtra("LOGIN_FLAG_FIRST", true);
                        intent.putExtra("FLAG_WIFI_SCALE_TYPE_LOGIN", true);
                        // Request code 1 routes a successful login back into this method through
                        // onActivityResult.
                        ActivityNavigator.startActivityForResult(SelDeviceTypeActivity.this,LoginActivity.class,intent, 1,false);
                    }
                }
            });
        }
    }
}
