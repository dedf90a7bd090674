/*
 * Binds the views of the fragment's layout to fields of BodyFatDetailFragment, then releases them.
 * The constructor looks up each view by id under the given root and stores it on the fragment.
 * unbind clears the same fields so the fragment stops holding the view tree. The constructor must
 * come first, and unbind may run only once, since a second call finds target null and throws.
 */
package com.dornenex.healthu.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;
import com.dornenex.healthu.ui.widget.SlideLineBarView;
import com.dornenex.healthu.view.ImageTextView;

public class BodyFatDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set in the constructor and nulled by unbind, which
   * is how unbind detects a repeated call.
   */
  public BodyFatDetailFragment target;

  /**
   * Runs on the UI thread. Each lookup throws if the id is absent under source or the view is not
   * of the given class, and the quoted field name goes into that error. Binding stops at the first
   * bad view, and fields bound before it stay set.
   */
  @UiThread
  public BodyFatDetailFragment_ViewBinding(BodyFatDetailFragment target, View source) {
    this.target = target;

    target.ivBodyIcon = Utils.findRequiredViewAsType(source, R.id.ivBodyIcon, "field 'ivBodyIcon'", ImageView.class);
    target.tvBodyName = Utils.findRequiredViewAsType(source, R.id.tvBodyName, "field 'tvBodyName'", TextView.class);
    target.tvBodyValue = Utils.findRequiredViewAsType(source, R.id.tvBodyValue, "field 'tvBodyValue'", TextView.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    // The layout must hold the app's own SlideLineBarView here, not just any view, or the lookup
    // throws.
    target.slideLineBarView = Utils.findRequiredViewAsType(source, R.id.slideLineBarView, "field 'slideLineBarView'", SlideLineBarView.class);
    target.tv_measure_status = Utils.findRequiredViewAsType(source, R.id.tv_measure_status, "field 'tv_measure_status'", TextView.class);
    target.tv_measure_describe = Utils.findRequiredViewAsType(source, R.id.tv_measure_describe, "field 'tv_measure_describe'", TextView.class);
    target.tv_coups = Utils.findRequiredViewAsType(source, R.id.tv_coups, "field 'tv_coups'", TextView.class);
    target.tv_bestWays = Utils.findRequiredViewAsType(source, R.id.tv_bestWays, "field 'tv_bestWays'", TextView.class);
    target.ll_BodyType = Utils.findRequiredViewAsType(source, R.id.ll_BodyType, "field 'll_BodyType'", LinearLayout.class);
    target.ll_Grid = Utils.findRequiredViewAsType(source, R.id.ll_Grid, "field 'll_Grid'", LinearLayout.class);
    // The nine ImageTextView slots are bound one id each. Adding one needs a fragment field, a
    // line here and a matching line in unbind.
    target.imageTextType1 = Utils.findRequiredViewAsType(source, R.id.imageTextType1, "field 'imageTextType1'", ImageTextView.class);
    target.imageTextType2 = Utils.findRequiredViewAsType(source, R.id.imageTextType2, "field 'imageTextType2'", ImageTextView.class);
    target.imageTextType3 = Utils.findRequiredViewAsType(source, R.id.imageTextType3, "field 'imageTextType3'", ImageTextView.class);
    target.imageTextType4 = Utils.findRequiredViewAsType(source, R.id.imageTextType4, "field 'imageTextType4'", ImageTextView.class);
    target.imageTextType5 = Utils.findRequiredViewAsType(source, R.id.imageTextType5, "field 'imageTextType5'", ImageTextView.class);
    target.imageTextType6 = Utils.findRequiredViewAsType(source, R.id.imageTextType6, "field 'imageTextType6'", ImageTextView.class);
    target.imageTextType7 = Utils.findRequiredViewAsType(source, R.id.imageTextType7, "field 'imageTextType7'", ImageTextView.class);
    target.imageTextType8 = Utils.findRequiredViewAsType(source, R.id.imageTextType8, "field 'imageTextType8'", ImageTextView.class);
    target.imageTextType9 = Utils.findRequiredViewAsType(source, R.id.imageTextType9, "field 'imageTextType9'", ImageTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BodyFatDetailFragment target = this.target;
    // A repeat call throws IllegalStateException here rather than silently doing nothing, because
    // target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Every field set in the constructor is nulled so the fragment no longer references its
    // destroyed views. Keep this list in step with the constructor.
    target.ivBodyIcon = null;
    target.tvBodyName = null;
    target.tvBodyValue = null;
    target.tv_describe = null;
    target.slideLineBarView = null;
    target.tv_measure_status = null;
    target.tv_measure_describe = null;
    target.tv_coups = null;
    target.tv_bestWays = null;
    target.ll_BodyType = null;
    target.ll_Grid = null;
    target.imageTextType1 = null;
    target.imageTextType2 = null;
    target.imageTextType3 = null;
    target.imageTextType4 = null;
    target.imageTextType5 = null;
    target.imageTextType6 = null;
    target.imageTextType7 = null;
    target.imageTextType8 = null;
    target.imageTextType9 = null;
  }
}
