/*
 * Runs one timed measurement on a BLE scale and shows each incoming value (tenths of a second) as
 * seconds. A PpScaleController delivers values through MeasureValueListener into count, and the
 * measurement ends by opening the success screen with that count or the failure screen. A
 * java.util.Timer watchdog compares count with its own counter every 100 ms and posts a failure
 * string on EventBus when values stall. The Bluetooth switch-off listener posts the same string,
 * and onEvent(String) handles it on the main thread. The EventBus subscription is made in initView
 * and released in onDestroy, which also stops the watchdog and disconnects.
 */
package com.dornenex.healthu.business.soofacye;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.entity.SoofacyeResultBean;
import com.norveto.ppscale.business.ble.BleOptions;
import com.norveto.ppscale.business.state.PPBleSwitchState;
import com.norveto.ppscale.business.state.PPBleWorkState;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BleStateListener;
import unnamed.BodyFatDataHelper;
import unnamed.Logger;
import unnamed.MeasureConnectListener;
import unnamed.MeasureValueListener;
import unnamed.PpScaleController;
import unnamed.BleConnectCallbacks;
import unnamed.SettingUtil;
import unnamed.SoofacyeRatingHelper;
import unnamed.ThemeManager;
import unnamed.ToastUtil;

public class SoofacyeMeasuringActivity extends BaseActivity {

    /**
     * Values are tenths of a second, so 9990 caps both the values shown from MeasureEvent and the
     * count that ends the test.
     */
    public static final int MAX_MEASURING_COUNT = 9990; //max length of measuring time is 999.0s
    public static final int TIME_COUNT_INTERVAL = 100; //100ms

