/*
 * Butter Knife binding for BoundaryActivity. The constructor looks up each annotated view in
 * source and stores it in the activity's fields. It also attaches debounced click listeners that
 * forward to onMenuClick and onBodySaveActionClick, and resolves two strings. The binding keeps
 * the target and both clickable views so unbind can clear the fields and listeners. unbind works
 * once; a second call throws because target is already null.
 */
package com.dornenex.healthu.boundary;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;
import com.dornenex.healthu.boundary.widget.BoundaryStyleItemView;

public class BoundaryActivity_ViewBinding implements Unbinder {

  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  public BoundaryActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  public View shareView;
  public View saveActionView;

  @UiThread public BoundaryActivity_ViewBinding(BoundaryActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or has the wrong type; the quoted text names the field in that
    // error.
    target.mLeft = Utils.findRequiredViewAsType(source, R.id.iv_Left, "field 'mLeft'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    // This view is both a field and a click target, so it is found once, then cast, and the lookup
    // description names both.
    View view = Utils.findRequiredView(source, R.id.iv_title_share, "field 'mRight' and method 'onMenuClick'");
    target.mRight = Utils.castView(view, R.id.iv_title_share, "field 'mRight'", ImageView.class);
    shareView = view;
    // Drops clicks that arrive in quick succession before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMenuClick(clickedView);
      }
    });
    // The save action has no field, only a listener; view is reused for it.
    view = Utils.findRequiredView(source, R.id.boundary_body_id_action, "method 'onBodySaveActionClick'");
    saveActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBodySaveActionClick(clickedView);
      }
    });
    // Order must match the activity's @BindViews order and mStyleArray, because all three are
    // indexed together. Required lookups never yield null, so each list holds eleven views.
    target.mLineView = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.boundary_body_ll_id_neck, "field 'mLineView'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.boundary_body_ll_id_shoulder, "field 'mLineView'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.boundary_body_ll_id_bust, "field 'mLineView'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.boundary_body_ll_id_arm_left, "field 'mLineView'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.boundary_body_ll_id_arm_right, "field 'mLineView'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.boundary_body_ll_id_waist, "field 'mLineView'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.boundary_body_ll_id_hipline, "field 'mLineView'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.boundary_body_ll_id_thigh_left, "field 'mLineView'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.boundary_body_ll_id_thigh_right, "field 'mLineView'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.boundary_body_ll_id_shank_left, "field 'mLineView'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.boundary_body_ll_id_shank_right, "field 'mLineView'", ImageView.class));
    target.mStyleView = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.boundary_body_id_neck, "field 'mStyleView'", BoundaryStyleItemView.class),
        Utils.findRequiredViewAsType(source, R.id.boundary_body_id_shoulder, "field 'mStyleView'", BoundaryStyleItemView.class),
        Utils.findRequiredViewAsType(source, R.id.boundary_body_id_bust, "field 'mStyleView'", BoundaryStyleItemView.class),
        Utils.findRequiredViewAsType(source, R.id.boundary_body_id_arm_left, "field 'mStyleView'", BoundaryStyleItemView.class),
        Utils.findRequiredViewAsType(source, R.id.boundary_body_id_arm_right, "field 'mStyleView'", BoundaryStyleItemView.class),
        Utils.findRequiredViewAsType(source, R.id.boundary_body_id_waist, "field 'mStyleView'", BoundaryStyleItemView.class),
        Utils.findRequiredViewAsType(source, R.id.boundary_body_id_hipline, "field 'mStyleView'", BoundaryStyleItemView.class),
        Utils.findRequiredViewAsType(source, R.id.boundary_body_id_thigh_left, "field 'mStyleView'", BoundaryStyleItemView.class),
        Utils.findRequiredViewAsType(source, R.id.boundary_body_id_thigh_right, "field 'mStyleView'", BoundaryStyleItemView.class),
        Utils.findRequiredViewAsType(source, R.id.boundary_body_id_shank_left, "field 'mStyleView'", BoundaryStyleItemView.class),
        Utils.findRequiredViewAsType(source, R.id.boundary_body_id_shank_right, "field 'mStyleView'", BoundaryStyleItemView.class));

    // Strings are resolved through the source view's context and, unlike the views, are not
    // cleared by unbind.
    Resources res = source.getContext().getResources();
    target.mHeightUnitFtIn = res.getString(R.string.ft_in);
    target.mHeightUnitCm = res.getString(R.string.cm);
  }

  @Override @CallSuper
  public void unbind() {
    // A local copy is needed because the field is set to null before the activity's fields are
    // cleared through it.
    BoundaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mTitle = null;
    target.mRight = null;
    target.mLineView = null;
    target.mStyleView = null;

    // Removing the listeners stops the views from holding references back to the activity.
    shareView.setOnClickListener(null);
    shareView = null;

    saveActionView.setOnClickListener(null);
    saveActionView = null;
  }
}
