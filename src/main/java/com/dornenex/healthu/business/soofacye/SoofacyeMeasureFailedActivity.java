/*
 * Shows the screen for a failed body-fat measurement, with a back arrow and a restart button.
 * initView fills the title, shrinks its font for non-Chinese languages and applies the theme
 * colour to the restart button. Both buttons go through onViewClicked. Back only closes the
 * screen. Restart opens the BLE search screen and then closes this one.
 */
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

import unnamed.ActivityNavigator;
import unnamed.BodyFatDataHelper;
import unnamed.ThemeManager;

public class SoofacyeMeasureFailedActivity extends BaseActivity {
    @BindView(R.id.iv_Left)
    public ImageView iv_Left;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tvRestart)
    public TextView tvRestart;
    /**
     * Holds this activity; initView sets it, and restartMeasure uses it to build its Intent, so a
     * restart click before initView would pass a null context.
     */
    public Context context;

    /**
     * Only launches the search screen; onViewClicked does the closing of this one.
     */
    private void restartMeasure() {
        startActivity(new Intent(context, SoofacyeSearchBleActivity.class));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void initView() {
        context = this;

        iv_Left.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.soofacye_measuring_failed));
        // Non-Chinese titles are longer, so use a smaller font
        if (!BodyFatDataHelper.getCurrentLanguage(context).equals("zh"))
            tvTitle.setTextSize(16.0f);

        // Colours the restart button with the current theme so it matches the rest of the app.
        ThemeManager.getInstance(context).applyThemeColor(tvRestart);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @OnClick({R.id.iv_Left, R.id.tvRestart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_Left:
                ActivityNavigator.finishWithTransition(this);
                break;
            case R.id.tvRestart:
                // The search screen is started before this one finishes, so Back from the search
                // screen does not return to this failure screen.
                restartMeasure();
                ActivityNavigator.finishWithTransition(this);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_soofacye_measure_failed;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
