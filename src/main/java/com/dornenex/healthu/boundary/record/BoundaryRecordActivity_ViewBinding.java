/*
 * Binds the record screen's views and clicks from a root view: each required id is looked up and
 * cast into the activity's fields, and the right icon and delete button get click listeners that
 * call onRightClick and onDeleteClick. unbind reverses this by nulling those fields and detaching
 * both listeners, and it may run only once.
 */
package com.dornenex.healthu.boundary.record;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;

public class BoundaryRecordActivity_ViewBinding implements Unbinder {
  public BoundaryRecordActivity target;

  /**
   * Kept so unbind can detach the click listener later.
   */
  public View viewRight;

  public View viewRecordAction;

  @UiThread
  public BoundaryRecordActivity_ViewBinding(final BoundaryRecordActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised if the view is missing or has the wrong
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.boundary_record_id_content, "field 'recyclerView'", RecyclerView.class);
    target.mLeft = Utils.findRequiredViewAsType(source, R.id.iv_Left, "field 'mLeft'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_share, "field 'mRight' and method 'onRightClick'");
    target.mRight = Utils.castView(view, R.id.iv_title_share, "field 'mRight'", ImageView.class);
    viewRight = view;
    // A debouncing listener drops a click that arrives right after another handled click, so a
    // double tap does not toggle selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.boundary_record_id_action, "field 'mRecordAction' and method 'onDeleteClick'");
    target.mRecordAction = Utils.castView(view, R.id.boundary_record_id_action, "field 'mRecordAction'", Button.class);
    viewRecordAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick(v);
      }
    });
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.boundary_record_id_NoData, "field 'mNoData'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.boundary_record_id_layout, "field 'mLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoundaryRecordActivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mLeft = null;
    target.mTitle = null;
    target.mRight = null;
    target.mRecordAction = null;
    target.mNoData = null;
    target.mLayout = null;

    viewRight.setOnClickListener(null);
    viewRight = null;
    viewRecordAction.setOnClickListener(null);
    viewRecordAction = null;
  }
}
