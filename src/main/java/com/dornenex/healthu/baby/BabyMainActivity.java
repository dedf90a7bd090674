/*
 * Shows the selected baby's profile, latest weight and BMI, and leads to weighing, trends, account
 * switching and settings. Each time the screen resumes or a FLAG_UPDATE_BABY_FAT event arrives,
 * the stored baby uid goes to the presenter, which answers through queryCurrentBabySuccess. That
 * callback fills in the name, avatar and target weight first, then the weight digits, unit, BMI
 * text and BMI bar. With no saved baby, the screen first opens BabyInfoActivity to add one and
 * closes if that is cancelled. SQLite4Service is started for signed-in users one second after
 * initEvent and again after a successful account switch.
 */
package com.dornenex.healthu.baby;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dornenex.healthu.R;
import com.dornenex.healthu.baby.hold.BabyHoldActivity;
import com.dornenex.healthu.baby.info.BabyInfoActivity;
import com.dornenex.healthu.baby.trend.BabyTrendActivity;
import com.dornenex.healthu.base.mvp.BaseMvpActivity;
import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.UserInfo;
import com.dornenex.healthu.service.SQLite4Service;
import com.dornenex.healthu.ui.activity.FamilyActivity;
import com.dornenex.healthu.ui.widget.SlideLineBarView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BabyMainPresenter;
import unnamed.BabyMainView;
import unnamed.BluetoothRequester;
import unnamed.BodyFatDataHelper;
import unnamed.BodyIndexUtil;
import unnamed.BodyMetricsHelper;
import unnamed.DialogHelper;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import unnamed.Logger;
import unnamed.PermissionSettingsHelper;
import unnamed.PpScaleController;
import unnamed.PrefsManager;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UnitConverter;

public class BabyMainActivity extends BaseMvpActivity<BabyMainView, BabyMainPresenter> implements BabyMainView {
    @BindView(R.id.baby_main_id_avatar)
    public ImageView mAvatar;
    @BindView(R.id.baby_main_id_name)
    public TextView mUserName;
    @BindView(R.id.baby_main_id_compare)
    public TextView mCompareWeight;
    @BindView(R.id.baby_main_id_value_int)
    public TextView mValueInt;
    @BindView(R.id.baby_main_id_value_float)
    public TextView mValueFloat;
    @BindView(R.id.baby_main_id_unit)
    public TextView mValueUnit;
    @BindView(R.id.baby_main_id_bmi)
    public TextView mBmiValue;
    @BindView(R.id.baby_main_id_current)
    public TextView mCurrentWeight;
    @BindView(R.id.baby_main_id_bmi_style)
    public TextView mBmiValueStyle;
    @BindView(R.id.baby_main_id_slide_bmi)
    public SlideLineBarView mSlideLineBarView;
    @BindView(R.id.baby_main_id_scale)
    public ImageView mBabyMainScaleView;

    //当前宝宝的信息
    public UserInfo mCurrentBabyInfo;
    //当前宝宝对应的Fat
    public BodyFat mCurrentBabyFat;
    /**
     * Weight change since the previous record, in kilograms, as given by the presenter; it is
     * shown in the user's unit.
     */
    public double mCompareWeightValue;

