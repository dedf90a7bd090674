/*
 * Drives the About screen: it shows the app version and a share image, hides a developer entry
 * behind a ten-tap gesture, and offers account deletion and a Wi-Fi scale reset. The reset runs as
 * a chain: the button stores the first Wi-Fi scale's address, checks location and Bluetooth, and
 * on location permission starts a scan. A waiting dialog enables its next button only while the
 * scale is connected. Confirming calls resetDevice, whose success callback tells the presenter.
 * resetDeviceSuccess then clears the stored SSID and serial so the button stays hidden next time.
 * The address, controller and both dialogs are fields shared by these steps.
 */
package com.dornenex.healthu.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.mvp.BaseMvpActivity;
import com.dornenex.healthu.business.mine.developer.DeveloperActivity;
import com.dornenex.healthu.entity.DeviceInfo;
import com.dornenex.healthu.api.LfApiExtends.ApiResponseBody;
import com.norveto.ppscale.business.ble.BleOptions;
import com.norveto.ppscale.business.state.PPBleSwitchState;
import com.norveto.ppscale.business.state.PPBleWorkState;

import java.util.ArrayList;
import java.util.List;

import unnamed.AboutPresenter;
import unnamed.AboutView;
import unnamed.AccountApi;
import unnamed.ActivityNavigator;
import unnamed.PpScaleController;
import unnamed.BleStateListener;
import unnamed.DbManager;
import unnamed.DialogHelper;
import unnamed.ImageUtil;
import unnamed.Logger;
import org.greenrobot.eventbus.EventBus;
import unnamed.OnNegativeClickListener;
import unnamed.OnPositiveClickListener;
import unnamed.PermissionSettingsHelper;
import unnamed.ResetDeviceInterface;
import unnamed.ResponseCallback;
import unnamed.ResponseData;
import unnamed.BleConnectCallbacks;
import unnamed.WifiScaleChecker;
import unnamed.PrefsManager;
import unnamed.ShareUtil;
import unnamed.TipDialog;
import unnamed.JsonUtils;
import unnamed.ToastUtil;

/**
 * <p>描述:公司信息</p>
 */
public class AboutActivity extends BaseMvpActivity<AboutView, AboutPresenter> implements AboutView {


    @BindView(R.id.iv_Left)
    public ImageView iv_Left;

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    //版本号
    @BindView(R.id.tv_versionCode)
    public TextView tvVersionCode;

    @BindView(R.id.iv_2d)
    public ImageView iv_2d;

    @BindView(R.id.iv_title_share)
    public ImageView iv_title_share;

    //开发者模式
    @BindView(R.id.developer_mode_id_textview)
    public TextView mDeveloperView;

    /*
      注销账户
     */
    @BindView(R.id.about_id_logout)
    public Button mDestroyAccount;


    /**
     * Set only when the storage-permission dialog sends the user to app settings; onResume reads
     * it once and clears it, so the permission check reruns on return.
     */
    public boolean isSettingPermission = false;


    /**
     * Ring of the last CONSECUTIVE_CLICKS tap times for the version label; created lazily and
     * reset to null after each toggle so counting starts over.
     */
    public long[] mHits = null;

    /**
     * Window in milliseconds that all CONSECUTIVE_CLICKS taps must fit in.
     */
    public static final int INTERVALS_TIME = 2000;
    public static final int CONSECUTIVE_CLICKS = 10;

    /**
     * Waiting dialog from noFindDevice; its confirm button is enabled and disabled by the
     * connection state.
     */
    public DialogHelper mCcommonDialog;
    /**
     * Final reset confirmation; a disconnect dismisses it so a reset is never sent to a dropped
     * scale.
     */
    public DialogHelper mResetCorfirmDialog;
    /**
     * Address of the scale to reset, taken from the first Wi-Fi scale when the reset button is
     * pressed and read later by the permission callback and the reset callbacks.
     */
    public String address;