    @BindView(R.id.iv_Left)
    public ImageView iv_Left;
    @BindView(R.id.iv_ksce_bg_top)
    public ImageView iv_ksce_bg_top;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tvMeasureTime)
    public TextView tvMeasureTime;

    public PpScaleController ppScale;

    public Context context;

    /**
     * True only while values are flowing. The watchdog acts only when it is set.
     */
    public boolean flagTesting = false;
    /**
     * Last scale value in tenths of a second; the watchdog thread reads it and it becomes the
     * stored result on success.
     */
    public int count;
    /**
     * Used only to show 0.0 when measuring starts.
     */
    public double strTimeCount;

    /**
     * The watchdog's own counter: seeded from count, then raised by one per 100 ms tick while
     * values keep up.
     */
    public int lastCount;
    public Timer checkTimer;
    public TimerTask checkTimerTask;

    @Override
    public int getLayoutId() {
        return R.layout.activity_soofacye_measuring;
    }

    @Override
    public void initView() {
        context = this;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        iv_Left.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.soofacye_measuring));
        // Titles in languages other than Chinese get a 16sp font.
        if (!BodyFatDataHelper.getCurrentLanguage(context).equals("zh")) {
            tvTitle.setTextSize(16);
        }
        ThemeManager.getInstance(context).applyThemeColor(iv_ksce_bg_top);
    }

    @Override
    public void initData() {
        startSoofacyeMeasuring();
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.iv_Left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_Left:
                //btnBack
                stopCheckTimer();
                stopBleMeasuring();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Cleanup runs after the default back handling; stopBleMeasuring calls finish() as well.
        super.onBackPressed();
        stopCheckTimer();
        stopBleMeasuring();
    }

    @Override
    public void onDestroy() {
        // Unregistering first means watchdog or switch-off posts made during teardown are not
        // delivered here.
        EventBus.getDefault().unregister(this);
        stopCheckTimer();
        stopBleMeasuring();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String action) {
        if (action == null || action.isEmpty()) return;
        Logger.info("onEvent(): action=" + action);

        if (action.equals("EVENT_STRING_MEASURING_BLE_FAILED")) {
            //BleState EventBus
            ToastUtil.showToast(context, getString(R.string.soofacye_measuring_failed));
            // Acts once: a switch-off before the first value ends the test too, and a late event
            // after the screen has ended changes nothing.
            if (!isFinishing()) {
                flagTesting = false;
                startMeasureFailedActivity();
                stopCheckTimer();
                stopBleMeasuring();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    private void onEvent(MeasureEvent eventMessage) {
        int measureValue = eventMessage.value;
        // Larger values are dropped; for example 1234 becomes 123.4 seconds, which
        // setMeasureTimeView prints as 123.
        if (measureValue <= MAX_MEASURING_COUNT) {
            setMeasureTimeView((float) measureValue / 10);
        }
    }

    private void startSoofacyeMeasuring() {
        // Resets state so the display starts at 0.0 and the watchdog waits for the first nonzero
        // count.
        flagTesting = false;
        count = 0;
        strTimeCount = 0;
        setMeasureTimeView(strTimeCount);

        //build data callback
        BleConnectCallbacks listener = new BleConnectCallbacks();
        listener.setValueListener(new MeasureValueListener() {
            @Override
            public void onValueChanged(int scaleForIntegerPart) {
                // Tenths to seconds, for example 456 becomes 45.6.
                double scaleTag = (double) scaleForIntegerPart / 10;

                if (!flagTesting) { //start measure count
                    flagTesting = true;
                }

                // Zero values leave the display unchanged.
                if (scaleForIntegerPart > 0) {
                    setMeasureTimeView(scaleTag);
                }

                // The test uses the count left by the previous value, so success fires on the
                // first value after count has reached 9990. flagTesting is always true here
                // because it was just set.
                if (count >= MAX_MEASURING_COUNT && flagTesting && count > 0) {
                    onTestSuccess();
                } else {
                    count = scaleForIntegerPart;
                }
            }

            @Override
            public void onMeasureEnd(int scaleTag) {
                // The final value becomes the result before onTestSuccess reads it.
                count = scaleTag;
                onTestSuccess();
            }
        });
        listener.setConnectListener(new MeasureConnectListener() {
            @Override
            public void onConnectFailed() {
                bleFailedHandler(R.string.soofacye_measuring_failed);
            }

            @Override
            public void onDisconnected() {

            }

            @Override
            public void onConnected() {

            }
        });

        BleOptions bleOpt = new BleOptions.Builder()
                .setFeatures(BleOptions.ScaleFeatures.FEATURES_BMDJ)
                .setDeviceAddress(SettingUtil.getDeviceAddress(settingManager))
                .build();

        PpScaleController.Builder newBuilder = new PpScaleController.Builder(this);
        newBuilder.setBleConnectCallbacks(listener);
        newBuilder.setBleOptions(bleOpt);
        newBuilder.setBleStateListener(getBleStateInterface());
        ppScale = newBuilder.build();

        //build the measuring timer
        startCheckTimer();
    }

    private BleStateListener getBleStateInterface() {
        return new BleStateListener() {
            @Override
            public void onSwitchStateChanged(PPBleSwitchState switchState) {
                // Reuses the failure string, so onEvent(String) shows the toast and opens the
                // failure screen.
                if (switchState == PPBleSwitchState.PPBleSwitchStateOff) {
                    //sync otherHandler BleState
                    EventBus.getDefault().post("EVENT_STRING_MEASURING_BLE_FAILED");
                }
            }

            @Override
            public void onWorkStateChanged(PPBleWorkState workState) {

            }
        };
    }

    private void bleFailedHandler(int strId) {
        flagTesting = false;
        // A zero resource id skips the toast.
        if (strId != 0) {
            ToastUtil.showToast(context, context.getResources().getString(strId));
        }
        // The watchdog is not cancelled here; finish() leads to onDestroy, which stops it.
        exitBMDJ();
        startMeasureFailedActivity();
        finish();
    }

    private void onTestSuccess() {
        flagTesting = false;
        Logger.debug("###startSoofacyeMeasuring(): count=" + count);
        // startMeasureSuccessActivity reads count before it is reset to 0 below; swapping these
        // steps would report 0.
        exitBMDJ();
        startMeasureSuccessActivity();

        count = 0;
        stopCheckTimer();
        //close Current Activity
        finish();
    }

    private void setMeasureTimeView(double scaleTag) {
        if(tvMeasureTime != null) {
            // Below 100 s one decimal is shown (45.6); from 100 s up the value is truncated to
            // whole seconds (123.4 shows as 123). Locale.US keeps the decimal separator a dot.
            if (scaleTag < 100) {
                tvMeasureTime.setText(String.format(Locale.US, "%.1f", scaleTag));
            } else {
                tvMeasureTime.setText(String.format(Locale.US, "%d", (int) scaleTag));
            }
        }
    }

    //CheckTimer
    private void startCheckTimer() {
        // Cancels any earlier timer so only one watchdog runs.
        stopCheckTimer();
        lastCount = 0;
        checkTimer = new Timer();
        checkTimerTask = new TimerTask() {
            @Override
            public void run() {
                // While count is 0, lastCount keeps being set to 0, so nothing happens until a
                // value arrives. Example: count stuck at 50 gives lastCount 50, 51, … 81 after 31
                // ticks (about 3.1 s). Then 81 - 50 > 30, and failure is posted on each later tick
                // while flagTesting holds, until the handled post stops the timer.
                if (lastCount == 0) lastCount = count;
                else if (lastCount - count > 30) { //> 3.0s need test status
                    if(flagTesting) {
                        EventBus.getDefault().post("EVENT_STRING_MEASURING_BLE_FAILED");
                    }
                } else {
                    lastCount++;
                }
            }
        };
        // Runs on the Timer's own thread, first tick at once, then every 100 ms.
        checkTimer.schedule(checkTimerTask, 0, TIME_COUNT_INTERVAL);
    }

    private void stopCheckTimer() {
        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer = null;
            // checkTimerTask is non-null whenever checkTimer is, because startCheckTimer sets them
            // together.
            checkTimerTask.cancel();
            checkTimerTask = null;
        }
    }

    private void startMeasureFailedActivity(){
        Intent intent = new Intent(context, SoofacyeMeasureFailedActivity.class);
        startActivity(intent);
    }

    private void startMeasureSuccessActivity(){
        // One timestamp is shared by the posted bean and the intent extras, so both describe the
        // same measurement.
        long nowTimeStamp = System.currentTimeMillis();
        SoofacyeResultBean resultBean = new SoofacyeResultBean();
        resultBean.setiResult(count);   //measure value= count/10;
        resultBean.setTimeStamp(nowTimeStamp);
        // The rating gets seconds (count 1234 gives 123.4f) plus sex and age from settings; its
        // first six arguments are null.
        int resultForSoofacye = SoofacyeRatingHelper.updateRatingIndicator(null, null, null, null, null, null, settingManager.getSex(), settingManager.getAge(), (float)count/10);
        resultBean.setScore(resultForSoofacye);
        EventBus.getDefault().post(resultBean);

        //start Success MeasureResult
        EventBus.getDefault().post("EVENT_STRING_START_RING_TONE");
        // The static field is cleared before launch; the result travels in the extras below.
        SoofacyeMeasureSuccessActivity.resultHistoryBean = null;
        Intent intent = new Intent(this, SoofacyeMeasureSuccessActivity.class);
        intent.putExtra("KEY_SOOFACYE_MEASURE_RESULT", count);  //measure value= count/10;
        intent.putExtra("KEY_SOOFACYE_MEASURE_TIMESTAMP", nowTimeStamp);
        startActivity(intent);
    }

    //exitBMDJ
    private void exitBMDJ(){
        // Every exit path reaches this (success, connect failure, back and destroy), so disconnect
        // can run more than once for one measurement.
        ppScale.disconnect();
    }
    private void stopBleMeasuring() {
        exitBMDJ();
        finish();
    }

    /**
     * Carries a value in tenths of a second; the subscriber shows it only when it is at most 9990.
     */
    public class MeasureEvent {
        public int value;
    }
}
