/*
 * Binds CurveDrinkFragment's chart and its four period tabs from the inflated layout. It routes
 * clicks on the screen toggle and on the four period views, through debouncing listeners, to
 * onTrendScreenTransfer and onClickPeriod. The constructor must run after the layout is inflated
 * and before the fragment touches these fields. unbind clears them and detaches the listeners, and
 * a second unbind throws.
 */
package com.dornenex.healthu.business.curve.drink;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.dornenex.healthu.R;

public class CurveDrinkFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses that null to detect a repeat call.
   */
  public CurveDrinkFragment target;

  /**
   * Kept only so unbind can detach each click listener.
   */
  public View viewDay;

  public View viewWeek;

  public View viewMonth;

  public View viewYear;

  public View viewScreenTransfer;

  @UiThread
  public CurveDrinkFragment_ViewBinding(final CurveDrinkFragment target, View source) {
    this.target = target;

    View view;
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.baby_trend_id_chart, "field 'mLineChart'", LineChart.class);
    // A missing id throws during binding, and the quoted string names the member in that error.
    view = Utils.findRequiredView(source, R.id.baby_trend_id_screen_transfer, "method 'onTrendScreenTransfer'");
    viewScreenTransfer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrendScreenTransfer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day, "method 'onClickPeriod'");
    viewDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPeriod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week, "method 'onClickPeriod'");
    viewWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPeriod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "method 'onClickPeriod'");
    viewMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPeriod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year, "method 'onClickPeriod'");
    viewYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPeriod(p0);
      }
    });
    // The same four views are fetched again as TextView, and this order gives onClickPeriod its
    // indexes: 0 day, 1 week, 2 month, 3 year.
    target.mPeriodView = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mPeriodView'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'mPeriodView'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mPeriodView'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mPeriodView'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    CurveDrinkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineChart = null;
    target.mPeriodView = null;

    // Removing the listeners drops their captured reference to the fragment.
    viewScreenTransfer.setOnClickListener(null);
    viewScreenTransfer = null;
    viewDay.setOnClickListener(null);
    viewDay = null;
    viewWeek.setOnClickListener(null);
    viewWeek = null;
    viewMonth.setOnClickListener(null);
    viewMonth = null;
    viewYear.setOnClickListener(null);
    viewYear = null;
  }
}
