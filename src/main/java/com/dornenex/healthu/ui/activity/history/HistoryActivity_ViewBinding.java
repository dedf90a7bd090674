/*
 * Connects a HistoryActivity to the views of its layout. The constructor looks up each required
 * view by id under source, stores it in the activity's fields, and sends clicks on the left icon
 * and both share icons to the activity's onViewClicked. The binding keeps its own references to
 * those three clickable views so that unbind can detach their listeners. unbind may run only once;
 * after it, every bound field of the activity is null.
 */
package com.dornenex.healthu.ui.activity.history;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;
import com.dornenex.healthu.business.curve.weight.view.WeightHistoryTitleMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  public HistoryActivity target;

  public View viewIvLeft;

  public View viewIvTitleShare;

  public View viewIvTitleShareLeft;

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws when source has no view with this id, and the message
    // names the field and method bound to it.
    view = Utils.findRequiredView(source, R.id.iv_Left, "field 'iv_Left' and method 'onViewClicked'");
    target.iv_Left = Utils.castView(view, R.id.iv_Left, "field 'iv_Left'", ImageView.class);
    // Kept here because unbind clears the activity's field but still has to remove this view's
    // listener.
    viewIvLeft = view;
    // Each of the three listeners passes the clicked view to the same onViewClicked, so one
    // handler serves all three icons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'expandableListView'", ExpandableListView.class);
    target.refreshHistoricData = Utils.findRequiredViewAsType(source, R.id.refreshHistoricData, "field 'refreshHistoricData'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_title_share, "field 'iv_title_share' and method 'onViewClicked'");
    target.iv_title_share = Utils.castView(view, R.id.iv_title_share, "field 'iv_title_share'", ImageView.class);
    viewIvTitleShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_share_left, "field 'iv_title_share_left' and method 'onViewClicked'");
    target.iv_title_share_left = Utils.castView(view, R.id.iv_title_share_left, "field 'iv_title_share_left'", ImageView.class);
    viewIvTitleShareLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleMenu = Utils.findRequiredViewAsType(source, R.id.weight_history_id_title_menu, "field 'mTitleMenu'", WeightHistoryTitleMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a repeated unbind throws instead of clearing twice.
    this.target = null;

    target.iv_Left = null;
    target.tvTitle = null;
    target.tvNoData = null;
    target.expandableListView = null;
    target.refreshHistoricData = null;
    target.iv_title_share = null;
    target.iv_title_share_left = null;
    target.mTitleMenu = null;

    // The anonymous listeners capture target, so they are detached to keep the views from holding
    // the activity.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvTitleShare.setOnClickListener(null);
    viewIvTitleShare = null;
    viewIvTitleShareLeft.setOnClickListener(null);
    viewIvTitleShareLeft = null;
  }
}
