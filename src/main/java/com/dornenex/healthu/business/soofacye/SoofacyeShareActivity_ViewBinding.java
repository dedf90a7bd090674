/*
 * Connects the share screen's fields to the views of its layout and sends clicks on the back image
 * and the save text to the screen's single onViewClicked. The constructor looks up each id under
 * the given source view and writes the view into the target's fields. It also keeps the two
 * clickable views so their listeners can be removed later. unbind may run only once, after the
 * constructor: it nulls every bound field, detaches both listeners, and a second call throws.
 */
package com.dornenex.healthu.business.soofacye;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;

public class SoofacyeShareActivity_ViewBinding implements Unbinder {
  /**
   * Screen whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  public SoofacyeShareActivity target;

  /**
   * Kept separately because unbind nulls target.iv_Left before it removes this view's click
   * listener.
   */
  public View ivLeftView;

  public View tvSaveView;

  @UiThread
  public SoofacyeShareActivity_ViewBinding(final SoofacyeShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not under source, so a renamed or removed layout id
    // fails here while the screen is being bound rather than later as a null field. The message
    // text names both the field and the method for that error.
    view = Utils.findRequiredView(source, R.id.iv_Left, "field 'iv_Left' and method 'onViewClicked'");
    target.iv_Left = Utils.castView(view, R.id.iv_Left, "field 'iv_Left'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread's next
    // frame, so a quick double tap reaches onViewClicked once. The back view and the save view
    // share that handler, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each of these looks up and casts in one step, so a view of a different class under the same
    // id fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.ivUserHead, "field 'ivUserHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tvHeight, "field 'tvHeight'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tvStandTime = Utils.findRequiredViewAsType(source, R.id.tvStandTime, "field 'tvStandTime'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", TextView.class);
    target.lyRankFragment = Utils.findRequiredViewAsType(source, R.id.lyRankFragment, "field 'lyRankFragment'", LinearLayout.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.ivIndicator, "field 'ivIndicator'", ImageView.class);
    target.tvRankPoint1 = Utils.findRequiredViewAsType(source, R.id.tvRankPoint1, "field 'tvRankPoint1'", TextView.class);
    target.tvRankPoint2 = Utils.findRequiredViewAsType(source, R.id.tvRankPoint2, "field 'tvRankPoint2'", TextView.class);
    target.tvRankPoint3 = Utils.findRequiredViewAsType(source, R.id.tvRankPoint3, "field 'tvRankPoint3'", TextView.class);
    target.tvRankPoint4 = Utils.findRequiredViewAsType(source, R.id.tvRankPoint4, "field 'tvRankPoint4'", TextView.class);
    // Same pattern as the back view: the save view is both a field and a click source, so its View
    // is kept in tvSaveView for unbind.
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.svContent = Utils.findRequiredViewAsType(source, R.id.svContent, "field 'svContent'", ScrollView.class);
    target.ll_ShareUser = Utils.findRequiredViewAsType(source, R.id.ll_ShareUser, "field 'll_ShareUser'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoofacyeShareActivity target = this.target;
    // Turns a second unbind into an error instead of a silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call stops at the guard above even
    // if a step below throws.
    this.target = null;

    target.iv_Left = null;
    target.tvTitle = null;
    target.ivUserHead = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvGender = null;
    target.tvAge = null;
    target.tvHeight = null;
    target.tv_unit = null;
    target.tvStandTime = null;
    target.tvScore = null;
    target.tvRank = null;
    target.lyRankFragment = null;
    target.ivIndicator = null;
    target.tvRankPoint1 = null;
    target.tvRankPoint2 = null;
    target.tvRankPoint3 = null;
    target.tvRankPoint4 = null;
    target.tvSave = null;
    target.svContent = null;
    target.ll_ShareUser = null;

    // The anonymous listeners capture the target, so leaving them set would keep the screen
    // reachable from its views after unbinding.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