    /**
     * Tied to the main looper so delayed work runs on the UI thread; onDestroy clears it.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());


    @Override
    public BabyMainPresenter creatPresenter() {
        return new BabyMainPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.baby_main_activity;
    }

    @Override
    public void initView() {
        View backView = findViewById(R.id.iv_Left);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(view -> onBackPressed());
        TextView title = findViewById(R.id.tv_title);
        title.setText(R.string.baby_main_title);
        mSlideLineBarView.setShowTipText(true);
        // settingManager is assigned here and read later by invalidateCurrentBabyInfo and
        // invalidateWithFat.
        settingManager = PrefsManager.getInstance(this);
        String currentBabyUid = settingManager.getUidBaby();
        // With no baby selected yet, BabyInfoActivity opens in add mode with request code 3; a
        // cancelled result closes this screen in onActivityResult.
        if (TextUtils.isEmpty(currentBabyUid)) {
            Intent babyInfoActivity = new Intent(BabyMainActivity.this, BabyInfoActivity.class);
            babyInfoActivity.putExtra("EXTRA_ADD_ACCOUNT", true);
            startActivityForResult(babyInfoActivity, 3);
        }
    }

    @Override
    public void initData() {
        if (BodyFatDataHelper.isKnownDeviceOrEmpty()) {
            mBabyMainScaleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {
        // The check stops a repeated initEvent from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Clearing first leaves at most one pending sync, which runs one second later.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(() -> syncWithServer(), 1000L);
    }

    @OnClick(R.id.baby_main_id_scale)
    public void onClickScale(View view) {
        // isOpenLocation returns true once it has shown the location dialog, so the click ends
        // there; Bluetooth is checked only after location is on.
        if (isOpenLocation()) {
            return;
        }
        if (!PpScaleController.isBluetoothEnabled()) {
            // Asks to turn Bluetooth on, using request code 17, instead of opening the weighing
            // screen; that screen opens only on a later tap once Bluetooth is on.
            BluetoothRequester.requestEnable(this, 17);
            return;
        }
        startActivity(new Intent(BabyMainActivity.this, BabyHoldActivity.class));
    }

    @OnClick(R.id.baby_main_id_trend)
    public void onClickTrend(View view) {
        startActivity(new Intent(BabyMainActivity.this, BabyTrendActivity.class));
    }

    @OnClick(R.id.baby_main_id_switch)
    public void onClickSwitchBabyAccount(View view) {
        // Request code 3840 is matched in onActivityResult, where an OK result starts a sync.
        startActivityForResult(new Intent(BabyMainActivity.this, FamilyActivity.class).putExtra("baby", true), 3840);
    }

    @OnClick(R.id.baby_main_id_setting)
    public void onClickSetting(View view) {
        startActivity(new Intent(BabyMainActivity.this, BabyInfoActivity.class));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queries again on every resume, so changes made in the settings, trend or family screens
        // show up on return.
        invalidateCurrentBabyInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3 && resultCode == RESULT_CANCELED) {
            // 首次使用用户点击了返回按钮, 直接回退
            onBackPressed();
            return;
        }
        // After a baby switch a sync runs; the shown baby is refreshed by the onResume that
        // follows this result.
        if (requestCode == 3840 && resultCode == RESULT_OK) {
            syncWithServer();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // * When destroyed, unregister EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Removes the pending delayed sync so it cannot start the service after the screen is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // * Refresh the current baby info
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String flags) {
        if (flags.equals("FLAG_UPDATE_BABY_FAT")) {
            invalidateCurrentBabyInfo();
        }
    }


    //更新信息
    private void invalidateCurrentBabyInfo() {
        // An empty uid means no baby has been chosen, so the views keep what they show.
        String currentBabyUid = settingManager.getUidBaby();
        if (TextUtils.isEmpty(currentBabyUid)) {
            return;
        } else {
            mPresenter.queryCurrentBaby(currentBabyUid);
        }
    }

    /**
     * 设置宝宝的体脂信息
     */
    private void invalidateWithFat() {
        PrefsManager settingManager = this.settingManager;
        // With no record, the weight is 0 and an empty scale name is passed for conversion.
        double srcWeight = mCurrentBabyFat == null ? 0 : mCurrentBabyFat.getWeightKg();
        BodyFat babyFat = mCurrentBabyFat;
        String s = String.valueOf(BodyFatDataHelper.convertWeightForScale(settingManager, srcWeight, babyFat == null ? "" : babyFat.getScaleName()));
        String intValue = s;
        String floatValue = "0";
        // Splits the converted weight at the decimal point into the large and small text views.
        // For example, 12.5 shows 12 and .5, while a value with no point, such as 12, shows 12 and
        // .0.
        if (s.contains(".")) {
            String[] array = s.split("[.]");
            intValue = array[0];
            floatValue = array[1];
        }

        mValueInt.setText(intValue);
        mValueFloat.setText("." + floatValue);

        mValueUnit.setText(BodyFatDataHelper.getWeightUnitName(settingManager).toUpperCase());


        // BMI is rounded to one decimal, or is 0 without a record, and the same value drives both
        // the description and the slide bar.
        float bmi = UnitConverter.roundOneDecimal(mCurrentBabyFat != null ? mCurrentBabyFat.getBmi() : 0);

        // Age, or 0 without a profile, picks the age-based BMI description and the ranges for the
        // bar.
        int age = mCurrentBabyInfo == null ? 0 : mCurrentBabyInfo.getAge();

        mBmiValue.setText("BMI " + bmi);
        mBmiValueStyle.setText(BodyIndexUtil.getBmiDescription(BabyMainActivity.this, bmi, age));
        String compareWeight = BodyFatDataHelper.formatWeightWithUnit(settingManager, mCompareWeightValue);
        mCompareWeight.setText(R.string.baby_weight_compare_with_last);
        mCompareWeight.append(compareWeight);
        mSlideLineBarView.setData(BodyMetricsHelper.selectBmiRanges(this, age), bmi, 0);
    }


