/*
 * Binds a WifiStatusTowActivity to its layout by looking up five views by id and storing them in
 * the activity. Four of them, all but the title, get click listeners that call the activity's
 * single onViewClicked, which switches on the view id. The clicked views are also held here so
 * unbind can detach them. Unbind must run at most once, and after it the activity's bound fields
 * are null.
 */
package com.dornenex.healthu.business.wifi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;

public class WifiStatusTowActivity_ViewBinding implements Unbinder {
  public WifiStatusTowActivity target;

  public View viewIvLeft;

  public View viewTvRetry;

  public View viewTvModel;

  public View viewLlService;

  @UiThread
  public WifiStatusTowActivity_ViewBinding(final WifiStatusTowActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup passes a description naming the field and the handler, which is used in the
    // error if the layout lacks that id.
    view = Utils.findRequiredView(source, R.id.iv_Left, "field 'iv_Left' and method 'onViewClicked'");
    target.iv_Left = Utils.castView(view, R.id.iv_Left, "field 'iv_Left'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onViewClicked'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    viewTvRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_model, "field 'tvModel' and method 'onViewClicked'");
    target.tvModel = Utils.castView(view, R.id.tv_model, "field 'tvModel'", TextView.class);
    viewTvModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_service is the last view bound, so a layout that lacks it fails here after the earlier
    // fields have already been assigned.
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onViewClicked'");
    target.llService = Utils.castView(view, R.id.ll_service, "field 'llService'", LinearLayout.class);
    viewLlService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiStatusTowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeat call hits the check above and throws, instead of
    // detaching the listeners twice.
    this.target = null;

    target.iv_Left = null;
    target.tvTitle = null;
    target.tvRetry = null;
    target.tvModel = null;
    target.llService = null;

    // Listeners are cleared on the kept views because the activity's own fields for them were just
    // nulled.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvRetry.setOnClickListener(null);
    viewTvRetry = null;
    viewTvModel.setOnClickListener(null);
    viewTvModel = null;
    viewLlService.setOnClickListener(null);
    viewLlService = null;
  }
}
