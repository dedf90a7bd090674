/*
 * Rebuilds the baby's weight line every time the screen resumes, from the non-deleted records of
 * the baby user id held in settings. Points sit at x = 0, 1, 2 and so on in time order, so their
 * spacing reflects order, not elapsed time. The setup steps only find the views and wire the back
 * button and the record-list button.
 */
package com.dornenex.healthu.baby.trend;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.baby.record.BabyRecordActivity;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.entity.BodyFat;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

import unnamed.BodyFatDataHelper;
import unnamed.DbManager;

/**
 * The current baby's weights, oldest first, as a line in the user's weight unit. The button below
 * the chart opens the baby's record list.
 */
public class BabyTrendActivity extends BaseActivity {
    public LineChart mLineChart;

    @Override
    public int getLayoutId() {
        return R.layout.baby_trend_activity;
    }

    @Override
    public void initView() {
        View backView = findViewById(R.id.iv_Left);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(view -> onBackPressed());
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.baby_trend_title);
        mLineChart = findViewById(R.id.baby_trend_id_chart);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
        findViewById(R.id.baby_trend_id_screen_transfer).setOnClickListener(
                view -> startActivity(new Intent(this, BabyRecordActivity.class)));
    }

    /** Reloaded on every return, since rows may have been deleted in the record list. */
    @Override
    public void onResume() {
        super.onResume();
        List<BodyFat> records = DbManager.queryNonDeletedBodyFatByUid(settingManager.getUidBaby());
        List<Entry> entries = new ArrayList<>();
        if (records != null) {
            // The query is newest first.
            for (int i = records.size() - 1; i >= 0; i--) {
                BodyFat record = records.get(i);
                // x is the running count, so three records give points at 0, 1 and 2, with the
                // oldest at 0. Each weight is converted from the scale it came from into the
                // user's unit.
                entries.add(new Entry(entries.size(),
                        BodyFatDataHelper.convertWeightForScale(settingManager, record.getWeightKg(), record.getScaleName())));
            }
        }
        // With no records the old line is cleared, so a baby whose records were all deleted does
        // not keep showing them.
        if (entries.isEmpty()) {
            mLineChart.clear();
        } else {
            // The data set's label is the unit name, so the legend names the unit the values were
            // converted to.
            mLineChart.setData(new LineData(new LineDataSet(entries, BodyFatDataHelper.getWeightUnitName(settingManager))));
            mLineChart.invalidate();
        }
    }
}
