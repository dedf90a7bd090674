/*
 * Connects the start screen's back image and title text to their layout views and sends back-image
 * clicks to the screen's onViewClicked. unbind may run once after construction: it nulls both
 * fields and removes the click listener, and a second call throws.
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

public class SoofacyeStartActivity_ViewBinding implements Unbinder {
  public SoofacyeStartActivity target;

  /**
   * Held so unbind can still remove the listener after target.iv_Left has been nulled.
   */
  public View ivLeftView;

  @UiThread
  public SoofacyeStartActivity_ViewBinding(final SoofacyeStartActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_Left, "field 'iv_Left' and method 'onViewClicked'");
    target.iv_Left = Utils.castView(view, R.id.iv_Left, "field 'iv_Left'", ImageView.class);
    ivLeftView = view;
    // Debounced, so a quick double tap reaches onViewClicked once and the screen's teardown is not
    // started twice from one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoofacyeStartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_Left = null;
    target.tvTitle = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
