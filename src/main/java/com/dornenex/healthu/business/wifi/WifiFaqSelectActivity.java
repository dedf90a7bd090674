/*
 * Lets the user choose between two FAQ lists: the Bluetooth card opens CommonIssueActivity and the
 * Wi-Fi card opens WifiFaqActivity, both through ActivityNavigator. The back view finishes this
 * screen and the title shows the common-issue string.
 */
package com.dornenex.healthu.business.wifi;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.ui.activity.CommonIssueActivity;

import unnamed.ActivityNavigator;

/**
 * 功能：选择蓝牙还是wifi faq
 */
public class WifiFaqSelectActivity extends BaseActivity {
    public Context context;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_faq_select;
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

        TextView tvBack = findViewById(R.id.tv_loginBack);
        if (tvBack != null) {
            tvBack.setVisibility(View.VISIBLE);
            tvBack.setText("");
            tvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.finishWithTransition(WifiFaqSelectActivity.this);
                }
            });
        }

        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(getString(R.string.commonIssue));
        }

        // Each card gets a listener only if the layout contains it; a missing card is skipped
        // without error.
        CardView cvBleFaq = (CardView) findViewById(R.id.cvBleFaq);
        if (cvBleFaq != null) {
            cvBleFaq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startBleFaqActivity();
                }
            });
        }

        CardView cvWifiFaq = (CardView) findViewById(R.id.cvWifiFaq);
        if (cvWifiFaq != null) {
            cvWifiFaq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startWifiFaqActivity();
                }
            });
        }
    }

    /**
     * The Bluetooth FAQ lives in CommonIssueActivity, outside this package; this screen stays on
     * the back stack underneath it.
     */
    private void startBleFaqActivity() {
        ActivityNavigator.startActivity(this, CommonIssueActivity.class, false);
    }

    /**
     * Opens the nine-entry Wi-Fi FAQ list, which in turn leads to the detail screen for each
     * answer.
     */
    private void startWifiFaqActivity() {
        ActivityNavigator.startActivity(this, WifiFaqActivity.class, false);
    }

}
