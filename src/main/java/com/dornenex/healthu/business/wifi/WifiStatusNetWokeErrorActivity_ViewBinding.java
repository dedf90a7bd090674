/*
 * Binds the back arrow, title and retry button of a WifiStatusNetWokeErrorActivity from its
 * layout, and routes clicks on the arrow and the button to the activity's onViewClicked. The two
 * clickable views are kept here so unbind can remove their listeners. Unbind nulls the target
 * first, so a second call throws IllegalStateException.
 */
package com.dornenex.healthu.business.wifi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;

public class WifiStatusNetWokeErrorActivity_ViewBinding implements Unbinder {
  public WifiStatusNetWokeErrorActivity target;

  public View viewIvLeft;

  public View viewTvRetry;

  @UiThread
  public WifiStatusNetWokeErrorActivity_ViewBinding(final WifiStatusNetWokeErrorActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_Left, "field 'iv_Left' and method 'onViewClicked'");
    target.iv_Left = Utils.castView(view, R.id.iv_Left, "field 'iv_Left'", ImageView.class);
    viewIvLeft = view;
    // The debouncing listener drops a click that arrives before an earlier debounced click has
    // been handled, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title is bound without a listener, so it needs no kept view and no cleanup in unbind.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiStatusNetWokeErrorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_Left = null;
    target.tvTitle = null;
    target.tvRetry = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvRetry.setOnClickListener(null);
    viewTvRetry = null;
  }
}
