/*
 * Shows a Google Fit toggle that is on only when the stored "isChecked" preference is true and the
 * last signed-in Google account has permissions. initData first checks Play Services. If they are
 * unavailable, it shows a resolution dialog for a recoverable error or finishes the screen for an
 * unrecoverable one. Every toggle change requires network. Switching on rechecks Play Services,
 * saves true and requests the weight permission if it is missing. Switching off saves false.
 * Without network, the toggle is reset to the value read in initData and a toast is shown.
 */
package com.dornenex.healthu.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;
import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;

import unnamed.ActivityNavigator;
import unnamed.NetworkUtils;
import unnamed.SpUtils;
import unnamed.ToastUtil;

public class GoogleFitActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.iv_Left)
    public ImageView iv_Left;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_title_share)
    public ImageView ivTitleShare;
    @BindView(R.id.tb_goolefit)
    public ToggleButton tbGoolefit;

    public Dialog errDlg;
    /**
     * Snapshot of the preference taken in initData, used only to restore the toggle when there is
     * no network. onCheckedChanged's parameter of the same name shadows it, so toggling never
     * updates this field.
     */
    public boolean isChecked;//记录开关是否开启

    /**
     * Options checked against the signed-in account and passed to the permission request. Only the
     * weight data type is included.
     */
    public FitnessOptions fitnessOptions =
            FitnessOptions.builder()
                    .addDataType(DataType.TYPE_WEIGHT, 1)
                    .build();

    @Override
    public int getLayoutId() {
        return R.layout.activity_googlefit;
    }

    @Override
    public void initData() {

        isChecked = (boolean) SpUtils.get(this, "isChecked", false);

        // 谷歌应用是否可用
        if (!getGoogleFitService()) {
            tbGoolefit.setChecked(false);
            return;
        }

        if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(this));
        }

        // Both conditions must hold for the toggle to show on. For example, granted permissions
        // with a stored false, or a stored true without permissions, both leave it off.
        if (GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(this))) {
            if (isChecked) {
                tbGoolefit.setChecked(true);
            } else {
                tbGoolefit.setChecked(false);
            }
        } else {
            tbGoolefit.setChecked(false);
        }
    }

    @Override
    public void initEvent() {
        tbGoolefit.setOnCheckedChangeListener(this);
    }

    @Override
    public void initView() {
        iv_Left.setVisibility(View.VISIBLE);
        ivTitleShare.setVisibility(View.GONE);
        tvTitle.setText(R.string.goole_fit);
    }


    @OnClick(R.id.iv_Left)
    public void onViewClicked() {
        ActivityNavigator.finishWithTransition(this);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (NetworkUtils.isNetworkAvailable(this)) {


            if (isChecked) {
                // On a recoverable Play Services error the toggle is reverted. That
                // setChecked(false) re-enters this listener with isChecked false, which, while
                // online, stores false.
                if (GooglePlayServicesUtil.isUserRecoverableError(GooglePlayServicesUtil.isGooglePlayServicesAvailable(this))) {
                    tbGoolefit.setChecked(false);
                    return;
                }

                // Saved before the permission request, so the value stays true even if the user
                // declines. On the next visit initData still shows the toggle off because the
                // permission check fails.
                SpUtils.put(this, "isChecked", isChecked);

                if (!GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(this), fitnessOptions)) {
                    // 请求用户的授权
                    GoogleSignIn.requestPermissions(this, 1, GoogleSignIn.getLastSignedInAccount(this),
                            fitnessOptions);

                }
            } else {
                SpUtils.put(this, "isChecked", isChecked);
            }
        } else {
            // Restores the state read in initData rather than whatever the toggle held before this
            // change.
            tbGoolefit.setChecked(this.isChecked);
            ToastUtil.showToast(context, getString(R.string.netError));
        }
    }


    /**
     * 检查谷歌是否可用
     */
    private boolean getGoogleFitService() {
        // 谷歌应用是否可用
        int error = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // Any result other than success (0) counts as unavailable. Whether the error is
        // recoverable decides between a dialog and closing the screen.
        if (error != 0) {
            if (GooglePlayServicesUtil.isUserRecoverableError(GooglePlayServicesUtil.isGooglePlayServicesAvailable(this))) {
                // 解决错误
                closeErrDlg();
                // Any previous dialog is closed first, so at most one error dialog is held.
                // Request code 2 identifies its result.
                errDlg = GooglePlayServicesUtil.getErrorDialog(GooglePlayServicesUtil.isGooglePlayServicesAvailable(this), this, 2);
                if (errDlg != null)
                    errDlg.show();
            } else {
                // An unrecoverable error closes the screen. The method still returns false, so
                // initData stops early.
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Called before a new dialog is shown, and on back and destroy, so a dialog is not left open
     * on a finishing activity. The field is nulled so a repeat call does nothing.
     */
    private void closeErrDlg() {
        if (errDlg != null) {
            if (errDlg.isShowing())
                errDlg.dismiss();
            errDlg = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        closeErrDlg();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        closeErrDlg();
        super.onDestroy();
    }
}
