/*
 * Binds PrivacyActivity's WebView, title and back arrow from an inflated layout, and routes the
 * arrow's clicks to onViewClicked. The constructor fills each field after a type check, and unbind
 * nulls the fields and detaches the listener, throwing if bindings were already cleared.
 */
package com.dornenex.healthu.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  public PrivacyActivity target;

  public View viewIvLeft;

  @UiThread
  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    target.webViewPrivacy = Utils.findRequiredViewAsType(source, R.id.webViewPrivacy, "field 'webViewPrivacy'", WebView.class);
    // A missing back-arrow id fails here with the quoted description.
    view = Utils.findRequiredView(source, R.id.iv_Left, "field 'iv_Left' and method 'onViewClicked'");
    target.iv_Left = Utils.castView(view, R.id.iv_Left, "field 'iv_Left'", ImageView.class);
    viewIvLeft = view;
    // Debounced, so a quick double tap finishes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewPrivacy = null;
    target.iv_Left = null;
    target.tvTitle = null;

    // Uses the stored view because target.iv_Left has just been set to null.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
