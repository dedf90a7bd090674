/*
 * Collects the login inputs and sends them through ApiService, then funnels every successful
 * answer into loggedIn, whether it came from email or third-party sign-in; loggedIn writes the
 * account into settingManager and decides where the screen goes next. The third-party path takes
 * two hops: signIn3rd asks the ShareSDK platform for the user, and its listener hands the
 * platform's user id and name to login3rd on the main thread. Both network calls open the loading
 * dialog before the request and close it in onFinish, so the dialog never outlives a request.
 */
package com.dornenex.healthu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.entity.UserLoginBean;
import com.dornenex.healthu.service.SQLite3Service;

import java.util.HashMap;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.linkedin.LinkedIn;
import unnamed.ApiService;
import unnamed.AsyncResult;
import unnamed.BodyFatDataHelper;
import unnamed.JsonUtils;
import unnamed.TextResponseParser;
import unnamed.ToastUtil;

/**
 * Email login, or a Facebook / LinkedIn sign-in (ShareSDK) whose account the server knows. On
 * success the account's users are stored and the main screen opens, or, when a Wi-Fi scale setup
 * asked for the login, that screen gets RESULT_OK back. It also leads to registration, password
 * reset and, for a third-party account the server does not know yet, the e-mail binding
 * (RegisterActivity).
 */
public class LoginActivity extends BaseActivity {

