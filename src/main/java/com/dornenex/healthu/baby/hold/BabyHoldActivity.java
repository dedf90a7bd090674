/*
 * Walks the user through weighing a baby by holding it: it takes a first stable scale reading,
 * then a second one, and saves the absolute difference between them as the baby's weight. Loading
 * the current baby through the presenter leads to queryCurrentBabySuccess, which resets to step 0
 * and starts the Bluetooth scale search. Each stable reading from the data listener is stored for
 * the current step and advances mStep, and reaching step 2 stops the search and computes the
 * difference. mStep indexes three parallel resource lists that hold the cover, title and content
 * for each step. A difference that strays more than 2 kg from the last saved weight must be
 * confirmed in a dialog, and a successful save finishes the activity.
 */
package com.dornenex.healthu.baby.hold;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.mvp.BaseMvpActivity;
import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.DeviceInfo;
import com.dornenex.healthu.entity.UserInfo;
import com.norveto.ppscale.business.ble.BleOptions;
import com.norveto.ppscale.business.state.PPBleSwitchState;
import com.norveto.ppscale.business.state.PPBleWorkState;
import com.norveto.ppscale.vo.PPUserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.PpScaleController;
import unnamed.DialogHelper;
import unnamed.Logger;
import unnamed.ScaleDataRecorder;
import unnamed.BodyFatDataHelper;
import unnamed.DebugLog;
import unnamed.UserSexConverter;
import unnamed.BodyBaseModel;
import unnamed.BodyMeasurement;
import unnamed.PrefsManager;
import unnamed.PpDeviceModel;
import unnamed.BabyHoldPresenter;
import unnamed.DbManager;
import unnamed.BabyHoldView;
import org.greenrobot.eventbus.EventBus;
import unnamed.BluetoothRequester;
import unnamed.ToastUtil;
import unnamed.ActivityNavigator;
import unnamed.BleStateListener;
import unnamed.ScaleDataListener;
import unnamed.ScaleConnectListener;
import unnamed.BleConnectCallbacks;
import unnamed.DeviceStatusUtil;

public class BabyHoldActivity extends BaseMvpActivity<BabyHoldView, BabyHoldPresenter> implements BabyHoldView {

    @BindView(R.id.iv_Left)
    public ImageView mToolbarLeft;
    @BindView(R.id.tv_title)
    public TextView mToolbarTitle;

    @BindView(R.id.baby_hold_id_style)
    public ImageView mHoldCover;
    @BindView(R.id.baby_hold_id_title)
    public TextView mHoldTitle;
    @BindView(R.id.baby_hold_id_content)
    public TextView mHoldContent;
    @BindView(R.id.baby_hold_id_value)
    public TextView mHoldValue;
    @BindView(R.id.baby_hold_id_unit)
    public TextView mHoldUnit;

    /**
     * These are parallel lists with three entries each, indexed by step, so any step passed to the
     * layout code must be 0, 1 or 2.
     */
    public List<Integer> mCover;
    public List<Integer> mTitle;
    public List<Integer> mContent;

    /**
     * The current step is 0 for the first reading, 1 for the second and 2 once both readings
     * exist; only invalidateNext, invalidateReset and the failure branch change it.
     */
    public int mStep = 0;

    /**
     * These store the stable readings captured at steps 0 and 1; only the reject branch of the
     * dialog clears them.
     */
    public BodyMeasurement mFirstBodyDataModel;
    public BodyMeasurement mSecondBodyDataModel;

    /**
     * This is the previous saved weight, used as the reference for the 2 kg deviation check; when
     * it is null, the difference is saved without any check.
     */
    public BodyFat mLastBodyFat;
    public UserInfo mCurrentBabyInfo;

    /**
     * Built lazily on the first successful startSearch and then reused, so later searches keep the
     * original device filter and user values.
     */
    public PpScaleController ppScale;

