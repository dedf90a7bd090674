/*
 * Lists the common-issue topics on the shared settings list layout. initView wires the back arrow,
 * the title and the list, and initData fills the list with one formatted label per topic.
 * initEvent turns a tap into a stored topic number and starts the details screen.
 */
package com.dornenex.healthu.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;

/**
 * The common issues, numbered as CommonDetailsActivity shows them (1 to 15). A tap stores the
 * topic, which CommonDetailsActivity reads, and opens it.
 */
public class CommonIssueActivity extends BaseActivity {

    /**
     * Must stay in step with the 1 to 15 range that CommonDetailsActivity shows.
     */
    private static final int TOPICS = 15;

    public ListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_list;
    }

    @Override
    public void initView() {
        View back = findViewById(R.id.iv_Left);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> ActivityNavigator.finishWithTransition(this));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.commonIssue);
        listView = findViewById(R.id.listView);
    }

    @Override
    public void initData() {
        List<String> topics = new ArrayList<>();
        for (int topic = 1; topic <= TOPICS; topic++) {
            // The topic number fills the label resource's format argument, so topic 3 gives that
            // label with 3 in it.
            topics.add(getString(R.string.common_issue_item, topic));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, topics));
    }

    @Override
    public void initEvent() {
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Rows start at position 0 and topics at 1, so the first row, position 0, stores topic
            // 1.
            settingManager.setCommonDetails(position + 1);
            // The topic is stored before the screen starts because the details screen reads it
            // from settings, not from the Intent.
            startActivity(new Intent(this, CommonDetailsActivity.class));
        });
    }
}
