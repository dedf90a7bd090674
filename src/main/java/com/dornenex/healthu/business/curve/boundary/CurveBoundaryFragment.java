/*
 * Charts stored body measurements for one selected body part (the style index) over a selected
 * period (day, week, month or year index). The starting pair comes from saved state or arguments
 * in onActivityCreated. Each resume, period click or style click runs queryWithPeriodAndStyleType,
 * which reports the pair to the host and asks the presenter for records. The presenter answers
 * through queryRecordWithPeriodAndStyleTypeSuccess, which builds chart entries, tracks the value
 * range and draws a reference limit line with both axes. A PrefsManager setting of 0 switches
 * values, axis labels and units to inches. In portrait the screen button opens
 * CurveBoundaryActivity for a result; otherwise it asks the host to leave.
 */
package com.dornenex.healthu.business.curve.boundary;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.dornenex.healthu.R;
import com.dornenex.healthu.base.mvp.BaseMvpFragment;
import com.dornenex.healthu.boundary.widget.BoundaryStyleListView;
import com.dornenex.healthu.db.manage.BoundaryService;
import com.dornenex.healthu.ui.widget.CustomMarkerView;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import unnamed.CurveBoundaryPresenter;
import unnamed.BoundaryQueryCallback;
import unnamed.DateFormatter;
import unnamed.PlatformInfo;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.data.LineData;
import unnamed.PrefsManager;
import unnamed.ThemeManager;
import unnamed.UnitConverter;

public class CurveBoundaryFragment extends BaseMvpFragment<BoundaryQueryCallback, CurveBoundaryPresenter> implements BoundaryQueryCallback, OnChartValueSelectedListener, BoundaryStyleListView.OnStyleClickListener, CustomMarkerView.OnValueFormatListener {

  @BindView(R.id.tv_weight)
  public TextView tv_weight;
  @BindView(R.id.baby_trend_id_chart)
  public LineChart mLineChart;

  @BindString(R.string.cm)
  public String mTextCm;

  @BindString(R.string.inch)
  public String mTextFtIn;

  /**
   * The list order is day, week, month, year, and a view's index in it is the period type stored
   * in mPeriodType.
   */
  @BindViews({R.id.tv_day, R.id.tv_week, R.id.tv_month, R.id.tv_year})
  public List<TextView> mPeriodView;

  /**
   * String resource ids for the title, in the same order as the style drawables in initData. The
   * list is indexed by mStyleType, so both lists must stay aligned.
   */
  public List<Integer> mText;



  @BindView(R.id.curve_boundary_id_styles)
  public BoundaryStyleListView boundaryStyleListView;

  // marker view which displays chart values
  public CustomMarkerView mv;

  /**
   * Index into the style list and mText; with the eleven entries in initData, valid values are 0
   * to 10.
   */
  public int mStyleType = 0;

  /**
   * Index into mPeriodView (0 to 3), also passed to the presenter and to convertDate.
   */
  public int mPeriodType = 0;// 默认按天统计数据

  /**
   * Set by the host activity and may be null, which is why every use checks it first.
   */
  public Callback callback;

  /**
   * The lowest plotted value, folded together with the reference value, in the display unit.
   * setYAxis uses it for the axis minimum.
   */
  public double minValue = 0.0;

  /**
   * The highest plotted value or the reference value, whichever is larger, in the display unit.
   * setYAxis uses it for the axis maximum.
   */
  public double maxValue = 0.0;


  /**
   * Number of entries plotted; each kept record takes the current count as its x position.
   */
  public int sizeOfChart = 0;

  @Override
  public CurveBoundaryPresenter creatPresenter() {
    return new CurveBoundaryPresenter();
  }

  @Override
  public int getLayoutId() {
    return R.layout.curve_boundary_fragment;
  }

  @Override
  public void initView() {

    mv = new CustomMarkerView(getContext());
    mv.setOnValueFormatListener(this);
    initLineChart();

    invalidateWithTheme();

    boundaryStyleListView.setOnClickListener(this);

    // When the requested orientation is not the portrait value, the style list scrolls vertically
    // instead of horizontally.
    int orientation = getActivity().getRequestedOrientation();
    LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    if (orientation != Configuration.ORIENTATION_PORTRAIT) {
      layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    }
    boundaryStyleListView.setLayoutManager(layoutManager);

  }