    /**
     * The list lookups run before any branch, so a step outside 0..2 would throw here. Each call
     * also clears the shown value to "0.0".
     */
    private void invalidateLayoutWithStep(int step) {
        if (mHoldTitle != null) {
            mHoldTitle.setText(mTitle.get(step));
            mHoldContent.setText(mContent.get(step));
            mHoldCover.setImageResource(mCover.get(step));
        }

        if (mHoldValue != null) {
            mHoldValue.setText("0.0");
        }

        Logger.log("liyp_ mStep 111 = " + mStep);
        if (step == 2) {
            //只有两次测体重有效 第一次测确认怀抱，第二次测完减出体重差
            //数据计算 减出结果存入数据库
            stopSearchBle();
            if (mFirstBodyDataModel != null && mSecondBodyDataModel != null) {
                // The absolute value makes the order of the readings irrelevant; for example, 62.4
                // kg then 70.1 kg gives a difference of 7.7 kg.
                double diff = Math.abs(mSecondBodyDataModel.getWeightKg() - mFirstBodyDataModel.getWeightKg());
                if (diff > 0) {
                    String value = BodyFatDataHelper.formatWeightForScale(settingManager, diff, mFirstBodyDataModel.getScaleName());
                    if (mHoldValue != null) {
                        mHoldValue.setText(value);
                    }
                    if (mLastBodyFat != null) {
                        // For example, with a difference of 7.7 kg and a last saved 4.5 kg, the
                        // result is 3.2, which goes to the dialog. With a last saved 7.0 kg, the
                        // result is 0.7, which is saved directly.
                        double result = Math.abs(diff - mLastBodyFat.getWeightKg());
                        if (result > 2.0) {
                            //与上次测量相差超过2kg时弹窗提示
                            showDialog(result, diff);
                        } else {
                            mPresenter.saveBabyBodyData(diff, mCurrentBabyInfo, mFirstBodyDataModel.getScaleName(), mFirstBodyDataModel.getScaleName());
                        }
                    } else {
                        mPresenter.saveBabyBodyData(diff, mCurrentBabyInfo, mFirstBodyDataModel.getScaleName(), mFirstBodyDataModel.getScaleName());
                    }


                } else {
                    //测量失败 重新开始搜索
                    ToastUtil.showToast(this, getString(R.string.baby_string_measure_fail));
                    // Two equal readings give a difference of 0; this branch returns to step 0 and
                    // restarts the scan after a delay, without going through invalidateReset.
                    mStep = 0;
                    reStartSearch(mStep);
                }
            }
        } else {
            // Step 0 starts the search, step 1 only refreshes the layout and waits for the next
            // reading, and any other step is sent back to 0.
            if (step == 0) {
                startSearch();
            } else if (step != 1) {
                invalidateReset();
            }
        }
    }


    /**
     * This is called only from the data listener while mStep is 0 or 1, so the step never rises
     * past 2.
     */
    private void invalidateNext() {
        mStep++;
        invalidateLayoutWithStep(mStep);
    }

    private void invalidateReset() {
        mStep = 0;
        invalidateLayoutWithStep(mStep);
    }

    @Override
    public void initData() {
        //初始化图片集合以及该集合对应的title 以及content
        //根据mStep展示对应的图片内容以及title内容
        mCover = new ArrayList<>();
        mCover.add(R.drawable.baby_hold_cover_0);
        mCover.add(R.drawable.baby_hold_cover_1);
        mCover.add(R.drawable.baby_hold_cover_2);

        mTitle = new ArrayList<>();
        mTitle.add(R.string.baby_hold_step_0_title);
        mTitle.add(R.string.baby_hold_step_1_title);
        mTitle.add(R.string.baby_hold_step_2_title);

        mContent = new ArrayList<>();
        mContent.add(R.string.baby_hold_step_0_content);
        mContent.add(R.string.baby_hold_step_1_content);
        mContent.add(R.string.baby_hold_title);

        //获取当前保存的宝宝信息
        mPresenter.queryCurrentBaby(settingManager.getUidBaby());
    }

    @Override
    public void initView() {
        mToolbarLeft.setVisibility(View.VISIBLE);
        mToolbarLeft.setOnClickListener(v -> onBackPressed());
        mToolbarTitle.setText(R.string.baby_hold_title);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.baby_hold_activity;
    }

    @Override
    public BabyHoldPresenter creatPresenter() {
        return new BabyHoldPresenter();
    }


