/*
 * Looks up the activity's header views and list by id and routes clicks on the back icon and the
 * save text to onViewClicked through debouncing listeners. unbind clears those fields and
 * listeners and may run only once; a second call throws.
 */
package com.dornenex.healthu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MainInterfaceEditActivity_ViewBinding implements Unbinder {
  public MainInterfaceEditActivity target;

  /**
   * Kept so unbind can detach the click listeners set on these views.
   */
  public View leftClickView;
  public View tabEtClickView;

  @UiThread
  public MainInterfaceEditActivity_ViewBinding(final MainInterfaceEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method if the layout lacks the
    // id.
    view = Utils.findRequiredView(source, R.id.iv_Left, "field 'iv_Left' and method 'onViewClicked'");
    target.iv_Left = Utils.castView(view, R.id.iv_Left, "field 'iv_Left'", ImageView.class);
    leftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_et, "field 'tv_tab_et' and method 'onViewClicked'");
    target.tv_tab_et = Utils.castView(view, R.id.tv_tab_et, "field 'tv_tab_et'", TextView.class);
    tabEtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rcv_binding = Utils.findRequiredViewAsType(source, R.id.rcv_binding, "field 'rcv_binding'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainInterfaceEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above and throw.
    this.target = null;

    target.iv_Left = null;
    target.tvTitle = null;
    target.tv_tab_et = null;
    target.rcv_binding = null;

    leftClickView.setOnClickListener(null);
    leftClickView = null;
    tabEtClickView.setOnClickListener(null);
    tabEtClickView = null;
  }
}
