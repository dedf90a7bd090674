/*
 * Binds a boundary-curve fragment to its inflated layout. It stores a LineChart, a
 * BoundaryStyleListView, a weight TextView and the four period TextViews into the fragment's
 * fields. It wires debounced clicks on a screen toggle and on the day, week, month and year views
 * to onTrendScreenTransfer and onClickPeriod. It also copies the inch and cm strings into the
 * fragment. The constructor must run after the layout exists and before the fragment reads these
 * fields. unbind reverses every binding and throws if called a second time.
 */
package com.dornenex.healthu.business.curve.boundary;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.dornenex.healthu.R;
import com.dornenex.healthu.boundary.widget.BoundaryStyleListView;

public class CurveBoundaryFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null target is how a repeated unbind is detected.
   */
  public CurveBoundaryFragment target;

  /**
   * The four period views and the toggle are kept here only so unbind can detach the listener set
   * on each.
   */
  public View viewDay;

  public View viewWeek;

  public View viewMonth;

  public View viewYear;

  public View viewScreenTransfer;

  @UiThread
  public CurveBoundaryFragment_ViewBinding(final CurveBoundaryFragment target, View source) {
    this.target = target;

    View view;
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.baby_trend_id_chart, "field 'mLineChart'", LineChart.class);
    target.boundaryStyleListView = Utils.findRequiredViewAsType(source, R.id.curve_boundary_id_styles, "field 'boundaryStyleListView'", BoundaryStyleListView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    // Each required lookup throws during binding if the layout lacks the id, and the quoted string
    // names the member in that error.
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
    // The same four ids are looked up again as TextView, and this order (day, week, month, year)
    // is what an indexOf-based click handler turns into indexes 0 to 3.
    target.mPeriodView = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mPeriodView'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'mPeriodView'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mPeriodView'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mPeriodView'", TextView.class));
    // Both unit labels are read from the source view's resources once, at bind time, so they
    // follow the locale active when binding ran.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTextFtIn = res.getString(R.string.inch);
    target.mTextCm = res.getString(R.string.cm);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurveBoundaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineChart = null;
    target.boundaryStyleListView = null;
    target.tv_weight = null;
    target.mPeriodView = null;

    // Clearing each listener drops the anonymous listener's captured reference to the fragment.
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
