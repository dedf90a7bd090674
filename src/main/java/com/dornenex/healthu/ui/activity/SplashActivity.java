/*
 * Launch screen that waits briefly, fetches dynamic URLs, then uses stored preferences to open the
 * welcome pages, the profile editor, login or the main screen, and finishes itself on each route.
 * initView schedules gotoNextPage on mHandler. gotoNextPage passes gotoNextPageConfirm to
 * LfApiExtends.fetchDynamicUrls as its callback, so routing waits for that call. The permission
 * callbacks check location first, then storage, and only then route. A location denial on Android
 * 6.0+ can send the user to system settings, and isSettingPermission carries that into onResume so
 * the check runs again.
 */
package com.dornenex.healthu.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.dornenex.healthu.R;
import com.dornenex.healthu.api.LfApiExtends;
import com.dornenex.healthu.application.MyApplication;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.clock.core.AlarmClockHelper;

import unnamed.BodyFatDataHelper;
import unnamed.DialogHelper;
import unnamed.PermissionSettingsHelper;
import unnamed.PrefsManager;
import unnamed.ToastUtil;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {

    /**
     * Set only just before the app settings screen opens, so onResume knows the user is coming
     * back from there; onResume clears it at once so later resumes do not repeat the check.
     */
    public boolean isSettingPermission = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        // Clears pending alarm notifications as soon as the launch screen starts.
        AlarmClockHelper.cancelAllNotifications(this);
        // Reports the event code ST01 through the base class hook.
        clickEventCallBack("ST01");
    }

    @Override
    public void initView() {
        // The 800 ms delay keeps the splash visible before routing starts.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                gotoNextPage();
            }
        }, 800);
    }

    @Override
    public void initEvent() {

    }


    private void gotoNextPage() {
        // Routing runs only inside this callback, so no screen opens until fetchDynamicUrls
        // invokes it.
        LfApiExtends.fetchDynamicUrls(true, () -> {
            gotoNextPageConfirm();
        });
    }

    /**
     * The checks run in a fixed order: a missing uid is tested before the
     * first-edit-after-register flag, and that flag before the login test, so a user who matches
     * several gets the earliest route. If anything throws, the stack trace is printed and finish
     * is skipped, so the splash stays open.
     */
    private void gotoNextPageConfirm() {
        try {
            PrefsManager prefs = PrefsManager.getInstance(this);

            Intent intent;

            // APP语言
            String language = prefs.getLanguage();
            String aa = "当前语言" + language;
            // A null or empty stored language leaves the app language as it is.
            if (!TextUtils.isEmpty(language)) {
                BodyFatDataHelper.setAppLanguage(this, language);
            }

            // Resets the shared task counter on MyApplication at every launch.
            MyApplication.taskCount = 0;

            // 设备选择
            if (!prefs.isLoggedIn()) {
                // A logged-out user always starts again with scale device type 0.
                prefs.setScaleDeviceType(0);
            }

            // Example: no uid and isFromLogin false leads to the welcome or profile route,
            // whatever the login state.
            if (TextUtils.isEmpty(prefs.getUid())
                    && !prefs.isFromLogin()) {
                prefs.setBindDevicePageFirst(true);
                // the welcome pages come first, once; they open the profile editor with these extras
                intent = new Intent(this, prefs.isHelloPageShown() ? UserInfoEditActivity.class : HelloViewPageActivity.class);
                intent.putExtra("UPDATE_ADD_DELETE_USER", 1);
                intent.putExtra("FLAG_ADD_NEW_FIRST_LAUNCH", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
            } else if (prefs.isFirstEditAfterRegister()) {
                // Reached when a uid exists or the user came from login, but the first edit after
                // registering is still pending; the extra flags isNoUserInfo and LoginFlag are
                // added only on this route.
                prefs.setBindDevicePageFirst(true);
                intent = new Intent(this, UserInfoEditActivity.class);
                intent.putExtra("UPDATE_ADD_DELETE_USER", 1);
                intent.putExtra("FLAG_ADD_NEW_FIRST_LAUNCH", 1);
                intent.putExtra("isNoUserInfo", true);
                intent.putExtra("LoginFlag", true);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
            }
            else {
                // Login opens only when the user is logged out and no main user id is stored; a
                // stored main user id alone is enough to reach MainActivity.
                if (!prefs.isLoggedIn() && TextUtils.isEmpty(prefs.getMainUserId())) {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("PARAMS_LOGIN", 0);
                    intent.putExtra("PARAMS_SPLASH", true);
                    startActivity(intent);
                } else {
                    intent = new Intent(this, MainActivity.class);
                    // Only the MainActivity route adds FLAG_ACTIVITY_NEW_TASK; the login route
                    // does not.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void havePermissionCallBack(String permission) {
        // A granted location leads to the storage check, and a granted storage leads to routing
        // after the same 800 ms delay, so this path routes only after both are granted in that
        // order.
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            checkSdCardPermission();
        } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gotoNextPage();
                }
            }, 800);

        }
    }

    @Override
    public void noHavePermissionCallBack(String permission) {
        // Only a location denial is handled; a storage denial does nothing here.
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // shouldShowRequestPermissionRationale returns false when there is no rationale to
                // show, for example after "don't ask again", so the user is offered the settings
                // screen; when it returns true the app shows a toast and closes instead.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showDialog(getString(R.string.turnOnLocationlimit), getString(R.string.openthetargetingpermissiontousethesoftwarenormally), getString(R.string.setting),
                            new DialogHelper.ConfirmCallback() {
                                @Override
                                public void onConfirm(Dialog dialog, boolean isConfirm) {
                                    if (isConfirm) {
                                        // Set before leaving so that onResume checks the
                                        // permission again on return.
                                        isSettingPermission = true;
                                        PermissionSettingsHelper.openAppSettings(SplashActivity.this);
                                    } else {
                                        ToastUtil.showToast(SplashActivity.this, getString(R.string.promptUserPermission));
                                        finish();
                                    }
                                    // The dialog is dismissed after either choice.
                                    dialog.dismiss();
                                }
                            });
                } else {
                    ToastUtil.showToast(this, getString(R.string.promptUserPermission));
                    finish();
                }
            } else {
                // Below Android 6.0 permissions are granted at install, so routing goes ahead.
                gotoNextPage();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return from settings, Android 6.0+ asks again through checkPermission, and the result
        // comes back through the callbacks above; older versions route directly after 800 ms.
        if (isSettingPermission) {
            isSettingPermission = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkPermission();
            } else {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gotoNextPage();
                    }
                }, 800);

            }
        }
    }


}
