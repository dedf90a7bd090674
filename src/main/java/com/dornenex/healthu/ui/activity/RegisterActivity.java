/*
 * Runs one screen for three flows: plain email sign-up, email sign-up that completes a third-party
 * login (when a thirdLoginInfo bundle arrives), and password reset (when PARAMS_REPAIR_PASSWORD is
 * true). initView and initData read intent extras into flag fields that later steer onClick.
 * onClick copies the inputs into the m* fields, validates them through checkEmail and checkPwd,
 * and hands them to one request method. Each server answer is parsed into a ComMsgCode whose code
 * picks a toast, the session values saved in settingManager, and the next screen. The activity
 * also listens on EventBus for a launch-success string and closes itself when it arrives.
 */
package com.dornenex.healthu.ui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.healthu.R;
import com.dornenex.healthu.application.MyApplication;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.business.wifi.WifiBindStartActivity;
import com.dornenex.healthu.entity.ComMsgCode;
import com.dornenex.healthu.entity.DeviceInfo;
import com.dornenex.healthu.entity.DeviceInfoEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;

import unnamed.ActivityNavigator;
import unnamed.ActivityStack;
import unnamed.ApiService;
import unnamed.BodyFatDataHelper;
import unnamed.CountDownTimerUtils;
import unnamed.DbManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.JsonUtils;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.PrefsManager;
import unnamed.SpUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TextResponseParser;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.ValidationUtils;
import unnamed.AsyncResult;

/**
 * Implements OnCheckedChangeListener for the agreement checkbox cbLogin only; the two
 * password-visibility boxes get their own anonymous listeners in initEvent.
 */
