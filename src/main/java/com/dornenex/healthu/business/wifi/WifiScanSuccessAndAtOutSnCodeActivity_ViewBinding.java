/*
 * Connects the activity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * target. Only the back arrow and the bind button get click listeners, and both forward to
 * onViewClicked. unbind later clears the fields and detaches both listeners.
 */
package com.dornenex.healthu.business.wifi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;
import com.dornenex.healthu.ui.widget.VerificationCodeEditText;

public class WifiScanSuccessAndAtOutSnCodeActivity_ViewBinding implements Unbinder {
  public WifiScanSuccessAndAtOutSnCodeActivity target;

  /**
   * Kept, with viewBtAtBinding, so unbind can detach the listener after the target's fields are
   * cleared.
   */
  public View viewIvLeft;

  public View viewBtAtBinding;

  @UiThread
  public WifiScanSuccessAndAtOutSnCodeActivity_ViewBinding(
      final WifiScanSuccessAndAtOutSnCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing from the inflated
    // layout, so every id bound here must exist in it.
    view = Utils.findRequiredView(source, R.id.iv_Left, "field 'iv_Left' and method 'onViewClicked'");
    target.iv_Left = Utils.castView(view, R.id.iv_Left, "field 'iv_Left'", ImageView.class);
    viewIvLeft = view;
    // DebouncingOnClickListener drops a click that comes right after another, so rapid taps reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_at_binding, "field 'btAtBinding' and method 'onViewClicked'");
    target.btAtBinding = Utils.castView(view, R.id.bt_at_binding, "field 'btAtBinding'", Button.class);
    viewBtAtBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llWifiScanSuccess = Utils.findRequiredViewAsType(source, R.id.ll_wifi_scan_success, "field 'llWifiScanSuccess'", LinearLayout.class);
    target.etAtOutSn = Utils.findRequiredViewAsType(source, R.id.et_at_out_sn, "field 'etAtOutSn'", VerificationCodeEditText.class);
    target.llOutSnCode = Utils.findRequiredViewAsType(source, R.id.ll_out_sn_code, "field 'llOutSnCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiScanSuccessAndAtOutSnCodeActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_Left = null;
    target.tvTitle = null;
    target.tvSn = null;
    target.btAtBinding = null;
    target.llWifiScanSuccess = null;
    target.etAtOutSn = null;
    target.llOutSnCode = null;

    // Detaching the listeners means the views no longer hold callbacks into the released activity.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewBtAtBinding.setOnClickListener(null);
    viewBtAtBinding = null;
  }
}