  @Override
  public void initData() {
    List<Integer> datas = new ArrayList<>();
    datas.add(R.drawable.boundary_drawable_neck);
    datas.add(R.drawable.boundary_drawable_shoulder);
    datas.add(R.drawable.boundary_drawable_bust);
    datas.add(R.drawable.boundary_drawable_arm_left);
    datas.add(R.drawable.boundary_drawable_arm_right);
    datas.add(R.drawable.boundary_drawable_waist);
    datas.add(R.drawable.boundary_drawable_hipline);
    datas.add(R.drawable.boundary_drawable_thigh_left);
    datas.add(R.drawable.boundary_drawable_thigh_right);
    datas.add(R.drawable.boundary_drawable_shank_left);
    datas.add(R.drawable.boundary_drawable_shank_right);

    // The position of a drawable here is the style index that onItemClick stores, and that index
    // is then used to read mText.
    boundaryStyleListView.setNewData(datas);
    mText = new ArrayList<>();
    mText.add(R.string.boundary_neck);
    mText.add(R.string.boundary_shoulder_single);
    mText.add(R.string.boundary_bust_single);
    mText.add(R.string.boundary_arm_left_single);
    mText.add(R.string.boundary_arm_right_single);
    mText.add(R.string.boundary_waist_single);
    mText.add(R.string.boundary_hipline_single);
    mText.add(R.string.boundary_thigh_left_single);
    mText.add(R.string.boundary_thigh_right_single);
    mText.add(R.string.boundary_shank_left_single);
    mText.add(R.string.boundary_shank_right_single);
  }