    /**
     * Prefilled in initView with the e-mail held in settings, which login writes after an email
     * login answered with 200.
     */
    public EditText etEmail;
    public EditText etPassword;
    /**
     * True when the Wi-Fi scale setup opened this screen; loggedIn then answers RESULT_OK instead
     * of opening MainActivity.
     */
    public boolean flagWifiScaleTypeLogin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        etEmail = findViewById(R.id.login_id_email);
        etPassword = findViewById(R.id.login_id_password);
        etEmail.setText(settingManager.getEmail());
    }

    @Override
    public void initData() {
        // Defaults to false, so any other caller gets the normal path to the main screen.
        flagWifiScaleTypeLogin = getIntent().getBooleanExtra("FLAG_WIFI_SCALE_TYPE_LOGIN", false);
    }

    @Override
    public void initEvent() {
        findViewById(R.id.login_id_login).setOnClickListener(v -> login());
        findViewById(R.id.login_id_register).setOnClickListener(v -> {
            Intent intent = registerIntent();
            // Same PARAMS_LOGIN value that login3rd sends, but without thirdLoginInfo, which is
            // what sets this apart from the binding route.
            intent.putExtra("PARAMS_LOGIN", 1);
            startActivity(intent);
        });
        findViewById(R.id.login_id_forget).setOnClickListener(v -> {
            Intent intent = registerIntent();
            intent.putExtra("PARAMS_REPAIR_PASSWORD", true);
            startActivity(intent);
        });
        // third-party types as the settings screen binds them: 0 LinkedIn, 1 Facebook
        findViewById(R.id.login_id_linkedin).setOnClickListener(v -> signIn3rd(LinkedIn.NAME, 0, R.string.no_linkedin_client));
        findViewById(R.id.login_id_facebook).setOnClickListener(v -> signIn3rd(Facebook.NAME, 1, R.string.no_facebook_client));
    }

    /**
     * Starts a third-party sign-in. thirdType is the number the server gets for the platform, and
     * noClientRes is the message shown when the platform reports no valid client; in that case no
     * listener is set and nothing is requested.
     */
    private void signIn3rd(String name, int thirdType, int noClientRes) {
        Platform platform = ShareSDK.getPlatform(name);
        if (!platform.isClientValid()) {
            ToastUtil.showToast(this, getString(noClientRes));
            return;
        }
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action, HashMap<String, Object> result) {
                // The listener may be called off the main thread, so runOnUiThread passes the
                // platform's stored user id (the openId the server looks up) and the name to
                // login3rd, which shows a dialog and toasts.
                runOnUiThread(() -> login3rd(p.getDb().getUserId(), p.getDb().getUserName(), thirdType));
            }

            @Override
            public void onError(Platform p, int action, Throwable throwable) {
                runOnUiThread(() -> ToastUtil.showToast(LoginActivity.this, R.string.authFail));
            }

            @Override
            public void onCancel(Platform p, int action) {
                runOnUiThread(() -> ToastUtil.showToast(LoginActivity.this, R.string.authCancel));
            }
        });
        platform.SSOSetting(false);
        // Dropping an earlier authorization makes showUser ask again, so the account returned is
        // the one picked now rather than a stored one.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        // null asks for the authorized user's own profile; the answer arrives in onComplete above.
        platform.showUser(null);
    }

    /** Logs in with the third-party account; one the server has no account for gets bound to an e-mail first. */
    private void login3rd(String openId, String nickName, int thirdType) {
        showLoadingDialog(getString(R.string.dataService));
        ApiService.getInstance().thirdPartyLogin(openId, thirdType, this, new TextResponseParser() {
            @Override
            public void onSuccess(AsyncResult<String> result) {
                UserLoginBean bean = JsonUtils.fromJson(result.getValue(), UserLoginBean.class);
                // 200 is the success code, the same check login makes; a null bean falls through
                // to the failure toast.
                if (bean != null && bean.getCode() == 200) {
                    loggedIn(bean);
                } else if (bean != null && bean.getCode() == 4044) {
                    // not bound to any account yet: the server asks for an e-mail to register it under
                    Bundle info = new Bundle();
                    info.putString("openId", openId);
                    info.putString("nickName", nickName);
                    // thirdType travels as text, e.g. Facebook's 1 as "1", next to an empty Email
                    // entry.
                    info.putString("thirdType", String.valueOf(thirdType));
                    info.putString("Email", "");
                    Intent intent = registerIntent();
                    intent.putExtra("PARAMS_LOGIN", 1);
                    intent.putExtra("thirdLoginInfo", info);
                    // This screen is not finished here, unlike on the success path, so it stays
                    // under the registration screen.
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(LoginActivity.this, R.string.signInFail);
                }
            }

            @Override
            public void onError(AsyncResult<String> result) {
                ToastUtil.showToast(LoginActivity.this, R.string.netError);
            }

            @Override
            public void onFinish() {
                closeLoadingDialog();
            }
        });
    }

    /**
     * Every route to RegisterActivity goes through here, so each one carries the Wi-Fi setup flag
     * and the LOGOUT_FROM_MY_FRAGMENT_TO_MAIN value this screen was started with (0 when absent).
     */
    private Intent registerIntent() {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("FLAG_WIFI_SCALE_TYPE_LOGIN", flagWifiScaleTypeLogin);
        intent.putExtra("LOGOUT_FROM_MY_FRAGMENT_TO_MAIN", getIntent().getIntExtra("LOGOUT_FROM_MY_FRAGMENT_TO_MAIN", 0));
        return intent;
    }

    /**
     * Shared end of both logins. The logged-in flag is raised only after the uid and the login
     * data are written, and the download service starts after both.
     */
    private void loggedIn(UserLoginBean bean) {
        // on a new install the account's main user becomes the current user
        if (TextUtils.isEmpty(settingManager.getUid()) && bean.getObj() != null && bean.getObj().getFather() != null) {
            // An existing uid is kept, so the user already chosen on this device stays current; a
            // bean without obj or father leaves the uid empty.
            settingManager.setUid(bean.getObj().getFather().getUid());
        }
        settingManager.setFromLogin(true);
        BodyFatDataHelper.applyLoginBean(settingManager, bean);
        settingManager.setLoggedIn(true);
        // the account's history (weighings, drinks, girths) comes down in the background
        startService(new Intent(LoginActivity.this, SQLite3Service.class));
        ToastUtil.showToast(LoginActivity.this, R.string.signInSuccess);
        if (flagWifiScaleTypeLogin) {
            // Goes to the Wi-Fi setup screen that started this one for a result; no MainActivity
            // is started on this path.
            setResult(RESULT_OK);
        } else {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        // Finished in both cases, so going back from the next screen does not return to login.
        finish();
    }

    private void login() {
        // The e-mail is trimmed, but the password is sent exactly as typed, spaces included.
        final String email = etEmail.getText().toString().trim();
        final String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(email)) {
            ToastUtil.showToast(this, R.string.emailNotEmpty);
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ToastUtil.showToast(this, R.string.emailNotValid);
            return;
        }
        showLoadingDialog(getString(R.string.dataService));
        ApiService.getInstance().userEmailLogin(email, password, this, new TextResponseParser() {
            @Override
            public void onSuccess(AsyncResult<String> result) {
                UserLoginBean bean = JsonUtils.fromJson(result.getValue(), UserLoginBean.class);
                if (bean == null || bean.getCode() != 200) {
                    // The server's own msg is shown when it has one, otherwise the generic failure
                    // text; a null bean always gets the generic text.
                    ToastUtil.showToast(LoginActivity.this, bean == null || TextUtils.isEmpty(bean.msg)
                            ? getString(R.string.signInFail) : bean.msg);
                    return;
                }
                // E-mail and password are stored only after a 200 answer, and before loggedIn
                // finishes the screen.
                settingManager.setEmail(email);
                settingManager.setPassword(password);
                loggedIn(bean);
            }

            @Override
            public void onError(AsyncResult<String> result) {
                ToastUtil.showToast(LoginActivity.this, R.string.netError);
            }

            @Override
            public void onFinish() {
                closeLoadingDialog();
            }
        });
    }
}