    /**
     * Synchronized because it is entered both from the layout steps and from the Bluetooth switch
     * listener.
     */
    private synchronized void startSearch() {
        if (mCurrentBabyInfo == null) {
            return;
        }

        if (!PpScaleController.isBluetoothEnabled()) {
            BluetoothRequester.requestEnable(this, 17);
            // Scanning starts from onActivityResult once the user switches Bluetooth on.
            return;
        }

        if (ppScale == null) {
            List<String> filterList = new ArrayList<>();
            //收集已绑定且有秤类型的设备地址
            List<DeviceInfo> deviceInfos = DbManager.loadAllDeviceInfo();
            for (DeviceInfo deviceInfo : deviceInfos) {
                // Only stored devices with a scale type, and whose name DeviceStatusUtil does not
                // flag as a status string, are added to the filter.
                if (!TextUtils.isEmpty(deviceInfo.getScaleType()) && !DeviceStatusUtil.isStatusString(deviceInfo.getName())) {
                    filterList.add(deviceInfo.getAddress());
                }
            }

            //获取用户身高年龄性别
            PPUserModel.b userbuilder = new PPUserModel.b();
            // A baby height of 100 cm or less falls back to the height in settings, so 75 cm
            // passes the settings value. Likewise, an age under 10 uses the settings age in the
            // next line.
            userbuilder.c((int) (mCurrentBabyInfo.getHeightCm() > 100.0 ? mCurrentBabyInfo.getHeightCm() : settingManager.getHeight()));
            userbuilder.a(mCurrentBabyInfo.getAge() >= 10 ? mCurrentBabyInfo.getAge() : settingManager.getAge());
            userbuilder.a(UserSexConverter.fromSexCode(mCurrentBabyInfo.getSex()));

            PpScaleController.Builder builder = new PpScaleController.Builder(this);
            builder.setBleConnectCallbacks(getProtocalFilter());
            builder.setBleOptions(getBleOptions());
            builder.setDeviceList(filterList);
            builder.setUserModel(userbuilder.a());
            builder.setBleStateListener(getPPBleStateInterface());
            ppScale = builder.build();
        }
        ppScale.startSearch(true);
    }

    /**
     * Stopping the scan and disconnecting keeps the scale from delivering further readings once
     * both have been taken or the activity ends.
     */
    private void stopSearchBle() {
        if (ppScale != null) {
            ppScale.stopSearch();
            ppScale.disconnect();
        }
    }

    public BleStateListener getPPBleStateInterface() {
        return new BleStateListener() {
            @Override
            public void onWorkStateChanged(PPBleWorkState workState) {
                if (workState == PPBleWorkState.PPBleWorkStateConnected) {
                    DebugLog.info("设备已连接");
                } else if (workState == PPBleWorkState.PPBleWorkStateConnecting) {
                    DebugLog.info("设备连接中");
                } else if (workState == PPBleWorkState.PPBleWorkStateDisconnected) {
                    DebugLog.info("设备已断开");
                } else if (workState == PPBleWorkState.PPBleStateSearchCanceled) {
                    DebugLog.info("取消扫描");
                } else if (workState == PPBleWorkState.PPBleWorkSearchTimeOut) {
                    DebugLog.info("扫描超时");
                } else if (workState == PPBleWorkState.PPBleWorkStateSearching) {
                    DebugLog.info("扫描中");
                } else {
                    DebugLog.error("蓝牙状态异常");
                }
            }

            @Override
            public void onSwitchStateChanged(PPBleSwitchState switchState) {
                if (switchState == PPBleSwitchState.PPBleSwitchStateOff) {
                    DebugLog.error("系统蓝牙断开");
                    Toast.makeText(BabyHoldActivity.this, "系统蓝牙断开", Toast.LENGTH_SHORT).show();
                } else if (switchState == PPBleSwitchState.PPBleSwitchStateOn) {
                    DebugLog.info("系统蓝牙打开");
                    Toast.makeText(BabyHoldActivity.this, "系统蓝牙打开", Toast.LENGTH_SHORT).show();
                    // Turning Bluetooth back on restarts the search; startSearch still returns
                    // early if no baby has been loaded.
                    startSearch();
                } else {
                    DebugLog.error("系统蓝牙异常");
                }
            }
        };
    }

    private BleOptions getBleOptions() {
        BleOptions.Builder builder = new BleOptions.Builder();
        builder.setFeatures(BleOptions.ScaleFeatures.FEATURES_ALL);
        builder.setUnitType(BodyFatDataHelper.getPPUnitType(settingManager));
        builder.setWorkMode(2);
        return builder.build();
    }

