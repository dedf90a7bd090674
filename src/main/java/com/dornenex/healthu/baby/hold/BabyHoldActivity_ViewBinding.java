/*
 * Binds the seven views that BabyHoldActivity needs from a root view into the activity's fields,
 * and clears them again. The constructor looks up each view by id. unbind nulls the same fields.
 * Both run on the UI thread, and unbind may follow a binding only once.
 */
package com.dornenex.healthu.baby.hold;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;

public class BabyHoldActivity_ViewBinding implements Unbinder {
  public BabyHoldActivity target;

  @UiThread
  public BabyHoldActivity_ViewBinding(BabyHoldActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with the id or the view has another
    // type, so the layout must hold all seven ids with these widget classes.
    target.mHoldTitle = Utils.findRequiredViewAsType(source, R.id.baby_hold_id_title, "field 'mHoldTitle'", TextView.class);
    target.mHoldContent = Utils.findRequiredViewAsType(source, R.id.baby_hold_id_content, "field 'mHoldContent'", TextView.class);
    target.mHoldCover = Utils.findRequiredViewAsType(source, R.id.baby_hold_id_style, "field 'mHoldCover'", ImageView.class);
    target.mHoldValue = Utils.findRequiredViewAsType(source, R.id.baby_hold_id_value, "field 'mHoldValue'", TextView.class);
    target.mHoldUnit = Utils.findRequiredViewAsType(source, R.id.baby_hold_id_unit, "field 'mHoldUnit'", TextView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_Left, "field 'mToolbarLeft'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyHoldActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHoldTitle = null;
    target.mHoldContent = null;
    target.mHoldCover = null;
    target.mHoldValue = null;
    target.mHoldUnit = null;
    target.mToolbarTitle = null;
    target.mToolbarLeft = null;
  }
}
