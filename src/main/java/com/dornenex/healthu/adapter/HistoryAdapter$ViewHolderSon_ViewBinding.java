/*
 * Looks up the seven views of an inflated history child row and stores them in the matching fields
 * of a HistoryAdapter.ViewHolderSon, then clears them again on unbind. The constructor runs once
 * per holder and must finish before any field is read; unbind may be called only once per binding.
 */
package com.dornenex.healthu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;

public class HistoryAdapter$ViewHolderSon_ViewBinding implements Unbinder {
  public HistoryAdapter.ViewHolderSon target;

  @UiThread
  public HistoryAdapter$ViewHolderSon_ViewBinding(HistoryAdapter.ViewHolderSon target,
      View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if the id is not found under source, so a
    // layout missing any of these ids fails here at bind time instead of leaving a null field; the
    // quoted text names the field in that error.
    target.viewItemChild = Utils.findRequiredView(source, R.id.view_item_child, "field 'viewItemChild'");
    target.iv_Icon = Utils.findRequiredViewAsType(source, R.id.iv_Icon, "field 'iv_Icon'", ImageView.class);
    target.tvBMI = Utils.findRequiredViewAsType(source, R.id.tv_BMI, "field 'tvBMI'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_Count, "field 'tvCount'", TextView.class);
    target.tvMeasure = Utils.findRequiredViewAsType(source, R.id.tv_Measure, "field 'tvMeasure'", TextView.class);
    target.layout_item = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layout_item'", LinearLayout.class);
    target.vItemBottom = Utils.findRequiredView(source, R.id.vItemBottom, "field 'vItemBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.ViewHolderSon target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewItemChild = null;
    target.iv_Icon = null;
    target.tvBMI = null;
    target.tvCount = null;
    target.tvMeasure = null;
    target.layout_item = null;
    target.vItemBottom = null;
  }
}
