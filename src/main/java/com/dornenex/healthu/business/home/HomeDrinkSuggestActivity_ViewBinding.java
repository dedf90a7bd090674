/*
 * ButterKnife binding for HomeDrinkSuggestActivity. The constructor finds the title and left-icon
 * views in source and assigns them to the target's fields, and it fails if either is missing or
 * has the wrong type. unbind clears those fields and the target reference, so a second call throws
 * IllegalStateException.
 */
package com.dornenex.healthu.business.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;

public class HomeDrinkSuggestActivity_ViewBinding implements Unbinder {
  public HomeDrinkSuggestActivity target;

  @UiThread
  public HomeDrinkSuggestActivity_ViewBinding(HomeDrinkSuggestActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mLeft = Utils.findRequiredViewAsType(source, R.id.iv_Left, "field 'mLeft'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDrinkSuggestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mLeft = null;
  }
}
