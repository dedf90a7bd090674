/*
 * Shows the Wi-Fi FAQ list: each of nine issue views found in the layout opens
 * WifiFaqDetailActivity with the string resource id of its answer, and the back view closes the
 * screen. Only the id is passed; the detail screen resolves it to text.
 */
package com.dornenex.healthu.business.wifi;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;

import unnamed.ActivityNavigator;

/**
 * 功能：WiFi faq列表
 */
public class WifiFaqActivity extends BaseActivity {
    public Context context;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_faq;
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

        // The back view is shown with empty text and finishes this screen through
        // ActivityNavigator.
        TextView tvBack = findViewById(R.id.tv_loginBack);
        if (tvBack != null) {
            tvBack.setVisibility(View.VISIBLE);
            tvBack.setText("");
            tvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.finishWithTransition(WifiFaqActivity.this);
                }
            });
        }

        // The title reuses the common-issue string shown on the FAQ chooser screen.
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(getString(R.string.commonIssue));
        }

        // Every issue view is wired the same way: tv_issue_1 maps to wifi_faq_a1, and so on
        // through 9. A view missing from the layout is skipped without error.
        TextView tvFaq1 = findViewById(R.id.tv_issue_1);
        if (tvFaq1 != null) {
            tvFaq1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startWifiFaqDetailActivity(R.string.wifi_faq_a1);
                }
            });
        }

        TextView tvFaq2 = findViewById(R.id.tv_issue_2);
        if (tvFaq2 != null) {
            tvFaq2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startWifiFaqDetailActivity(R.string.wifi_faq_a2);
                }
            });
        }

        TextView tvFaq3 = findViewById(R.id.tv_issue_3);
        if (tvFaq3 != null) {
            tvFaq3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startWifiFaqDetailActivity(R.string.wifi_faq_a3);
                }
            });
        }

        TextView tvFaq4 = findViewById(R.id.tv_issue_4);
        if (tvFaq4 != null) {
            tvFaq4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startWifiFaqDetailActivity(R.string.wifi_faq_a4);
                }
            });
        }

        TextView tvFaq5 = findViewById(R.id.tv_issue_5);
        if (tvFaq5 != null) {
            tvFaq5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startWifiFaqDetailActivity(R.string.wifi_faq_a5);
                }
            });
        }

        TextView tvFaq6 = findViewById(R.id.tv_issue_6);
        if (tvFaq6 != null) {
            tvFaq6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startWifiFaqDetailActivity(R.string.wifi_faq_a6);
                }
            });
        }

        TextView tvFaq7 = findViewById(R.id.tv_issue_7);
        if (tvFaq7 != null) {
            tvFaq7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startWifiFaqDetailActivity(R.string.wifi_faq_a7);
                }
            });
        }

        TextView tvFaq8 = findViewById(R.id.tv_issue_8);
        if (tvFaq8 != null) {
            tvFaq8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startWifiFaqDetailActivity(R.string.wifi_faq_a8);
                }
            });
        }

        TextView tvFaq9 = findViewById(R.id.tv_issue_9);
        if (tvFaq9 != null) {
            tvFaq9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startWifiFaqDetailActivity(R.string.wifi_faq_a9);
                }
            });
        }
    }

    /**
     * Sends the resource id rather than the text; the detail screen treats 0 as "no answer", which
     * never collides with a real resource id since those are nonzero.
     */
    private void startWifiFaqDetailActivity(int answerId) {
        Intent intent = new Intent(context, WifiFaqDetailActivity.class);
        intent.putExtra("KEY_WIFI_FAQ_ANSWER_ID", answerId);
        startActivity(intent);
        // Called right after startActivity so the slide-in animation applies to this transition
        // instead of the default.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
