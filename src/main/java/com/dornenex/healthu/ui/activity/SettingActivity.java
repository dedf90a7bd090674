/*
 * Runs the settings and profile screen: each resume redraws login state, avatar, nickname,
 * integration status labels and the switches from settingManager and SpUtils, and taps open other
 * screens. The weight unit and tone switches write straight to settingManager, and EventBus string
 * events keep the unit switch in step, close the screen on a language refresh, or start a logout.
 * Third-party binding uses type 0 for LinkedIn and type 1 for Facebook throughout.
 * bindOrUnbindThird reads the cached bind record to choose between an unbind prompt and a ShareSDK
 * authorization, whose callbacks are posted to ActivityHandler and then to bind3rd2Server. Server
 * replies update the cached JSON record and the fields facebookObjBean and linkedinObjBean, after
 * which refresh3rdBindStatus redraws the labels; a separate LinkedIn SDK path goes srcLinkinLogin,
 * then srcLnGetPersonMsg, then bind3rd2Server.
 */
package com.dornenex.healthu.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.linkedin.LinkedIn;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dornenex.healthu.R;
import com.dornenex.healthu.application.MyApplication;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.business.device.DeviceListActivity;
import com.dornenex.healthu.business.mine.subActivity.themeColor.activity.ThemeColorActivity;
import com.dornenex.healthu.business.wifi.WifiFaqSelectActivity;
import com.dornenex.healthu.clock.AlarmClockActivity;
import com.dornenex.healthu.entity.ThirdLnErrorCode;
import com.dornenex.healthu.entity.ThirdLnGetPersonBean;
import com.dornenex.healthu.entity.ThirdLnResponseData;
import com.dornenex.healthu.entity.ThirdPartyBindBean;
import com.dornenex.healthu.entity.ThirdPartyBindListBean;
import com.dornenex.healthu.entity.ThirdPartyUnbindBean;
import com.linkedin.platform.APIHelper;
import com.linkedin.platform.LISession;
import com.linkedin.platform.LISessionManager;
import com.linkedin.platform.errors.LIApiError;
import com.linkedin.platform.errors.LIAppErrorCode;
import com.linkedin.platform.errors.LIAuthError;
import com.linkedin.platform.internals.LIAppVersion;
import com.linkedin.platform.listeners.ApiListener;
import com.linkedin.platform.listeners.ApiResponse;
import com.linkedin.platform.listeners.AuthListener;
import com.linkedin.platform.utils.Scope;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityNavigator;
import unnamed.ApiService;
import unnamed.AsyncResult;
import unnamed.BodyFatDataHelper;
import unnamed.DbManager;
import unnamed.DialogHelper;
import unnamed.EmailIntents;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import unnamed.JsonUtils;
import unnamed.LoadingDialogFactory;
import unnamed.Logger;
import unnamed.SpUtils;
import unnamed.TextResponseParser;
import unnamed.ThemeManager;
import unnamed.ToastUtil;

/**
 * 设置界面(设置-->个人界面)
 */

