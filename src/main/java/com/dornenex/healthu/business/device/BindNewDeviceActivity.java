/*
 * Runs a Bluetooth scan for a body scale, shows a countdown while scanning, and binds the first
 * scale it connects to whose address is not already stored. onPostCreate calls startSearch, which
 * builds a PpScaleController from getBleOptions and the callbacks made in getProtocalFilter. The
 * connect listener shows the weight and then either opens the Wi-Fi setup dialog or calls
 * saveDeviceAndBodyFat. That method stores the device locally when logged out, or goes through
 * saveDevice to the server bind call when logged in, and finishes through enterActivity. Countdown
 * ticks travel from progressListener over EventBus to onEvent and updateDigitalAnimate, which
 * offers a retry when the count reaches zero.
 */
package com.dornenex.healthu.business.device;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.healthu.R;
import com.dornenex.healthu.application.MyApplication;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.business.mine.binddevice.BindDeviceWiFiLockSelectConfigNetDialog;
import com.dornenex.healthu.business.wifi.WifiConfigActivity;
import com.dornenex.healthu.entity.ComMsgCode;
import com.dornenex.healthu.entity.DeviceInfo;
import com.dornenex.healthu.entity.DeviceInfoEntity;
import com.dornenex.healthu.order.OrderGroup;
import com.dornenex.healthu.order.OrderItemVo;
import com.dornenex.healthu.ui.activity.MainActivity;
import com.dornenex.healthu.ui.activity.SettingActivity;
import com.dornenex.healthu.ui.activity.WeightEditDialogActivity;
import com.dornenex.healthu.view.CircleTextProgressbar;
import com.norveto.ppscale.business.ble.BleOptions;
import com.norveto.ppscale.vo.PPUserModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import unnamed.ViewAnimations;
import unnamed.ActivityNavigator;
import unnamed.ActivityStack;
import unnamed.AsyncResult;
import unnamed.BodyFatDataHelper;
import unnamed.BodyMeasurement;
import unnamed.ApiService;
import unnamed.DateUtils;
import unnamed.DbManager;
import unnamed.DialogHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import unnamed.MainInterfaceOrderManager;
import unnamed.NetworkUtils;
import unnamed.PpDeviceModel;
import unnamed.PpScaleController;
import unnamed.DeviceConfig;
import unnamed.ScaleDataListener;
import unnamed.ScaleDataRecorder;
import unnamed.BodyBaseModel;
import unnamed.ScaleConnectListener;
import unnamed.BleConnectCallbacks;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TextResponseParser;
import unnamed.ThemeManager;
import unnamed.UserSexConverter;
import unnamed.WifiConfig;
import unnamed.WifiScaleChecker;

public class BindNewDeviceActivity extends BaseActivity {

