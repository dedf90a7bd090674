/*
 * ButterKnife view binding for AdoreDataActivity: the constructor looks up the five annotated
 * views by id in the given root and stores them in the activity's fields, and unbind clears those
 * fields again. Lookups are required, so a missing view or one of another type fails when binding
 * rather than later.
 */
package com.dornenex.healthu.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;

public class AdoreDataActivity_ViewBinding implements Unbinder {
  public AdoreDataActivity target;

  @UiThread
  public AdoreDataActivity_ViewBinding(AdoreDataActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the failure message when the view is missing or of the
    // wrong type.
    target.rcvOffline1 = Utils.findRequiredViewAsType(source, R.id.rcv_offline_1, "field 'rcvOffline1'", RecyclerView.class);
    target.rcvOffline2 = Utils.findRequiredViewAsType(source, R.id.rcv_offline_2, "field 'rcvOffline2'", RecyclerView.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_selectAll, "field 'cbSelectAll'", CheckBox.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_Back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdoreDataActivity target = this.target;
    // A second unbind throws because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvOffline1 = null;
    target.rcvOffline2 = null;
    target.cbSelectAll = null;
    target.ivBack = null;
    target.tvTitle = null;
  }
}