    @Override
    public void queryCurrentBabySuccess(UserInfo info, BodyFat lastBabyFat, double compareWeightKg) {
        this.mCompareWeightValue = compareWeightKg;
        this.mCurrentBabyInfo = info;
        invalidateWithInfo();
        this.mCurrentBabyFat = lastBabyFat;
        invalidateWithFat();
    }


    private void invalidateWithInfo() {
        // A null profile leaves the name, avatar and target weight unchanged.
        if (mCurrentBabyInfo == null) {
            return;
        }
        mUserName.setText(mCurrentBabyInfo.getUserName());
        // The avatar URL loads with the default avatar as both placeholder and error image. The
        // source is cached on disk, and the corners are rounded with radius 10 and no margin.
        DrawableTypeRequest<String> requestBuilder =
                Glide.with(this).load(mCurrentBabyInfo.getUserHeadImage());
        requestBuilder.placeholder(R.mipmap.baby_info_avatar);
        requestBuilder.error(R.mipmap.baby_info_avatar);
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        requestBuilder.bitmapTransform(new Transformation[]{new RoundedCornersTransformation(Glide.get(this).getBitmapPool(), 10, 0)});
        requestBuilder.into(mAvatar);
        mCurrentWeight.setText(R.string.theTargetWeight);
        String weightText = BodyFatDataHelper.formatWeightWithUnit(settingManager, mCurrentBabyInfo.getTargetWeightKg());
        mCurrentWeight.append(weightText);
    }


    /**
     * Returns true when location service is off on KitKat or later, after showing a dialog; false
     * lets the caller continue. In the dialog callback, detail true opens the location settings,
     * and the dialog closes either way.
     */
    private boolean isOpenLocation() {
        Logger.log("isLocationEnabledS = " + PermissionSettingsHelper.isLocationServiceEnabled(this));
        Logger.log("isLocationEnabled = " + PermissionSettingsHelper.isLocationServiceEnabled(this));
        if (!PermissionSettingsHelper.isLocationServiceEnabled(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            showDialog(getString(R.string.turnOnLocationServices),
                    getString(R.string.manuallyTurnOnLocationServices),
                    getString(R.string.setting), new DialogHelper.ConfirmCallback() {
                        @Override
                        public void onConfirm(Dialog dialog, boolean detail) {
                            if (detail) {
                                PermissionSettingsHelper.openLocationSettings(BabyMainActivity.this);
                            }
                            dialog.dismiss();
                        }
                    });
            return true;
        }
        return false;
    }

    /**
     * 后台服务同步数据到本地
     */
    private void syncWithServer() {
        // Only signed-in users sync. startService is wrapped because the platform can refuse to
        // start a service, for example while the app is in the background on newer Android
        // versions; the failure is only printed.
        boolean signedIn = PrefsManager.getInstance(this).isLoggedIn();
        if (signedIn) {
            Intent intent = new Intent(this, SQLite4Service.class);
            try {
                startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
