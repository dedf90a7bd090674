/*
 * Static info screen that shows the sync title and explanatory text from string resources, with a
 * back arrow that simply finishes the activity.
 */
package com.dornenex.healthu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;

public class QuestionSyncActivity extends BaseActivity {

    @BindView(R.id.iv_Left)
    public ImageView iv_Left;
    @BindView(R.id.question_id_content)
    public TextView queContent;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @Override
    public int getLayoutId() {

        return R.layout.activity_question;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        tvTitle.setText(R.string.sync_title);
        queContent.setText(R.string.sync_content);
    }

    @Override
    public void initView() {
        iv_Left.setVisibility(View.VISIBLE);
        // Wired here rather than through @OnClick, so the binding class attaches no listener and
        // unbind has none to clear.
        iv_Left.setOnClickListener(view -> finish());
    }
}
