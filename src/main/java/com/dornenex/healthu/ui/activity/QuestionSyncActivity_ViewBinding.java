/*
 * Assigns QuestionSyncActivity's back arrow, title and content views from an inflated layout,
 * checking each view's type, and clears them again in unbind. No click handling is bound here,
 * since the activity sets its own listener.
 */
package com.dornenex.healthu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;

public class QuestionSyncActivity_ViewBinding implements Unbinder {
  public QuestionSyncActivity target;

  @UiThread
  public QuestionSyncActivity_ViewBinding(QuestionSyncActivity target, View source) {
    this.target = target;

    target.iv_Left = Utils.findRequiredViewAsType(source, R.id.iv_Left, "field 'iv_Left'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.queContent = Utils.findRequiredViewAsType(source, R.id.question_id_content, "field 'queContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionSyncActivity target = this.target;
    // Unbinding twice throws, and target is cleared before the fields so a later call fails at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_Left = null;
    target.tvTitle = null;
    target.queContent = null;
  }
}
