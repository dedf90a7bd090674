/*
 * Draws a line chart of the current user's locally stored scale readings, one metric at a time,
 * over a day, week, month or year range. Choosing a metric in the radio group or tapping a range
 * label writes the static bType or dateType, then loadSLData sets the title and queryLocalData
 * reads records through DbManager. loadLocalData turns each nonzero reading into an entry, tracks
 * the minimum and maximum, and pads them by mOffsetValue. setLimitLine then draws the target
 * weight line, and setLineDataSet builds the styled data set before setXAxis and setYAxis label it
 * from the kept timestamps and bounds. EventBus string messages, returning from
 * WeightCurveActivity and becoming visible again all run the same reload path.
 */
package com.dornenex.healthu.business.curve.weight;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.dornenex.healthu.base.BaseFragment;
import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.ui.widget.CustomMarkerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChartValueFormatter;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import unnamed.Logger;
import unnamed.BodyFatDataHelper;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import unnamed.DbManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.DateFormatter;
import com.github.mikephil.charting.data.LineData;
import unnamed.ThemeManager;
import unnamed.PlatformInfo;
import unnamed.UnitConverter;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the radio group's listener for metric changes, the chart's selection listener (both
 * callbacks are empty) and the marker's text formatter, which it passes to ChartValueFormatter.
 */
