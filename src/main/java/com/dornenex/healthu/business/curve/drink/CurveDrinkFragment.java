/*
 * Plots a user's water intake in millilitres as a line chart, with day, week, month and year tabs
 * and a toggle that opens or leaves a landscape copy of the screen. A tab click or onResume calls
 * queryWithPeriodAndStyleType, which reports the pair to the Callback and asks the presenter for
 * records. The presenter answers through queryRecordWithPeriodAndStyleTypeSuccess, and
 * loadLocalData then builds the points, a 2000 ml goal line and both axes. mStyleType and
 * mPeriodType are shared state read at query time and at label-drawing time. They survive rotation
 * through the instance-state bundle and the landscape round trip through request code 1001.
 */
package com.dornenex.healthu.business.curve.drink;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.dornenex.healthu.R;
import com.dornenex.healthu.base.mvp.BaseMvpFragment;
import com.dornenex.healthu.entity.DrinkEntity;
import com.dornenex.healthu.ui.widget.CustomMarkerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import unnamed.CurveDrinkPresenter;
import unnamed.CurveDrinkView;
import unnamed.DateFormatter;
import unnamed.DateUtils;
import unnamed.PlatformInfo;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.data.LineData;
import unnamed.PrefsManager;
import unnamed.ThemeManager;

public class CurveDrinkFragment extends BaseMvpFragment<CurveDrinkView, CurveDrinkPresenter> implements CurveDrinkView, OnChartValueSelectedListener, CustomMarkerView.OnValueFormatListener {

    @BindView(R.id.baby_trend_id_chart)
    public LineChart mLineChart;
    /**
     * The list order sets the period index: 0 day, 1 week, 2 month, 3 year.
     */
    @BindViews({R.id.tv_day, R.id.tv_week, R.id.tv_month, R.id.tv_year})
    public List<TextView> mPeriodView;

    /**
     * Receives onStyleChange before every query and onScreen when the toggle is pressed in a host
     * whose requested orientation is not portrait.
     */
    public Callback callback;
    public CustomMarkerView mv;

    /**
     * Style 1 switches x labels to full dates and style 8 widens the y-axis label offset; other
     * values use the default formats.
     */
    public int mStyleType = 0;//曲线样式
    public int mPeriodType = 0;//曲线周期，默认天

    /**
     * Reset by each loadLocalData call and read by setYAxis to size the axis.
     */
    public double minValue = 0;//最小值
    public double maxValue = 0;//最大值

    /**
     * Counts plotted points and doubles as the next x index, because zero-cup records are skipped.
     */
    public int sizeOfChart = 0;//图表数据点个数

