/*
 * Wires CurveFragment's annotated fields and its click handler to views found under source, and
 * undoes that in unbind. The constructor looks up each required view and casts it to the field's
 * type. The share button's view is kept in shareView so that unbind can detach its listener.
 */
package com.dornenex.healthu.business.curve;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;
import com.dornenex.healthu.view.viewpager.NoScrollViewPager;

public class CurveFragment_ViewBinding implements Unbinder {
  public CurveFragment target;

  public View shareView;

  @UiThread
  public CurveFragment_ViewBinding(final CurveFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.curve_id_radiou_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.curve_id_viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_share, "field 'ivTitleShare' and method 'onClickView'");
    target.ivTitleShare = Utils.castView(view, R.id.iv_title_share, "field 'ivTitleShare'", ImageView.class);
    shareView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before it forwards to
    // onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CurveFragment target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mViewPager = null;
    target.tvTitle = null;
    target.ivTitleShare = null;

    // Removing the listener releases the anonymous listener's reference to target.
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
