/*
 * Shows a result screen with three exits. The close icon and the enter-now button both open
 * MainActivity and finish this screen, while the guide button opens WifiNewerGuideActivity and
 * keeps this screen underneath. The system back key takes the same path to MainActivity.
 */
package com.dornenex.healthu.business.wifi;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.ui.activity.MainActivity;

import unnamed.ThemeManager;

public class WifiAdaptingSuccessActivity extends BaseActivity {

    public Context context;
    public Context appContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_adapting_success;
    }

    @Override
    public void initView() {
        context = this;
        appContext = getApplicationContext();
        // The right header text becomes an icon-only close button. Its icon bounds are set
        // explicitly because setCompoundDrawables draws with the bounds as given.
        TextView rightTv = this.findViewById(R.id.tv_tab_et_to);
        if (rightTv != null) {
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setText("");
            Drawable nav_up = getResources().getDrawable(R.mipmap.weighing_btn_delete);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            rightTv.setCompoundDrawables(null, null, nav_up, null);
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterMainActivity();
                    WifiAdaptingSuccessActivity.this.finish();
                }
            });
        }

        TextView tvNewerGuide = this.findViewById(R.id.tvNewerGuide);
        if (tvNewerGuide != null) {
            tvNewerGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opened on top without finishing, so pressing back in the guide returns here.
                    Intent intent = new Intent(appContext, WifiNewerGuideActivity.class);
                    startActivity(intent);
                }
            });
        }
        ThemeManager.getInstance(context).applyThemeColor(tvNewerGuide);

        TextView tvEnterNow = this.findViewById(R.id.tvEnterNow);
        if (tvEnterNow != null) {
            tvEnterNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterMainActivity();
                    WifiAdaptingSuccessActivity.this.finish();
                }
            });
        }
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

    }

    /**
     * Sets the static MainActivity.flagPerson2Main to true before starting MainActivity in a new
     * task. This method does not finish the screen; each caller calls finish itself.
     */
    private void enterMainActivity() {
        Intent targetIntent = new Intent(appContext, MainActivity.class);
        MainActivity.flagPerson2Main = true;
        targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(targetIntent);
    }

    // 点击系统的 back 返回时调用
    @Override
	public void onBackPressed() {
        // super runs first, then MainActivity is opened, so back leads to the main screen instead
        // of only closing this one.
        super.onBackPressed();
        enterMainActivity();
        finish();
    }

}
