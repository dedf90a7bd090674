/*
 * Connects the success screen's fields to the views in its layout. It also routes clicks on the
 * back arrow, share button, standard-manual link and stand-time row to onViewClicked through
 * debouncing listeners. The constructor fills the activity's fields from the root view passed in.
 * unbind may run only once: it nulls those fields and removes the four click listeners through the
 * view references kept here.
 */
package com.dornenex.healthu.business.soofacye;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;

public class SoofacyeMeasureSuccessActivity_ViewBinding implements Unbinder {
  public SoofacyeMeasureSuccessActivity target;

  /**
   * These four views are kept here, apart from the activity's fields, only so unbind can remove
   * their listeners. The stand-time row has no field on the activity at all.
   */
  public View ivLeftView;

  public View tvTabEtToView;

  public View tvStandardManualView;

  public View lyStandTimeView;

  @UiThread
  public SoofacyeMeasureSuccessActivity_ViewBinding(final SoofacyeMeasureSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once, with the quoted field name in the message, if the layout
    // lacks the id or the view is not of the given class.
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_Left, "field 'iv_Left' and method 'onViewClicked'");
    target.iv_Left = Utils.castView(view, R.id.iv_Left, "field 'iv_Left'", ImageView.class);
    ivLeftView = view;
    // A debounced click is ignored while an earlier debounced click is still pending, so a double
    // tap cannot open the share or manual screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rl_SoofacyeImg = Utils.findRequiredViewAsType(source, R.id.rl_SoofacyeImg, "field 'rl_SoofacyeImg'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_et_to, "field 'tv_tab_et_to' and method 'onViewClicked'");
    target.tv_tab_et_to = Utils.castView(view, R.id.tv_tab_et_to, "field 'tv_tab_et_to'", TextView.class);
    tvTabEtToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMeasureTime = Utils.findRequiredViewAsType(source, R.id.tvMeasureTime, "field 'tvMeasureTime'", TextView.class);
    target.tvMeasureDate = Utils.findRequiredViewAsType(source, R.id.tvMeasureDate, "field 'tvMeasureDate'", TextView.class);
    target.tvMeasureDesc = Utils.findRequiredViewAsType(source, R.id.tvMeasureDesc, "field 'tvMeasureDesc'", TextView.class);
    target.lyRankFragment = Utils.findRequiredViewAsType(source, R.id.lyRankFragment, "field 'lyRankFragment'", LinearLayout.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.ivIndicator, "field 'ivIndicator'", ImageView.class);
    target.tvRankPoint1 = Utils.findRequiredViewAsType(source, R.id.tvRankPoint1, "field 'tvRankPoint1'", TextView.class);
    target.tvRankPoint2 = Utils.findRequiredViewAsType(source, R.id.tvRankPoint2, "field 'tvRankPoint2'", TextView.class);
    target.tvRankPoint3 = Utils.findRequiredViewAsType(source, R.id.tvRankPoint3, "field 'tvRankPoint3'", TextView.class);
    target.tvRankPoint4 = Utils.findRequiredViewAsType(source, R.id.tvRankPoint4, "field 'tvRankPoint4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvStandardManual, "field 'tvStandardManual' and method 'onViewClicked'");
    target.tvStandardManual = Utils.castView(view, R.id.tvStandardManual, "field 'tvStandardManual'", TextView.class);
    tvStandardManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The stand-time row is bound only for its click, so no cast is made and no activity field is
    // set.
    view = Utils.findRequiredView(source, R.id.lyStandTime, "method 'onViewClicked'");
    lyStandTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SoofacyeMeasureSuccessActivity target = this.target;
    // Guards against a second unbind: the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once it is unbound.
    target.layout_title = null;
    target.iv_Left = null;
    target.rl_SoofacyeImg = null;
    target.tvTitle = null;
    target.tv_tab_et_to = null;
    target.tvMeasureTime = null;
    target.tvMeasureDate = null;
    target.tvMeasureDesc = null;
    target.lyRankFragment = null;
    target.ivIndicator = null;
    target.tvRankPoint1 = null;
    target.tvRankPoint2 = null;
    target.tvRankPoint3 = null;
    target.tvRankPoint4 = null;
    target.tvStandardManual = null;

    // Listeners are removed so a click after unbind cannot reach onViewClicked, which would then
    // use fields that are now null.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvTabEtToView.setOnClickListener(null);
    tvTabEtToView = null;
    tvStandardManualView.setOnClickListener(null);
    tvStandardManualView = null;
    lyStandTimeView.setOnClickListener(null);
    lyStandTimeView = null;
  }
}