public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, PlatformActionListener {

    /**
     * Message codes read by ActivityHandler.handleMessage; they only need to be distinct from each
     * other. This one makes the handler do nothing but dismiss the loading dialog.
     */
    private static final int MSG_GET_PERSON_ERROR = -1;

    /**
     * onCancel and onError post these two codes for whichever ShareSDK platform reported, Facebook
     * included, so the handler's cancel and error toasts are shown for both platforms.
     */
    private static final int MSG_LINKEDIN_AUTH_CANCEL = 3;
    private static final int MSG_LINKEDIN_AUTH_ERROR = 2;
    private static final int MSG_LINKEDIN_AUTH_COMPLETE = 1;

    /**
     * Posted by onComplete when the platform name is Facebook.NAME; the handler then binds with
     * type 1.
     */
    private static final int MSG_FACEBOOK_AUTH_COMPLETE = 17;



    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_Left)
    public ImageView iv_Left;

    @BindView(R.id.iv_personal_sync_question)
    public ImageView mSyncQuestion;  //同步问号
    @BindView(R.id.iv_personal_icon)//个人头像
    public ImageView ivPersonalIcon;

    /**
     * Blue login entry, visible only while logged out; onResume shows exactly one of this and the
     * gray label below.
     */
    @BindView(R.id.tv_personal_log_in)//蓝色登录
    public TextView tvPersonalLogIn;
    @BindView(R.id.tv_personal_log_in_ged)//灰色登录
    public TextView tvPersonalLogInGed;
    @BindView(R.id.tv_personal_name)//名字
    public TextView tvPersonalName;
    @BindView(R.id.tv_log_out)
    public TextView tvLogOut;
    /*修改个人信息*/
    @BindView(R.id.tv_modify)
    public TextView tv_modify;
    /*绑定设备*/
    @BindView(R.id.tv_binding)
    public TextView tv_binding;
    /*单位换算*/
    @BindView(R.id.tv_switching)
    public TextView tv_switching;
    /**
     * Whole unit row; initView hides it when the locale language is "ja", which removes both the
     * entry and its switch.
     */
    @BindView(R.id.ll_3_switching)
    public LinearLayout ll3Switching;
    /**
     * Checked means stored weight unit 0, unchecked means unit 1, in both initData and onEvent.
     */
    @BindView(R.id.tb_switching)//ToggleButton控件
    public ToggleButton tbSwitching;
    /*家庭*/
    @BindView(R.id.tv_family)
    public TextView tv_family;

    /*提示音*/
    @BindView(R.id.lyRemindTone)
    public LinearLayout lyRemindTone;

    /**
     * The tone row around this label is shown only when MyApplication.taskCount equals 1.
     */
    @BindView(R.id.tv_RemindTone)
    public TextView tv_RemindTone;
    @BindView(R.id.tbRemindTone)
    public ToggleButton tbRemindTone;

    /*google fit*/
    @BindView(R.id.tv_goole_fit)
    public TextView tvGooleFit;
    /*fit bit*/
    @BindView(R.id.tv_fit_bit)
    public TextView tvFitBit; //fit bit 显示 status
    /*Samsung Health*/
    @BindView(R.id.ll_samsung_health)
    public LinearLayout llSamsungHealth;
    /**
     * Shows open or close from settingManager.isSamsungHealthSwitch, refreshed on each resume.
     */
    @BindView(R.id.tv_samsung_health)
    public TextView tvSamsungHealth;
    /*语言*/
    @BindView(R.id.tv_language)
    public TextView tv_language;
    /*主题颜色*/
    @BindView(R.id.tv_themeColor)
    public TextView tv_themeColor;

    @BindView(R.id.tv_mainInterfaceEdit)
    public TextView tv_mainInterfaceEdit;
    /*隐私*/
    @BindView(R.id.tv_privacy)
    public TextView tv_privacy;
    /*联系开发者*/
    @BindView(R.id.tv_problem_email)
    public TextView tv_problem_email;
    /*FAQ*/
    @BindView(R.id.tv_FAQ)
    public TextView tv_FAQ;
    /*关于健康U*/
    @BindView(R.id.tv_about)
    public TextView tv_about;

    //关于第三方登录facebook按钮
    @BindView(R.id.lyFacebook)
    public LinearLayout lyFacebook;
    /**
     * Label text comes only from refresh3rdBindStatus: unbind text by default, haveBinding text
     * when the Facebook record has a non-empty openId.
     */
    @BindView(R.id.tvFacebook)
    public TextView tvFacebook;
    //关于第三方登录linkedin按钮
    @BindView(R.id.lyLinkedin)
    public LinearLayout lyLinkedin;
    /**
     * Same rule as tvFacebook, driven by linkedinObjBean.
     */
    @BindView(R.id.tvLinkedin)
    public TextView tvLinkedin;

    /**
     * Receives activity results whose request code is 64206; it must be assigned before such a
     * result arrives, because onActivityResult calls it without a null check.
     */
    public CallbackManager fbCallbackManager;
    public AccessToken fbAccessToken;
    /**
     * Set by srcLnUpdateState only when the LinkedIn session is valid; when the session is invalid
     * it keeps its previous value.
     */
    public com.linkedin.platform.AccessToken lkinAccessToken;
    public LISessionManager liSessionManager;
    /**
     * Session validity as last read by srcLnUpdateState; srcLinkinLogin's success callback checks
     * it before fetching the profile.
     */
    public boolean accessTokenValid;
    /**
     * These three are filled by srcLnGetPersonMsg from the profile response; the id and formatted
     * name are then passed to bind3rd2Server.
     */
    public String userOpenId;
    public String userNickName;
    public String userEmail;
    /**
     * In-memory copy of the cached Facebook bind record; get3rdFacebookObjBean reloads it, while
     * the bind, unbind and clear paths change it and save it back as JSON.
     */
    public ThirdPartyBindListBean.ObjBean facebookObjBean;
    /**
     * LinkedIn counterpart of facebookObjBean, loaded by get3rdLinkedinObjBean and saved through
     * settingManager.setThirdPartyLinkedin.
     */
    public ThirdPartyBindListBean.ObjBean linkedinObjBean;
    /**
     * Serializes and parses the bind records stored as JSON strings in settingManager.
     */
    public Gson gson;
    /**
     * Built during field initialization, so it is bound to the thread constructing the activity;
     * its weak reference lets queued messages be dropped once the activity is gone.
     */
    public ActivityHandler handler = new ActivityHandler(this);
    public Unbinder unbinder;
    /**
     * Holds only the most recently created loading dialog; closeLoadingDialog acts on this
     * reference.
     */
    public Dialog loadingDialog;
    /**
     * Set in initView and cleared in onDestroy; intents, the LinkedIn session manager and
     * APIHelper use it as their activity.
     */
    public Activity thisActivity;

    /**
     * Does nothing when no dialog was created or it is already hidden, so every callback path can
     * call it without checking first.
     */
    @Override
    public void closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Every close, whether from the back arrow or the language refresh event, plays the same slide
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Called from onResume, so the switches show values changed on other screens. Example: stored
     * unit 0 checks tbSwitching, and unit 1 unchecks it.
     */
    @Override
    public void initData() {
        if (settingManager.getWeightUnit() == 0) {
            tbSwitching.setChecked(true);
        } else {
            tbSwitching.setChecked(false);
        }

        // The tone row and its stored state are shown only when taskCount equals 1; otherwise the
        // row is hidden and its switch is left untouched.
        if (MyApplication.taskCount == 1) {
            lyRemindTone.setVisibility(View.VISIBLE);
            if (settingManager.isToneReminder()) {
                tbRemindTone.setChecked(true);
            } else {
                tbRemindTone.setChecked(false);
            }
        } else {
            lyRemindTone.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {
        // The unit switch reports to this activity's own onCheckedChanged.
        tbSwitching.setOnCheckedChangeListener(this);

        // The tone listener is attached only under the same taskCount condition that makes its row
        // visible in initData.
        if (MyApplication.taskCount == 1) {
            tbRemindTone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // convertToneReminder reads tbRemindTone.isChecked, which at this point equals
                    // b.
                    convertToneReminder();
                    clickEventCallBack("ST51");
                }
            });

        }
    }

    @Override
    public void initView() {
        // Kept so that anonymous callbacks and SDK calls can use the activity until onDestroy
        // clears it.
        thisActivity = this;
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when it is not already registered.
        if (!EventBus.getDefault().isRegistered(SettingActivity.this)) {
            EventBus.getDefault().register(SettingActivity.this);
        }

        // Compares only the language code of the current configuration locale, so any "ja" region
        // variant hides the unit row.
        if (getResources().getConfiguration().locale.getLanguage().equals("ja")) {
            ll3Switching.setVisibility(View.GONE);
        }

        tvTitle.setText(R.string.my);
        iv_Left.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Results are routed by request code to the SDK that started them: 3672 to the LinkedIn
     * session manager and 64206 to the Facebook callback manager. Other codes are handled only by
     * super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //领英登录返回值
        if (requestCode == 3672) {
            // Uses the singleton manager rather than the liSessionManager field, so this works
            // even if srcLnUpdateState has not run yet.
            LISessionManager.getInstance(context).onActivityResult(thisActivity, requestCode, resultCode, data);
        }
        //Facebook登录返回值
        else if (requestCode == 64206) {
            fbCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Posting to handler moves the dismiss and toast work onto the handler's thread; arg1 and obj
     * are filled, but only what is read on the other side.
     */
    @Override
    public void onCancel(Platform platform, int action) {
        Message msg = handler.obtainMessage();
        msg.what = MSG_LINKEDIN_AUTH_CANCEL;
        msg.arg1 = action;
        msg.obj = platform;
        handler.sendMessage(msg);
    }

    /**
     * Stores the unit (on: kg, off: lb) as the unit screen does, then broadcasts the change;
     * onEvent re-reads the stored unit type, so the switch mirrors the setting.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        settingManager.setWeightUnit(b ? 0 : 1);
        EventBus.getDefault().post("WEIGHT_UNIT_SWITCH");
        clickEventCallBack("ST48");

    }

    @OnClick({R.id.iv_Left, R.id.ll_4_family, R.id.ll_1_modify, R.id.ll_2_binding, R.id.ll_3_switching, R.id.tv_log_out, R.id.ll_10_about,
            2131362836, 2131362834,
            R.id.ll_9_personal, R.id.ll_8_problem_email, R.id.ll_7_privacy, R.id.ll_mainInterfaceEdit, R.id.ll_themeColor, R.id.ll_4_clock,
            R.id.ll_language, R.id.ll_5_goole_fit, R.id.ll_6_fit_bit, R.id.iv_personal_icon, R.id.iv_personal_sync_question, R.id.lyFacebook,
            R.id.lyLinkedin, R.id.ll_samsung_health})
    public void onClick(View v) {

        // Each case opens its target screen, usually with the left slide animation, and several
        // record a click code through clickEventCallBack.
        switch (v.getId()) {
            case R.id.iv_Left:
                finish();
                break;

            case R.id.iv_personal_sync_question:
                Intent intent1 = new Intent(SettingActivity.this, QuestionSyncActivity.class);

                startActivity(intent1);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.ll_1_modify://人员信息
                Intent modifyPersonalInfo = new Intent(thisActivity, UserInfoEditActivity.class);
                // The extra tells UserInfoEditActivity which mode to open in; it is read by that
                // screen, not here.
                modifyPersonalInfo.putExtra("UPDATE_ADD_DELETE_USER", 3);
                startActivity(modifyPersonalInfo);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                clickEventCallBack("ST37");
                break;

            case R.id.ll_2_binding://设备绑定
                Intent deviceList = new Intent(thisActivity, DeviceListActivity.class);
                startActivity(deviceList);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                clickEventCallBack("ST39");

                break;
            case R.id.ll_3_switching:
                Intent convert = new Intent(thisActivity, UnitSwitchActivity.class);
                startActivity(convert);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                break;

            // No click code is recorded for the clock screen.
            case R.id.ll_4_clock://闹钟界面
                Intent alarmClock = new Intent(this, AlarmClockActivity.class);
                startActivity(alarmClock);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;

            case R.id.ll_4_family:
                Intent familyInfo = new Intent(thisActivity, FamilyActivity.class);
                familyInfo.putExtra("colorTag", 1);
                startActivity(familyInfo);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                clickEventCallBack("ST49");
                break;

            // Opened without the slide animation, unlike most neighbouring entries.
            case R.id.ll_language://语言
                Intent languageListActivity = new Intent(this, LanguageListActivity.class);
                startActivity(languageListActivity);
                clickEventCallBack("ST54");
                break;


            case R.id.ll_themeColor://主题颜色
                ActivityNavigator.startActivity(this, ThemeColorActivity.class, false);
                clickEventCallBack("ST62");
                break;
            case R.id.ll_mainInterfaceEdit://首页编辑
                ActivityNavigator.startActivity(this, MainInterfaceEditActivity.class, false);
                clickEventCallBack("ST55");
                break;

            case R.id.ll_5_goole_fit://google fit

                Intent googleFitActivity = new Intent(thisActivity, GoogleFitActivity.class);
                startActivity(googleFitActivity);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                clickEventCallBack("ST52");
                break;

            case R.id.ll_6_fit_bit://按下事件跳转界面

                Intent fitbitActivity = new Intent(thisActivity, FitbitActivity.class);
                startActivity(fitbitActivity);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                clickEventCallBack("ST53");
                break;

            // No animation and no click code for this entry.
            case R.id.ll_samsung_health://按下事件跳转Samsung Health
                Intent samsungActivity = new Intent(this, SamsungActivity.class);
                startActivity(samsungActivity);
                break;

            // Extra PERSON_LOGIN_TO_MAIN = 1 is passed to LoginActivity for its own routing.
            case R.id.tv_personal_log_in:

                Intent intent = new Intent(thisActivity, LoginActivity.class);
                intent.putExtra("PERSON_LOGIN_TO_MAIN", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                clickEventCallBack("ST36");//点击登录（蓝色登）
                break;

            // Logout needs confirmation: only a confirmed dialog calls logoutStart, and the dialog
            // is dismissed either way.
            case R.id.tv_log_out:
                //退出登录

                showDialog(getString(R.string.isLoginOut), new DialogHelper.ConfirmCallback() {
                    @Override
                    public void onConfirm(Dialog dialog, boolean isConfirm) {
                        if (isConfirm) {
                            logoutStart();
                        }
                        dialog.dismiss();
                    }
                });
                // The click code is recorded when the dialog opens, whether or not the user
                // confirms.
                clickEventCallBack("ST61");

                break;

            case R.id.ll_7_privacy:
                Intent PrivacyIntent = new Intent(this, PrivacyActivity.class);
                startActivity(PrivacyIntent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                clickEventCallBack("ST56");
                break;

            // The subject line is built by BodyFatDataHelper.getPhoneInfoText, and the email
            // itself is composed by EmailIntents.
            case R.id.ll_8_problem_email:
                String subject = BodyFatDataHelper.getPhoneInfoText(SettingActivity.this);//App+手机+系统+语言
                EmailIntents.sendEmail(SettingActivity.this, "support@mail.example", subject);
                clickEventCallBack("ST57");
                break;

            case R.id.ll_9_personal:
                // The same taskCount == 1 condition that shows the tone row selects the
                // select-style FAQ screen; any other count opens CommonIssueActivity.
                if (MyApplication.taskCount == 1) {
                    Intent faqFrequentIntent = new Intent(this, WifiFaqSelectActivity.class);
                    startActivity(faqFrequentIntent);
                } else {
                    Intent FaqIntent = new Intent(this, CommonIssueActivity.class);//常见问题
                    startActivity(FaqIntent);
                }
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                clickEventCallBack("ST58");
                break;

            case R.id.ll_10_about:
                Intent about = new Intent(this, AboutActivity.class);
                startActivity(about);
                clickEventCallBack("ST59");

                break;

            // Whether this binds or unbinds depends only on the cached openId; see
            // bindOrUnbindThird.
            case R.id.lyFacebook:
                bindOrUnbindThird(1);//fb是type为1

                break;

            case R.id.lyLinkedin:
                bindOrUnbindThird(0);//linkedIn是type为0

                break;

            // Avatar taps are accepted but do nothing.
            case R.id.iv_personal_icon:
                break;

            default:

                break;
        }
    }


    /**
     * Only the platform name is used here; the handler later reads the user id and name from
     * platform.getDb(), so the hashMap argument is ignored. A null platform or an unknown name
     * posts nothing, and the loading dialog stays open.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        if (platform != null) {
            if (platform.getName().equals(LinkedIn.NAME)) {
                Message msg = handler.obtainMessage();
                msg.what = MSG_LINKEDIN_AUTH_COMPLETE;
                msg.obj = platform;
                handler.sendMessage(msg);
            } else if (platform.getName().equals(Facebook.NAME)) {//FB回调
                Message msg = handler.obtainMessage();
                msg.what = MSG_FACEBOOK_AUTH_COMPLETE;
                msg.obj = platform;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Turns ShareSDK callback messages into UI work: success binds to the server, while error and
     * cancel dismiss the loading dialog and toast.
     */
    public class ActivityHandler extends Handler {
        public WeakReference<SettingActivity> activityRef;

        public ActivityHandler(SettingActivity activity) {
            activityRef = new WeakReference<SettingActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A collected activity ends handling before any view or dialog is touched.
            SettingActivity activity = activityRef.get();

            if (activity == null) {

                return;
            }

            switch (msg.what) {
                case MSG_GET_PERSON_ERROR:
                    activity.closeLoadingDialog();
                    break;
                case MSG_LINKEDIN_AUTH_COMPLETE://领英授权成功, 并获得了用户信息
                    Platform platform = (Platform) msg.obj;
                    // The platform's stored user id becomes openId and its user name becomes
                    // nickName; the loading dialog stays open until bind3rd2Server's response
                    // closes it.
                    activity.bind3rd2Server(platform.getDb().getUserId(), platform.getDb().getUserName(), 0);
                    break;
                case MSG_FACEBOOK_AUTH_COMPLETE://FB授权成功, 并获得了用户信息
                    Platform platf = (Platform) msg.obj;
                    activity.bind3rd2Server(platf.getDb().getUserId(), platf.getDb().getUserName(), 1);
                    break;
                case MSG_LINKEDIN_AUTH_ERROR:
                    activity.closeLoadingDialog();
                    // Reached for errors from either platform, since onError always posts this
                    // code.
                    ToastUtil.showToast(activity.context, getString(R.string.authFail));
                    break;
                case MSG_LINKEDIN_AUTH_CANCEL:
                    activity.closeLoadingDialog();
                    ToastUtil.showToast(activity.context, getString(R.string.authCancel));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The action code goes in arg1 and the throwable in obj, but the handler uses only the what
     * code.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        throwable.printStackTrace();

        //展现错误信息
        Message msg = handler.obtainMessage();
        msg.what = MSG_LINKEDIN_AUTH_ERROR;
        msg.arg1 = i;
        msg.obj = throwable;
        handler.sendMessage(msg);
    }

    /**
     * Dismissing a dialog before the activity is destroyed keeps Android from reporting a leaked
     * window; the EventBus subscription and the activity reference end here too.
     */
    @Override
    public void onDestroy() {
        closeLoadingDialog();
        EventBus.getDefault().unregister(this);
        thisActivity = null;
        super.onDestroy();
    }

    /**
     * Runs on the main thread. Only the four strings below are handled, and any other posted
     * string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (event.equals("WEIGHT_UNIT_SWITCH")) {
            // Re-reads the stored unit instead of trusting the event, so a change made on the unit
            // screen also moves the switch. setChecked only calls the listener when the state
            // actually changes, so an unchanged value posts nothing further.
            if (settingManager.getWeightUnit() == 0) {
                tbSwitching.setChecked(true);
            } else {
                tbSwitching.setChecked(false);
            }
        } else if (event.equals("EVENT_STRING_TEST_SERVER_CHANGE")) {
            // 切换测试服务器时无需处理
        } else if (event.equals("EVENT_REFRESH_LANGUAGE")) {
            // Closing the screen means it is rebuilt with the new language strings the next time
            // it opens.
            finish();
        } else if (event.equals("LOGOUT_ACCOUNT_FROM_DESTROY")) {
            // Runs the same full logout as the confirmed logout dialog.
            logoutStart();
        }
    }


    /**
     * Everything is redrawn on each resume, because the login, avatar, nickname, theme and
     * integration flags may have changed on a screen opened from here.
     */
    @Override
    public void onResume() {
        super.onResume();
        initLanguage();
        initTheme();
        initData();
        String iconStr;
        boolean isLogin = settingManager.isLoggedIn();
        iconStr = settingManager.getImgUrl();
        int sex = settingManager.getSex();

        // In both login states the Facebook and LinkedIn rows are set to GONE, so their labels are
        // not seen on this screen.
        if (isLogin) {
            mSyncQuestion.setVisibility(View.INVISIBLE);
            tvPersonalLogIn.setVisibility(View.INVISIBLE);
            tvPersonalLogInGed.setVisibility(View.VISIBLE);
            tvLogOut.setVisibility(View.VISIBLE);

            lyFacebook.setVisibility(View.GONE);//fb消失
            lyLinkedin.setVisibility(View.GONE);//链接消失
        } else {
            mSyncQuestion.setVisibility(View.VISIBLE);
            tvPersonalLogIn.setVisibility(View.VISIBLE);
            tvLogOut.setVisibility(View.GONE);
            tvPersonalLogInGed.setVisibility(View.GONE);

            lyFacebook.setVisibility(View.GONE);//fb消失
            lyLinkedin.setVisibility(View.GONE);//链接消失
        }

        // With no stored image URL the avatar is a bundled picture chosen by sex. Example: sex 1
        // loads the man picture, and sex 2 or 0 loads the woman picture; placeholder and error use
        // the man picture in this branch.
        if (TextUtils.isEmpty(iconStr)) {
            /*默认头像按性别选择，1为男*/
            int icon = sex == 1 ? R.mipmap.home_img_avatar_man : R.mipmap.home_img_avatar_woman;

            DrawableTypeRequest<Integer> request = Glide.with(context).load(icon);
            request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            request.placeholder(R.mipmap.home_img_avatar_man);
            request.error(R.mipmap.home_img_avatar_man);
            request.into(ivPersonalIcon);
        } else {
            // A remote URL is loaded with a placeholder and error image chosen by the same sex
            // rule, so a failed download shows the matching default.
            DrawableTypeRequest<String> request = Glide.with(context).load(iconStr);
            request.placeholder(sex == 1 ? R.mipmap.home_img_avatar_man : R.mipmap.home_img_avatar_woman);
            request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            request.error(sex == 1 ? R.mipmap.home_img_avatar_man : R.mipmap.home_img_avatar_woman);
            request.into(ivPersonalIcon);
        }

        // An empty nickname leaves the label's previous text in place rather than clearing it.
        if (!TextUtils.isEmpty(settingManager.getNickname())) {
            tvPersonalName.setText(settingManager.getNickname());
        }

        //fit bit/google fit显示状态
        boolean fitBitOption = (boolean) SpUtils.get(context, "fit_bit_isChecked", false);
        // Key "isChecked" backs tvGooleFit and key "fit_bit_isChecked" backs tvFitBit; both
        // default to false when absent, and logoutStart writes false to both.
        boolean googleFitOption = (boolean) SpUtils.get(context, "isChecked", false);
        if (googleFitOption) {
            tvGooleFit.setText(R.string.open);
        } else {
            tvGooleFit.setText(R.string.close);
        }

        if (fitBitOption) {
            tvFitBit.setText(R.string.open);
        } else {
            tvFitBit.setText(R.string.close);
        }

        if (settingManager.isSamsungHealthSwitch()) {
            tvSamsungHealth.setText(R.string.open);
        } else {
            tvSamsungHealth.setText(R.string.close);
        }

    }

    /**
     * Each call creates a new dialog from LoadingDialogFactory, shows it, and keeps only the
     * newest reference.
     */
    @Override
    public void showLoadingDialog(String message) {
        if (loadingDialog != null) {
            loadingDialog = null;
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFactory.create(context, message);
            loadingDialog.show();
        }
    }


    /**
     * 请求所有的三方绑定信息
     */
    private void get3rdBindList() {
        // The server list is requested for the current uid, and the result decides the cached
        // state of both bind records.
        String uid = settingManager.getUid();
        ApiService.getInstance().get3rdBindList(uid, context, new TextResponseParser() {
            @Override
            public void onError(AsyncResult<String> result) {
                // A network error only shows a toast; the cached bind records and labels stay as
                // they were.
                ToastUtil.showToast(context, R.string.netError);
            }

            @Override
            public void onSuccess(AsyncResult<String> result) {
                // A null parse result or a code other than 200 leaves records and labels
                // untouched.
                ThirdPartyBindListBean thirdPartyBindListBean = JsonUtils.fromJson(result.getValue(), ThirdPartyBindListBean.class);
                if (thirdPartyBindListBean != null) {
                    int code = thirdPartyBindListBean.getCode();
                    if (code == 200) {
                        // When msg contains this fixed text, the reply is treated as having no
                        // bind list and both records are emptied.
                        if (thirdPartyBindListBean.getMsg() != null && thirdPartyBindListBean.getMsg().contains("\u672a\u67e5\u8be2\u5230\u7ed1\u5b9a\u5217\u8868")) {
                            clear3rdBindStatus();
                        } else {
                            List<ThirdPartyBindListBean.ObjBean> objBean = thirdPartyBindListBean.getObj();
                            if (objBean != null && objBean.size() > 0) {
                                int size = objBean.size();
                                for (int i = 0; i < size; i++) {
                                    ThirdPartyBindListBean.ObjBean bindInforBean = objBean.get(i);
                                    if (bindInforBean != null) {
                                        String type = bindInforBean.getThirdType();
                                        // thirdType must be a numeric string, since
                                        // Integer.valueOf throws NumberFormatException otherwise;
                                        // 0 means LinkedIn and 1 means Facebook.
                                        int thirdType = Integer.valueOf(type);
                                        if (thirdType == 0) {
                                            // The server record replaces the in-memory one and is
                                            // also saved as JSON, so later bindOrUnbindThird calls
                                            // see it without another request.
                                            linkedinObjBean = bindInforBean;
                                            String gsonLinkedinStr = gson.toJson(linkedinObjBean);
                                            settingManager.setThirdPartyLinkedin(gsonLinkedinStr);
                                            Logger.d("get3rdBindList(): get gsonLinkedinStr=" + gsonLinkedinStr);
                                        } else if (thirdType == 1) {
                                            facebookObjBean = bindInforBean;
                                            String gsonFacebookStr = gson.toJson(facebookObjBean);
                                            settingManager.setThirdPartyFacebook(gsonFacebookStr);
                                            Logger.d("get3rdBindList(): get gsonFacebookStr=" + gsonFacebookStr);
                                        } else {
                                            Logger.e("get3rdBindList(): unknown type=" + thirdType);
                                            // An unknown type ends onSuccess at once: records
                                            // already handled in this loop stay saved, and
                                            // refresh3rdBindStatus is not reached for this reply.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                        // Runs after both the clearing branch and the storing branch whenever the
                        // code is 200.
                        refresh3rdBindStatus();
                    }
                }
            }
        });
    }

    /**
     * Texts are set again on every resume, so a language change shows without recreating the
     * views.
     */
    private void initLanguage() {
        tv_modify.setText(R.string.personInfo);
        tv_binding.setText(R.string.deviceBinding);
        tv_switching.setText(R.string.unitConvert);
        tv_family.setText(R.string.family_);
        tv_RemindTone.setText(R.string.tone_reminder);
        tv_language.setText(R.string.Language);
        tv_themeColor.setText(R.string.Theme_color);
        tv_mainInterfaceEdit.setText(R.string.Main_interface_editing);
        tv_privacy.setText(R.string.privacy_);
        tv_problem_email.setText(R.string.contactDeveloper);
        tv_FAQ.setText(R.string.commonIssue);
        tv_about.setText(R.string.aboutHealthU);
        tvLogOut.setText(R.string.loginOut);
        tvPersonalLogIn.setText(R.string.login_);
        tvPersonalLogInGed.setText(R.string.isLoggedIn);
    }

    /**
     * The theme colour is reapplied on every resume, so a colour picked on the theme screen shows
     * on return.
     */
    private void initTheme() {
        ThemeManager.getInstance(context).applyThemeColor(tvLogOut);
        ThemeManager.getInstance(context).applyThemeColor(tvPersonalLogIn, tbSwitching, tbRemindTone);
    }

    /**
     * The prompt is built as prefix, platform name and suffix; a type other than 0 or 1 leaves the
     * name empty. Only a confirmed dialog calls unBind3rdParty.
     */
    private void unBindPromot(final int type) {
        String bindTypeStr = "";
        if (type == 0) {
            bindTypeStr = getString(R.string.linkedin_name);
        } else if (type == 1) {
            bindTypeStr = getString(R.string.facebook_name);
        }
        showDialog(getString(R.string.unbind_prompt01) + bindTypeStr + getString(R.string.unbind_prompt02), new DialogHelper.ConfirmCallback() {
            @Override
            public void onConfirm(Dialog dialog, boolean isConfirm) {

                if (isConfirm) {
                    unBind3rdParty(type);
                }
                commonDialog.dismiss();

            }
        });
    }

    /**
     * 绑定或者解绑三方登录
     */
    private void bindOrUnbindThird(int type) {
        if (type == 1) {//FB
            // Loading the record here also sets facebookObjBean, which unBind3rdParty later
            // modifies without a null check.
            facebookObjBean = get3rdFacebookObjBean();
            if (facebookObjBean != null && facebookObjBean.getOpenId() != null && facebookObjBean.getOpenId().length() > 0) {
                unBindPromot(type);
            } else {
                bind3rdParty(type);
            }
        } else if (type == 0) {//链接
            linkedinObjBean = get3rdLinkedinObjBean();
            if (linkedinObjBean != null && linkedinObjBean.getOpenId() != null && linkedinObjBean.getOpenId().length() > 0) {
                unBindPromot(type);
            } else {
                bind3rdParty(type);
            }
        }
    }

    /**
     * 从本地获取LinkedIn的绑定信息对象
     */
    private ThirdPartyBindListBean.ObjBean get3rdLinkedinObjBean() {
        String gsonStr = settingManager.getThirdPartyLinkedin();
        if (gsonStr != null && gsonStr.length() > 0) {
            linkedinObjBean = gson.fromJson(gsonStr, new TypeToken<ThirdPartyBindListBean.ObjBean>() {
            }.getType());
        } else {
            linkedinObjBean = new ThirdPartyBindListBean.ObjBean();
            linkedinObjBean.setUid(settingManager.getUid());
            linkedinObjBean.setOpenId("");
            linkedinObjBean.setNickName("");
            linkedinObjBean.setThirdType(String.valueOf(0));
        }

        return linkedinObjBean;
    }

    /**
     * 对第三方登录效果进行处理
     */
    private void refresh3rdBindStatus() {
        if (tvFacebook != null) {
            tvFacebook.setText(R.string.unbind);
        }
        if (tvLinkedin != null) {
            tvLinkedin.setText(R.string.unbind);
        }

        if (facebookObjBean != null) {
            String OpenIdString = facebookObjBean.getOpenId();
            if (OpenIdString != null && OpenIdString.length() > 0) {
                if (tvFacebook != null) tvFacebook.setText(R.string.haveBinding);
            }
        }

        if (linkedinObjBean != null) {
            String OpenIdString = linkedinObjBean.getOpenId();
            if (OpenIdString != null && OpenIdString.length() > 0) {
                if (tvLinkedin != null) tvLinkedin.setText(R.string.haveBinding);
            }
        }

    }

    /**
     * 绑定第三方账号，开启链接
     */
    private void bind3rdParty(int type) {
        showLoadingDialog(getString(R.string.binding));

        if (type == 0) {//第三方登录包的调用
            Platform linkedin = ShareSDK.getPlatform(LinkedIn.NAME);
            //客户端有效性判断
            if (!linkedin.isClientValid()) {
                String toastStr = getResources().getString(R.string.no_linkedin_client);
                ToastUtil.showToast(context, toastStr);
                closeLoadingDialog();
                return;
            }
            linkedin.setPlatformActionListener(this);
            linkedin.SSOSetting(false);//关闭sso授权
            // Any existing authorization is removed so that showUser runs a new authorization and
            // reports the account chosen now.
            if (linkedin.isAuthValid()) {
                linkedin.removeAccount(true);//移除账号
            }
            // The result comes back through onComplete, onError or onCancel on this activity,
            // which was set as the listener above.
            linkedin.showUser(null);//授权并获取用户资料

        } else if (type == 1) {//FB第三方登录包的调用
            Platform facebook = ShareSDK.getPlatform(Facebook.NAME);

            if (!facebook.isClientValid()) {
                String toastStr = getResources().getString(R.string.no_facebook_client);
                ToastUtil.showToast(SettingActivity.this, toastStr);
                closeLoadingDialog();
                return;
            }
            facebook.setPlatformActionListener(this);
            facebook.SSOSetting(false);
            // Same sequence as the LinkedIn branch: clear old authorization, then request the
            // user, with results arriving through the PlatformActionListener methods.
            if (facebook.isAuthValid()) {
                facebook.removeAccount(true);
            }
            facebook.showUser(null);
        }
    }

    /**
     * 绑定授权成功后，将信息保存到服务器
     */
    private void bind3rd2Server(String openId, String nickName, int type) {
        String uid = settingManager.getUid();
        ApiService.getInstance().bind3rd(openId, uid, type, nickName, context, new TextResponseParser() {
            @Override
            public void onError(AsyncResult<String> result) {
                super.onError(result);
                closeLoadingDialog();
                ToastUtil.showToast(context, R.string.netError);
            }

            @Override
            public void onSuccess(AsyncResult<String> result) {
                ThirdPartyBindBean thirdPartyBindBean = JsonUtils.fromJson(result.getValue(), ThirdPartyBindBean.class);
                if (thirdPartyBindBean != null) {
                    int code = thirdPartyBindBean.getCode();
                    boolean status = thirdPartyBindBean.isStatus();
                    if (status) {
                        if (code == 200) {
                            if (type == 0) {//已绑定
                                // The record may be null if this path was reached without
                                // bindOrUnbindThird, so it is loaded or freshly built from the
                                // cache first.
                                if (linkedinObjBean == null) {
                                    linkedinObjBean = get3rdLinkedinObjBean();
                                }
                                linkedinObjBean.setOpenId(openId);
                                linkedinObjBean.setNickName(nickName);
                                linkedinObjBean.setUid(uid);
                                linkedinObjBean.setThirdType(String.valueOf(0));
                                String gsonStr = gson.toJson(linkedinObjBean);

                                if (gsonStr != null) {
                                    settingManager.setThirdPartyLinkedin(gsonStr);
                                }
                            } else if (type == 1) {
                                if (facebookObjBean == null) {
                                    facebookObjBean = get3rdFacebookObjBean();
                                }
                                facebookObjBean.setOpenId(openId);
                                facebookObjBean.setNickName(nickName);
                                facebookObjBean.setUid(uid);
                                facebookObjBean.setThirdType(String.valueOf(1));
                                String gsonStr = gson.toJson(facebookObjBean);
                                if (gsonStr != null) {
                                    settingManager.setThirdPartyFacebook(gsonStr);
                                }
                            }
                            refresh3rdBindStatus();
                            ToastUtil.showToast(context, R.string.bind_success);
                        }
                    } else {
                        if (type == 0) {//未绑定
                            clearLinkedInBindStatus();
                        } else if (type == 1) {
                            clearFacebookBindStatus();
                        }
                        // These two codes show the bound_already toast; any other failed reply
                        // shows bind_failed.
                        if (code == 4045 || code == 4046) {
                            ToastUtil.showToast(context, R.string.bound_already);
                        } else {
                            ToastUtil.showToast(context, R.string.bind_failed);
                        }
                    }
                }
                closeLoadingDialog();
            }

        });
    }

    /**
     * 解绑第三方登录
     */
    private void unBind3rdParty(final int type) {
        showLoadingDialog(getString(R.string.unbinding));
        String uid = settingManager.getUid();
        ApiService.getInstance().unbind3rd(uid, type, context, new TextResponseParser() {
            @Override
            public void onError(AsyncResult<String> result) {
                super.onError(result);
                closeLoadingDialog();
                ToastUtil.showToast(context, R.string.netError);
            }

            @Override
            public void onSuccess(AsyncResult<String> result) {
                ThirdPartyUnbindBean unbindBean = JsonUtils.fromJson(result.getValue(), ThirdPartyUnbindBean.class);
                if (unbindBean != null) {
                    int code = unbindBean.getCode();
                    if (code == 200) {
                        if (type == 1) {
                            facebookObjBean.setOpenId("");
                            facebookObjBean.setNickName("");
                            String gsonStr = gson.toJson(facebookObjBean);
                            settingManager.setThirdPartyFacebook(gsonStr);
                        } else if (type == 0) {
                            linkedinObjBean.setOpenId("");
                            linkedinObjBean.setNickName("");
                            String gsonStr = gson.toJson(linkedinObjBean);
                            settingManager.setThirdPartyLinkedin(gsonStr);
                        }
                        refresh3rdBindStatus();
                        ToastUtil.showToast(context, R.string.unbind_success);
                    }
                }
                closeLoadingDialog();
            }
        });
    }

    /**
     * 如果退出的情况，则将本地的记录清空。
     */
    private void clear3rdBindStatus() {
        // Each helper does nothing when its record field is still null, so a platform never loaded
        // keeps its cached JSON.
        clearLinkedInBindStatus();
        clearFacebookBindStatus();
    }

    /**
     * uid and thirdType are kept and only openId and nickName are emptied; the saved JSON then
     * reads as unbound to bindOrUnbindThird.
     */
    private void clearLinkedInBindStatus() {
        if (linkedinObjBean != null) {
            linkedinObjBean.setOpenId("");
            linkedinObjBean.setNickName("");
            String gsonStr = gson.toJson(linkedinObjBean);
            settingManager.setThirdPartyLinkedin(gsonStr);

            refresh3rdBindStatus();
        }
    }

    /**
     * Facebook counterpart of clearLinkedInBindStatus, saving through setThirdPartyFacebook.
     */
    private void clearFacebookBindStatus() {
        if (facebookObjBean != null) {
            facebookObjBean.setOpenId("");
            facebookObjBean.setNickName("");
            String gsonStr = gson.toJson(facebookObjBean);
            settingManager.setThirdPartyFacebook(gsonStr);

            refresh3rdBindStatus();
        }
    }

    /**
     * 如果退出的情况，则将本地的记录清空。
     */
    private void logoutStart() {

        // Bind records are emptied before settingManager.clearAll and DbManager.clearAllData wipe
        // the stored settings and local data; the two integration flags and the login type are
        // written after the wipe.
        clear3rdBindStatus();
        settingManager.clearAll();
        DbManager.clearAllData();
        SpUtils.put(context, "fit_bit_isChecked", false);
        SpUtils.put(context, "isChecked", false);
        settingManager.setLoginType(0);


        // Glide requires clearDiskCache to run off the main thread and clearMemory to run on it,
        // hence the split.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
        Glide.get(context).clearMemory();

        // LoginActivity receives both extras for its own routing; this activity is not finished
        // here.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("PARAMS_LOGIN", 2);
        intent.putExtra("LOGOUT_FROM_MY_FRAGMENT_TO_MAIN", 1);

        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /***
     * 从本地获取的FB的绑定信息获取
     */
    private ThirdPartyBindListBean.ObjBean get3rdFacebookObjBean() {
        String gsonStr = settingManager.getThirdPartyFacebook();
        if (gsonStr != null && gsonStr.length() > 0) {
            facebookObjBean = gson.fromJson(gsonStr, new TypeToken<ThirdPartyBindListBean.ObjBean>() {
            }.getType());
        } else {
            facebookObjBean = new ThirdPartyBindListBean.ObjBean();
            facebookObjBean.setUid(settingManager.getUid());
            facebookObjBean.setOpenId("");
            facebookObjBean.setNickName("");
            facebookObjBean.setThirdType(String.valueOf(1));
        }

        return facebookObjBean;
    }


  /*
  设置提示音
   */

    private void convertToneReminder() {
        // Stores the tone switch state as it stands after the change.
        if (tbRemindTone.isChecked()) {
            settingManager.setToneReminder(true);
        } else {
            settingManager.setToneReminder(false);
        }
    }

    /**
     * Requests basic profile and email address access; srcLinkinLogin passes this scope to
     * LISessionManager.init.
     */
    public static Scope buildScope() {
        return Scope.build(Scope.R_BASICPROFILE, Scope.R_EMAILADDRESS);
    }

    /**
     * 更新linkIn会话状态
     */
    private void srcLnUpdateState() {
        // Re-reads the singleton's current session each time, so accessTokenValid always matches
        // the latest session.
        liSessionManager = LISessionManager.getInstance(context);
        LISession session = liSessionManager.getSession();
        // 判断 access token 是否存在且有效
        accessTokenValid = session.isValid();
        if (accessTokenValid) {
            // 获取access token
            lkinAccessToken = session.getAccessToken();
        }
    }

    /**
     * 检查linkIn客户端
     */
    private boolean checkLinkInClient() {
        // True only when LIAppVersion reports the installed LinkedIn app as current.
        if (!LIAppVersion.isLIAppCurrent(context)) {
            return false;
        }
        return true;
    }

    /**
     * linkIn登录处理
     */
    private void srcLinkinLogin() {
        if (!checkLinkInClient()) {
            closeLoadingDialog();
        }
        // On auth success a valid session leads to the profile request; an invalid one toasts
        // authFail and closes the dialog.
        LISessionManager.getInstance(context).init(thisActivity, buildScope(), new AuthListener() {
            @Override
            public void onAuthSuccess() {
                srcLnUpdateState();
                if (accessTokenValid) {
                    srcLnGetPersonMsg();
                } else {
                    ToastUtil.showToast(context, getString(R.string.authFail));
                    closeLoadingDialog();
                }
            }

            @Override
            public void onAuthError(LIAuthError error) {
                srcLnUpdateState();
                LIAuthError errorStr = error;
                String jsonStr = errorStr.toString();
                // The error's string form is parsed as JSON with fastjson to get the error code
                // string, which LIAppErrorCode.findErrorCode maps to a known code.
                ThirdLnErrorCode thirdLnErrorCode = JSON.parseObject(jsonStr, ThirdLnErrorCode.class);
                String errorCodeStr = thirdLnErrorCode.getErrorCode();
                LIAppErrorCode appErrorCode = LIAppErrorCode.findErrorCode(errorCodeStr);
                // Only a user-cancelled code gets its own message; every other auth error is shown
                // as a network error.
                if (appErrorCode.equals(LIAppErrorCode.USER_CANCELLED)) {
                    ToastUtil.showToast(context, getString(R.string.bind_user_cancelled));
                } else {
                    ToastUtil.showToast(context, getString(R.string.netError));
                }
                Logger.e("srcLinkinLogin()->onAuthError():error=" + errorStr.toString());
                closeLoadingDialog();
            }

        }, true);
    }

    /**
     * linkIn获取用户信息
     */
    private void srcLnGetPersonMsg() {
        // Requests the profile fields named in the URL; the id becomes openId and the formatted
        // name becomes the nickname.
        String URL = "https://api.linkedin.com/v1/people/~:(id,first-name,last-name,formatted-name,num-connections,email-address,picture-url)";
        APIHelper apiHelper = APIHelper.getInstance(context);
        apiHelper.getRequest(thisActivity, URL, new ApiListener() {
            @Override
            public void onApiSuccess(ApiResponse apiResponse) {
                if (apiResponse != null) {
                    // The response is two layers of JSON: the wrapper carries statusCode and a
                    // responseData string, which is parsed again for the profile fields.
                    String respBeanJsonStr = apiResponse.toString();
                    ThirdLnGetPersonBean thirdLnGetPersonBean = JsonUtils.fromJson(respBeanJsonStr, ThirdLnGetPersonBean.class);
                    if (thirdLnGetPersonBean != null) {
                        int statusCode = thirdLnGetPersonBean.getStatusCode();
                        if (statusCode == 200) {
                            String respString = thirdLnGetPersonBean.getResponseData();
                            ThirdLnResponseData responseDataBean = JsonUtils.fromJson(respString, ThirdLnResponseData.class);
                            if (responseDataBean != null) {
                                userOpenId = responseDataBean.getId();
                                userNickName = responseDataBean.getFormattedName();
                                userEmail = responseDataBean.getEmailAddress();

                                // The loading dialog stays open here because bind3rd2Server closes
                                // it when its reply arrives.
                                bind3rd2Server(userOpenId, userNickName, 0);
                                return;
                            }
                        }
                    }
                }
                // Reached when the response, wrapper or profile is null, or statusCode is not 200.
                ToastUtil.showToast(context, getString(R.string.authFail));
                closeLoadingDialog();
            }

            @Override
            public void onApiError(LIApiError liApiError) {
                String errorStr = liApiError.toString();
                ToastUtil.showToast(context, getString(R.string.netError));
                Logger.e("srcLinkinLogin()->onAuthError():error=" + errorStr);
                closeLoadingDialog();
            }
        });
    }

    /**
     * 清除登录信息
     */
    private void srcLnClearSession() {
        // The SDK session is cleared first and the state then re-read, so accessTokenValid
        // reflects the cleared session.
        LISessionManager.getInstance(context).clearSession();
        srcLnUpdateState();
    }
}
