/*
 * Resolves the thirteen views of a history group row into a HistoryAdapter.ViewHolder and nulls
 * them again on unbind. These are the timeline lines, date dot, title, time, value, arrow, delete
 * icon and rounded container. ButterKnife.bind in the holder's constructor creates this binding.
 * HistoryAdapter builds a holder only when it inflates a new group view and reuses it through the
 * view tag, so these lookups run once per inflated row, not once per bind.
 */
package com.dornenex.healthu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;

public class HistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HistoryAdapter.ViewHolder target;

  @UiThread
  public HistoryAdapter$ViewHolder_ViewBinding(HistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source. The AsType variants also cast the view,
    // so an id that is bound to a different widget class fails here as well.
    target.ll_item_group = Utils.findRequiredViewAsType(source, R.id.ll_item_group, "field 'll_item_group'", LinearLayout.class);
    target.rlItemGroupHistory = Utils.findRequiredViewAsType(source, R.id.rlItemGroupHistory, "field 'rlItemGroupHistory'", RelativeLayout.class);
    target.tvHistoryData = Utils.findRequiredViewAsType(source, R.id.tv_history_data, "field 'tvHistoryData'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHistoryWeight = Utils.findRequiredViewAsType(source, R.id.tv_history_Weight, "field 'tvHistoryWeight'", TextView.class);
    target.tvHistoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_historyTitle, "field 'tvHistoryTitle'", TextView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.ivDown, "field 'ivDown'", ImageView.class);
    // The field name and the id differ here: the layout must contain item_group_id_delete, and the
    // adapter reads it as ivDelete.
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.item_group_id_delete, "field 'ivDelete'", ImageView.class);
    target.vFirstLine = Utils.findRequiredView(source, R.id.vFirstLine, "field 'vFirstLine'");
    target.vPointDate = Utils.findRequiredView(source, R.id.vPointDate, "field 'vPointDate'");
    target.vSecondLine = Utils.findRequiredView(source, R.id.vSecondLine, "field 'vSecondLine'");
    target.lyItemRound = Utils.findRequiredViewAsType(source, R.id.lyItemRound, "field 'lyItemRound'", LinearLayout.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is taken into a local and this.target released before the fields are cleared; the
    // null check makes a repeated unbind throw.
    HistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_item_group = null;
    target.rlItemGroupHistory = null;
    target.tvHistoryData = null;
    target.tvTime = null;
    target.tvHistoryWeight = null;
    target.tvHistoryTitle = null;
    target.ivDown = null;
    target.ivDelete = null;
    target.vFirstLine = null;
    target.vPointDate = null;
    target.vSecondLine = null;
    target.lyItemRound = null;
    target.tvItemTitle = null;
  }
}
