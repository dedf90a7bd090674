/*
 * Connects ReportActivity to its layout. The constructor looks up each required view in source,
 * stores the typed views in the activity's fields, and attaches click listeners that call the
 * activity's handlers. References to the three clickable views are kept so unbind can detach their
 * listeners and drop every reference. After unbind, the activity's view fields are null.
 */
package com.dornenex.healthu.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;

public class ReportActivity_ViewBinding implements Unbinder {
  public ReportActivity target;

  public View rightView;

  public View textButton;

  public View mailButton;

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id is
    // missing or the view has the wrong type.
    target.mLeft = Utils.findRequiredViewAsType(source, R.id.iv_Left, "field 'mLeft'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_share, "field 'mRight' and method 'onRightClick'");
    target.mRight = Utils.castView(view, R.id.iv_title_share, "field 'mRight'", ImageView.class);
    rightView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // double tap can't start two emails or two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_id_text, "method 'onReportTextClick'");
    textButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_id_mail, "method 'onReportMailClick'");
    mailButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportMailClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mTitle = null;
    target.mRight = null;

    rightView.setOnClickListener(null);
    rightView = null;
    textButton.setOnClickListener(null);
    textButton = null;
    mailButton.setOnClickListener(null);
    mailButton = null;
  }
}