public class WeightCurveFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener,
        OnChartValueSelectedListener, CustomMarkerView.OnValueFormatListener {

    @BindView(R.id.rg_curve)
    public RadioGroup rgCurve;
    @BindView(R.id.tv_day)
    public TextView tvDay;
    @BindView(R.id.tv_week)
    public TextView tvWeek;
    @BindView(R.id.tv_month)
    public TextView tvMonth;
    @BindView(R.id.tv_year)
    public TextView tvYear;
    @BindView(R.id.char_view)
    public LineChart mChart;
    @BindView(R.id.tv_weight)
    public TextView tvWeight;
    @BindView(R.id.rb_heart)
    public RadioButton rb_heart;

    /**
     * Values are 0 for day, 1 for week, 2 for month and 3 for year, as set in onViewClicked. Being
     * static, the choice is shared by every instance of this fragment and outlives any single
     * view.
     */
    public static int dateType = 0; //日周月年
    /**
     * Values 0 to 8 are weight, heart rate, BMI, body fat, moisture rate, muscle, visceral fat,
     * bone and basal metabolism, matching the order of the cases in onCheckedChanged. It also
     * picks the label format in setYAxis and the marker text.
     */
    public static int bType = 0; // 测量数据的种类类别

    /**
     * Padding added above the maximum and taken off the minimum when the Y axis range is set.
     * onCheckedChanged resets it for each metric, from 1 for visceral fat up to 100 for basal
     * metabolism.
     */
    public int mOffsetValue = 4;
    /**
     * Filled by loadLocalData and read by setYAxis as the axis bounds. A minimum of 0 counts as
     * "not yet set" while readings are scanned.
     */
    public double minValue = 0;

    public double maxValue = 0;
    // 纵坐标的个数
    public int sizeOfChart = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weight;
    }

    @Override
    public void initData() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initData call from failing. onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initEvent() {
        rgCurve.setOnCheckedChangeListener(this);
    }

    @Override
    public void initView() {
        // Only the chart's look is set up here. Data is first loaded in onResume, which runs after
        // the view exists.
        initDateSelects();
        initLanguage();

        initLineChart();

    }

    /**
     * 根据时间 戳  显示  时间
     */
    private String convertDate(long timestamp, int type) {
        // Heart rate shows the time of day for the day range and month-day for the others. Every
        // other metric shows month-day for day and week, year-month for month and the year alone
        // for year. An unknown range returns an empty string.
        String date = "";
        if (bType == 1) {
            switch (type) {
                case 0:
                    date = DateFormatter.formatTime(timestamp, context);
                    break;
                case 1:
                    date = DateFormatter.formatMonthDay(timestamp, context);
                    break;
                case 2:
                    date = DateFormatter.formatMonthDay(timestamp, context);
                    break;
                case 3:
                    date = DateFormatter.formatMonthDay(timestamp, context);
                    break;
                default:
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    date = DateFormatter.formatMonthDay(timestamp, context);
                    break;
                case 1:
                    date = DateFormatter.formatMonthDay(timestamp, context);
                    break;
                case 2:
                    date = DateFormatter.formatYearMonth(timestamp, context);
                    break;
                case 3:
                    date = DateFormatter.formatYear(timestamp, context);
                    break;

                default:
                    break;
            }
        }
        return date;
    }

    private void initDateSelects() {
        // An unknown dateType only highlights the day label. The value itself is left as it is, so
        // queries and labels still use it.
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
     * 修改日周月年选择样式
     *
     * @param tvDate 选中的日期控件
     */
    private void initDateSelect(TextView tvDate) {
        // All four labels are cleared first because tvDate is one of them. Doing it in this order
        // leaves exactly one label selected.
        tvDay.setSelected(false);
        tvWeek.setSelected(false);
        tvMonth.setSelected(false);
        tvYear.setSelected(false);
        tvDate.setSelected(true);

        tvDay.setTextColor(getResources().getColor(R.color.color_E4E4E4));
        tvWeek.setTextColor(getResources().getColor(R.color.color_E4E4E4));
        tvMonth.setTextColor(getResources().getColor(R.color.color_E4E4E4));
        tvYear.setTextColor(getResources().getColor(R.color.color_E4E4E4));
        // The chosen label takes the theme's text color and the rest share one fixed gray
        // resource.
        tvDate.setTextColor(getResources().getColor(ThemeManager.getInstance(context).getTextColorRes()));
    }


    private void initLanguage() {
        // Only tvWeight is checked. The four range labels are bound along with it, so this guards
        // against a call that comes before the view is bound.
        if (tvWeight != null) {
            tvWeight.setText(R.string.bodyWeight);

            tvDay.setText(R.string.day);
            tvWeek.setText(R.string.week);
            tvMonth.setText(R.string.month);
            tvYear.setText(R.string.year);
        }
    }

    private void initLineChart() {
        Matrix matrix = new Matrix();
        matrix.postScale(1.5f, 1.0f);
        mChart.setOnChartValueSelectedListener(this);

        mChart.setDrawGridBackground(false);
        mChart.getDescription().setEnabled(false);

        // 设置手势滑动事件
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setScaleXEnabled(true);
        // Zoom works only along the time axis, so the Y bounds set in setYAxis stay fixed.
        mChart.setScaleYEnabled(false);
        mChart.setPinchZoom(false);

        mChart.setNoDataText(getString(R.string.noData));
        mChart.setNoDataTextColor(Color.GRAY);
        mChart.setNoDataTextTypeface(Typeface.DEFAULT_BOLD);
        mChart.setDrawBorders(false);

        // The marker calls back into onValueFormat for its text and uses the chart for bounds.
        CustomMarkerView mv = new CustomMarkerView(getContext());
        mv.setOnValueFormatListener(this);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart

        mChart.getAxisRight().setEnabled(false);
        mChart.getLegend().setEnabled(false);

        // Both Y axes start hidden, so an empty chart shows none. setYAxis turns the left axis
        // back on once data has been set.
        mChart.getAxis(YAxis.AxisDependency.LEFT).setEnabled(false);
        mChart.getAxis(YAxis.AxisDependency.RIGHT).setEnabled(false);


        mChart.getViewPortHandler().refresh(matrix, mChart, false);
        float ratio = 2;
        // A minimum X scale of 2 limits how far the user can zoom out.
        mChart.getViewPortHandler().setMinimumScaleX(ratio);
        mChart.animateX(500);
    }

    /**
     * 加载用户本地存储的秤测量数据
     */
    private void loadLocalData(List<BodyFat> dates, double targetWeight) {
        // The bounds are reset on every load so the range of the previous metric or period does
        // not carry over.
        sizeOfChart = 0;
        maxValue = 0;
        minValue = 0;
        // With no records, the chart is cleared and shows a day-specific or general no-data
        // message. The method returns before the target line or axes are touched.
        if (dates == null || dates.isEmpty()) {
            if (mChart.getData() != null && mChart.getData().getDataSets() != null) {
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

        ArrayList<Entry> yVals = new ArrayList<>();
        ArrayList<Long> xVals = new ArrayList<>();
        ArrayList<String> infoIds = new ArrayList<>();
        sizeOfChart = 0;

        float unitFloat = 0;
        for (int i = 0; i < dates.size(); i++) {
            // Weight, muscle and bone are converted through BodyFatDataHelper with settingManager.
            // The other metrics are read straight from the record. An unknown bType is plotted as
            // weight.
            switch (bType) {
                case 0:
                    unitFloat = BodyFatDataHelper.convertWeightForScale(settingManager, dates.get(i).getWeightKg(), dates.get(i).getScaleName());
                    break;
                case 1:
                    unitFloat = dates.get(i).getHeartRate();
                    break;
                case 2:
                    unitFloat = (float) dates.get(i).getBmi();
                    break;
                case 3:
                    unitFloat = (float) dates.get(i).getFat();
                    break;
                case 4:
                    unitFloat = UnitConverter.roundOneDecimal(dates.get(i).getWatercontent());
                    break;
                case 5:
                    unitFloat = BodyFatDataHelper.toUnitFloat(settingManager, dates.get(i).getMuscleKg());
                    break;
                case 6:
                    // 内脏脂肪
                    unitFloat = (float) dates.get(i).getVisceralfat();
                    break;
                case 7:
                    unitFloat = BodyFatDataHelper.toUnitFloat(settingManager, dates.get(i).getBoneKg());
                    break;
                case 8:
                    // 基础代谢
                    unitFloat = dates.get(i).getMetabolize();
                    break;
                default:
                    unitFloat = BodyFatDataHelper.convertWeightForScale(settingManager, dates.get(i).getWeightKg(), dates.get(i).getScaleName());
                    break;
            }
            // Zero readings are skipped, so an entry's X is its position among kept readings, not
            // i. For example, readings 70, 0, 71 give entries (0,70) and (1,71) and two
            // timestamps. That keeps the X index aligned with xVals and infoIds, which the axis
            // formatter relies on.
            if (unitFloat != 0) {
                yVals.add(new Entry(sizeOfChart, unitFloat));
                sizeOfChart++;
                long timestamp = dates.get(i).getTimeStamp();
                infoIds.add(dates.get(i).getInfoId());
                xVals.add(timestamp);

                double value = unitFloat;
                // Because maxValue starts at 0, the maximum found is never below 0.
                if (value > maxValue) {
                    maxValue = value;
                }

                // A minimum of 0 means unset, so the first kept reading seeds it. Readings 70.2
                // then 68.5 end with minValue 68.5 and maxValue 70.2.
                if (minValue == 0 && unitFloat != 0) {
                    minValue = value;
                } else if (value < minValue) {
                    minValue = value;
                }


            } else {
                mChart.clear();
                mChart.notifyDataSetChanged();
                mChart.setNoDataText(getString(R.string.noData));
            }
        }


        // The target is converted the same way as muscle and bone, so the line and the bounds are
        // compared on the same scale as the plotted points. For metrics other than weight,
        // queryLocalData passes -1.
        targetWeight = BodyFatDataHelper.toUnitFloat(settingManager, targetWeight);
        // With a target, the range must hold both the target and the data. For example, target 65,
        // data 68.5 to 70.2 and offset 4 give max(69, 74.2) = 74.2 and min(61, 64.5) = 61, and
        // both lower values are clamped at 0.
        if (targetWeight > 0) {
            //设置  Y  坐标
            maxValue = Math.max(targetWeight + mOffsetValue, maxValue + mOffsetValue);
            minValue = Math.min(Math.max(targetWeight - mOffsetValue, 0), Math.max(minValue - mOffsetValue, 0));
        } else {
            // With no target, only the data is padded. Basal metabolism readings of 1400 to 1500
            // with offset 100 give an axis from 1300 to 1600.
            maxValue = maxValue + mOffsetValue;
            minValue = Math.max(minValue - mOffsetValue, 0);
        }


        //设置  目标线
        setLimitLine(targetWeight);
        // The target line is placed on the left axis before the data is set. A target that is not
        // positive only removes the old lines.
        setLineDataSet(yVals, dates, xVals, infoIds);
    }

    /**
     * 设置目标线
     */
    private void setLimitLine(double targetWeight) {
        // Guards the case where the chart view has not been bound.
        if (mChart == null) {
            return;
        }
        AxisBase leftAxis = mChart.getAxisLeft();
        // Old lines are removed first so that reloading or switching metric does not stack target
        // lines.
        leftAxis.removeAllLimitLines();
        if (targetWeight > 0) {
            float limitNum = Double.valueOf(targetWeight).floatValue();
            float length = 15;
            // The label is the float value followed by the unit name from BodyFatDataHelper.
            LimitLine ll1 = new LimitLine(limitNum, "" + limitNum + BodyFatDataHelper.getWeightUnitName(settingManager));
            // limitNum为数值 上的值   如100 则显示到左边 y 轴 100
            ll1.setLineWidth(1f);
            ll1.setLineColor(Color.parseColor("#1AA274"));
            // Dashes are 15 long with 15-long gaps and no phase offset.
            ll1.enableDashedLine(length, 15f, 0f);
            ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            leftAxis.setDrawLimitLinesBehindData(true);
            leftAxis.addLimitLine(ll1);
        }

    }

    /**
     * 生成x 坐标数据
     */
    private void setLineDataSet(ArrayList<Entry> yVals, List<BodyFat> weightModels, ArrayList<Long> xVals,
                                ArrayList<String> infoIds) {
        // An empty list happens when every record read as zero. The chart was already cleared in
        // the loop, so it keeps its no-data state.
        if (yVals == null || yVals.isEmpty()) {
            return;
        }
        LineDataSet dataSet = new LineDataSet(yVals, "");
        dataSet.setDrawIcons(false);
        dataSet.setColor(getResources().getColor(ThemeManager.getInstance(context).getPrimaryColorRes()));
        dataSet.setCircleColor(getResources().getColor(ThemeManager.getInstance(context).getPrimaryColorRes()));
        dataSet.setLineWidth(2f);
        dataSet.setCircleRadius(3f);
        dataSet.setDrawCircleHole(false);
        dataSet.setValueTextSize(9f);
        dataSet.setValueTextColor(getResources().getColor(R.color.back_font));
        dataSet.setDrawValues(false);
        dataSet.setDrawFilled(true);
        // Horizontal bezier smooths the curve between readings while keeping each point on its X
        // position.
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        dataSet.setFormLineWidth(1f);
        dataSet.enableDashedHighlightLine(10f, 10f, 0f);

        dataSet.setHighLightColor(getResources().getColor(ThemeManager.getInstance(context).getPrimaryColorRes()));
        dataSet.setHighlightLineWidth(1f);
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setDrawVerticalHighlightIndicator(true);
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setFormSize(15f);
        // On API 18 and later the area under the line is filled with the theme's gradient
        // drawable. Older versions use the plain primary color.
        if (PlatformInfo.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            dataSet.setFillDrawable(ContextCompat.getDrawable(getContext(), ThemeManager.getInstance(context).getGradientDrawableRes()));
        } else {
            dataSet.setFillColor(getResources().getColor(ThemeManager.getInstance(context).getPrimaryColorRes()));
        }
        LineData lineData = new LineData(dataSet);
        lineData.setValueTypeface(Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Light.ttf"));
        lineData.setValueTextSize(9f);
        lineData.setDrawValues(false);
        // Any exception during chart setup is printed and swallowed, which can leave the chart
        // partly configured.
        try {
            // Old data is cleared before the new data is set, so switching metric replaces the
            // curve instead of mixing data sets.
            if (mChart.getData() != null && mChart.getData().getDataSets() != null) {
                mChart.clear();
            }
            mChart.setData(lineData);
            // The axes are configured after setData, using this load's timestamps and the bounds
            // loadLocalData just computed.
            setXAxis(xVals, weightModels, infoIds);
            setYAxis();
            // Scrolls to the last entry so the newest readings are in view. The visible window is
            // then limited to between 3 and 7 X units.
            mChart.moveViewToX(lineData.getXMax());
            mChart.setVisibleXRangeMaximum(7);
            mChart.setVisibleXRangeMinimum(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setXAxis(final ArrayList<Long> xVals, final List<BodyFat> weightModels,
                          final ArrayList<String> infoIds) {
        com.github.mikephil.charting.components.XAxis xAxis = mChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        float size = 45;
        xAxis.setLabelRotationAngle(size);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setDrawGridLinesBehindData(false);

        // Uses at most 5 labels, and fewer when there are fewer points. For example, 3 readings
        // give 3 labels.
        if (xVals.size() < 5) {
            xAxis.setLabelCount(xVals.size());
        } else {
            xAxis.setLabelCount(5);
        }
        // Granularity 1 keeps labels on whole indices, each of which maps to one timestamp in
        // xVals.
        xAxis.setGranularity(1f);
        xAxis.setTextSize(8f);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String dateMin = "";
                // Negative positions and positions at or past the end of xVals get an empty label.
                // With 3 readings, value 3.0 returns "".
                if (value >= 0) {
                    int index = (int) value;
                    try {
                        if (index < xVals.size() && xVals.size() > 0) {
                            index = index % xVals.size();
                            long timestamp = xVals.get(index);
                            // The label is built from the current static dateType when the axis is
                            // drawn, not from the range in force when the data was loaded.
                            dateMin = convertDate(timestamp, dateType);
                        } else {
                            return "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                return dateMin;
            }

        });
        // First and last labels are not shifted inward, so they may be clipped at the chart edges.
        xAxis.setAvoidFirstLastClipping(false);
    }


    private void setYAxis() {
        com.github.mikephil.charting.components.YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setDrawTopYLabelEntry(true);
        // The bounds are the padded values from loadLocalData. Space at the top and bottom is
        // zero, so mOffsetValue is the only padding.
        leftAxis.setAxisMaximum((float) (maxValue));
        leftAxis.setAxisMinimum((float) minValue);
        leftAxis.setLabelCount(7);
        leftAxis.setDrawLimitLinesBehindData(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextSize(12f);
        leftAxis.setSpaceBottom(0f);
        leftAxis.setSpaceTop(0f);
        leftAxis.setTextColor(getResources().getColor(ThemeManager.getInstance(context).getTextColorRes()));
        // Basal metabolism labels get a larger offset from the axis than the other metrics.
        if (bType == 8) {
            leftAxis.setXOffset(15f);
        } else {
            leftAxis.setXOffset(5f);
        }
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                String valueString = "";
                // Basal metabolism shows no decimals, muscle and bone show two, and the rest show
                // one, so 68.456 becomes "68.5". String.format uses the default locale, so the
                // decimal separator can be a comma.
                if (bType == 8) {
                    valueString = String.format("%.0f", value);
                } else if (bType == 5 || bType == 7) {
                    valueString = String.format("%.2f", value);
                } else {
                    valueString = String.format("%.1f", value);
                }

                // Every formatted Y label is written to the log.
                Logger.log(" value = " + valueString);
                return valueString;
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case sets bType and the padding before reloading, because loadLocalData and
        // setYAxis read both. Unknown ids leave everything unchanged.
        switch (checkedId) {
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
                mOffsetValue = 5;
                bType = 3;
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
            default:
                break;
        }
    }

    private void loadSLData() {
        // Nothing loads until the title view is bound. This covers events or activity results that
        // arrive before the view exists.
        if (tvWeight == null) {
            return;
        }
        // An unknown bType keeps whatever title was shown before, but the query still runs.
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

    private void queryLocalData() {
        // -1 means no target. Only weight reads the user's target, and if that lookup throws, the
        // value stays -1 and no target line is drawn.
        double targetWeight = -1;
        if (bType == 0) {
            try {
                targetWeight = DbManager.getUserInfo(settingManager.getUid()).getTargetWeightKg();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // 日
        if (dateType == 0) {
            // 心率特殊处理
            if (bType == 1) {
                // In the day range, heart rate uses the type-based query. Other metrics read
                // through queryValidBodyFatFrom with 0, which does not depend on bType.
                List<BodyFat> bodyFat = DbManager.queryBodyFatByType(settingManager.getUid(), dateType, bType);
                loadLocalData(bodyFat, targetWeight);
            } else {
                List<BodyFat> bodyFat = DbManager.queryValidBodyFatFrom(settingManager.getUid(), 0);
                loadLocalData(bodyFat, targetWeight);
            }
        } else {
            // Week, month and year all use the type-based query with the current range and metric.
            List<BodyFat> bodyFats = DbManager.queryBodyFatByType(settingManager.getUid(), dateType, bType);
            loadLocalData(bodyFats, targetWeight);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        // 单位切换--用户添加删除
        if (msg.equals("WEIGHT_UNIT_SWITCH") || msg.equals(
                "UPDATE_ADD_DELETE_USER") || msg.equals("REFRESH_CURVE_DATA")) {
            // The reload runs 300 ms later through mHandler, after this handler has returned. Any
            // other message is ignored.
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    loadSLData();
                }
            }, 300);
        }

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Calling onResume when the fragment is shown again re-highlights the range, reloads data
        // and updates the heart-rate button.
        if (!hidden) {
            // 对用户可见
            onResume();
        }
    }

    @OnClick({R.id.tv_weight, R.id.tv_day, R.id.tv_week, R.id.tv_month, R.id.tv_year, R.id.iv_screen_transfer})
    public void onViewClicked(View view) {
        // Tapping the title does nothing. Each range tap sets dateType, restyles the labels and
        // reloads. Week, month and year also report a click code, but day does not.
        switch (view.getId()) {
            case R.id.tv_weight:
                break;
            case R.id.tv_day:
                dateType = 0;
                initDateSelect(tvDay);
                loadSLData();
                break;
            case R.id.tv_week:
                dateType = 1;
                initDateSelect(tvWeek);
                loadSLData();
                clickEventCallBack("ST32");
                break;
            case R.id.tv_month:
                dateType = 2;
                initDateSelect(tvMonth);
                loadSLData();
                clickEventCallBack("ST33");
                break;
            case R.id.tv_year:
                dateType = 3;
                initDateSelect(tvYear);
                loadSLData();
                clickEventCallBack("ST34");
                break;
            case R.id.iv_screen_transfer:
                // Opens WeightCurveActivity with the current metric and range. Its result comes
                // back under request code 1001 in onActivityResult.
                Intent intent = new Intent(getActivity(), WeightCurveActivity.class);
                intent.putExtra("current_slect_item", bType);
                intent.putExtra("current_slect_datetype", dateType);
                startActivityForResult(intent, 1001);
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                clickEventCallBack("ST35");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (data != null) {
                // Missing extras fall back to weight and the day range.
                bType = data.getIntExtra("current_slect_item", 0);
                dateType = data.getIntExtra("current_slect_datetype", 0);
                try {
                    // The radio button is found by child index, so this relies on the group's
                    // children being in bType order. An index with no child throws, and the
                    // exception is printed. onCheckedChanged is called directly because
                    // RadioGroup.check does nothing when that id is already checked, and
                    // mOffsetValue would then keep its old value.
                    rgCurve.check(rgCurve.getChildAt(bType).getId());
                    onCheckedChanged(rgCurve, rgCurve.getChildAt(bType).getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The new dateType is highlighted, then the data is loaded again for the returned
                // metric and range.
                initDateSelects();
                loadSLData();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initDateSelects();
        initLanguage();

        loadSLData();
        // The heart-rate option is shown only when DbManager reports heart-rate data for this
        // user.
        boolean isHeart = DbManager.hasHeartRateData(settingManager.getUid());
        rb_heart.setVisibility(isHeart ? View.VISIBLE : View.GONE);
    }

    @Override
    public String onValueFormat(com.github.mikephil.charting.data.Entry e) {
        // The marker text follows the current metric, so it matches the Y labels.
        return ChartValueFormatter.getFormattedValue(getContext(), e, bType);
    }

}
