package com.dornenex.healthu.business.soofacye;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;
import com.norveto.ppscale.business.ble.BleOptions;

import unnamed.PpScaleController;
import unnamed.Logger;
import unnamed.BodyFatDataHelper;
import unnamed.DebugLog;
import unnamed.MeasureStateListener;
import unnamed.ToastUtil;
import unnamed.BleConnectCallbacks;

/**
 * Waits for the scale to start a BMDJ measurement, then hands off to the measuring screen; every
 * failure or exit path disconnects and closes.
 */
public class SoofacyeStartActivity extends BaseActivity {
    @BindView(R.id.iv_Left)
    public ImageView iv_Left;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    public PpScaleController ppScale;
    public Context context;

    @Override
    public int getLayoutId() {
        return R.layout.activity_soofacye_start;
    }

    /**
     * Only builds the controller; this method never starts a connection or scan.
     */
    @Override
    public void initData() {
        Logger.info("###initData()");
        BleConnectCallbacks bleConnectCallbacks = new BleConnectCallbacks();
        bleConnectCallbacks.setMeasureStateListener(new MeasureStateListener() {
            @Override
            public void onMeasureFailed() {
                // Shows a toast, then disconnects and closes.
                bleFailedHandler(R.string.soofacye_measuring_failed);
                DebugLog.record("monitorBMDJExittFail");
            }

            @Override
            public void onStartTiming() {
                Logger.info("###startTiming()");
                startMeasureActivity();
                finish();
            }

            @Override
            public void onStopped() {
                bleFailedHandler(0);
            }
        });

        BleOptions.Builder bleOptionsBuilder = new BleOptions.Builder();
        bleOptionsBuilder.setFeaturesFlag(BleOptions.ScaleFeatures.FEATURES_BMDJ);
        // The unit comes from the user's settings, so weights come back in the unit the app
        // displays.
        bleOptionsBuilder.setUnitType(BodyFatDataHelper.getPPUnitType(settingManager));
        BleOptions bleOptions = bleOptionsBuilder.build();


        PpScaleController.Builder builder = new PpScaleController.Builder(this);
        builder.setBleConnectCallbacks(bleConnectCallbacks);
        builder.setBleOptions(bleOptions);
        ppScale = builder.build();
    }

    @Override
    public void initEvent() {

    }

    /**
     * getLanguage is compared with plain "zh", so any Chinese variant keeps the layout's own size.
     */
    @RequiresApi (api = Build.VERSION_CODES.N)
    @Override
    public void initView() {

        context = this;

        iv_Left.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);

        tvTitle.setText(getString(R.string.soofacye_start_titile));

        /**
         * 非中文时标题使用 16sp 字号
         */
        if (!BodyFatDataHelper.getCurrentLanguage(context).equals("zh")) {
            tvTitle.setTextSize(16);
        }

    }

    /**
     * This still runs finish() inside bleFailedHandler after super has started finishing; the
     * point is the disconnect.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        bleFailedHandler(0);
    }

    private void startMeasureActivity() {
        Intent intent = new Intent(context, SoofacyeMeasuringActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_Left)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_Left) {
            bleFailedHandler(0);
        }
    }

    /**
     * An id of 0 means close without a toast; any other value must be a string resource id.
     */
    private void bleFailedHandler(int id) {
        if (id != 0) {
            ToastUtil.showToast(context, context.getResources().getString(id));
        }
        // ppScale stays null only if initData has not run.
        if (ppScale != null) {
            ppScale.disconnect();
        }
        finish();
    }
}
