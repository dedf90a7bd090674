/*
 * Shows the report screen with a back arrow, a title and an issues icon, and offers two ways to
 * compose an email. One carries just the phone info text; the other carries two report prompt
 * strings followed by that phone info. The issues icon leads to WifiFaqSelectActivity through
 * ActivityNavigator. View fields and click handlers are wired through the ButterKnife annotations.
 */
package com.dornenex.healthu.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.business.wifi.WifiFaqSelectActivity;

import unnamed.ActivityNavigator;
import unnamed.BodyFatDataHelper;
import unnamed.EmailIntents;

public class ReportActivity extends BaseActivity{

    @BindView(R.id.iv_Left)
    public ImageView mLeft;
    @BindView(R.id.tv_title)
    public TextView mTitle;
    @BindView(R.id.iv_title_share)
    public ImageView mRight;

    @Override
    public int getLayoutId() {
        return R.layout.report_main_layout;
    }

    @Override
    public void initEvent() {
        // The back arrow behaves exactly like the system back key.
        mLeft.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mLeft.setVisibility(View.VISIBLE);
        mRight.setVisibility(View.VISIBLE);
        mRight.setImageResource(R.mipmap.report_ic_issues);
        mTitle.setText(R.string.report_title);
    }

    @OnClick(R.id.report_id_mail)
    public void onReportMailClick(View view){
        // The value named subject is passed as the second argument to EmailIntents.sendEmail; only
        // the body differs between the two click handlers.
        String subject = "feedback@mail.example";
        String content = BodyFatDataHelper.getPhoneInfoText(this);
        EmailIntents.sendEmail(this, subject,content);
    }

    @OnClick(R.id.report_id_text)
    public void onReportTextClick(View view){
        String subject = "feedback@mail.example";
        String content = getTextInfo();
        EmailIntents.sendEmail(this, subject,content);
    }

    private String getTextInfo(){
        StringBuilder content = new StringBuilder();
        // Each prompt string is followed by three CRLF pairs, with three more before the phone
        // info, leaving blank lines between the sections.
        content.append(getString(R.string.report_mail_text_1)).append("\r\n").append("\r\n").append("\r\n");
        content.append(getString(R.string.report_mail_text_2)).append("\r\n").append("\r\n").append("\r\n");
        content.append("\r\n").append("\r\n").append("\r\n");
        content.append(BodyFatDataHelper.getPhoneInfoText(this));
        return content.toString();
    }
    @OnClick(R.id.iv_title_share)
    public void onRightClick(View view){
        ActivityNavigator.startActivityAndFinish(this, WifiFaqSelectActivity.class, false);
    }
}
