/*
 * Shows a Samsung Health setting screen with a back arrow, a title and a row whose iv_select image
 * is drawn selected when settingManager reports the Samsung Health switch on. Tapping the row or
 * the image only calls SamsungHealthHelper.ensureHealthPermission. The selected state is not
 * flipped on click but read again from the setting, in initData and half a second after each
 * onResume. A SamsungHealthHelper made in initView is disconnected and dropped in onDestroy.
 */
package com.dornenex.healthu.ui.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;

import unnamed.SamsungHealthHelper;

/**
 * 三星健康集成界面
 */
public class SamsungActivity extends BaseActivity {

    @BindView(R.id.iv_Left)
    public ImageView iv_Left;

    @BindView(R.id.ll_samsung)
    public LinearLayout llSamsung;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.iv_select)
    public ImageView ivSelect;

    /**
     * Created in initView with the application and this activity, and set to null in onDestroy, so
     * the null check there stops a second disconnect.
     */
    public SamsungHealthHelper samsungHealth;

    @Override
    public int getLayoutId() {
        return R.layout.activity_samsung;
    }

    @Override
    public void initData() {
        // Selected state mirrors the stored setting: true draws the image selected, false clears
        // it.
        if (settingManager.isSamsungHealthSwitch()) {
            ivSelect.setSelected(true);
        } else {
            ivSelect.setSelected(false);
        }
    }

    @Override
    public void initEvent() {
        // The binding class gives iv_Left no click listener, so this one is the only thing that
        // makes the back arrow close the screen.
        iv_Left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initView() {
        samsungHealth = new SamsungHealthHelper(getApplication(), this);
        iv_Left.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.samsung_health);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (samsungHealth != null) {
            samsungHealth.disconnectConnector();
            samsungHealth = null;
        }
    }



    /**
     * Both ids take the same path, so the row and the image behave alike whichever the user taps.
     */
    @OnClick({R.id.ll_samsung, R.id.iv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_samsung:
                SamsungHealthHelper.ensureHealthPermission();
                break;
            case R.id.iv_select:
                SamsungHealthHelper.ensureHealthPermission();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 延迟刷新开关的选中状态
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (settingManager.isSamsungHealthSwitch()) {
                    ivSelect.setSelected(true);
                } else {
                    ivSelect.setSelected(false);
                }
            }
        }, 500);
    }


}