    @Override
    public CurveDrinkPresenter creatPresenter() {
        return new CurveDrinkPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.curve_drink_fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {
        // The marker must exist before initLineChart, which attaches it to the chart.
        mv = new CustomMarkerView(getContext());
        mv.setOnValueFormatListener(this);
        initLineChart();
        invalidateWithTheme();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Saved state takes precedence over the arguments, so a rotation keeps the period chosen
        // after creation rather than the one the fragment started with.
        if (savedInstanceState != null) {
            mStyleType = savedInstanceState.getInt("STYLE_TYPE", mStyleType);
            mPeriodType = savedInstanceState.getInt("PERIOD_TYPE", mPeriodType);
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                mStyleType = bundle.getInt("STYLE_TYPE", mStyleType);
                mPeriodType = bundle.getInt("PERIOD_TYPE", mPeriodType);
            }
        }
        // Only the tab selection changes here; the data query follows in onResume.
        onRefreshPeriod(mPeriodType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The landscape activity's current style and period become this fragment's, and absent
        // extras reset both to 0. Android delivers this before onResume, so the query made there
        // already uses the returned period.
        if (requestCode == 1001 && data != null) {
            mStyleType = data.getIntExtra("STYLE_TYPE", 0);
            mPeriodType = data.getIntExtra("PERIOD_TYPE", 0);
            onRefreshPeriod(mPeriodType);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @OnClick({R.id.tv_day, R.id.tv_week, R.id.tv_month, R.id.tv_year})
    public void onClickPeriod(View view) {
        // This relies on the clicked view being the same instance bound into mPeriodView; a view
        // outside the list gives -1 and is ignored.
        int index = mPeriodView.indexOf(view);
        if (index > -1) {
            onRefreshPeriod(index);
            queryWithPeriodAndStyleType();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Labels are reset on every resume, so they follow a language change made while the screen
        // was away.
        initLanguage();
        queryWithPeriodAndStyleType();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("STYLE_TYPE", mStyleType);
        outState.putInt("PERIOD_TYPE", mPeriodType);
    }

    @OnClick(R.id.baby_trend_id_screen_transfer)
    public void onTrendScreenTransfer(View view) {//横竖屏切换
        try {
            // The requested orientation, not the current one, decides the direction. A portrait
            // host opens the landscape activity for result 1001; any other host is asked through
            // the callback to close.
            if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {//竖屏切换至横屏
                Intent intent = new Intent(getActivity(), CurveDrinkActivity.class);
                intent.putExtra("STYLE_TYPE", mStyleType);
                intent.putExtra("PERIOD_TYPE", mPeriodType);
                startActivityForResult(intent, 1001);

                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                if (callback != null) {
                    callback.onScreen();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String onValueFormat(Entry entry) {
        // Marker text is the y value truncated to whole millilitres, so 1750.6 shows 1750.
        return String.valueOf((int) entry.getY());
    }

    @Override
    public void queryRecordWithPeriodAndStyleTypeSuccess(List<DrinkEntity> list) {
        loadLocalData(list);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Style 1 shows the full date for every period; any other style picks a format by period. A
     * period outside 0 to 3 gives an empty label.
     */
    private String convertDate(long millis, int periodType) {
        String time = "";
        // mStyleType is read when each label is drawn, so a style change takes effect at the next
        // axis redraw.
        if (mStyleType == 1) {
            switch (periodType) {
                case 0:
                    time = DateFormatter.formatDate(millis, context);
                    break;
                case 1:
                    time = DateFormatter.formatDate(millis, context);
                    break;
                case 2:
                    time = DateFormatter.formatDate(millis, context);
                    break;
                case 3:
                    time = DateFormatter.formatDate(millis, context);
                    break;
            }
        } else {
            switch (periodType) {
                case 0:
                    time = DateFormatter.formatMonthDay(millis, context);
                    break;
                case 1:
                    time = DateFormatter.formatMonthDay(millis, context);
                    break;
                case 2:
                    time = DateFormatter.formatYearMonth(millis, context);
                    break;
                case 3:
                    time = DateFormatter.formatYear(millis, context);
                    break;
            }
        }
        return time;
    }

    private void initLanguage() {
        // The modulo keeps the four label resources cycling if the list ever holds more than four
        // views.
        int n = mPeriodView.size();
        int[] nssStrings = new int[]{R.string.day, R.string.week, R.string.month, R.string.year};
        for (int i = 0; i < n; i++) {
            mPeriodView.get(i).setText(nssStrings[i % nssStrings.length]);
        }

        if (mLineChart != null) {
            mLineChart.setNoDataText(getString(R.string.curve_string_drink_nodata_hint));
        }
    }

    private void initLineChart() {
        Matrix matr = new Matrix();
        // This 1.5 horizontal scale, applied to the viewport below, opens the chart already zoomed
        // in along x.
        matr.postScale(1.5f, 1.0f);
        mLineChart.setOnChartValueSelectedListener(this);
        mLineChart.setDrawGridBackground(false);
        mLineChart.getDescription().setEnabled(false);  //是否显示描述，默认是显示
        mLineChart.setTouchEnabled(true);//设置是否可以触摸
        mLineChart.setDragEnabled(true);//是否可以拖拽
        mLineChart.setScaleEnabled(true); //是否可以按比例缩放
        mLineChart.setScaleXEnabled(true);
        mLineChart.setScaleYEnabled(false);//Y轴不可比例缩放
        mLineChart.setPinchZoom(false);//设置x轴和y轴能否同时缩放。默认是否
        mLineChart.setNoDataText(getString(R.string.noData));
        mLineChart.setNoDataTextColor(Color.GRAY);
        mLineChart.setNoDataTextTypeface(Typeface.DEFAULT_BOLD);
        // 取消掉图表的border，默认是false
        mLineChart.setDrawBorders(false);
        // 设置markerView
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);
        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getLegend().setEnabled(false);
        // Both y axes start hidden; setYAxis re-enables the left one once data is loaded.
        mLineChart.getAxis(YAxis.AxisDependency.LEFT).setEnabled(false);
        mLineChart.getAxis(YAxis.AxisDependency.RIGHT).setEnabled(false);
        mLineChart.getViewPortHandler().refresh(matr, mLineChart, false);
        mLineChart.animateX(500);

        //不显示图例
        mLineChart.getLegend().setEnabled(false);
    }

    private void invalidateTextWithTheme() {
        // A color state list lets the selected tab, marked by onRefreshPeriod, take its own color
        // where the resource defines one.
        ColorStateList defaultColor = ContextCompat.getColorStateList(getContext(), ThemeManager.getInstance(getContext()).getTextColorRes());
        for (TextView textView : mPeriodView) {
            textView.setTextColor(defaultColor);
        }
    }

    private void invalidateWithTheme() {
        invalidateTextWithTheme();
    }

    private void loadLocalData(List<DrinkEntity> entities) {
        // Resetting first means an empty or missing list leaves min, max and the point count at
        // zero.
        sizeOfChart = 0;
        maxValue = 0;
        minValue = 0;
        if (entities != null && !entities.isEmpty()) {
            //基础点
            final ArrayList<Entry> xCood_Data = new ArrayList<>();
            final ArrayList<Long> mDateTimes = new ArrayList<>();
            ArrayList<String> drinkIds = new ArrayList<>();
            sizeOfChart = 0;
            for (int i = 0; i < entities.size(); i++) {
                // Each cup counts as 250 ml, so 6 cups plot at 1500.
                float value_y = entities.get(i).getCupNum() * 250.0f;
                // Zero-cup records get neither a point nor an x slot, so the x index counts only
                // records with intake, not calendar positions.
                if (value_y != 000) {
                    xCood_Data.add(new Entry(sizeOfChart, value_y));
                    sizeOfChart++;
                    // A non-empty drinkTime, parsed to millis, takes precedence over updateTime.
                    long time = entities.get(i).getUpdateTime();

                    String drinkTime = entities.get(i).getDrinkTime();
                    if (!TextUtils.isEmpty(drinkTime)) {
                        time = DateUtils.parseDayMillis(drinkTime);
                    }

                    drinkIds.add(entities.get(i).getDrinkId());
                    // mDateTimes stays index-aligned with the points, and the x-axis formatter
                    // depends on that alignment.
                    mDateTimes.add(time);
                    if (maxValue < value_y) {
                        maxValue = value_y;
                    }
                    // minValue starts at 0, so the first non-zero value seeds it before the
                    // ordinary minimum comparison applies.
                    if (minValue == 000 && value_y != 000) {
                        minValue = value_y;
                    } else if (minValue > value_y) {
                        minValue = value_y;
                    }
                }
            }
            // Clamping both bounds around 2000 keeps the goal line inside the axis range. Values
            // 1000, 1500 and 1800 give max 2000 and min 1000, so setYAxis spans 800 to 2200.
            maxValue = Math.max(maxValue, 2000.0);
            minValue = Math.min(minValue, 2000.0);

            //加载一条2000ml的提示线
            setLimitLine(2000.0);
            // If every record had zero cups, the point list is empty and setLineDataSet returns at
            // once, leaving whatever data the chart already held.
            setLineDataSet(xCood_Data, mDateTimes);
        } else {
            // The chart is cleared only when it has data; the hint set afterwards is the text the
            // empty chart shows.
            if (mLineChart.getData() != null && mLineChart.getData().getDataSets() != null) {
                mLineChart.clear();
                mLineChart.notifyDataSetChanged(); // 刷新界面
            }
            mLineChart.setNoDataText(getString(R.string.curve_string_drink_nodata_hint));
        }
    }

    private void onRefreshPeriod(int periodType) {
        for (TextView view : mPeriodView) {
            view.setSelected(false);
        }
        // periodType must be a valid index into mPeriodView (0 to 3), since it selects the tab
        // directly.
        mPeriodView.get(periodType).setSelected(true);
        this.mPeriodType = periodType;
    }

    private void queryWithPeriodAndStyleType() {
        if (callback != null) {
            // The callback hears the pair before the query, so the landscape activity's back
            // result holds the latest choice.
            callback.onStyleChange(mPeriodType, mStyleType);
        }
        // Only the user id and the period are sent; the style type does not affect which records
        // come back.
        mPresenter.queryRecordWithPeriodAndStyleType(PrefsManager.getInstance().getUid(), mPeriodType);
    }

    private void setLimitLine(double mLimitLine) {
        BarLineChartBase<?> mChart = mLineChart;
        if (mChart == null) {
            return;
        }
        final AxisBase yAxis = mChart.getAxisLeft();
        yAxis.removeAllLimitLines();
        // The goal is truncated to a whole number and its label is built from the float, so 2000.0
        // shows as "2000.0ml".
        float mGoalLine = Double.valueOf(mLimitLine).longValue();
        LimitLine mWaterLine = new LimitLine(mGoalLine, String.valueOf(mGoalLine) + "ml");
        mWaterLine.setLineWidth(1f);
        mWaterLine.setLineColor(Color.parseColor("#1AA274"));
        mWaterLine.enableDashedLine(15.0f, 15.0f, 0.0f);
        mWaterLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        // setYAxis, called afterwards through setLineDataSet, sets this flag to false on the same
        // axis, so that later value is the one in force.
        yAxis.setDrawLimitLinesBehindData(true);
        yAxis.addLimitLine(mWaterLine);
        mChart.postInvalidateOnAnimation();
    }

    private void setLineDataSet(final ArrayList<Entry> yVals, final ArrayList<Long> date) {
        // An empty list exits before any chart change.
        if (yVals == null || yVals.isEmpty()) return;
        LineDataSet set;
        set = new LineDataSet(yVals, "");
        set.setDrawIcons(false);
        // set color of line
        set.setColor(getResources().getColor(ThemeManager.getInstance(context).getPrimaryColorRes()));
        set.setCircleColor(getResources().getColor(ThemeManager.getInstance(context).getPrimaryColorRes()));

        //set styles for line and point
        set.setLineWidth(2.0f);
        set.setCircleRadius(3.0f);
        set.setDrawCircleHole(false);
        set.setValueTextSize(9.0f);
        set.setValueTextColor(getResources().getColor(R.color.back_font));
        set.setDrawValues(false);
        set.setDrawFilled(true);
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set.setFormLineWidth(1.0f);
        set.enableDashedHighlightLine(10f, 10f, 0f);
        set.setHighLightColor(getResources().getColor(ThemeManager.getInstance(context).getPrimaryColorRes()));
        set.setHighlightLineWidth(1f);
        set.setDrawHorizontalHighlightIndicator(false);
        set.setDrawVerticalHighlightIndicator(true);
        set.setFormSize(15.0f);
        // API 18 and later get the theme's gradient drawable as the fill under the line; older
        // versions get a flat primary-color fill.
        if (PlatformInfo.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            //android 4.3以上 添加遮罩层
            set.setFillDrawable(ContextCompat.getDrawable(getContext(), ThemeManager.getInstance(context).getGradientDrawableRes()));
        } else {
            set.setFillColor(getResources().getColor(ThemeManager.getInstance(context).getPrimaryColorRes()));
        }
        LineData lineData = new LineData(set);
        lineData.setValueTypeface(Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Light.ttf"));
        lineData.setValueTextSize(9f);
        lineData.setDrawValues(false);
        try {
            // Old data is cleared before the new set is attached, so no earlier data set stays on
            // the chart.
            if (mLineChart.getData() != null && mLineChart.getData().getDataSets() != null) {
                mLineChart.clear();
            }
            mLineChart.setData(lineData);
            // The axes are configured after setData, so the x formatter is bound to this call's
            // date list.
            setXAxis(date);
            setYAxis();

            // Scrolls to the newest point, then keeps the visible window between 3 and 7 x units,
            // so long histories scroll rather than squeeze.
            mLineChart.moveViewToX(lineData.getXMax());
            mLineChart.setVisibleXRangeMaximum(7);//可见maxColum个数
            mLineChart.setVisibleXRangeMinimum(3); //一屏最少显示3个
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setXAxis(final ArrayList<Long> mDateTimes) {
        //设置x轴的数据
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelRotationAngle(45.0f);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        // At most 5 labels are requested; fewer dates give one label each, so 3 points request 3
        // labels.
        if (mDateTimes.size() < 5) {//一屏显示5个
            xAxis.setLabelCount(mDateTimes.size());
        } else {
            xAxis.setLabelCount(5);

        }
        // Granularity 1 keeps labels on whole indices, which the formatter treats as positions in
        // mDateTimes.
        xAxis.setGranularity(1.0f);
        xAxis.setTextSize(8.0f);
        //设置x轴的数据
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The negated comparison also catches NaN, which fails every comparison, and gives
                // it an empty label.
                if (!(value >= 0)) {
                    return "";
                }
                // The float index is truncated, so 2.7 reads the date at position 2; indices past
                // the end of the list give an empty label.
                int position = (int) value;
                try {
                    if (position >= mDateTimes.size()) {
                        return "";
                    }
                    if (mDateTimes.size() > 0) {
                        int posc = position % mDateTimes.size();//标注间隔
                        long dateTime = mDateTimes.get(position);
                        // mPeriodType is read at draw time, so labels follow the latest tab
                        // selection.
                        return convertDate(dateTime, mPeriodType);
                    } else {
                        return "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
        xAxis.setAvoidFirstLastClipping(false);
    }

    private void setYAxis() {
        //获取左侧的y轴
        YAxis yAxis = mLineChart.getAxisLeft();
        yAxis.setEnabled(true);
        yAxis.setDrawZeroLine(false);
        yAxis.setDrawTopYLabelEntry(true);
        // Adds 200 ml of padding on each side and floors the lower edge at 0, so a minimum of 150
        // gives 0 rather than -50.
        double maxDCY = Double.valueOf(maxValue + 200);
        yAxis.setAxisMaximum((float) maxDCY);
        double minDCY = Double.valueOf(minValue - 200);
        if (minDCY < 0) minDCY = 0d;
        yAxis.setAxisMinimum((float) minDCY);
        yAxis.setDrawLimitLinesBehindData(false); //设置内侧的数字是否在线上
        yAxis.setDrawAxisLine(false);
        yAxis.setTextSize(12.0f); //设置文字的大小
        yAxis.setTextColor(getResources().getColor(ThemeManager.getInstance(context).getTextColorRes()));
        // Style 8 moves the labels further from the chart edge.
        if (mStyleType == 8) {
            yAxis.setXOffset(15.0f);
        } else {
            yAxis.setXOffset(5.0f);
        }
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                // Labels are rounded to whole millilitres in the device locale.
                return String.format(Locale.getDefault(), "%.0f", value);
            }
        });
    }

    /**
     * CurveDrinkActivity implements this: onScreen makes it close, and onStyleChange hands it the
     * current period and style for its result.
     */
    public interface Callback {
        void onScreen();//切换屏幕

        void onStyleChange(int periodType, int styleType);
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }
}
