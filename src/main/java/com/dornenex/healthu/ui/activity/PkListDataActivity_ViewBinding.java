/*
 * Connects PkListDataActivity's annotated fields to views in an inflated layout and sends the back
 * arrow's clicks to onViewClicked. The constructor looks up each view by id, checks its type and
 * assigns it to the activity. unbind reverses this by nulling every field and detaching the click
 * listener, and it may run only once.
 */
package com.dornenex.healthu.ui.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PkListDataActivity_ViewBinding implements Unbinder {
  public PkListDataActivity target;

  public View viewIvLeft;

  @UiThread
  public PkListDataActivity_ViewBinding(final PkListDataActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout lacks this id, so a missing back arrow shows
    // up at binding time rather than on first use.
    view = Utils.findRequiredView(source, R.id.iv_Left, "field 'iv_Left' and method 'onViewClicked'");
    target.iv_Left = Utils.castView(view, R.id.iv_Left, "field 'iv_Left'", ImageView.class);
    // Kept so unbind can detach the listener after the activity's field is cleared.
    viewIvLeft = view;
    // The debouncing listener drops clicks until it re-enables, so a fast double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lyCompareData = Utils.findRequiredViewAsType(source, R.id.lyCompareData, "field 'lyCompareData'", LinearLayout.class);
    target.mHScollView = Utils.findRequiredViewAsType(source, R.id.weight_history_compare_item_scroll, "field 'mHScollView'", HorizontalScrollView.class);
    target.tvStartCompare = Utils.findRequiredViewAsType(source, R.id.tvStartCompare, "field 'tvStartCompare'", TextView.class);
    target.mSelectNum = Utils.findRequiredViewAsType(source, R.id.weight_history_compare_item_id_select_num, "field 'mSelectNum'", TextView.class);
    target.lyBottom = Utils.findRequiredViewAsType(source, R.id.lyBottom, "field 'lyBottom'", RelativeLayout.class);
    target.refreshHistoricData = Utils.findRequiredViewAsType(source, R.id.refreshHistoricData, "field 'refreshHistoricData'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tvNotData = Utils.findRequiredViewAsType(source, R.id.tvNotData, "field 'tvNotData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PkListDataActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_Left = null;
    target.tvTitle = null;
    target.lyCompareData = null;
    target.mHScollView = null;
    target.tvStartCompare = null;
    target.mSelectNum = null;
    target.lyBottom = null;
    target.refreshHistoricData = null;
    target.listView = null;
    target.tvNotData = null;

    // Detaching the listener drops its reference to the activity, which is captured in the
    // anonymous class.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