    /**
     * Built once, in the first startScanBle call, with that call's address as its only device;
     * later calls reuse it. dismissBle stops and disconnects it.
     */
    public PpScaleController ppScale;
    //重置设备回调
    public ResetDeviceInterface ppResetDeviceInterface = new ResetDeviceInterface() {
        @Override
        public void onResetSuccess() {
            // Stops scanning and drops the link before reporting, then asks the presenter to reset
            // the device for this uid and address. The button is hidden at once, without waiting
            // for the presenter.
            dismissBle();
            ToastUtil.showToast(AboutActivity.this, AboutActivity.this.getString(R.string.device_reset_success));
            mPresenter.resetDevice(PrefsManager.getInstance().getUid(), address);
            findViewById(R.id.device_btn_reset).setVisibility(View.GONE);
        }
    };
    //状态回调
    public BleStateListener ppBleStateInterface = new BleStateListener() {
        @Override
        public void onWorkStateChanged(final PPBleWorkState state) {
            // Hops to the main thread because the handler enables, disables and dismisses dialogs.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //设备状态变化
                    onBleWorkStateChange(state);
                }
            });
        }

        @Override
        public void onSwitchStateChanged(PPBleSwitchState state) {
            // Every case only breaks, so switch-state changes take no action on this screen.
            switch (state) {
                case PPBlePowerStateOn:
                    break;
                case PPBlePowerStateOff:
                    break;
                case PPBleLocationOn:
                    //定位开启
                    break;
                case PPBleLocationOff:
                    break;
                case PPBleLocationForbidden:
                    //定位权限被禁止 - 无法获取wifi信息并且无法使用蓝牙
                    break;
                case PPBleStateUnauthorized:
                    //无蓝牙权限
                    break;
                case PPBleStateUnsupported:
                    //当前设备不支持ble
                    break;
                default:

                    break;
            }
        }
    };


    @Override
    public AboutPresenter creatPresenter() {
        return new AboutPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void havePermissionCallBack(String permissionName) {
        // Granted storage goes straight to sharing; granted location starts the scan for the
        // address saved by the reset click.
        if (permissionName.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startShare();
        } else if (permissionName.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            startScanBle(address);
        }
    }

    @Override
    public void initData() {
        openTouchDelay(false);
    }

    @Override
    public void initEvent() {

    }

    /**
     * Fills the title bar and version label and decides whether the delete-account and reset
     * buttons show.
     */
    @Override
    public void initView() {
        iv_Left.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.aboutHealthU));
        iv_title_share.setImageResource(R.mipmap.ic_share);
        iv_title_share.setVisibility(View.VISIBLE);
        //版本号
        String version = null;
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            // If the package lookup fails, version stays null and the label is set to empty text.
            version = getString(R.string.versionCode) + info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvVersionCode.setText(version);

        if (settingManager.getLanguage().equals("中文(简体)")) {
            iv_2d.setImageResource(R.mipmap.app_icon_code);
        } else {
            iv_2d.setImageResource(R.mipmap.app_icon_code);
        }

        //注销账号
        String uid = settingManager.getUid();
        String mainUid = settingManager.getMainUserId();
        boolean isMainUid = false;
        // A null uid counts as not the main account, so the delete button is hidden.
        if (uid != null && uid.equals(mainUid)) {
            isMainUid = true;
        }

        if (settingManager.isLoggedIn() && isMainUid) {
            mDestroyAccount.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the button keeps its layout space.
            mDestroyAccount.setVisibility(View.INVISIBLE);
        }

        checkWifiScaleStatusInView();
    }

    /**
     * The reset button is shown only to the main account, and only when at least one stored
     * Wi-Fi-capable scale has a configured SSID. Device records are read fresh from DbManager each
     * time.
     */
    private void checkWifiScaleStatusInView() {
        Button btnDeviceReset = findViewById(R.id.device_btn_reset);
        boolean show = false;
        if (settingManager.getMainUserId().equals(settingManager.getUid())) {
            List<DeviceInfo> deviceInfo = DbManager.loadAllDeviceInfo();
            if (deviceInfo != null) {
                for (DeviceInfo item : deviceInfo) {
                    if (WifiScaleChecker.isWifiScaleType(item.getName()) || item.getScaleType().equals("blewifiScale")) {
                        if (!TextUtils.isEmpty(item.getSsid())) {
                            show = true;
                            break;
                        }
                    }
                }
            }
        }
        if (show) {
            btnDeviceReset.setVisibility(View.VISIBLE);
        } else {
            btnDeviceReset.setVisibility(View.GONE);
        }
    }

    @Override
    public void noHavePermissionCallBack(String permissionName) {
        if (permissionName.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean showRequestPermission = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (!showRequestPermission) {
                    //已勾选不再提示,进入授权设置引导页面
                    showDialog(getString(R.string.turnOnLocationlimit), getString(R.string.openthetargetingpermissiontousethesoftwarenormally),
                            getString(R.string.setting), new DialogHelper.ConfirmCallback() {
                                @Override
                                public void onConfirm(Dialog dialog, boolean isConfirm) {
                                    if (isConfirm) {
                                        //进入授权页面
                                        isSettingPermission = true;
                                        PermissionSettingsHelper.openAppSettings(AboutActivity.this);
                                    } else {
                                        //提供用户权限
                                        ToastUtil.showLongToast(AboutActivity.this, getString(R.string.promptUserPermission));
                                        // Refusing storage permission closes the whole screen, not
                                        // just the share.
                                        finish();
                                    }
                                    dialog.dismiss();
                                }
                            });
                } else {
                    //提供用户权限
                    ToastUtil.showLongToast(AboutActivity.this, getString(R.string.promptUserPermission));
                    finish();
                }
            } else {
                //进入执行内容
                startShare();
            }
        } else if (permissionName.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean showRequestPermission = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
                // Same flow as for storage, except that declining leaves the screen open and
                // onResume does not recheck.
                if (!showRequestPermission) {
                    //已勾选不再提示,进入授权设置引导页面
                    showDialog(getString(R.string.turnOnLocationlimit), getString(R.string.openthetargetingpermissiontousethesoftwarenormally),
                            getString(R.string.setting), new DialogHelper.ConfirmCallback() {
                                @Override
                                public void onConfirm(Dialog dialog, boolean isConfirm) {
                                    if (isConfirm) {
                                        //进入授权页面
                                        PermissionSettingsHelper.openAppSettings(AboutActivity.this);
                                    } else {
                                        //提供用户权限
                                        ToastUtil.showLongToast(AboutActivity.this, getString(R.string.promptUserPermission));
                                    }
                                    dialog.dismiss();
                                }
                            });
                } else {
                    //提供用户权限
                    ToastUtil.showLongToast(AboutActivity.this, getString(R.string.promptUserPermission));
                }
            } else {
                //进入执行内容
                startScanBle(address);
            }
        }
    }

    @OnClick({R.id.iv_title_share, R.id.iv_Left, R.id.tv_versionCode,
            R.id.developer_mode_id_textview, R.id.about_id_logout,
            R.id.device_btn_reset})
    public void onViewClicked(View view) {
        // Each case reads the shared fields before acting; the reset case saves the address for
        // the later callbacks.
        switch (view.getId()) {
            case R.id.iv_Left://回退
                finish();
                break;
            case R.id.tv_versionCode:
                // Each tap feeds the ten-tap gesture that shows or hides the developer entry.
                onDisplaySettingButtonDeveloper();
                break;
            case R.id.iv_title_share: //分享
                // The share itself starts from havePermissionCallBack or noHavePermissionCallBack
                // once the storage permission result arrives.
                checkSdCardPermission();
                clickEventCallBack("ST60");
                break;
            case R.id.developer_mode_id_textview:
                List<DeviceInfo> filterRepeat = filterRepeatDevice();
                if (filterRepeat == null || filterRepeat.isEmpty()) {
                    ToastUtil.showToast(this, getString(R.string.noFindDevice));
                    return;
                }
                Intent intent = new Intent();
                // Like the reset, the developer page always targets the first Wi-Fi scale from the
                // database.
                intent.putExtra("address", filterRepeat.get(0).getAddress());
                ActivityNavigator.startActivityWithIntent(this, DeveloperActivity.class, intent, false);
                break;
            case R.id.about_id_logout: {
                showLogoutDialog();
            }
            break;
            case R.id.device_btn_reset:
                List<DeviceInfo> filterRepeat1 = filterRepeatDevice();
                if (filterRepeat1 == null || filterRepeat1.isEmpty()) {
                    ToastUtil.showToast(this, getString(R.string.noFindDevice));
                    return;
                }
                address = filterRepeat1.get(0).getAddress();
                checkBlePermission();
                break;
            default:
                break;
        }
    }

    /**
     * Despite its name, this method does not remove duplicates. It keeps only devices whose name
     * or scale type marks them as Wi-Fi scales and returns an empty list, never null, when none
     * match.
     */
    private List<DeviceInfo> filterRepeatDevice() {
        List<DeviceInfo> deviceInfo = DbManager.loadAllDeviceInfo();
        List<DeviceInfo> filterRepeat = new ArrayList<>();
        if (deviceInfo != null && !deviceInfo.isEmpty()) {
            for (int i = 0; i < deviceInfo.size(); i++) {
                DeviceInfo info = deviceInfo.get(i);
                if (WifiScaleChecker.isWifiScaleType(info.getName()) || "blewifiScale".equals(info.getScaleType())) {
                    filterRepeat.add(info);
                }
            }
        }
        return filterRepeat;
    }

    /**
     * Location services must be on first. isOpenLocation returns true when it has just shown the
     * turn-on dialog, and then nothing more happens. With location on and Bluetooth enabled, the
     * runtime permission check runs; with Bluetooth off, the system enable request is shown
     * instead.
     */
    private void checkBlePermission() {

        if (!isOpenLocation(this)) {
            if (PpScaleController.isBluetoothEnabled()) {
                checkPermission();
            } else {
                Intent bleIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(bleIntent, 1);
            }
        }
    }

    /**
     * Returns true when location services are off and a dialog was shown (API 19 and up), and
     * false otherwise, which lets checkBlePermission continue. Below API 19 it returns false even
     * with location off.
     */
    private boolean isOpenLocation(Context context) {
        Logger.debug("isLocationEnabledS = "+PermissionSettingsHelper.isLocationServiceEnabled(AboutActivity.this));
        Logger.debug("isLocationEnabled = "+PermissionSettingsHelper.isLocationServiceEnabled(AboutActivity.this));
        if (!PermissionSettingsHelper.isLocationServiceEnabled(AboutActivity.this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                showDialog(getString(R.string.turnOnLocationServices), getString(R.string.manuallyTurnOnLocationServices),
                        getString(R.string.setting), new DialogHelper.ConfirmCallback() {
                            @Override
                            public void onConfirm(Dialog dialog, boolean isConfirm) {
                                if (isConfirm) {
                                    PermissionSettingsHelper.openLocationSettings(AboutActivity.this);
                                }
                                dialog.dismiss();
                            }
                        });
                return true;
            }
        }
        return false;
    }

    /**
     * On confirm, the reset is sent only if the scale is still connected; otherwise a failure
     * toast is shown. Cancel stops the scan and disconnects. The dialog is closed in every branch.
     */
    private void corfirmResetDevice() {
        mResetCorfirmDialog = DialogHelper.showConfirmDialog(this, getString(R.string.device_reset_title), getString(R.string.device_reset_content_hint2),
                getString(R.string.confirm), getString(R.string.device_reset_exit),
                new DialogHelper.ConfirmCallback() {
                    @Override
                    public void onConfirm(Dialog dialog, boolean isConfirm) {
                        if (isConfirm) {
                            if (ppScale != null && ppScale.isConnected()) {
                                ppScale.resetDevice();
                            } else {
                                ToastUtil.showToast(AboutActivity.this, AboutActivity.this.getString(R.string.device_reset_failure));
                                dialog.dismiss();
                            }
                        } else {
                            dismissBle();
                        }
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Opens the waiting dialog that the reset flow shows while scanning. Its next button starts
     * disabled and is enabled by the connected state. Choosing next opens the final confirmation;
     * exit only closes this dialog and leaves the scan running.
     */
    private void noFindDevice() {
        mCcommonDialog = DialogHelper.showConfirmDialog(this, getString(R.string.warn_title), getString(R.string.device_reset_hint_content1),
                getString(R.string.select_device_type_next), getString(R.string.device_reset_exit),
                new DialogHelper.ConfirmCallback() {
                    @Override
                    public void onConfirm(Dialog dialog, boolean isConfirm) {
                        dialog.dismiss();
                        if (isConfirm) {
                            corfirmResetDevice();
                        }
                    }
                });
        if (mCcommonDialog != null && mCcommonDialog.isShowing() && !isDestroyed()) {
            mCcommonDialog.setConfirmEnabled(false);
        }
    }

    /**
     * Shows the waiting dialog before scanning so a fast connect finds a dialog to enable. The
     * device list is used only when the controller is first built.
     */
    private void startScanBle(String address) {
        noFindDevice();
        List<String> useableMacs = new ArrayList<>();
        useableMacs.add(address);
        if (ppScale == null) {
            BleOptions.Builder optionsBuilder = new BleOptions.Builder();
            optionsBuilder.setWorkMode(1);
            BleOptions options = optionsBuilder.build();
            BleConnectCallbacks ppCallbackManager = new BleConnectCallbacks();
            ppCallbackManager.setResetDeviceInterface(ppResetDeviceInterface);
            PpScaleController.Builder builder = new PpScaleController.Builder(this);
            builder.setBleStateListener(ppBleStateInterface);
            builder.setDeviceList(useableMacs);
            builder.setBleOptions(options);
            builder.setBleConnectCallbacks(ppCallbackManager);
            ppScale = builder.build();
        }
        ppScale.startSearch();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (isSettingPermission) {
            isSettingPermission = false;
            // Runs only after a return from the settings page opened for storage; the flag is
            // cleared first so later resumes don't re-prompt.
            checkSdCardPermission();
        }
    }


    /**
     * Only logs; no view in this class calls it.
     */
    public void onDisplaySettingButton() {
        Logger.info("FUNCTION_TEST_SERVER_EASTER_EGG is off");
    }

    /**
     * Drops the oldest tap time and appends the current one, then compares it with the oldest of
     * the ten. Example: taps at 0, 200, …, 1800 ms give 1800 − 0 = 1800 ≤ 2000, so the view
     * toggles. Slots not yet filled hold 0, so fewer than ten taps compare against 0 and fail once
     * uptime exceeds 2000 ms.
     */
    public void onDisplaySettingButtonDeveloper() {
        if (mHits == null) {
            mHits = new long[CONSECUTIVE_CLICKS];
        }
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (SystemClock.uptimeMillis() - mHits[0] <= INTERVALS_TIME) {
            mHits = null;
            mDeveloperView.setVisibility(mDeveloperView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    private void startShare() {
        String langVal = settingManager.getLanguage();
        langVal.equals("中文(简体)");
        // Shares the bundled code image via a content Uri; nothing happens if the Uri can't be
        // made.
        Uri photoUri = ImageUtil.getImageUri(AboutActivity.this, R.mipmap.app_icon_code);
        if (photoUri != null) {
            ShareUtil.shareImage(this, photoUri);
        }
    }

    /**
     * Stops any scan and disconnects; safe to call before the controller exists.
     */
    private void dismissBle() {
        if (ppScale != null) {
            ppScale.stopSearch();
            ppScale.disconnect();
        }
    }

    /**
     * Each dialog is dismissed only while showing and while the activity is alive.
     */
    private void dismissResetDialog() {
        if (mCcommonDialog != null && mCcommonDialog.isShowing() && !isDestroyed()) {
            mCcommonDialog.dismiss();
        }
        if (mResetCorfirmDialog != null && mResetCorfirmDialog.isShowing() && !isDestroyed()) {
            mResetCorfirmDialog.dismiss();
        }
    }

    /**
     * 设备状态变化
     *
     * @param state
     */
    private void onBleWorkStateChange(PPBleWorkState state) {
        switch (state) {
            case PPBleWorkSearchTimeOut:
                Logger.warn("扫描超时");
                break;
            case PPBleWorkStateConnected:
                Logger.info("设备已连接");
                // A connected scale enables the waiting dialog's next button, letting the user go
                // on to the confirmation.
                if (mCcommonDialog != null && mCcommonDialog.isShowing() && !isDestroyed()) {
                    mCcommonDialog.setConfirmEnabled(true);
                }
                break;
            case PPBleWorkStateDisconnected:
                Logger.info("设备已断开");
                // On disconnect the confirmation closes and next is disabled again, so the user
                // must wait for a reconnect before resetting.
                if (mResetCorfirmDialog != null && mResetCorfirmDialog.isShowing()) {
                    mResetCorfirmDialog.dismiss();
                }
                if (mCcommonDialog != null && mCcommonDialog.isShowing()) {
                    mCcommonDialog.setConfirmEnabled(false);
                }
                break;
            case PPBleStateSearchCanceled:
                Logger.info("停止扫描");
                break;
            case PPBleWorkStateSearching:
                Logger.info("扫描中");
                break;
            case PPBleWorkStateConnecting:
                Logger.info("设备连接中");
                break;
            default:
                break;
        }
    }

    /*注销*/
    private void onDestroyAccount() {
        // Sends the main user id; the delete button is shown only when the current uid equals it.
        AccountApi.getInstance().destroyAccount(PrefsManager.getInstance(AboutActivity.this).getMainUserId(), new ResponseCallback() {
            @Override
            public void onResult(final ResponseData<String> responseData) {

                // An empty or unreadable body parses to null.
                ApiResponseBody baseVo = JsonUtils.fromJson(responseData.getData(), ApiResponseBody.class);
                // Only code 200 posts the logout event; any other reply is reported to the user.
                if (baseVo != null && baseVo.getCode() == 200) {
                    EventBus.getDefault().post("LOGOUT_ACCOUNT_FROM_DESTROY");
                } else {
                    ToastUtil.showToast(AboutActivity.this, R.string.netError);
                }

            }
        });
    }

    /**
     * Confirm starts the delete request; cancel does nothing, and taps outside do not dismiss the
     * dialog.
     */
    private void showLogoutDialog() {
        TipDialog tipDialog = new TipDialog(this);
        tipDialog.setPositiveButton(getString(R.string.confirm), new OnPositiveClickListener() {
            @Override
            public void onClick(String s) {
                onDestroyAccount();
            }
        }).setNegativeButton(getString(R.string.family_cancel), (OnNegativeClickListener) s -> {
        }).setOutsideCancelable(false);
        tipDialog.display();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the scale link so the controller does not keep scanning or stay connected after
        // the screen closes.
        dismissBle();
    }

    @Override
    public void resetDeviceSuccess() {
        if(!TextUtils.isEmpty(address)){
            DeviceInfo deviceInfo = DbManager.getDeviceByAddress(address);
            if (deviceInfo != null) {
                deviceInfo.setSsid("");
                deviceInfo.setSn("");
                DbManager.saveDeviceInfo(deviceInfo);
            }
        }
    }
}
