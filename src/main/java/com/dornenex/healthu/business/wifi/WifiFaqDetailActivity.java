/*
 * Displays one Wi-Fi FAQ answer, given as a string resource id in the launching intent; the left
 * image finishes the screen through ActivityNavigator.
 */
package com.dornenex.healthu.business.wifi;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;

import unnamed.ActivityNavigator;

/**
 * 功能：WiFi faq详情页
 */
public class WifiFaqDetailActivity extends BaseActivity {
    public Context context;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_faq_detail;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {
        context = this;
        ImageView imgBack = findViewById(R.id.iv_Left);
        if (imgBack != null) {
            imgBack.setVisibility(View.VISIBLE);
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.finishWithTransition(WifiFaqDetailActivity.this);
                }
            });
        }

        Intent intent = getIntent();
        // 0 marks a missing extra, because real resource ids are nonzero; the answer view then
        // keeps its layout text.
        int answerId = intent.getIntExtra("KEY_WIFI_FAQ_ANSWER_ID", 0);
        if (answerId != 0) {
            // getString throws Resources.NotFoundException if the id does not name a string
            // resource.
            String strAnswer = getString(answerId);
            TextView tvAnswer = findViewById(R.id.tvWifiFaqDetail);
            if (tvAnswer != null) {
                tvAnswer.setText(strAnswer);
            }
        }
    }
}
