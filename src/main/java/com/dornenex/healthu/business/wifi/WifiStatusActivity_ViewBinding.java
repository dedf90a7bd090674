/*
 * Connects a WifiStatusActivity to its inflated layout. The constructor looks up four views by id
 * and stores them in the activity's fields. Clicks on three of those views go to the activity's
 * single onViewClicked method, which tells them apart by the clicked view. The clickable views are
 * also kept in this object so unbind can detach their listeners later. The constructor must run on
 * the UI thread after the layout exists, and unbind may be called only once, because a second call
 * throws.
 */
package com.dornenex.healthu.business.wifi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;

public class WifiStatusActivity_ViewBinding implements Unbinder {
  public WifiStatusActivity target;

  public View viewIvLeft;

  public View viewLlScanCode;

  public View viewLlCallService;

  @UiThread
  public WifiStatusActivity_ViewBinding(final WifiStatusActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names both the field and the handler, so a lookup failure for this id
    // reports what needed it.
    view = Utils.findRequiredView(source, R.id.iv_Left, "field 'iv_Left' and method 'onViewClicked'");
    target.iv_Left = Utils.castView(view, R.id.iv_Left, "field 'iv_Left'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_call_service, "field 'llCallService' and method 'onViewClicked'");
    target.llCallService = Utils.castView(view, R.id.ll_call_service, "field 'llCallService'", LinearLayout.class);
    viewLlCallService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan_code, "field 'llScanCode' and method 'onViewClicked'");
    target.llScanCode = Utils.castView(view, R.id.ll_scan_code, "field 'llScanCode'", LinearLayout.class);
    viewLlScanCode = view;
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
    WifiStatusActivity target = this.target;
    // Clearing target before anything else makes this null check the guard against a repeat
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_Left = null;
    target.tvTitle = null;
    target.llCallService = null;
    target.llScanCode = null;

    // Removing the listeners from the kept views stops clicks reaching an activity whose fields
    // are already cleared.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewLlCallService.setOnClickListener(null);
    viewLlCallService = null;
    viewLlScanCode.setOnClickListener(null);
    viewLlScanCode = null;
  }
}
