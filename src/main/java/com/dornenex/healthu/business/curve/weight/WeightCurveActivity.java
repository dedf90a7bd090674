/*
 * Shows one body measurement as a full-screen line chart over time. A radio group picks one of
 * nine kinds and four text tabs pick a day, week, month or year range. The intent extras give the
 * starting kind and range, and each change of either calls loadSLData. loadSLData sets the title
 * and calls queryLocalData, which reads records for the current user. loadLocalData then turns the
 * nonzero values into consecutive x-indexed entries, computes padded y bounds into shared fields
 * and hands off to setLimitLine and setLineDataSet, whose setYAxis reads those bounds. The expand
 * button returns the current kind and range to the caller with result code 1001.
 */
package com.dornenex.healthu.business.curve.weight;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.ui.widget.CustomMarkerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChartValueFormatter;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import unnamed.BodyFatDataHelper;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import unnamed.DbManager;
import unnamed.DateFormatter;
import com.github.mikephil.charting.data.LineData;
import unnamed.ThemeManager;
import unnamed.PlatformInfo;

public class WeightCurveActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, OnChartValueSelectedListener,
        CustomMarkerView.OnValueFormatListener {

    @BindView(R.id.ll_MenuNormal)
    public LinearLayout ll_MenuNormal;
    @BindView(R.id.tv_weight)
    public TextView tvWeight;
    @BindView(R.id.rg_cuver)
    public RadioGroup rgCurve;
    @BindView(R.id.rb_weight)
    public RadioButton rbWeight;
    @BindView(R.id.rb_bmi)
    public RadioButton rbBmi;
    @BindView(R.id.rb_fat)
    public RadioButton rbFat;
    @BindView(R.id.rb_muscle)
    public RadioButton rbMuscle;
    @BindView(R.id.rb_moisturerate)
    public RadioButton rbMoisturerate;
    @BindView(R.id.tv_day)
    public TextView tvDay;
    @BindView(R.id.tv_week)
    public TextView tvWeek;
    @BindView(R.id.tv_month)
    public TextView tvMonth;
    @BindView(R.id.tv_year)
    public TextView tvYear;
    @BindView(R.id.lc_lineChart)
    public LineChart mChart;
    @BindView(R.id.rb_heart)
    public RadioButton rb_heart;

    /**
     * Padding added above the largest and below the smallest plotted value when the y bounds are
     * set, in the unit of the plotted kind; onCheckedChanged resets it per kind, for example 100
     * for basal metabolism and 1 for visceral fat.
     */
    public int mOffsetValue = 4;
    /**
     * 0 day, 1 week, 2 month, 3 year, as set by the tabs in onViewClicked; any other value
     * highlights the day tab and yields empty x labels in convertDate.
     */
    public int dateType = 0; // 时间方式
    /**
     * Lower y bound written by loadLocalData and read by setYAxis, so setYAxis must run after
     * loadLocalData has computed it.
     */
    public double minValue = 0d;
    public double maxValue = 0d;
    /**
     * Count of entries plotted so far; it is also the x index given to the next entry.
     */
    public int sizeOfChart = 0;
    /**
     * Static, so one value is shared by every instance of this activity; initView also uses it as
     * a child index of rgCurve.
     */
    public static int bType = 0; // 类型 0-体重，1-心率，2-BMI，3-体脂，4-水分，5-肌肉，6-内脏脂肪，7-骨量，8-基础代谢

    @Override
    public void initEvent() {
        // Every later change of the checked kind goes through onCheckedChanged, which re-queries
        // and redraws.
        rgCurve.setOnCheckedChangeListener(WeightCurveActivity.this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.curve_activity;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        initLanguage();
        // Both extras default to 0, which opens the weight curve on the day range.
        bType = getIntent().getIntExtra("current_slect_item", 0);
        dateType = getIntent().getIntExtra("current_slect_datetype", 0);
        try {
            // getChildAt returns null for an index outside the group, and the resulting exception
            // is caught and printed. RadioGroup.check does not call the listener when that button
            // is already checked, so the direct onCheckedChanged call makes sure bType,
            // mOffsetValue and the chart are set in every case.
            rgCurve.check(rgCurve.getChildAt(bType).getId());
            onCheckedChanged(rgCurve, rgCurve.getChildAt(bType).getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        initDateSelects();
        initLineChart();

        // Reads the platform's status bar height dimension; when it is over 72 pixels the menu
        // gets 40 pixels of left padding, otherwise 10.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            int statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            if (statusBarHeight > 72) {
                ll_MenuNormal.setPadding(40, 0, 0, 0);
            } else {
                ll_MenuNormal.setPadding(10, 0, 0, 0);
            }
        }
        // The heart-rate choice is shown only when the data layer reports heart-rate records for
        // the current user.
        rb_heart.setVisibility(DbManager.hasHeartRateData(settingManager.getUid()) ? View.VISIBLE : View.GONE);
    }

    private void initLanguage() {
        tvWeight.setText(R.string.bodyWeight);
        tvDay.setText(R.string.day);
        tvWeek.setText(R.string.week);
        tvMonth.setText(R.string.month);
        tvYear.setText(R.string.year);
    }

    /**
     * Sets up the chart once; data, axes and the limit line are applied later, on each load.
     */
    private void initLineChart() {

        // 点击事件的监听器
        mChart.setOnChartValueSelectedListener(this);
        // 图表格背景
        mChart.setDrawGridBackground(false);
        // 没有描述
        mChart.getDescription().setEnabled(false);
        // 允许触摸手势
        mChart.setTouchEnabled(true);
        // 允许拖动手势
        mChart.setDragEnabled(true);
        // 允许缩放手势
        mChart.setScaleEnabled(true);
        // Only horizontal zoom is allowed, between 1.0x and 1.5x as limited below, so the y range
        // computed in loadLocalData stays fixed.
        mChart.setScaleXEnabled(true);
        mChart.setScaleYEnabled(false);
        // 如果假,缩放仅与x或y轴沿着。如果是真的,缩放两个轴;
        mChart.setPinchZoom(false);

        mChart.setNoDataText(getString(R.string.noData));

        mChart.setNoDataTextColor(Color.GRAY);
        mChart.setNoDataTextTypeface(Typeface.DEFAULT_BOLD);

        mChart.setDrawBorders(false);

        // 创建一个自定义 MarkerView(扩展MarkerView)并指定布局
        // 用于显示图表。
        CustomMarkerView mv = new CustomMarkerView(this);
        // The marker asks this activity for its text through onValueFormat, so the popup follows
        // the current bType.
        mv.setOnValueFormatListener(this);
        // 设置 MarkerView返回chartview的图表
        mv.setChartView(mChart);

        mChart.setMarker(mv);
        // 隐藏右y轴
        mChart.getAxisRight().setEnabled(false);
        // 关闭图例
        mChart.getLegend().setEnabled(false);
        // 隐藏左右y轴
        mChart.getAxis(YAxis.AxisDependency.LEFT).setEnabled(false);
        // Both y axes start hidden; setYAxis turns the left axis back on once there is data to
        // plot.
        mChart.getAxis(YAxis.AxisDependency.RIGHT).setEnabled(false);

        // 放大
        mChart.getViewPortHandler().setMinimumScaleX(1.0f);
        mChart.getViewPortHandler().setMaximumScaleX(1.5f);
        // 动画的时间
        mChart.animateX(500);

        // 不要显示图例颜色
        mChart.getLegend().setEnabled(false);

    }

    private void queryLocalData() {
        // -1 means "no target". Only the weight curve looks up a target, the user's, in the display
        // unit like the plotted weights. A missing user throws into the catch and keeps -1.
        double targetWeight = -1;
        if (bType == 0) {

            try {
                targetWeight = BodyFatDataHelper.toUnitFloat(settingManager, DbManager.getUserInfo(settingManager.getUid()).getTargetWeightKg());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        List<BodyFat> list;
        // The day range for every kind except heart rate reads with queryValidBodyFatFrom and a 0
        // argument; heart rate on the day range and every other range read by range and kind.
        if (dateType == 0 && bType != 1) {
            list = DbManager.queryValidBodyFatFrom(settingManager.getUid(), 0);
        } else if (dateType == 0 && bType == 1) {
            list = DbManager.queryBodyFatByType(settingManager.getUid(), dateType, bType);
        } else {
            list = DbManager.queryBodyFatByType(settingManager.getUid(), dateType, bType);
        }
        loadLocalData(list, targetWeight);
    }

    @Override
    public void onResume() {

        // Reloads each time the activity returns to the foreground, so records added elsewhere
        // appear without a restart.
        super.onResume();
        loadSLData();

    }

    private void initDateSelect(TextView view) {
        // The themed text colors are applied again first; then only the given tab is marked
        // selected, so exactly one tab is highlighted.
        invalidateTextWithTheme(tvDay, tvWeek, tvMonth, tvYear);
        tvDay.setSelected(false);
        tvWeek.setSelected(false);
        tvMonth.setSelected(false);
        tvYear.setSelected(false);
        view.setSelected(true);
    }

    private void initDateSelects() {
        switch (dateType) {
            case 0:
                initDateSelect(tvDay);
                break;
            case 1:
                initDateSelect(tvWeek);
                break;
            case 2:
                initDateSelect(tvMonth);
                break;
            case 3:
                initDateSelect(tvYear);
                break;
            default:
                initDateSelect(tvDay);
                break;
        }
    }

    /**
     * The four range tabs reload with the new range. The expand button hands the kind and range
     * back to the caller and closes with a fade, and the exit button only closes. The tab
     * highlight is refreshed after every case.
     */
    @OnClick({R.id.tv_day, R.id.tv_week, R.id.tv_month, R.id.tv_year, R.id.iv_quanping, R.id.iv_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_day:
                dateType = 0;
                loadSLData();
                break;
            case R.id.tv_week:
                dateType = 1;
                loadSLData();
                break;
            case R.id.tv_month:
                dateType = 2;
                loadSLData();
                break;
            case R.id.tv_year:
                dateType = 3;
                loadSLData();
                break;
            case R.id.iv_quanping:
                android.content.Intent intent = new android.content.Intent();
                intent.putExtra("current_slect_item", bType);
                intent.putExtra("current_slect_datetype", dateType);
                setResult(1001, intent);
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.iv_exit:
                finish();
                break;

        }
        initDateSelects();
    }

    private void loadSLData() {

        // Sets the title for the current kind; an unknown kind keeps the previous title but still
        // loads.
        switch (bType) {
            case 0:
                tvWeight.setText(R.string.weight);
                break;
            case 1:
                tvWeight.setText(R.string.heart_name);
                break;
            case 2:
                tvWeight.setText(R.string.bmi);
                break;
            case 3:
                tvWeight.setText(R.string.bodyFat);
                break;
            case 4:
                tvWeight.setText(R.string.BodyMoistureRate);
                break;
            case 5:
                tvWeight.setText(R.string.muscleMass);
                break;
            case 6:
                tvWeight.setText(R.string.visceralFat);
                break;
            case 7:
                tvWeight.setText(R.string.boneMass);
                break;
            case 8:
                tvWeight.setText(R.string.basicMetabolism);
                break;
            default:
                break;
        }

        queryLocalData();
    }

    private void loadLocalData(List<BodyFat> list, double targetWeight) {

        // Resets the counters and bounds so nothing carries over from the previous kind or range.
        sizeOfChart = 0;
        maxValue = 0;
        minValue = 0;
        if (null == list || list.isEmpty()) {

            // The chart is cleared only when it already holds data; the no-data text then names
            // the day range separately.
            if (mChart.getData() != null &&
                    mChart.getData().getDataSets() != null) {
                mChart.clear();
            }
            mChart.notifyDataSetChanged();
            if (dateType == 0) {
                mChart.setNoDataText(getString(R.string.dayNoData));
            } else {
                mChart.setNoDataText(getString(R.string.noData));
            }
            return;
        }
        final ArrayList<Entry> entries = new ArrayList<Entry>();
        final ArrayList<Long> timeStamps = new ArrayList<Long>();
        ArrayList<String> infoIds = new ArrayList<String>();
        sizeOfChart = 0;
        // Zero values are skipped, so x indices stay consecutive and infoIds and timeStamps stay
        // aligned with the entry x values. For example, values 70.2, 0 and 69.8 give entries (0,
        // 70.2) and (1, 69.8) with the timestamps of records 0 and 2.
        for (int i = 0; i < list.size(); i++) {

            float value = 0;

            switch (bType) {
                case 0:
                    // Weight is converted with the record's scale name taken into account, while
                    // muscle and bone masses are converted to the display unit alone; the other
                    // kinds are plotted as stored.
                    value = (float) BodyFatDataHelper.convertWeightForScale(settingManager, list.get(i).getWeightKg(), list.get(i).getScaleName());
                    break;
                case 1:

                    value = (float) list.get(i).getHeartRate();
                    break;
                case 2:
                    value = (float) list.get(i).getBmi();
                    break;
                case 3:
                    value = (float) list.get(i).getFat();
                    break;
                case 4:
                    value = (float) (list.get(i).getWatercontent());
                    break;
                case 5:
                    value = (float) (BodyFatDataHelper.toUnitFloat(settingManager, list.get(i).getMuscleKg()));
                    break;
                case 6:
                    value = (float) list.get(i).getVisceralfat();
                    break;
                case 7:
                    value = (float) BodyFatDataHelper.toUnitFloat(settingManager, list.get(i).getBoneKg());
                    break;
                case 8:
                    value = (float) list.get(i).getMetabolize();
                    break;
                default:
                    value = (float) BodyFatDataHelper.convertWeightForScale(settingManager, list.get(i).getWeightKg(), list.get(i).getScaleName());
                    break;
            }
            if (value != 0) {
                entries.add(new Entry(sizeOfChart, value));
                sizeOfChart++;
                infoIds.add(list.get(i).getInfoId());
                timeStamps.add(list.get(i).getTimeStamp());

                if (value > maxValue) {
                    maxValue = value;
                }

                // A minValue of 0 means no minimum yet, so the first nonzero value seeds it and
                // later values can only lower it.
                if (minValue == 0 && value != 0) {
                    minValue = value;
                } else if (value < minValue) {
                    minValue = value;
                }
            } else {
                mChart.notifyDataSetChanged();
                mChart.setNoDataText(getString(R.string.noData));
            }
        }

        // With a target the bounds also cover the target. For example, with offset 4, values from
        // 68 to 72 and a target of 65 the axis runs from min(61, 64) = 61 to max(69, 76) = 76.
        // Without a target it would run from 64 to 76, and the lower bound never drops below 0.
        if (targetWeight > 0) {
            maxValue = Math.max(targetWeight + mOffsetValue, maxValue + mOffsetValue);
            minValue = Math.min(Math.max(targetWeight - mOffsetValue, 0), Math.max((minValue - mOffsetValue), 0));
        } else {
            maxValue = maxValue + mOffsetValue;
            minValue = Math.max((minValue - mOffsetValue), 0);

        }
        
        // If every value was zero the entries are empty, and setLineDataSet clears the chart
        // instead of drawing.
        setLimitLine(targetWeight);
        setLineDataSet(entries, list, timeStamps, infoIds);
    }

    /**
     * Old limit lines are removed on every load, so the target line disappears when another kind
     * is shown; a new one is added only for a positive target, which only the weight kind looks
     * up.
     */
    private void setLimitLine(double targetWeight) {
        if (mChart == null) {
            return;
        }
        AxisBase axisLeft = mChart.getAxisLeft();
        axisLeft.removeAllLimitLines();
        if (targetWeight > 0) {

            float targetWeightFloat = Double.valueOf(targetWeight).floatValue();
            // The label is the target value followed by the current weight unit name, drawn top
            // right on a dashed green line.
            LimitLine targetWeightLimitLine = new LimitLine(targetWeightFloat, String.valueOf(targetWeightFloat) + BodyFatDataHelper.getWeightUnitName(settingManager));
            targetWeightLimitLine.setLineWidth(1f);
            targetWeightLimitLine.setLineColor(Color.parseColor("#1AA274"));
            targetWeightLimitLine.enableDashedLine(15f, 15f, 0f);
            targetWeightLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            axisLeft.setDrawLimitLinesBehindData(true);
            axisLeft.addLimitLine(targetWeightLimitLine);

        }

    }

    /**
     * Builds the single styled data set from the entries, colored from the current theme, and puts
     * it on the chart.
     */
    private void setLineDataSet(ArrayList<Entry> entries, List<BodyFat> list, ArrayList<Long> timeStamps,
            ArrayList<String> infoIds) {
        LineDataSet set1;
        if (null == entries || entries.isEmpty()) {
            mChart.clear();
            return;
        }
        set1 = new LineDataSet(entries, "");

        set1.setDrawIcons(false);

        set1.setColor(getResources().getColor(ThemeManager.getInstance(context).getPrimaryColorRes()));
        set1.setCircleColor(getResources().getColor(ThemeManager.getInstance(context).getPrimaryColorRes()));

        set1.setLineWidth(2f);
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        set1.setValueTextColor(getResources().getColor(R.color.back_font));
        set1.setDrawValues(false);

        set1.setDrawFilled(true);
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        set1.setFormLineWidth(1f);

        set1.enableDashedHighlightLine(10f, 5f, 0f);

        set1.setHighLightColor(getResources().getColor(ThemeManager.getInstance(context).getPrimaryColorRes()));
        set1.setHighlightLineWidth(1f);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawVerticalHighlightIndicator(true);
        set1.setFormSize(15f);

        // From API 18 on, the area under the line uses the theme's gradient drawable; on older
        // versions it gets the flat primary color.
        if (PlatformInfo.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            set1.setFillDrawable(ContextCompat.getDrawable(this, ThemeManager.getInstance(context).getGradientDrawableRes()));
        } else {

            set1.setFillColor(getResources().getColor(ThemeManager.getInstance(context).getPrimaryColorRes()));
        }

        LineData data = new LineData(set1);
        data.setValueTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf"));
        data.setValueTextSize(9f);
        data.setDrawValues(false);

        try {
            // Any old data is cleared before setData. The axes are set up after the new data is in
            // place. The view then scrolls to the last x index, so the newest reading is visible
            // in a window between 3 and 7 x units wide. Exceptions here are printed and the chart
            // is left as it stands.
            if (mChart.getData() != null &&
                    mChart.getData().getDataSets() != null) {
                mChart.clear();
            }
            mChart.setData(data);
            setXAxis(timeStamps, list, infoIds);
            setYAxis();
            mChart.moveViewToX(data.getXMax());
            mChart.setVisibleXRangeMaximum(7);
            mChart.setVisibleXRangeMinimum(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the x axis so that each label is the date of the record plotted at that integer index.
     */
    private void setXAxis(final ArrayList<Long> timeStamps, List<BodyFat> list, ArrayList<String> infoIds) {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setEnabled(true);

        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelRotationAngle(45f);
        xAxis.enableGridDashedLine(10f, 10f, 0f);

        // Uses one label per point up to five points, and five labels beyond that.
        if (timeStamps.size() < 5) {
            xAxis.setLabelCount(timeStamps.size());
        } else {
            xAxis.setLabelCount(5);
        }

        xAxis.setTextSize(8f);
        // A granularity of 1 keeps labels on whole indices, which the formatter maps back to
        // records.
        xAxis.setGranularity(1f);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Negative values and indices past the end give an empty label. Since the index is
                // already below the size, the modulo leaves it unchanged. For example, x = 2.0
                // with four timestamps formats timeStamps.get(2). dateType is read when each label
                // is drawn, not when the formatter is created.
                if (value < 0) {
                    return "";
                }
                try {

                    int index = 0;
                    if ((int) value < timeStamps.size() && timeStamps.size() > 0) {
                        index = (int) value % timeStamps.size();
                    } else {
                        return "";
                    }
                    return convertDate(timeStamps.get(index), dateType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

        });
        xAxis.setAvoidFirstLastClipping(false);

    }

    /**
     * Sets the y axis to the fixed bounds from loadLocalData. The extra top and bottom space is
     * zero, so mOffsetValue is the only padding around the data.
     */
    private void setYAxis() {
        YAxis yAxis = mChart.getAxisLeft();

        yAxis.setEnabled(true);

        yAxis.setDrawZeroLine(false);
        yAxis.setDrawTopYLabelEntry(true);

        yAxis.setAxisMaximum((float) maxValue);
        yAxis.setAxisMinimum((float) minValue);
        yAxis.setLabelCount(7);

        yAxis.setDrawLimitLinesBehindData(false);
        yAxis.setDrawAxisLine(false);

        yAxis.setTextSize(10f);
        yAxis.setSpaceBottom(0f);
        yAxis.setSpaceTop(0f);
        // Muscle labels get a wider offset and no decimals, and all other kinds show one decimal.
        // String.format uses the default locale, so the decimal separator can be a comma.
        if (bType == 5) {
            yAxis.setXOffset(15f);
        } else {
            yAxis.setXOffset(5f);
        }
        yAxis.setTextColor(getResources().getColor(ThemeManager.getInstance(context).getTextColorRes()));

        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return bType == 5 ? String.format("%.0f", value) : String.format("%.1f", value);

            }

        });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int chexkedId) {
        // Each button sets the kind index and its y padding, then reloads; an id not listed here
        // changes nothing.
        switch (chexkedId) {
            case R.id.rb_weight:
                bType = 0;
                mOffsetValue = 4;
                loadSLData();
                break;
            case R.id.rb_heart:
                bType = 1;
                mOffsetValue = 5;
                loadSLData();
                break;
            case R.id.rb_bmi:
                bType = 2;
                mOffsetValue = 4;
                loadSLData();
                break;
            case R.id.rb_fat:
                bType = 3;
                mOffsetValue = 5;
                loadSLData();
                break;
            case R.id.rb_moisturerate:
                bType = 4;
                mOffsetValue = 5;
                loadSLData();
                break;
            case R.id.rb_muscle:
                bType = 5;
                mOffsetValue = 4;
                loadSLData();
                break;
            case R.id.rb_visceral:
                bType = 6;
                mOffsetValue = 1;
                loadSLData();
                break;
            case R.id.rb_bone:
                bType = 7;
                mOffsetValue = 2;
                loadSLData();
                break;
            case R.id.rb_bmr:
                bType = 8;
                mOffsetValue = 100;
                loadSLData();
                break;
        }
    }

    private String convertDate(long timeStamps, int dateType) {
        String time = "";
        // Heart rate shows the time of day on the day range and month-day on the other ranges.
        // Other kinds show month-day for day and week, year-month for month and the year alone for
        // year. An unknown range gives an empty string.
        if (bType == 1) {

            switch (dateType) {

                case 0:
                    time = DateFormatter.formatTime(timeStamps, context);
                    break;

                case 1:
                    time = DateFormatter.formatMonthDay(timeStamps, context);
                    break;
                case 2:
                    time = DateFormatter.formatMonthDay(timeStamps, context);
                    break;

                case 3:
                    time = DateFormatter.formatMonthDay(timeStamps, context);
                    break;
                    
                default:
                    break;
            }
        } else {
            switch (dateType) {

                case 0:
                    time = DateFormatter.formatMonthDay(timeStamps, context);
                    break;

                case 1:
                    time = DateFormatter.formatMonthDay(timeStamps, context);
                    break;

                case 2:
                    time = DateFormatter.formatYearMonth(timeStamps, context);
                    break;
                case 3:
                    time = DateFormatter.formatYear(timeStamps, context);
                    break;
                default:
                    break;
            }
        }
        return time;
    }

    @Override
    public void onValueSelected(final Entry e, final Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public String onValueFormat(Entry entry) {
        // Marker text is formatted by ChartValueFormatter for the current kind, so the same entry
        // reads differently per kind.
        return ChartValueFormatter.getFormattedValue(this, entry, bType);
    }

    private void invalidateTextWithTheme(TextView... textViews) {
        // Resolves the theme's text color state list once and sets it on every given view, so each
        // tab's color can follow its selected state.
        ColorStateList colorStateList = ContextCompat
                .getColorStateList(this, ThemeManager.getInstance(this).getTextColorRes());
        for (TextView textView : textViews) {
            textView.setTextColor(colorStateList);
        }
    }
}