public class RegisterActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.iv_title_share)
    public ImageView ivTitleShare;
    @BindView(R.id.tv_Deal)
    public TextView tvDeal;
    @BindView(R.id.cb_login)
    public CheckBox cbLogin;
    @BindView(R.id.layout_title)
    public RelativeLayout layoutTitle;
    /**
     * Holds the password, or the new password in reset mode, where initView swaps its hint.
     */
    @BindView(R.id.rg_et_upPassword)
    public EditText rgEtUpPassword;
    @BindView(R.id.iv_Left)
    public ImageView iv_Left;
    @BindView(R.id.rg_et_verification)
    public EditText rgEtVerification;
    @BindView(R.id.tv_rg_send)
    public TextView tvRgSend;
    @BindView(R.id.rg_et_confirmPassword)
    public EditText rgEtConfirmPassword;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rg_et_email)
    public EditText rgEtEmail;
    @BindView(R.id.llText)
    public LinearLayout llText;
    @BindView(R.id.llLaw)
    public LinearLayout llLaw;
    /**
     * Shown only in reset mode, so the send-code button is reachable only there.
     */
    @BindView(R.id.ll_sendMessageCode)
    public LinearLayout ll_sendMessageCode;
    @BindView(R.id.mCbShowPsw)
    public CheckBox mCbShowPsw;
    @BindView(R.id.mCbShowPsw1)
    public CheckBox mCbShowPsw1;

    /**
     * Filled by onClick and again by checkEmail and checkPwd, then read by the request methods and
     * by user3rdRegister's success branch.
     */
    public String mEmail, mVerifyCode, mPassword, mConfirmPassword;
    /**
     * When true, confirm resets a password instead of registering, the verification code becomes
     * mandatory and the send-code request uses msgCode 1.
     */
    public boolean isRepairPwd = false;// 标记是否是修改密码
    /**
     * Created lazily on the first successful code send and then reused, so later sends restart the
     * same countdown on tvRgSend.
     */
    public CountDownTimerUtils mCountDownTimerUtils; // 定时按钮
    /**
     * Agreement state; confirm refuses to proceed while it is false. Set from cbLogin, or forced
     * true in reset mode where the agreement rows are hidden.
     */
    public boolean isChecked;
    //1代表从MyFragment里退出登录到注册页面的
    public int flagLogoutFromMyFragment = 0;
    /**
     * Non-null only when opened with a thirdLoginInfo extra; its presence routes confirm to
     * user3rdRegister and supplies openId, nickName, thirdType and a prefilled Email.
     */
    public Bundle mLogin3rdBundle;//第三方登陆信息
    //第三方用户邮箱注册成功后的id
    public String uuid3rdRegisterLogin;
    /**
     * From FLAG_WIFI_SCALE_TYPE_LOGIN; when existing users are found after sign-in, it makes plain
     * registration return RESULT_OK instead of closing LoginActivity, and makes third-party
     * registration open WifiBindStartActivity.
     */
    public boolean flagWifiScaleTypeLogin = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void initView() {
        // Guarded because registering the same subscriber twice makes EventBus throw; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ivTitleShare.setVisibility(View.GONE);
        iv_Left.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);

        // Japanese shows only privacy_to_; other languages prefix privacy_to, and
        // initTextViewStyles then colours a language-specific tail of the combined text.
        if (BodyFatDataHelper.getCurrentLanguage(this).equals("ja")) {
            tvDeal.setText(getString(R.string.privacy_to_));
        } else {
            tvDeal.setText(getString(R.string.privacy_to) + getString(R.string.privacy_to_));
        }
        initTextViewStyles(tvDeal.getText().toString().trim(), this, tvDeal);
        isRepairPwd = getIntent().getBooleanExtra("PARAMS_REPAIR_PASSWORD", false);
        flagWifiScaleTypeLogin = getIntent().getBooleanExtra("FLAG_WIFI_SCALE_TYPE_LOGIN", false);
        if (isRepairPwd) {// 如果是修改密码界面
            rgEtUpPassword.setHint(R.string.newPassword);
            llLaw.setVisibility(View.GONE);
            llText.setVisibility(View.GONE);
            ll_sendMessageCode.setVisibility(View.VISIBLE);
            // The agreement rows are hidden in reset mode, so the agreement check in onClick is
            // pre-satisfied here.
            isChecked = true;
        } else {
            ll_sendMessageCode.setVisibility(View.GONE);
        }
        // A PARAMS_LOGIN of 1 shows the registration title; any other value, including a missing
        // extra, shows fp_title.
        if (getIntent().getIntExtra("PARAMS_LOGIN", 0) == 1) {
            tvTitle.setText(getString(R.string.rg_title));
        } else {
            tvTitle.setText(getString(R.string.fp_title));
        }
        ThemeManager.getInstance(context).applyThemeColor(tvConfirm);
        ThemeManager.getInstance(context).applyThemeColor(tvRgSend);
    }

    @Override
    public void initEvent() {
        // Only the agreement box uses the activity itself as listener.
        cbLogin.setOnCheckedChangeListener(this);

        mCbShowPsw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Inside these listeners isChecked is the callback parameter, not the agreement
                // field. Both input types keep TYPE_CLASS_TEXT; only the visible or hidden
                // password variation changes.
                rgEtUpPassword.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Puts the cursor back at the end of the current text after the input type change.
                rgEtUpPassword.setSelection(rgEtUpPassword.getText().length());
            }
        });

        mCbShowPsw1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rgEtConfirmPassword.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                rgEtConfirmPassword.setSelection(rgEtConfirmPassword.getText().length());
            }
        });
    }

    @Override
    public void initData() {
        // A missing extra defaults to 0, which leaves the local database untouched on
        // registration.
        flagLogoutFromMyFragment = getIntent().getIntExtra("LOGOUT_FROM_MY_FRAGMENT_TO_MAIN", 0);
        mLogin3rdBundle = getIntent().getBundleExtra("thirdLoginInfo");
        if (mLogin3rdBundle != null) {//是第三方绑定邮箱界面

            // Retitles the screen for binding an email and prefills the email field; a bundle
            // without an Email key gives an empty field.
            String bindEmailStr = this.getResources().getString(R.string.bind_email_prmot);
            tvTitle.setText(bindEmailStr);
            String email = mLogin3rdBundle.getString("Email", "");
            rgEtEmail.setText(email);
        }
    }


    /**
     * 添加协议书的部分着色
     *
     * @param value     要改变颜色的字符串中的文字
     * @param mContext  上下文
     * @param mTextView 要改变的TextView
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initTextViewStyles(String value, Context mContext, TextView mTextView) {
        // Colours from a fixed per-language offset to the end of the text; with "en" and a
        // 40-character text, for example, the span covers indices 21 to 40. The offsets are fixed
        // numbers, so they match only while the string resources keep the same length before the
        // coloured part. An offset beyond the text length makes setSpan throw
        // IndexOutOfBoundsException.
        int start = 0, end = 0;
        SpannableStringBuilder builder = new SpannableStringBuilder(value);
        String currentLanguage = BodyFatDataHelper.getCurrentLanguage(this);
        switch (currentLanguage) {
            case "zh":
                start = 7;
                end = mTextView.getText().length();
                break;
            case "en":
                start = 21;
                end = mTextView.getText().length();
                break;
            case "fr":
                start = 18;
                end = mTextView.getText().length();
                break;
            case "es":
                start = 21;
                end = mTextView.getText().length();

                break;
            case "ja":
                // Japanese text is coloured from its first character, so the whole link is
                // coloured.
                start = 0;
                end = mTextView.getText().length();
                break;
            case "ru":
                start = 23;
                end = mTextView.getText().length();
                break;
            case "de":
                start = 30;
                end = mTextView.getText().length();
                break;
            case "it":
                start = 22;
                end = mTextView.getText().length();
                break;
            case "pt":
                start = 14;
                end = mTextView.getText().length();
                break;
            default:
                // 其他语言不着色
                mTextView.setText(builder);
                return;
        }
        ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_profile_text));
        // EXCLUSIVE_INCLUSIVE makes text inserted at the span's end take the colour too.
        builder.setSpan(redSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTextView.setText(builder);
    }

    // 检查用户邮箱
    private boolean checkEmail() {
        // Stores the raw, untrimmed field text in mEmail, replacing the trimmed copy onClick made.
        mEmail = rgEtEmail.getText().toString();
        // An empty field and a malformed address each put an inline error on the field and return
        // false.
        if (TextUtils.isEmpty(mEmail)) {
            rgEtEmail.setError(getString(R.string.emailNotEmpty));
            return false;
        }
        if (!ValidationUtils.isValidEmail(mEmail)) {
            rgEtEmail.setError(getString(R.string.emailNotValid));
            return false;
        }
        return true;
    }

    // 检查输入的密码
    private boolean checkPwd() {
        // Checks run in the order code, password, confirmation, match, stopping at the first
        // failure. Each step also stores the untrimmed field text in its m* field.
        mVerifyCode = rgEtVerification.getText().toString();
        // The code is mandatory only in reset mode; registration accepts an empty code.
        if (isRepairPwd && TextUtils.isEmpty(mVerifyCode)) {
            rgEtVerification.setError(getString(R.string.vCodeNotEmpty));
            return false;
        }
        mPassword = rgEtUpPassword.getText().toString();
        if (!ValidationUtils.isValidPassword(mPassword, RegisterActivity.this)) {
            return false;
        }
        mConfirmPassword = rgEtConfirmPassword.getText().toString();
        if (!ValidationUtils.isValidPasswordConfirm(mConfirmPassword, RegisterActivity.this)) {
            return false;
        }
        // The match is exact and case-sensitive, checked only after both values passed their own
        // validation.
        if (!mConfirmPassword.equals(mPassword)) {
            ToastUtil.showToast(this, R.string.pwdNotAgree);
            return false;
        }
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Registered only on cbLogin, so this mirrors the agreement box into the field that
        // confirm checks.
        this.isChecked = isChecked;
    }

    // 修改密码
    private void userPwdRepair(String email, String verifyCode, String newPassword, String
            confirmPassword) {
        // The loading dialog shown here is closed in both callbacks before any toast.
        showLoadingDialog(getString(R.string.updating));
        ApiService.getInstance().resetPassword(email, verifyCode, newPassword, confirmPassword
                , RegisterActivity.this, new TextResponseParser() {
                    @Override
                    public void onError(AsyncResult<String> result) {
                        super.onError(result);
                        closeLoadingDialog();
                        ToastUtil.showToast(RegisterActivity.this, R.string.passwordRepairFail);
                    }

                    @Override
                    public void onSuccess(AsyncResult<String> result) {
                        closeLoadingDialog();
                        // Parsed with the application Gson; a null result, such as from an empty
                        // body, falls to the generic failure toast.
                        ComMsgCode comMsgCodes = MyApplication.getGson().fromJson(result.getValue().toString(), ComMsgCode.class);
                        //	重设密码成功
                        if (comMsgCodes != null) {
                            // 200 closes the screen. 4037 asks for a correct verification code and
                            // keeps the screen open for another try. Any other code shows the
                            // generic failure.
                            if (comMsgCodes.getCode() == 200) {
                                ToastUtil.showToast(RegisterActivity.this, R.string.passwordRepairSuccess);
                                finish();
                            } else if (comMsgCodes.getCode() == 4037) {
                                ToastUtil.showToast(RegisterActivity.this, R.string.inputCorrectVerifyCode);
                            } else {
                                ToastUtil.showToast(RegisterActivity.this, R.string.passwordRepairFail);
                            }
                        } else {
                            ToastUtil.showToast(RegisterActivity.this, R.string.passwordRepairFail);
                        }
                    }
                });
    }

    // 用户注册请求方法
    private void userRegister(final String email, final String pwd, String vCode) {
        showLoadingDialog(getString(R.string.registering));
        // Reuses the stored main user id when there is one, otherwise makes a random UUID. The
        // same uid is sent to the server, attached to uploaded offline devices and, for a first
        // user, saved as main and current uid.
        String uid = TextUtils.isEmpty(settingManager.getMainUserId()) ? UUID.randomUUID().toString() : settingManager.getMainUserId();
        ApiService.getInstance().addRegisterUser(uid, email, pwd, vCode, RegisterActivity.this, new TextResponseParser() {
            @Override
            public void onError(AsyncResult<String> result) {
                closeLoadingDialog();
                ToastUtil.showToast(RegisterActivity.this.getApplication(), getString(R.string.signInFail));
            }

            @Override
            public void onSuccess(AsyncResult<String> result) {
                closeLoadingDialog();

                ComMsgCode comMsgCodes = JsonUtils.fromJson(result.getValue(), ComMsgCode.class);
                // 200 signs the user in; 4001 and 4034 get their own messages and every other code
                // the generic failure, all of which leave the screen open.
                if (comMsgCodes.getCode() == 200) {
                    // The database is cleared before the device upload and the user count below.
                    // With the flag set, countUserInfosExcludingType2 sees an empty table and always
                    // takes the first-user branch.
                    if (flagLogoutFromMyFragment == 1) {//1代表从MyFragment退出登录的
                        DbManager.clearAllData();
                        // After the data wipe, the session cache and each DAO's identity scope are
                        // detached, so no previously loaded entities are handed back from memory.
                        DbManager.getDaoSession().clear();
                        for (AbstractDao<?, ?> dao : DbManager.getDaoSession().getAllDaos()) {
                            dao.detachAll();
                        }
                    }
                    // Offline devices are uploaded only when taskCount is 1 and MainActivity's
                    // offline new-device flag is set.
                    if (MyApplication.taskCount == 1 && MainActivity.flagOfflineModeBindNewDevice) {
                        saveOfflineDevice(uid, email);
                    }
                    ToastUtil.showToast(RegisterActivity.this.getApplication(), getString(R.string.signInSuccess));

                    // Credentials are stored before the user count decides the next screen.
                    settingManager.setEmail(email);
                    settingManager.setPassword(pwd);
                    if (DbManager.countUserInfosExcludingType2() == 0) {// 如果一个user都没有
                        // First user: the new uid becomes both main and current user, the
                        // device-binding page is flagged to show first, UserInfoEditActivity opens
                        // to create the profile, and LoginActivity is closed.
                        settingManager.setMainUserId(uid);
                        settingManager.setUid(uid);
                        settingManager.setBindDevicePageFirst(true);


                        Intent intent = new Intent(RegisterActivity.this, UserInfoEditActivity.class);
                        intent.putExtra("UPDATE_ADD_DELETE_USER", 1);
                        intent.putExtra("FLAG_ADD_NEW_FIRST_LAUNCH", 1);
                        intent.putExtra("isNoUserInfo", true);
                        intent.putExtra("LoginFlag", true);
                        intent.putExtra("FLAG_REGISTER_NEW_USER",true);

                        // Passes the logout origin on to the profile editor.
                        if (flagLogoutFromMyFragment == 1) {
                            intent.putExtra("LOGOUT_FROM_MY_FRAGMENT_TO_REGISTER_TO_MAIN",1);
                        }

                        startActivity(intent);
                        ActivityStack.getInstance().finishActivity(LoginActivity.class);
                    } else {

                        // Existing users: the session is marked logged in. In the Wi-Fi scale flow
                        // the caller gets RESULT_OK and LoginActivity stays open; otherwise
                        // LoginActivity is closed.
                        settingManager.setLoggedIn(true);
                        if (flagWifiScaleTypeLogin) {
                            setResult(RESULT_OK);
                        } else {
                            ActivityStack.getInstance().finishActivity(LoginActivity.class);
                        }
                    }
                    // Closes this screen in both branches.
                    finish();

                } else if (comMsgCodes.getCode() == 4001) {
                    ToastUtil.showToast(RegisterActivity.this, getString(R.string.emailIsRegister));
                } else if (comMsgCodes.getCode() == 4034) {
                    ToastUtil.showToast(RegisterActivity.this, getString(R.string.mailboxFormatError));
                } else {
                    ToastUtil.showToast(RegisterActivity.this.getApplication(), getString(R.string.signInFail));
                }
            }
        });
    }


    /**
     * 第三方登陆后用户补全信息的邮箱注册请求
     *
     * @param maps 注册参数
     */
    private void user3rdRegister(Map<String, String> maps) {
        // The map is built in onClick and carries the uid held in uuid3rdRegisterLogin.
        showLoadingDialog(getString(R.string.registering));
        ApiService.getInstance().user3rdRegisterLogin(RegisterActivity.this, maps, new TextResponseParser() {
            @Override
            public void onError(AsyncResult<String> result) {
                closeLoadingDialog();
                ToastUtil.showToast(RegisterActivity.this.getApplication(), getString(R.string.signInFail));
            }

            @Override
            public void onSuccess(AsyncResult<String> result) {
                closeLoadingDialog();

                ComMsgCode comMsgCode = JsonUtils.fromJson(result.getValue(), ComMsgCode.class);
                // 200 signs in; 4045 and 4046 share the already-bound message, 4037 shows the code
                // error, and any other code shows the generic failure.
                switch (comMsgCode.getCode()) {
                    case 200:
                        // All stored settings are cleared before the new email and password are
                        // written, so earlier session values do not carry over. The email and
                        // password come from the fields set in onClick, not from the map.
                        settingManager.clearAll();
                        ToastUtil.showToast(RegisterActivity.this.getApplication(), getString(R.string.signInSuccess));
                        settingManager.setEmail(mEmail);
                        settingManager.setPassword(mPassword);
                        if (DbManager.countUserInfosExcludingType2() == 0) {// 如果一个user都没有
                            settingManager.setMainUserId(uuid3rdRegisterLogin);
                            settingManager.setUid(uuid3rdRegisterLogin);
                            settingManager.setBindDevicePageFirst(true);

                            Intent intent = new Intent(RegisterActivity.this, UserInfoEditActivity.class);
                            intent.putExtra("UPDATE_ADD_DELETE_USER", 1);
                            intent.putExtra("FLAG_ADD_NEW_FIRST_LAUNCH", 1);
                            intent.putExtra("isNoUserInfo", true);
                            intent.putExtra("LoginFlag", true);
                            intent.putExtra("FLAG_REGISTER_NEW_USER",true);
                            startActivity(intent);
                        } else {
                            // With existing users and the Wi-Fi scale flag, the Wi-Fi binding
                            // start screen opens; without the flag, the screens simply close.
                            settingManager.setLoggedIn(true);
                            if (flagWifiScaleTypeLogin) {
                                Intent intent = new Intent(getApplicationContext(), WifiBindStartActivity.class);
                                startActivity(intent);
                            }
                        }
                        // Unlike userRegister, LoginActivity is closed in both branches here.
                        ActivityStack.getInstance().finishActivity(LoginActivity.class);
                        finish();
                        break;
                    case 4045:
                    case 4046:
                        ToastUtil.showToast(RegisterActivity.this.getApplication(), getString(R.string.bound_already));
                        break;
                    case 4037:
                        ToastUtil.showToast(RegisterActivity.this.getApplication(), getString(R.string.signCodeError));
                        break;
                    default:
                        ToastUtil.showToast(RegisterActivity.this.getApplication(), getString(R.string.signInFail));
                        break;
                }

            }
        });
    }


    @OnClick({R.id.iv_Left, R.id.tv_rg_send, R.id.tv_confirm, R.id.tv_Deal})
    @TargetApi(Build.VERSION_CODES.N)
    public void onClick(View view) {
        // All four inputs are trimmed here, but checkEmail and checkPwd overwrite these fields
        // with untrimmed text on the paths that call them.
        mEmail = rgEtEmail.getText().toString().trim();
        mVerifyCode = rgEtVerification.getText().toString().trim();
        mConfirmPassword = rgEtConfirmPassword.getText().toString().trim();
        mPassword = rgEtUpPassword.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_Deal:
                Intent intent = new Intent(this, PrivacyActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_Left:
                // Back resets the stored login mode key to "0" before leaving with the navigator's
                // transition.
                SpUtils.put(getApplication(), "login_model_key", "0");
                ActivityNavigator.finishWithTransition(this);
                break;
            case R.id.tv_confirm:
                // Checks run in the order network, email, password fields, agreement; the first
                // failure gives feedback and returns without a request.
                if (!NetworkUtils.isNetworkAvailable(RegisterActivity.this)) {
                    ToastUtil.showToast(RegisterActivity.this, R.string.netError);
                    return;
                }
                if (!checkEmail()) {
                    return;
                }
                if (!checkPwd()) {
                    return;
                }

                if (!isChecked) {
                    ToastUtil.showToast(RegisterActivity.this, R.string.privacy_select);
                    return;
                }

                if (isRepairPwd) {// 修改的是登录密码
                    userPwdRepair(mEmail, mVerifyCode, mPassword, mConfirmPassword);
                } else { // 邮箱注册
                    if (mLogin3rdBundle != null) {//3方登陆的用户进行到补全信息下的邮箱注册
                        // Reuses the main user id or makes a random UUID, and keeps it in the
                        // field so the success callback can store the same value.
                        uuid3rdRegisterLogin=TextUtils.isEmpty(settingManager.getMainUserId())?UUID.randomUUID().toString():settingManager.getMainUserId();
                        Map<String, String> params = new HashMap<>();
                        params.put("uid", uuid3rdRegisterLogin);
                        params.put("email", mEmail);
                        params.put("password", mPassword);
                        params.put("emailCode", mVerifyCode);
                        // A bundle without one of these keys puts a null value into the map.
                        params.put("openId", mLogin3rdBundle.getString("openId"));
                        params.put("nickName", mLogin3rdBundle.getString("nickName"));
                        params.put("thirdType", mLogin3rdBundle.getString("thirdType"));
                        user3rdRegister(params);
                    } else {//普通用户邮箱注册
                        userRegister(mEmail, mPassword, mVerifyCode);
                    }
                }
                // Logged for every confirm that passed validation, whichever request was sent,
                // before its answer arrives.
                clickEventCallBack("ST18");//邮箱注册
                break;
            case R.id.tv_rg_send:
                Logger.log("****发送验证码****");
                // Only a well-formed email triggers a request. The loading dialog opened here is
                // closed by sendVerificationCode's callbacks. msgCode "1" is sent in reset mode
                // and "0" for registration.
                if (checkEmail()) {
                    showLoadingDialog(getString(R.string.sending));
                    if (isRepairPwd) {
                        sendVerificationCode(mEmail, "1");
                    } else {
                        sendVerificationCode(mEmail, "0");
                    }
                }
                break;
            default:
                break;

        }
    }

    // 获取验证码的请求接口
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void sendVerificationCode(String mEmail, final String msgCode) {
        // The parameter mEmail shadows the field of the same name.
        Logger.log("****发送验证码***mEmail-->" + mEmail + "***msgCode-->" + msgCode);
        // The app's stored language code is sent along with the request.
        String languageCode = PrefsManager.getInstance(this).getLanguageCode();
        ApiService.getInstance().sendVerificationCode(mEmail, msgCode, languageCode, RegisterActivity.this, new TextResponseParser() {
            @Override
            public void onError(AsyncResult<String> result) {
                super.onError(result);
                Logger.log("****response-->" + result.getError().getMessage());
                closeLoadingDialog();
                ToastUtil.showToast(RegisterActivity.this, R.string.netError);
            }

            @Override
            public void onSuccess(AsyncResult<String> result) {
                closeLoadingDialog();
                ComMsgCode comMsgCodes = MyApplication.getGson().fromJson(result.getValue().toString(), ComMsgCode.class);
                Logger.log("****comMsgCode-->" + comMsgCodes);
                // On 200 the send button starts a countdown of 60000 ms that ticks every 1000 ms,
                // i.e. 60 ticks.
                if (comMsgCodes.getCode() == 200) {
                    if (mCountDownTimerUtils == null) {
                        mCountDownTimerUtils = new CountDownTimerUtils(RegisterActivity.this, tvRgSend, 60000, 1000);
                    }
                    mCountDownTimerUtils.start();
                    ToastUtil.showToast(RegisterActivity.this, getString(R.string.sendSuccess));
                } else {
                    // Messages depend on the mode: reset mode reports 4029 as an unregistered
                    // email, registration reports 4001 as already registered. 4034 means a bad
                    // format in both modes, and 4010 or any other code shows the delivery failure.
                    if (isRepairPwd) {
                        if (comMsgCodes.getCode() == 4029) {
                            ToastUtil.showToast(RegisterActivity.this, getString(R.string.emailNotRegister));
                        } else if (comMsgCodes.getCode() == 4010) {
                            ToastUtil.showToast(RegisterActivity.this, getString(R.string.messageDeliveryFailed));
                        } else if (comMsgCodes.getCode() == 4034) {
                            ToastUtil.showToast(RegisterActivity.this, getString(R.string.mailboxFormatError));
                        } else {
                            ToastUtil.showToast(RegisterActivity.this, getString(R.string.messageDeliveryFailed));
                        }
                    } else {
                        if (comMsgCodes.getCode() == 4001) {
                            ToastUtil.showToast(RegisterActivity.this, getString(R.string.emailIsRegister));
                        } else if (comMsgCodes.getCode() == 4010) {
                            ToastUtil.showToast(RegisterActivity.this, getString(R.string.messageDeliveryFailed));
                        } else if (comMsgCodes.getCode() == 4034) {
                            ToastUtil.showToast(RegisterActivity.this, getString(R.string.mailboxFormatError));
                        } else {
                            ToastUtil.showToast(RegisterActivity.this, getString(R.string.messageDeliveryFailed));
                        }
                    }
                }
            }
        });

    }

    private void saveOfflineDevice(String uid, String email) {
        // Collects devices with flag 0, builds upload entities that carry the new uid and email,
        // and binds them all on the server in one request.
        List<DeviceInfo> deviceInfos = DbManager.loadAllDeviceInfo();
        if (deviceInfos != null && !deviceInfos.isEmpty()) {
            List<DeviceInfoEntity> deviceInfoEntities = new ArrayList<>();
            final List<DeviceInfo> list = new ArrayList<>();
            for (int k = 0; k < deviceInfos.size(); k++) {
                // The same DeviceInfo objects are kept in list so they can be updated after a
                // successful upload.
                if (deviceInfos.get(k).getFlag() == 0) {
                    DeviceInfo deviceInfo = deviceInfos.get(k);
                    list.add(deviceInfo);
                    DeviceInfoEntity entity = new DeviceInfoEntity();
                    entity.setUid(uid);
                    entity.setEmail(email);
                    entity.setName(deviceInfo.getName());
                    entity.setCreateTime(deviceInfo.getCreateTime());
                    entity.setScaleType(deviceInfo.getScaleType());
                    entity.setAddress(deviceInfo.getAddress());
                    // When taskCount is 1, the serial, SSID and tweId (0L) are blanked in the
                    // uploaded entity only; the local record keeps its values.
                    if (MyApplication.taskCount == 1) {//离线
                        entity.setSn(null);
                        entity.setSsid(null);
                        entity.setTweId(0L);
                    }
                    deviceInfoEntities.add(entity);

                }
            }
            String jsonData = MyApplication.getGson().toJson(deviceInfoEntities);
            // With no flag-0 devices Gson yields "[]", so no request is sent.
            if (!TextUtils.isEmpty(jsonData) && !jsonData.equals("[]")) {
                ApiService.getInstance().bindDevice(jsonData, this, new TextResponseParser() {
                    @Override
                    public void onSuccess(AsyncResult<String> result) {
                        ComMsgCode comMsgCode = JsonUtils.fromJson(result.getValue(), ComMsgCode.class);
                        // On 200 each uploaded device gets flag 1 and the stored email and is
                        // written back, so the next run skips it. Any other answer leaves it at
                        // flag 0 for a later attempt.
                        if (comMsgCode.getCode() == 200) {
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setFlag(1);
                                list.get(i).setEmail(settingManager.getEmail());
                            }
                            DbManager.updateDeviceInfoList(list);
                        }
                    }
                });
            }

        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String messageEvent) {
        // Every String posted on EventBus reaches this handler on the main thread; only
        // EVENT_STRING_LAUNCH_SUCCESS closes the screen.
        if (messageEvent.equals("EVENT_STRING_LAUNCH_SUCCESS")) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so that no event is delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