    /**
     * One tag serves two uses: showing the Wi-Fi dialog fragment, and finding it or removing it
     * from saved state in onCreate and onSaveInstanceState.
     */
    public static final String BUNDLE_FRAGMENTS_KEY = "BindDeviceWiFiLockSelectConfigNetDialog";
    /**
     * Length of the scan countdown in milliseconds, 30 * 1000 = 30000. startTimer passes it to the
     * countdown view through setTimeMillis.
     */
    public final int SPLASH_DISPLAY_LENGHT = 30 * 1000;
    /**
     * Rotation for the scan image, loaded in initData with a linear interpolator. startAnim and
     * stopAnim start and cancel it along with the countdown.
     */
    public Animation operatingAnim;
    @BindView(R.id.iv_Left)
    public ImageView iv_Left;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_tab_et)
    public TextView tv_tab_et;
    @BindView(R.id.iv_weight_bottom)
    public View iv_weight_bottom;
    @BindView(R.id.iv_title_share)
    public ImageView ivTitleShare;
    @BindView(R.id.iv_scan_anime)
    public ImageView ivScanAnim;
    @BindView(R.id.tv_scan_context)
    public TextView tvScanContext;
    @BindView(R.id.customCountDownView)
    public CircleTextProgressbar customCountDownView;
    @BindView(R.id.bind_device_id_manual_record)
    public FrameLayout mManualRecordView;
    public BodyMeasurement mbodyDataModel;
    /**
     * Created lazily on first use and reused afterwards. onRestart checks whether it is added so
     * that scanning does not resume while the dialog is on screen.
     */
    public BindDeviceWiFiLockSelectConfigNetDialog configWifiDialog;
    /**
     * Starts out as the BIND_SCALE intent extra and is cleared when the user confirms Wi-Fi setup.
     * Only the tv_tab_et click reads it, to decide whether to jump to MainActivity.
     */
    public boolean isStepOne;
    public int firstLaunchFlag = 0;

    /**
     * Built in startSearch. Most callers check it for null, because clicks and dialog callbacks
     * can arrive before it exists.
     */
    public PpScaleController ppScale;
    public DeviceInfo deviceInfo;
    /**
     * Devices already stored in the local database, copied in initData. The connect listener
     * ignores any scale whose address matches one of these.
     */
    public List<DeviceInfo> devices = new ArrayList<>();

    /**
     * Turns each countdown tick into a CountdownEvent posted on EventBus. Because onEvent
     * subscribes with ThreadMode.MAIN, the view updates in updateDigitalAnimate run on the main
     * thread whatever thread ticks on.
     */
    public CircleTextProgressbar.CountdownProgressListener progressListener = new CircleTextProgressbar.CountdownProgressListener() {

        @Override
        public void onProgress(int what, int progress) {
            CountdownEvent countdownEvent = new CountdownEvent();
            countdownEvent.step = what;
            countdownEvent.remainingSeconds = progress;
            EventBus.getDefault().post(countdownEvent);
        }
    };


    /**
     * Disconnects first and then stops scanning. It does nothing before startSearch has built the
     * controller.
     */
    private void disConnect() {
        if (ppScale != null) {
            ppScale.disconnect();
            ppScale.stopSearch();
        }
    }

    /**
     * Common exit of the save flow. When the screen was opened with BIND_SCALE, it sets the
     * MainActivity flag and posts the string event "UPDATE_ADD_DELETE_USER". In every case it adds
     * main screen order items through updateCache and closes with a transition.
     */
    private void enterActivity() {
        if (getIntent().getBooleanExtra("BIND_SCALE", false)) {
            MainActivity.flagPerson2Main = true;
            EventBus.getDefault().post("UPDATE_ADD_DELETE_USER");
        }
        updateCache();
        ActivityNavigator.finishWithTransition(this);
    }

    /**
     * Reports ST16 through clickEventCallBack, then a second code picked by the exact device name.
     * For example, "LFScale" adds ST42, while a name that is not listed adds no second code.
     */
    private void event(PpDeviceModel current) {
        clickEventCallBack("ST16");
        if (current != null) {
            switch (current.getName()) {
                case "Health Scale":
                    clickEventCallBack("ST41");
                    break;
                case "LFScale":
                    clickEventCallBack("ST42");
                    break;
                case "Energy Scale":
                    clickEventCallBack("ST43");
                    break;
                case "Electronic Scale":
                    clickEventCallBack("ST44");
                    break;
                case "ADORE":
                    clickEventCallBack("ST45");
                    break;
            }
        }
    }

    /**
     * Builds scan options with the normal feature set and the weight unit taken from the user's
     * settings.
     */
    private BleOptions getBleOptions() {
        BleOptions.Builder builder = new BleOptions.Builder();
        builder.setFeatures(BleOptions.ScaleFeatures.FEATURES_NORMAL);
        builder.setUnitType(BodyFatDataHelper.getPPUnitType(settingManager));
        return builder.build();
    }

    /**
     * Only the connect listener does work; the data listener is left empty. A scale is accepted
     * only when its address is new and its weight can be formatted. If tvScanContext is null,
     * nothing is saved or disconnected.
     */
    private BleConnectCallbacks getProtocalFilter() {
        BleConnectCallbacks registry = new BleConnectCallbacks();
        registry.setScaleConnectListener(new ScaleConnectListener() {
            @Override
            public void onScaleConnected(BodyBaseModel model, PpDeviceModel device) {
                if (devices != null && devices.size() > 0) {
                    // A matching address returns before disconnect, so the scan keeps running and
                    // can still find a different scale.
                    Iterator<DeviceInfo> iterator = devices.iterator();
                    while (iterator.hasNext()) {
                        DeviceInfo deviceInfo1 = iterator.next();
                        if (deviceInfo1.getAddress().equals(device.getAddress())) {
                            return;
                        }
                    }
                }
                ScaleDataRecorder.record(model, device);
                String weightStr = BodyFatDataHelper.formatWeightForScale(settingManager, model.getWeightKg(), model.getScaleName());
                // A null formatted weight also returns before disconnect, leaving the scan
                // running.
                if (weightStr == null) {
                    return;
                }
                if (tvScanContext != null) {
                    tvScanContext.setText(weightStr);
                    // The Wi-Fi dialog is offered only when MyApplication.taskCount is exactly 1
                    // and the device name is a Wi-Fi scale type, with config type 2 stored first.
                    // In every other case the device is saved at once.
                    if (MyApplication.taskCount == 1 && WifiScaleChecker.isWifiScaleType(device.getName())) {
                        WifiConfig.setConfigType(2);
                        showWiFiConfigDialog(weightStr, device);
                    } else {
                        saveDeviceAndBodyFat(device, null);
                    }
                    // Both branches disconnect right after the dialog is shown or the save starts.
                    // Cancelling the dialog resumes scanning through startSearchDevice.
                    disConnect();
                }
            }
        });

        registry.setScaleDataListener(new ScaleDataListener() {
            @Override
            public void onDataReceived(BodyMeasurement model, PpDeviceModel deviceInfo) {
            }
        });
        return registry;
    }

    /**
     * Runs only from saveDeviceAndBodyFat when the user is logged in. An address already stored
     * shows the boundDevice toast and closes the screen. A new address builds a DeviceInfo and a
     * one-element DeviceInfoEntity list, serializes the list as the bind request, and saves the
     * device locally whatever the server answers.
     */
    private void saveDevice(PpDeviceModel device) {
        deviceInfo = DbManager.getDeviceByAddress(device.getAddress());
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo();
            deviceInfo.setUid(settingManager.getUid());
            // The creation time is the current millisecond count as a string. The entity copies
            // that same string, so the local record and the request carry identical times.
            deviceInfo.setCreateTime(DateUtils.currentTimeMillis() + "");
            deviceInfo.setEmail(settingManager.getEmail());
            deviceInfo.setName(device.getName());
            deviceInfo.setScaleType(device.getScaleType());
            deviceInfo.setAddress(device.getAddress());

            DeviceInfoEntity deviceListItem = new DeviceInfoEntity();
            deviceListItem.setUid(settingManager.getUid());
            deviceListItem.setCreateTime(deviceInfo.getCreateTime());
            deviceListItem.setEmail(settingManager.getEmail());
            deviceListItem.setScaleType(device.getScaleType());
            deviceListItem.setAddress(device.getAddress());
            deviceListItem.setName(device.getName());
            List<DeviceInfoEntity> list = new ArrayList<>();
            list.add(deviceListItem);

            if (settingManager.isLoggedIn()) {

                String params = MyApplication.getGson().toJson(list);
                // The loading dialog appears only when the network is available, but the request
                // is sent either way. Both callbacks close the dialog.
                if (NetworkUtils.isNetworkAvailable(BindNewDeviceActivity.this)) {
                    showLoadingDialog(getString(R.string.dataService));
                }
                ApiService.getInstance().bindDevice(params, this, new TextResponseParser() {
                    @Override
                    public void onError(AsyncResult<String> taskResult) {
                        super.onError(taskResult);
                        Logger.debug("*****response-->" + taskResult.getError().getMessage());
                        closeLoadingDialog();
                        // A failed request still saves the device locally with flag 0 and closes
                        // the screen, so binding never blocks on the server.
                        deviceInfo.setFlag(0);
                        DbManager.saveDeviceInfo(deviceInfo);
                        enterActivity();
                    }

                    @Override
                    public void onSuccess(AsyncResult<String> error) {
                        closeLoadingDialog();
                        // The reply is parsed as a ComMsgCode; code 200 sets flag 1, any other
                        // or unparsable body sets flag 0. Either
                        // way the device is stored locally and the screen closes.
                        ComMsgCode comMsgCode = null;
                        try {
                            comMsgCode = MyApplication.getGson().fromJson(error.getValue(), ComMsgCode.class);
                        } catch (RuntimeException e) {
                            Logger.debug("*****comMsgCode parse-->" + e.getMessage());
                        }
                        Logger.debug("*****comMsgCode-->" + comMsgCode);
                        if (comMsgCode != null && comMsgCode.getCode() == 200) {
                            deviceInfo.setFlag(1);
                        } else {
                            deviceInfo.setFlag(0);
                        }
                        DbManager.saveDeviceInfo(deviceInfo);
                        enterActivity();
                    }
                });
            } else {
                deviceInfo.setFlag(0);
                DbManager.saveDeviceInfo(deviceInfo);
                enterActivity();
            }
            // Runs right after the request is sent, before any reply comes back, and only for a
            // new address.
            event(device);
        } else {
            Toast.makeText(BindNewDeviceActivity.this, R.string.boundDevice, Toast.LENGTH_SHORT).show();
            enterActivity();
        }
    }

    private void saveDeviceAndBodyFat(PpDeviceModel device, BodyMeasurement model) {
        // The main interface order is reset only when no device from set B exists yet and this
        // device name is in the reference list.
        if (!BodyFatDataHelper.hasSpecialScaleDevice() && DeviceConfig.ScaleNames.specialScales.indexOf(device.getName()) >= 0) {
            MainInterfaceOrderManager.clearDeviceOrder();
        }
        // The logged-out path mirrors saveDevice without the server call: a new address is stored
        // with flag 0 and reported through event. A known address only shows the toast. Both cases
        // close through enterActivity.
        if (!settingManager.isLoggedIn()) {
            deviceInfo = DbManager.getDeviceByAddress(device.getAddress());
            if (deviceInfo == null) {
                deviceInfo = new DeviceInfo();
                deviceInfo.setUid(settingManager.getUid());
                deviceInfo.setCreateTime(DateUtils.currentTimeMillis() + "");
                deviceInfo.setEmail(settingManager.getEmail());
                deviceInfo.setName(device.getName());
                deviceInfo.setScaleType(device.getScaleType());
                deviceInfo.setAddress(device.getAddress());
                deviceInfo.setFlag(0);
                DbManager.saveDeviceInfo(deviceInfo);
                event(device);
            } else {
                Toast.makeText(BindNewDeviceActivity.this, R.string.boundDevice, Toast.LENGTH_SHORT).show();
            }
            enterActivity();
        } else {
            saveDevice(device);
        }
    }

    /**
     * Asks whether to save the weight in mbodyDataModel, so that field must be non-null here.
     * Confirming saves the device, and declining resumes scanning. It returns early when the
     * activity is finishing or destroyed, or when the common dialog is already showing.
     */
    private void showDialog(final PpDeviceModel current) {

        if (isDestroyed() || isFinishing()) {
            return;
        }
        String msg = getString(R.string.save_current_weight) + BodyFatDataHelper.formatWeightForScale(settingManager, mbodyDataModel.getWeightKg(), mbodyDataModel.getScaleType());

        if (commonDialog != null && commonDialog.isShowing()) {
            return;
        }
        showDialog(msg, false, new DialogHelper.ConfirmCallback() {
            @Override
            public void onConfirm(Dialog dialog, boolean confirmed) {
                if (confirmed) {
                    saveDeviceAndBodyFat(current, mbodyDataModel);
                } else {
                    startSearchDevice();
                }
                dialog.dismiss();
            }
        });
    }

    private void showWiFiConfigDialog(String content, PpDeviceModel device) {

        // The dialog instance survives repeated connects, so it is shown again only when it is not
        // added, not visible and not being removed. This keeps the same fragment from being added
        // twice.
        if (null == configWifiDialog) {
            configWifiDialog = new BindDeviceWiFiLockSelectConfigNetDialog();
        }
        try {
            Bundle bundle = new Bundle();
            bundle.putString("content", content);
            // Arguments carry the formatted weight under "content" and are set before show. Any
            // exception from this block is printed and swallowed.
            configWifiDialog.setArguments(bundle);
            if (!configWifiDialog.isAdded() && !configWifiDialog.isVisible() && !configWifiDialog.isRemoving()) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                configWifiDialog.show(transaction, BUNDLE_FRAGMENTS_KEY);
                // The listener is attached after show. After recreation the dialog has no
                // listener, which is why onCreate dismisses any restored copy.
                configWifiDialog.setOnSelectListener(new BindDeviceWiFiLockSelectConfigNetDialog.OnSelectListener() {

                    @Override
                    public void onSkip(@NotNull DialogFragment dialog) {
                        saveDeviceAndBodyFat(device, mbodyDataModel);
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(@NotNull DialogFragment dialog) {
                        // Confirm path, in order: dismiss, leave step one, save the device, store
                        // its address in WifiConfig for the setup screen, disconnect, close the
                        // common dialog, then open WifiConfigActivity.
                        dialog.dismiss();
                        isStepOne = false;
                        saveDeviceAndBodyFat(device, mbodyDataModel);
                        WifiConfig.setDeviceAddress(device.getAddress());
                        disConnect();
                        dismissDialog();
                        ActivityNavigator.startActivity(BindNewDeviceActivity.this, WifiConfigActivity.class, true);
                    }

                    @Override
                    public void onCancel(@NotNull DialogFragment dialog) {
                        startSearchDevice();
                        dialog.dismiss();
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Restarts the rotation on the scan image whenever the timer starts or restarts. It does
     * nothing if the image view is not bound.
     */
    private void startAnim() {
        if (ivScanAnim != null) {
            if (operatingAnim != null) {
                ivScanAnim.startAnimation(operatingAnim);
            } else {
                ivScanAnim.setAnimation(operatingAnim);
                ivScanAnim.startAnimation(operatingAnim);
            }
        }

    }

    private void startSearch() {
        // Starts the countdown before the controller exists, so the time limit includes building
        // the controller.
        startTimer();
        PPUserModel.b builder = new PPUserModel.b();
        // The user model uses the stored height truncated to an int, the username, the sex
        // converted from its stored code, and the age.
        builder.c((int) settingManager.getHeight());
        builder.a(settingManager.getUsername());
        builder.a(UserSexConverter.fromSexCode(settingManager.getSex()));
        builder.a(settingManager.getAge());
        PPUserModel mUserModel = builder.a();

        PpScaleController.Builder uibuidler = new PpScaleController.Builder(BindNewDeviceActivity.this);
        uibuidler.setBleConnectCallbacks(getProtocalFilter());
        uibuidler.setBleOptions(getBleOptions());
        // A null device list is passed, so the controller is not limited to known devices.
        // Filtering happens in the connect listener.
        uibuidler.setDeviceList(null);
        uibuidler.setUserModel(mUserModel);
        ppScale = uibuidler.build();

        // 开始扫描
        ppScale.startSearch(false);
    }

    /**
     * Resumes scanning only once startSearch has built the controller. It restarts the countdown
     * from full length and stops any running scan before starting again, so a scan is never begun
     * on top of one already running.
     */
    private void startSearchDevice() {
        if (ppScale != null) {
            reStartTimer();
            ppScale.stopSearch();
            ppScale.startSearch(false);
        }

    }

    /**
     * Cancels the rotation and detaches it from the image view. It does nothing if the animation
     * was never loaded.
     */
    private void stopAnim() {
        if (operatingAnim != null) {
            operatingAnim.cancel();
            if (ivScanAnim != null) {
                ivScanAnim.setAnimation(null);
            }
        }
    }

    private void updateCache() {
        updateCache2();
    }

    /**
     * Adds main screen order items based on which kinds of scales are stored. Each condition is
     * checked on its own, so zero to three items can be added in one call.
     */
    private void updateCache2() {
        if (BodyFatDataHelper.hasSecondaryScaleDevice()) {
            MainInterfaceOrderManager.addOrderItem(OrderGroup.BODY, new OrderItemVo(OrderGroup.BODY, 17, 1));
        }
        if (BodyFatDataHelper.hasRegisteredScale()) {
            MainInterfaceOrderManager.addOrderItem(OrderGroup.BODY, new OrderItemVo(OrderGroup.BODY, 11));
        }
        if (!BodyFatDataHelper.isKnownDeviceOrEmpty()) {
            MainInterfaceOrderManager.addOrderItem(OrderGroup.HEALTH, new OrderItemVo(OrderGroup.HEALTH, 19));
        }
    }

    /**
     * Only ticks tagged 2, the tag startTimer registers, update the label; for example progress 7
     * shows "7s". Any tick reaching 0 stops the timer and offers a retry. Retry restarts both the
     * countdown and the scan, and declining finishes with the exit animation.
     */
    private void updateDigitalAnimate(int what, int progress) {
        if (what == 2) {
            if (customCountDownView != null) {
                customCountDownView.setText(progress + "s");
            }
        }
        if (progress == 0) {
            stopTimer();
            showDialog(getString(R.string.noFindDevice), null, getString(R.string.tautology), new DialogHelper.ConfirmCallback() {
                @Override
                public void onConfirm(Dialog dialog, boolean confirmed) {
                    if (confirmed) {
                        reStartTimer();
                        // This call assumes ppScale exists, which holds once startSearch has run,
                        // because that is where the countdown starts.
                        ppScale.startSearch(false);
                    } else {
                        finish();
                        overridePendingTransition(R.anim.push_left_out_al, R.anim.push_bottom_out);
                    }
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_new_devices;
    }

    @Override
    public void initData() {
        // Reads the launch extras and prepares the views. The weight label starts at 0.0 formatted
        // in the user's unit.
        firstLaunchFlag = getIntent().getIntExtra("FLAG_ADD_NEW_FIRST_LAUNCH", 0);
        settingManager.refresh();
        iv_Left.setVisibility(View.VISIBLE);
        tv_tab_et.setVisibility(View.GONE);
        isStepOne = getIntent().getBooleanExtra("BIND_SCALE", false);
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        String weight = BodyFatDataHelper.formatWeightWithUnit(settingManager, 0.0);
        tvScanContext.setText(weight);

        //启动一次手机蓝牙
        if (!MyApplication.debugMode) {
            MyApplication.debugMode = true;
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Called once per process: debugMode is set true first, so later instances skip this
            // block. The start/stop scan and discovery pairs only cycle the adapter;
            // getDefaultAdapter returns null on devices without Bluetooth, and they are skipped then.
            if (bluetoothAdapter != null) {
                bluetoothAdapter.startLeScan(null);
                bluetoothAdapter.stopLeScan(null);
                if (bluetoothAdapter.isDiscovering()) {
                    bluetoothAdapter.cancelDiscovery();
                }
                bluetoothAdapter.startDiscovery();
                bluetoothAdapter.cancelDiscovery();
            }
        }

        // Copies every stored device into devices, so addresses bound earlier are skipped when a
        // scale connects.
        List<DeviceInfo> allDevice = DbManager.loadAllDeviceInfo();
        if (allDevice != null && allDevice.size() > 0) {
            for (DeviceInfo deviceInfo : allDevice) {
                devices.add(deviceInfo);
            }
        }
        // Starts a pulse animation on the bottom weight view; it runs independently of the scan
        // rotation.
        ViewAnimations.startPulse(iv_weight_bottom);

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {
        // Registers for EventBus only if not already registered, because EventBus throws when the
        // same subscriber registers twice. onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvTitle.setText(R.string.bind_new_devices_title);
        ivTitleShare.setVisibility(View.GONE);
        // A hardware layer is set on the scan image to support its continuous rotation.
        ivScanAnim.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        ThemeManager.getInstance(context)
                .applyThemeColor(ivScanAnim);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed positive weight is uploaded as a "Manual" record. This screen closes, along
        // with DeviceListActivity and SettingActivity when that one is on the stack. Any other
        // result code resumes the scan that the manual-record click paused.
        if (requestCode == 1101) {//手动输入体重界面
            if (resultCode == Activity.RESULT_OK) {
                double weight = data.getDoubleExtra("KEY_WEIGHT_EDIT_DIALOG_INIT_VALUE", 0.0);
                // A missing or non-positive weight is ignored and the screen stays as it is.
                if (weight <= 0) {
                    return;
                }
                BodyFatDataHelper.uploadNewScaleRecord(context, "Manual", settingManager, weight);
                finish();
                ActivityStack activityStack = ActivityStack.getInstance();
                activityStack.finishActivity(DeviceListActivity.class);
                if (activityStack.hasActivity(SettingActivity.class)) {
                    activityStack.finishActivity(SettingActivity.class);
                }
            } else {
                startSearchDevice();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        clickEventCallBack("ST14");
    }

    @OnClick({R.id.iv_Left, R.id.tv_tab_et, R.id.bind_device_id_manual_record})
    public void onClicked(View view) {
        switch (view.getId()) {
            // Disconnects and stops the countdown before opening the weight editor. The scan
            // itself is not stopped here; onActivityResult restarts it on cancel.
            case R.id.bind_device_id_manual_record:
                if (ppScale != null) {
                    ppScale.disconnect();
                }
                stopTimer();
                Intent toTargetActivity = new Intent(context, WeightEditDialogActivity.class);
                startActivityForResult(toTargetActivity, 1101);
                break;
            case R.id.iv_Left:
                ActivityNavigator.finishWithTransition(this);
                clickEventCallBack("ST14");
                break;
            // Navigates to MainActivity with "isNoUserInfo" only during step one. The ST13 code is
            // reported either way.
            case R.id.tv_tab_et:
                if (isStepOne) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("isNoUserInfo", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
                clickEventCallBack("ST13");
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A Wi-Fi dialog that the framework recreates in super.onCreate has lost its listener,
        // so it is dismissed right after.
        if (savedInstanceState != null) {
            // clearFragmentsTag always returns true, so on every recreation the saved dialog entry
            // is removed before super.onCreate reads the saved state.
            if (clearFragmentsTag()) {
                savedInstanceState.remove(BUNDLE_FRAGMENTS_KEY);
            }
        }

        super.onCreate(savedInstanceState);
        // Any dialog fragment the framework still restored under the tag is dismissed with state
        // loss allowed, because its listener is gone.
        Fragment restoredDialog = getSupportFragmentManager().findFragmentByTag(BUNDLE_FRAGMENTS_KEY);
        if (restoredDialog instanceof DialogFragment) {
            ((DialogFragment) restoredDialog).dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus and releases dialogs and the scale connection before
        // super.onDestroy.
        EventBus.getDefault().unregister(this);
        dismissDialog();
        disConnect();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BindNewDeviceActivity.CountdownEvent countdownEvent) {
        if (countdownEvent != null) {
            updateDigitalAnimate(countdownEvent.step, countdownEvent.remainingSeconds);
        }
    }

    /**
     * Scanning begins only after creation has fully completed. Each creation, including one after
     * a configuration change, builds a fresh controller and countdown.
     */
    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        startSearch();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The dialog tag is removed after super has saved state, so the fragment manager's own
        // saved data keeps its entries.
        if (savedInstanceState != null) {
            if (clearFragmentsTag()) {
                savedInstanceState.remove(BUNDLE_FRAGMENTS_KEY);
            }
        }
    }

    /**
     * Leaving the screen stops the connection, the scan and the countdown. onRestart decides
     * whether to resume them.
     */
    @Override
    public void onStop() {
        super.onStop();
        ppScale.disconnect();
        ppScale.stopSearch();
        stopTimer();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Scanning resumes on return unless the Wi-Fi dialog is still added, since that dialog's
        // buttons decide what happens next.
        if (configWifiDialog == null || !configWifiDialog.isAdded()) {
            startSearchDevice();
        }
    }

    /**
     * Restarts the countdown from its configured length and restarts the rotation. It relies on
     * startTimer having already set the listener and duration.
     */
    public void reStartTimer() {
        if (customCountDownView != null) {
            customCountDownView.reStart();
        }
        startAnim();
    }

    /**
     * Registers progressListener with tag 2, the only tag updateDigitalAnimate shows as text. It
     * then sets the 30000 ms length, starts the count and starts the rotation.
     */
    public void startTimer() {
        if (customCountDownView != null) {
            customCountDownView.setCountdownProgressListener(2, progressListener);
            customCountDownView.setTimeMillis(SPLASH_DISPLAY_LENGHT);
            customCountDownView.reStart();
        }
        startAnim();
    }

    /**
     * Stops the countdown and cancels the rotation. A stopped countdown sends no zero tick, so the
     * no-device prompt does not appear.
     */
    public void stopTimer() {
        if (customCountDownView != null) {
            customCountDownView.stop();
        }
        stopAnim();
    }

    /**
     * Always returns true; both callers then remove the dialog tag from the saved state.
     */
    public boolean clearFragmentsTag() {
        return true;
    }


    /**
     * Carries the countdown tag and the progress value from progressListener to onEvent.
     */
    public class CountdownEvent {
        public int step;
        public int remainingSeconds;
    }
}
