package com.dornenex.healthu.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.entity.UserLoginBean;
import com.dornenex.healthu.service.SQLite3Service;

import unnamed.ApiService;
import unnamed.AsyncResult;
import unnamed.BodyFatDataHelper;
import unnamed.JsonUtils;
import unnamed.TextResponseParser;
import unnamed.ToastUtil;

/**
 * Email login. On success the account's users are stored and the main screen opens, or, when a
 * Wi-Fi scale setup asked for the login, that screen gets RESULT_OK back. It also leads to
 * registration and password reset (RegisterActivity).
 */
public class LoginActivity extends BaseActivity {

    public EditText etEmail;
    public EditText etPassword;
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
        flagWifiScaleTypeLogin = getIntent().getBooleanExtra("FLAG_WIFI_SCALE_TYPE_LOGIN", false);
    }

    @Override
    public void initEvent() {
        findViewById(R.id.login_id_login).setOnClickListener(v -> login());
        findViewById(R.id.login_id_register).setOnClickListener(v -> {
            Intent intent = registerIntent();
            intent.putExtra("PARAMS_LOGIN", 1);
            startActivity(intent);
        });
        findViewById(R.id.login_id_forget).setOnClickListener(v -> {
            Intent intent = registerIntent();
            intent.putExtra("PARAMS_REPAIR_PASSWORD", true);
            startActivity(intent);
        });
    }

    private Intent registerIntent() {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("FLAG_WIFI_SCALE_TYPE_LOGIN", flagWifiScaleTypeLogin);
        intent.putExtra("LOGOUT_FROM_MY_FRAGMENT_TO_MAIN", getIntent().getIntExtra("LOGOUT_FROM_MY_FRAGMENT_TO_MAIN", 0));
        return intent;
    }

    private void login() {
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
                    ToastUtil.showToast(LoginActivity.this, bean == null || TextUtils.isEmpty(bean.msg)
                            ? getString(R.string.signInFail) : bean.msg);
                    return;
                }
                settingManager.setEmail(email);
                settingManager.setPassword(password);
                BodyFatDataHelper.applyLoginBean(settingManager, bean);
                settingManager.setLoggedIn(true);
                // the account's history (weighings, drinks, girths) comes down in the background
                startService(new Intent(LoginActivity.this, SQLite3Service.class));
                ToastUtil.showToast(LoginActivity.this, R.string.signInSuccess);
                if (flagWifiScaleTypeLogin) {
                    setResult(RESULT_OK);
                } else {
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                finish();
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
