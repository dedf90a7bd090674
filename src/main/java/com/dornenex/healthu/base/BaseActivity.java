/*
 * Shared base for the app's screens. onCreate adds the screen to the activity stack, sets the
 * layout and binds views, then calls the presenter hook and the three init steps, so ButterKnife
 * fields are ready inside them. onDestroy reverses this: it closes both dialogs, drops queued
 * handler work, unbinds and leaves the stack. A permission check either answers at once through a
 * callback or asks the system. The system's reply arrives in onRequestPermissionsResult and is
 * routed by request code to the same callbacks.
 */
package com.dornenex.healthu.base;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import unnamed.ActivityStack;
import unnamed.DialogHelper;
import unnamed.LoadingDialogFactory;
import unnamed.Logger;
import unnamed.PrefsManager;

/**
 * Base of every screen: sets the layout, binds the views, creates the presenter, then runs
 * initView, initData and initEvent in that order. It owns the loading and confirm dialogs and the
 * permission requests whose answers come back through the callbacks below.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The two request codes keep single-permission requests apart from the camera-and-storage pair
     * when the reply comes back.
     */
    private static final int REQUEST_PERMISSION = 100;
    private static final int REQUEST_ALL_PERMISSIONS = 101;
    /** A second touch sooner than this after the last one is dropped while the delay is open. */
    private static final long TOUCH_DELAY_MS = 500;

    /**
     * Posts to the main thread. Everything still queued is removed in onDestroy, so delayed work
     * never runs after the screen is gone.
     */
    public Handler mHandler;
    public Context context;
    public PrefsManager settingManager;
    public DialogHelper commonDialog;
    public Dialog loadingDialog;
    private Unbinder unbinder;
    /**
     * On by default, so every screen drops quick repeat taps unless it calls
     * openTouchDelay(false).
     */
    private boolean touchDelay = true;
    /**
     * Uptime of the last accepted touch-down. It starts at 0, so the first touch always passes.
     */
    private long lastTouchTime;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public abstract void initEvent();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mHandler = new Handler(Looper.getMainLooper());
        settingManager = PrefsManager.getInstance(this);
        ActivityStack.getInstance().addActivity(this);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // Runs before initView, so a presenter created in an override already exists when
        // initView, initData and initEvent run.
        initCreatPresenter();
        initView();
        initData();
        initEvent();
    }

    public void initCreatPresenter() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeLoadingDialog();
        dismissDialog();
        // A null token removes every callback and message posted through this handler.
        mHandler.removeCallbacksAndMessages(null);
        if (unbinder != null) {
            unbinder.unbind();
        }
        ActivityStack.getInstance().removeActivity(this);
    }

    /** Analytics hook for a tap or page event; the code names the event. */
    public void clickEventCallBack(String evCode) {
        Logger.log("event " + evCode + " on " + getClass().getSimpleName());
    }

    public void openTouchDelay(boolean open) {
        touchDelay = open;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a touch-down starts a gesture, so moves and ups pass through untouched. Example:
        // downs at 1000 ms and 1300 ms are 300 ms apart, under 500, so the second is consumed and
        // never reaches the views. A down at 1600 ms passes, because lastTouchTime is still 1000.
        if (touchDelay && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            long now = SystemClock.uptimeMillis();
            if (now - lastTouchTime < TOUCH_DELAY_MS) {
                return true;
            }
            lastTouchTime = now;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void showLoadingDialog(String message) {
        // Any loading dialog already up is closed first, so at most one exists at a time.
        closeLoadingDialog();
        loadingDialog = LoadingDialogFactory.create(this, message);
        loadingDialog.show();
    }

    public void closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next show always builds a fresh
        // one.
        loadingDialog = null;
    }

    public void showDialog(String msg, DialogHelper.ConfirmCallback callback) {
        showDialog(msg, true, callback);
    }

    public void showDialog(String msg, boolean cancelable, DialogHelper.ConfirmCallback callback) {
        showDialog(null, msg, null, cancelable, callback);
    }

    public void showDialog(String title, String msg, String confirmText, DialogHelper.ConfirmCallback callback) {
        showDialog(title, msg, confirmText, true, callback);
    }

    private void showDialog(String title, String msg, String confirmText, boolean cancelable, DialogHelper.ConfirmCallback callback) {
        // Replaces any dialog on screen; only the newest one is kept in commonDialog.
        dismissDialog();
        commonDialog = new DialogHelper(this, com.dornenex.healthu.R.style.comDialog);
        commonDialog.setTitleText(title);
        commonDialog.setContentText(msg);
        if (confirmText != null) {
            commonDialog.setPositiveText(confirmText);
        }
        // One flag covers both the back key and taps outside the dialog.
        commonDialog.setCancelable(cancelable);
        commonDialog.setCanceledOnTouchOutside(cancelable);
        commonDialog.setOnCloseListener(callback);
        commonDialog.show();
    }

    public void dismissDialog() {
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
    }

    /** Location, answered through havePermissionCallBack / noHavePermissionCallBack. */
    public void checkPermission() {
        checkOnePermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public void checkSdCardPermission() {
        checkOnePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void checkCameraPermission() {
        checkOnePermission(Manifest.permission.CAMERA);
    }

    /** Camera and storage together, answered through haveAllPermissionCallBack / noHaveAllPermissionCallBack. */
    public void checkCameraAndWritePermission() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // When both permissions are already held, the callback runs at once without a system
        // prompt.
        if (allGranted(permissions)) {
            haveAllPermissionCallBack();
        } else {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_ALL_PERMISSIONS);
        }
    }

    private void checkOnePermission(String permission) {
        if (allGranted(new String[]{permission})) {
            havePermissionCallBack(permission);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION);
        }
    }

    /**
     * True only if every listed permission is held; an empty array gives true.
     */
    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted needs at least one result and every result granted, so an empty result array
        // counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (requestCode == REQUEST_ALL_PERMISSIONS) {
            if (granted) {
                haveAllPermissionCallBack();
            } else {
                noHaveAllPermissionCallBack();
            }
        } else if (requestCode == REQUEST_PERMISSION && permissions.length > 0) {
            if (granted) {
                havePermissionCallBack(permissions[0]);
            } else {
                noHavePermissionCallBack(permissions[0]);
            }
        }
    }

    /**
     * The default callbacks do nothing; screens override the ones they need.
     */
    public void havePermissionCallBack(String permission) {
    }

    public void noHavePermissionCallBack(String permission) {
    }

    public void haveAllPermissionCallBack() {
    }

    public void noHaveAllPermissionCallBack() {
    }
}
