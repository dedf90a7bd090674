/*
 * Connects the failure screen's views to the activity. The constructor looks up the back arrow,
 * title and restart button in the given root view and stores them in the activity's fields. It
 * wraps clicks on the two buttons so they reach onViewClicked. unbind undoes all of this once and
 * clears the stored references.
 */
package com.dornenex.healthu.business.soofacye;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;

public class SoofacyeMeasureFailedActivity_ViewBinding implements Unbinder {
  public SoofacyeMeasureFailedActivity target;

  /**
   * Kept apart from the activity's field so unbind can still remove the listener after it nulls
   * target.iv_Left.
   */
  public View ivLeftView;

  public View tvRestartView;

  @UiThread
  public SoofacyeMeasureFailedActivity_ViewBinding(final SoofacyeMeasureFailedActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails at once, naming the field and method in the message, if the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.iv_Left, "field 'iv_Left' and method 'onViewClicked'");
    target.iv_Left = Utils.castView(view, R.id.iv_Left, "field 'iv_Left'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops rapid repeat clicks, so one double tap does not run restart
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRestart, "field 'tvRestart' and method 'onViewClicked'");
    target.tvRestart = Utils.castView(view, R.id.tvRestart, "field 'tvRestart'", TextView.class);
    tvRestartView = view;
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
    SoofacyeMeasureFailedActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_Left = null;
    target.tvTitle = null;
    target.tvRestart = null;

    // Detaching the listeners stops a late click from calling into an activity whose fields are
    // already null.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRestartView.setOnClickListener(null);
    tvRestartView = null;
  }
}
