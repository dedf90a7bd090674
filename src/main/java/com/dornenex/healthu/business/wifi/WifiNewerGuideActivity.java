/*
 * Shows a fixed guide on weighing with a Wi-Fi scale that is already set up. The base activity
 * takes the layout id from getLayoutId, then initView shows the back arrow and sets the title,
 * while initData and initEvent stay empty.
 */
package com.dornenex.healthu.business.wifi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;

import unnamed.ActivityNavigator;

/**
 * How to weigh on a Wi-Fi scale once it is set up, opened from the set-up's success screen.
 */
public class WifiNewerGuideActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_newer_guide;
    }

    @Override
    public void initView() {
        ImageView ivLeft = findViewById(R.id.iv_Left);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes through ActivityNavigator rather than plain finish, so the screen leaves
                // with its transition.
                ActivityNavigator.finishWithTransition(WifiNewerGuideActivity.this);
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.wifi_newer_guide_title);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
    }
}