  @Override
  public void initEvent() {

  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Saved state takes priority over arguments. A missing key keeps the field's current value.
    if (null != savedInstanceState) {
      mStyleType = savedInstanceState.getInt("STYLE_TYPE", mStyleType);
      mPeriodType = savedInstanceState.getInt("PERIOD_TYPE", mPeriodType);
    } else {
      Bundle bundle = getArguments();
      if (null != bundle) {
        mStyleType = bundle.getInt("STYLE_TYPE", mStyleType);
        mPeriodType = bundle.getInt("PERIOD_TYPE", mPeriodType);
      }
    }
    // Only marks the selected period view; the data query itself runs in onResume.
    onRefreshPeriod(mPeriodType);
    boundaryStyleListView.setSelect(mStyleType);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Handles the return from the full-screen activity started with request code 1001. The
    // restored pair is queried when onResume runs after this screen comes back.
    if (requestCode == 1001 && null != data) {
      mStyleType = data.getIntExtra("STYLE_TYPE", 0);
      mPeriodType = data.getIntExtra("PERIOD_TYPE", 0);
      onRefreshPeriod(mPeriodType);
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Read back in onActivityCreated when the fragment is recreated.
    outState.putInt("STYLE_TYPE", mStyleType);
    outState.putInt("PERIOD_TYPE", mPeriodType);
  }

  @OnClick(R.id.curve_boundary_id_screen)
  public void onTrendScreenTransfer(View view) {
    try {
      // In portrait the chart opens full screen; otherwise this fragment is already inside the
      // full-screen host and asks it to close.
      int orientation = getActivity().getRequestedOrientation();
      if (orientation == Configuration.ORIENTATION_PORTRAIT) {
        Intent intent = new Intent(getActivity(), CurveBoundaryActivity.class);
        intent.putExtra("STYLE_TYPE", mStyleType);
        intent.putExtra("PERIOD_TYPE", mPeriodType);
        // The request code must match the 1001 check in onActivityResult.
        startActivityForResult(intent, 1001);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
      } else if (callback != null) {
        callback.onScreen();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @OnClick({R.id.tv_day, R.id.tv_week, R.id.tv_month, R.id.tv_year})
  public void onClickPeriod(View view) {
    // The clicked view's position in the bound list becomes the period type; a view not in the
    // list gives -1 and is ignored.
    int index = mPeriodView.indexOf(view);
    if (index > -1) {
      onRefreshPeriod(index);
      queryWithPeriodAndStyleType();
    }
  }

  @Override
  public void onItemClick(View view, int position) {
    // The adapter position is used directly as the style index, so it must match the order set in
    // initData.
    mStyleType = position;
    queryWithPeriodAndStyleType();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Re-applies the period titles and the no-data hint each time before querying.
    initLanguage();
    queryWithPeriodAndStyleType();

  }

  @Override
  public void onValueSelected(Entry e, Highlight highlight) {

  }

  @Override
  public void onNothingSelected() {

  }

  @Override
  public String onValueFormat(Entry entry) {
    // Marker text is the truncated or feet/inch value from onValueFormat(float) followed by the
    // unit string.
    return String.valueOf(onValueFormat(entry.getY())).concat(onValueUnit());
  }

  @Override
  public void queryRecordWithPeriodAndStyleTypeSuccess(List<BoundaryService.BoundaryItemVo> vos, double earlyValue) {

    loadLocalData(vos, earlyValue);
  }

  private void initLanguage() {
    int size = mPeriodView.size();
    int[] titles = {R.string.day, R.string.week, R.string.month, R.string.year};
    for (int i = 0; i < size; i++) {
      // The modulo keeps the title index in range if there are more period views than titles.
      mPeriodView.get(i).setText(titles[i % titles.length]);
    }
    if (null != mLineChart) {
      mLineChart.setNoDataText(getString(R.string.curve_string_boundary_nodata_hint));
    }
  }

  private void initLineChart() {
    Matrix matrix = new Matrix();
    // Stretches the x axis by 1.5; the matrix is applied through the viewport refresh below, so
    // the chart opens zoomed in horizontally.
    matrix.postScale(1.5f, 1f);//x轴缩放

    mLineChart.setOnChartValueSelectedListener(this);
    mLineChart.setDrawGridBackground(false);
    mLineChart.getDescription().setEnabled(false);
    // 触摸使能
    mLineChart.setTouchEnabled(true);
    // 拖动使能
    mLineChart.setDragEnabled(true);
    // 缩放使能
    mLineChart.setScaleEnabled(true);
    mLineChart.setScaleXEnabled(true);
    // Only horizontal zoom is allowed, so the Y range set in setYAxis stays fixed.
    mLineChart.setScaleYEnabled(false);
    // if disabled, scaling can be done on x- and y-axis separately
    mLineChart.setPinchZoom(false);
    mLineChart.setNoDataTextColor(Color.GRAY);
    mLineChart.setNoDataTextTypeface(Typeface.DEFAULT_BOLD);
    mLineChart.setDrawBorders(false);

    mv.setChartView(mLineChart);

    mLineChart.setMarker(mv);

    YAxis rightAxis = mLineChart.getAxisRight();

    rightAxis.setEnabled(false);
    mLineChart.getLegend().setEnabled(false);

    // Both Y axes start hidden; setYAxis turns the left axis back on once there is data.
    mLineChart.getAxis(YAxis.AxisDependency.LEFT).setEnabled(false);
    mLineChart.getAxis(YAxis.AxisDependency.RIGHT).setEnabled(false);
    mLineChart.getViewPortHandler().refresh(matrix, mLineChart, false);
    mLineChart.animateX(500);
    mLineChart.getLegend().setEnabled(false);
  }

  private void invalidateWithTheme() {
    invalidateTextWithTheme();
  }

  private void invalidateTextWithTheme() {
    ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), ThemeManager.getInstance(getContext()).getTextColorRes());
    for (TextView textView : mPeriodView) {
      textView.setTextColor(colorStateList);
    }
  }

  /**
   * For style 1, every period uses the full date. For other styles, month and year periods shorten
   * the label to year-month and year. Any other period value gives an empty string. The parameter
   * hides the field of the same name.
   */
  private String convertDate(long timeMills, int mPeriodType) {
    String format = "";
    if (mStyleType == 1) {
      switch (mPeriodType) {
        case 0:
          format = DateFormatter.formatDate(timeMills, context);
          break;
        case 1:
          format = DateFormatter.formatDate(timeMills, context);
          break;
        case 2:
          format = DateFormatter.formatDate(timeMills, context);
          break;
        case 3:
          format = DateFormatter.formatDate(timeMills, context);
          break;
      }
    } else {
      switch (mPeriodType) {
        case 0:
          format = DateFormatter.formatDate(timeMills, context);
          break;
        case 1:
          format = DateFormatter.formatDate(timeMills, context);
          break;
        case 2:
          format = DateFormatter.formatYearMonth(timeMills, context);
          break;
        case 3:
          format = DateFormatter.formatYear(timeMills, context);
          break;
      }
    }
    return format;
  }

  /**
   * id must be 0 to 3, or get throws. All views are cleared first so exactly one stays selected.
   */
  private void onRefreshPeriod(int id) {
    for (TextView textView : mPeriodView) {
      textView.setSelected(false);
    }
    mPeriodView.get(id).setSelected(true);
    mPeriodType = id;
  }

  /**
   * The list parameter holds the records, and the second argument is the reference value used for
   * the limit line. The range fields are reset first so values from an earlier query do not carry
   * over.
   */
  private void loadLocalData(List<BoundaryService.BoundaryItemVo> earlyValue, double boundaryMaxValue) {

    sizeOfChart = 0;
    maxValue = 0.0f;
    minValue = 0.0f;
    // With no records, any existing chart is cleared and the method returns before any limit line
    // or axis is set. A chart that never had data is left as is.
    if (earlyValue == null || earlyValue.isEmpty()) {
      if (null != mLineChart.getData() && null != mLineChart.getData().getDataSets()) {
        mLineChart.clear();
        mLineChart.notifyDataSetChanged();
        mLineChart.setNoDataText(getString(R.string.curve_string_boundary_nodata_hint));
      }
      return;
    }


    ArrayList<Entry> values = new ArrayList<>();
    // 时间戳
    ArrayList<Long> timeMills = new ArrayList<>();

    sizeOfChart = 0;
    double mData = 0.0d;
    int size = earlyValue.size();
    //厘米还是英寸
    int config = PrefsManager.getInstance().getHeightKgIn();
    for (int i = 0; i < size; i++) {
      BoundaryService.BoundaryItemVo boundaryItemVo = earlyValue.get(i);
      // 实际值
      float value = UnitConverter.roundOneDecimal(boundaryItemVo.getValue());
      if (config == 0) {
        //转换为英寸
        value = UnitConverter.cmToInch((float) boundaryItemVo.getValue());
      }
      // Zero values are skipped, so x positions stay consecutive and each entry's x matches its
      // index in timeMills. For example, values 0, 50.2, 0, 51 give entries (0, 50.2) and (1, 51),
      // carrying the timestamps of the second and fourth records.
      if (value != 0.0f) {
        values.add(new Entry(sizeOfChart, value));
        // 顺序
        sizeOfChart++;
        // 时间戳
        timeMills.add(boundaryItemVo.getTimeMills());

        mData = value;
        if (mData > maxValue) {
          maxValue = mData;
        }

        // Because minValue starts at 0, the first kept value sets it, and later values can only
        // lower it.
        if (minValue == 0.0 && value != 0.0f) {
          minValue = mData;
        } else if (mData < minValue) {
          minValue = mData;
        }
      }
    }

    // The reference value is converted into the same unit as the entries before it is compared
    // with them.
    if (config == 0) {
      boundaryMaxValue = UnitConverter.cmToInch((float) boundaryMaxValue);
    }
    // Folding the reference value into the range keeps the limit line inside the Y axis. For
    // example, values 60 to 65 with reference 70 give a range of 60 to 70; a reference of 0 pulls
    // the minimum down to 0.
    maxValue = Math.max(boundaryMaxValue, maxValue);
    minValue = Math.min(boundaryMaxValue, minValue);


    // 创建限制线(参考值线)
    setLimitLine(boundaryMaxValue);
    setLineDataSet(values, timeMills);
  }

  private void setLimitLine(double boundaryMaxValue) {
    if (mLineChart == null) {
      return;
    }
    // 获取Y轴
    AxisBase leftAxis = mLineChart.getAxisLeft();
    // Old limit lines are removed on every call, so a previous style's line never remains on the
    // chart.
    leftAxis.removeAllLimitLines();// 清空限制线

    if (boundaryMaxValue > 0) {
      float boundaryMaxValueF = Double.valueOf(boundaryMaxValue).floatValue();
      // The label is the float reference value followed by the current unit string.
      String concat = String.valueOf(boundaryMaxValueF).concat(onValueUnit());
      LimitLine line = new LimitLine(boundaryMaxValueF, concat);
      line.setLineWidth(1f);
      line.setLineColor(Color.parseColor("#1AA274"));
      line.enableDashedLine(15f, 15f, 0f);
      line.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
      leftAxis.setDrawLimitLinesBehindData(true);
      leftAxis.addLimitLine(line);
      mLineChart.postInvalidateOnAnimation();
    }
  }

  private void setLineDataSet(ArrayList<Entry> value, ArrayList<Long> mXValues) {
    // An empty entry list clears any chart data already shown.
    if (null == value || value.isEmpty()) {
      if (null != mLineChart.getData() && null != mLineChart.getData().getDataSets()) {
        mLineChart.clear();
        mLineChart.notifyDataSetChanged();
      }
      return;
    }
    LineDataSet lineDataSet = new LineDataSet(value, "");//左下角不显示
    lineDataSet.setDrawIcons(false);
    lineDataSet.setColor(getResources().getColor(ThemeManager.getInstance(context).getPrimaryColorRes()));
    lineDataSet.setCircleColor(getResources().getColor(ThemeManager.getInstance(context).getPrimaryColorRes()));
    lineDataSet.setLineWidth(2f);
    lineDataSet.setCircleRadius(3f);
    lineDataSet.setDrawCircleHole(false);
    lineDataSet.setValueTextSize(9f);
    lineDataSet.setValueTextColor(getResources().getColor(R.color.back_font));
    lineDataSet.setDrawValues(false);
    lineDataSet.setDrawFilled(true);
    lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
    lineDataSet.setFormLineWidth(1f);
    lineDataSet.enableDashedHighlightLine(10f, 10f, 0f);
    lineDataSet.setHighLightColor(getResources().getColor(ThemeManager.getInstance(context).getPrimaryColorRes()));
    lineDataSet.setHighlightLineWidth(1f);
    lineDataSet.setDrawHorizontalHighlightIndicator(false);
    lineDataSet.setDrawVerticalHighlightIndicator(true);
    lineDataSet.setFormSize(15f);
    // Uses the theme's gradient drawable as the fill from API 18 up, and the plain primary color
    // below that.
    if (PlatformInfo.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      lineDataSet.setFillDrawable(ContextCompat.getDrawable(getContext(), ThemeManager.getInstance(context).getGradientDrawableRes()));
    } else {
      lineDataSet.setFillColor(getResources().getColor(ThemeManager.getInstance(context).getPrimaryColorRes()));
    }

    LineData data = new LineData(lineDataSet);
    data.setValueTypeface(Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Light.ttf"));
    data.setValueTextSize(9f);
    data.setDrawValues(false);
    try {
      // Previous data is cleared before the new data set is attached.
      if (null != mLineChart.getData() && null != mLineChart.getData().getDataSets()) {
        mLineChart.clear();
      }
      mLineChart.setData(data);

      setXAxis(mXValues);
      setYAxis();
      // Scrolls to the last x so the newest records are in view, then limits the visible span to
      // between 3 and 7 x units.
      mLineChart.moveViewToX(data.getXMax());
      mLineChart.setVisibleXRangeMaximum(7);
      mLineChart.setVisibleXRangeMinimum(3);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void setXAxis(ArrayList<Long> mXValues) {
    XAxis xAxis = mLineChart.getXAxis();
    xAxis.setEnabled(true);
    xAxis.setDrawGridLines(true);
    xAxis.setDrawAxisLine(true);
    xAxis.setDrawLabels(true);
    // 设置Xaxis放置位置
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    // 设置标识旋转度数
    xAxis.setLabelRotationAngle(45f);
    xAxis.enableGridDashedLine(10f, 10f, 0f);
    // Shows one label per entry up to a maximum of five labels.
    if (mXValues.size() < 5) {
      xAxis.setLabelCount(mXValues.size());// 设置Xaxis刻度数
    } else {
      xAxis.setLabelCount(5);
    }
    // Granularity 1 keeps labels on whole x values, which are the entry indexes.
    xAxis.setGranularity(1f);
    xAxis.setTextSize(8f);

    xAxis.setValueFormatter(new ValueFormatter() {
      @Override
      public String getFormattedValue(float value) {
        // Maps an axis value back to a timestamp index. Negative or out-of-range values give an
        // empty label. Since position is already below the size, the modulo leaves it unchanged.
        if (value >= 0) {
          int position = (int) value;
          try {
            if (position < mXValues.size() && mXValues.size() > 0) {// 防止Position溢出
              position = position % mXValues.size();// 兼容当前数据显示超过Position溢出
              return convertDate(mXValues.get(position), mPeriodType);
            }
          } catch (Exception e) {
            e.printStackTrace();
            return "";
          }
        }
        return "";
      }
    });
    xAxis.setAvoidFirstLastClipping(false);
  }

  private void setYAxis() {
    // 获取Y轴
    YAxis leftAxis = mLineChart.getAxisLeft();
    leftAxis.setEnabled(true);
    leftAxis.setDrawZeroLine(false);
    leftAxis.setDrawTopYLabelEntry(true);

    //计算缩放后的最大最小值
    if (PrefsManager.getInstance().getHeightKgIn() != 0) {

      leftAxis.setAxisMaximum((float) (maxValue + 10));// 最大值
      leftAxis.setAxisMinimum((float) Math.max(minValue - 10, 0));// 最小值
    } else {
      int adaptiveValue = UnitConverter.cmToInch(5f);
      leftAxis.setAxisMaximum((float) (maxValue + adaptiveValue));// 最大值
      leftAxis.setAxisMinimum((float) Math.max(minValue - adaptiveValue, 0));// 最小值
    }

    leftAxis.setDrawLimitLinesBehindData(false);
    leftAxis.setDrawAxisLine(false);//y轴的线不绘制

    leftAxis.setTextSize(12f);
    leftAxis.setTextColor(getResources().getColor(ThemeManager.getInstance(context).getTextColorRes()));
    // Style 8 is the ninth entry in initData (right thigh) and gets a wider label offset.
    if (mStyleType == 8) {
      leftAxis.setXOffset(15f);
    } else {
      leftAxis.setXOffset(5f);
    }

    leftAxis.setValueFormatter(new ValueFormatter() {
      @Override
      public String getFormattedValue(float value) {

        // Y labels use the same number format as the marker but leave out the unit.
        return onValueFormat(value);
      }
    });
  }

  /**
   * Both modes truncate to an int first. In cm, 65.8 shows as "65"; in inch mode the int goes to
   * the feet/inch formatter.
   */
  private String onValueFormat(float value) {
    String format = "";
    int config = PrefsManager.getInstance().getHeightKgIn();
    if (config == 0) {

      format = UnitConverter.formatFeetInches((int) value);
    } else {
      format = String.valueOf((int) value);
    }
    return format;
  }

  /**
   * Picks the bound inch or cm string, following the same preference value as the conversions.
   */
  private String onValueUnit() {
    int config = PrefsManager.getInstance().getHeightKgIn();
    String format = "";
    if (config == 0) {
      format = mTextFtIn;
    } else {
      format = mTextCm;
    }
    return format;
  }

  /**
   * The host is told first so its stored pair is current before the query starts. mStyleType must
   * be a valid index into mText for the title update.
   */
  private void queryWithPeriodAndStyleType() {
    if (callback != null) {
      callback.onStyleChange(mPeriodType, mStyleType);
    }
    mPresenter.queryRecordWithPeriodAndStyleType(PrefsManager.getInstance().getUid(), mPeriodType, mStyleType);
    tv_weight.setText(mText.get(mStyleType));
  }

  public void setCallback(Callback callback) {
    this.callback = callback;
  }


  /**
   * Implemented by CurveBoundaryActivity. onStyleChange takes the period first, then the style.
   */
  public interface Callback {
    void onStyleChange(int mPeriodType, int mStyleType);

    void onScreen();

  }
}