    private BleConnectCallbacks getProtocalFilter() {
        BleConnectCallbacks filter = new BleConnectCallbacks();
        filter.setScaleConnectListener(new ScaleConnectListener() {
            @Override
            public void onScaleConnected(BodyBaseModel weight, PpDeviceModel deviceModel) {
                ScaleDataRecorder.record(weight, deviceModel);
                // Live weights are shown only during the first two steps, so the final difference
                // on screen is not overwritten.
                if (2 <= mStep) return;
                if (weight != null) {
                    String weightWithUnit = BodyFatDataHelper.formatWeightForScale(settingManager, weight.getWeightKg(), weight.getScaleName());
                    if (weightWithUnit != null) {
                        if (mHoldValue != null) {
                            mHoldValue.setText(weightWithUnit);
                        }
                    }
                }
            }
        });
        filter.setScaleDataListener(new ScaleDataListener() {
            @Override
            public void onDataReceived(BodyMeasurement data, PpDeviceModel deviceModel) {
                Logger.log("liyp_ mStep = " + mStep);
                ScaleDataRecorder.record(data, deviceModel);
                // Only readings whose heart rate phase has ended count; earlier packets are logged
                // and ignored.
                if (data != null && data.isHeartRateEnded()) {
                    //第一步：提示上称 达到一定重量后 切换第二步
                    //第二步：发送铃声开始测量第二次体重 后 切换第三步
                    //第三步：提示下称 同时减去体重差 最后存入数据库中 退出
                    if (mStep == 0 | mStep == 1) {
                        // A zero or negative weight is ignored and the step stays where it is,
                        // waiting for the next reading.
                        if (data.getWeightKg() > 0.0) {
                            String weightWithUnit = BodyFatDataHelper.formatWeightForScale(settingManager, data.getWeightKg(), data.getScaleName());
                            if (mHoldValue != null) {
                                mHoldValue.setText(weightWithUnit);
                            }

                            if (mStep == 0) {
                                mFirstBodyDataModel = data;
                            } else if (mStep == 1) {
                                mSecondBodyDataModel = data;
                            }

                            //APP内部模拟蜂鸣声
                            EventBus.getDefault().post("EVENT_STRING_START_RING_TONE");
                            invalidateNext();
                        } else {
                            return;
                        }
                    } else {
                        //重置为第一步 提示上称
                        invalidateReset();
                    }
                } else {
                    Logger.log("lockedData() 正在测量心率");
                }
            }
        });
        return filter;
    }

    @Override
    public void saveBabyBodyDataSuccess() {
        // The activity is finished before the tone event is posted; the event goes through
        // EventBus, not through this activity.
        ActivityNavigator.finishWithTransition(this);
        Logger.log("发送声音播放");
        //APP内部模拟蜂鸣声
        EventBus.getDefault().post("EVENT_STRING_START_RING_TONE");
    }

    @Override
    public void queryCurrentBabySuccess(UserInfo currentBabyInfo, BodyFat lastBodyFat) {
        mCurrentBabyInfo = currentBabyInfo;
        mLastBodyFat = lastBodyFat;
        // Resetting here rebuilds the step 0 layout and starts the search now that the baby data
        // is known.
        invalidateReset();
    }

    /**
     * This updates only the title, content and cover for the step; the shown value and any stored
     * readings are left as they are.
     */
    public void reStartSearch(int step) {
        if (mHoldTitle != null) {
            mHoldTitle.setText(mTitle.get(step));
            mHoldContent.setText(mContent.get(step));
            mHoldCover.setImageResource(mCover.get(step));
        }

        // After one second on the main thread, the scale is stopped, disconnected and searched
        // again, and this is skipped if it was never built.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ppScale != null) {
                    ppScale.stopSearch();
                    ppScale.disconnect();
                    ppScale.startSearch(true);
                }
            }
        }, 1000);
    }

    //误差过大时弹框提示 确认结果或重新测量
    public void showDialog(double value, final double gValue) {
        String formatTitle = String.format(Locale.US, context.getResources().getString(R.string.baby_hold_dialog_title),
                BodyFatDataHelper.formatWeightWithUnit(PrefsManager.getInstance(), value));
        final DialogHelper dialog = new DialogHelper(context, R.style.comDialog);
        dialog.setTitleText(formatTitle);
        dialog.setContentText(context.getString(R.string.baby_hold_dialog_content));
        dialog.setNegativeText(context.getString(R.string.baby_hold_dialog_re_weigh));
        dialog.setPositiveText(context.getString(R.string.confirm));
        dialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be dismissed by touching outside or going back, so the user must
        // either confirm the result or choose to weigh again.
        dialog.setCancelable(false);
        dialog.setOnCloseListener(new DialogHelper.ConfirmCallback() {
            @Override
            public void onConfirm(Dialog dialog, boolean confirm) {
                if (confirm) {
                    mPresenter.saveBabyBodyData(gValue, mCurrentBabyInfo, mFirstBodyDataModel.getScaleName(), mFirstBodyDataModel.getScaleName());
                } else {
                    // Both stored readings are cleared so the next attempt starts from scratch,
                    // and the reset returns to step 0 and searches again.
                    mFirstBodyDataModel = null;
                    mSecondBodyDataModel = null;
                    invalidateReset();
                }
                dialog.dismiss();
            }
        });

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 17 is startSearch's request to switch Bluetooth on; once it is on, the search starts.
        if (requestCode == 17 && resultCode == RESULT_OK) {
            startSearch();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The scan and connection are stopped and closed whenever the activity is destroyed, in
        // whatever step it ends.
        stopSearchBle();
    }
}
