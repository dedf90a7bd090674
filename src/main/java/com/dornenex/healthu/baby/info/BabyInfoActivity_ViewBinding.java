/*
 * Binds the views of BabyInfoActivity's layout into the activity's fields and wires their clicks
 * to the activity's handler methods, following ButterKnife's Unbinder contract. The constructor
 * looks up each view by id under the source root and casts it where a field needs a typed widget.
 * Every click goes through a DebouncingOnClickListener, so a burst of taps in the same frame
 * reaches the handler once. The clickable views are kept in fields so that unbind can detach their
 * listeners later. unbind must follow the constructor exactly once; a second call throws.
 */
package com.dornenex.healthu.baby.info;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;

public class BabyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is set to null there, which marks the
   * bindings as cleared.
   */
  public BabyInfoActivity target;

  /**
   * Each of the eight View fields holds one clickable view so that unbind can remove its listener.
   * avatarView and deleteAccountView are the same objects as target.mAvatar and target.mRight.
   */
  public View avatarView;

  public View deleteAccountView;

  public View genderView;

  public View weightView;

  public View heightView;

  public View expectedWeightView;

  public View birthdayView;

  public View actionView;

  @UiThread
  public BabyInfoActivity_ViewBinding(final BabyInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source; the description string
    // only feeds that error message.
    view = Utils.findRequiredView(source, R.id.baby_info_id_avatar, "field 'mAvatar' and method 'showDialog'");
    // castView narrows the found view to ImageView and fails with a descriptive error if it is
    // another type.
    target.mAvatar = Utils.castView(view, R.id.baby_info_id_avatar, "field 'mAvatar'", ImageView.class);
    avatarView = view;
    // The anonymous listener captures target, so the view holds a reference to the activity until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDialog(v);
      }
    });
    // findRequiredViewAsType combines lookup and cast; these text views get no listener, so no
    // View field keeps them.
    target.mGenderValue = Utils.findRequiredViewAsType(source, R.id.baby_info_id_gender_value, "field 'mGenderValue'", TextView.class);
    target.mWeightValue = Utils.findRequiredViewAsType(source, R.id.baby_info_id_weight_value, "field 'mWeightValue'", TextView.class);
    target.mHeightValue = Utils.findRequiredViewAsType(source, R.id.baby_info_id_height_value, "field 'mHeightValue'", TextView.class);
    target.mBirthdayValue = Utils.findRequiredViewAsType(source, R.id.baby_info_id_birthday_value, "field 'mBirthdayValue'", TextView.class);
    target.mExpectedValue = Utils.findRequiredViewAsType(source, R.id.baby_info_id_weight_expected_value, "field 'mExpectedValue'", TextView.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.baby_info_id_name_value, "field 'mEditName'", EditText.class);
    // The title-bar share icon is reused here as the delete-account button, bound both to the
    // mRight field and to onDeleteBabyAccount.
    view = Utils.findRequiredView(source, R.id.iv_title_share, "field 'mRight' and method 'onDeleteBabyAccount'");
    target.mRight = Utils.castView(view, R.id.iv_title_share, "field 'mRight'", ImageView.class);
    deleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteBabyAccount(v);
      }
    });
    // The gender row and the rows after it are bound only for their clicks, so no activity field
    // is assigned for them.
    view = Utils.findRequiredView(source, R.id.baby_info_id_gender, "method 'onClickGender'");
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGender(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.baby_info_id_weight, "method 'onClickWeight'");
    weightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWeight(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.baby_info_id_height, "method 'onClickHeight'");
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHeight(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.baby_info_id_birthday, "method 'onClickBirthday'");
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBirthday(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.baby_info_id_weight_expected, "method 'onClickExpectedWeight'");
    expectedWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickExpectedWeight(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.baby_info_id_action, "method 'onClickToAction'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickToAction(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyInfoActivity target = this.target;
    // Reading the field into a local and nulling it before the cleanup means any repeat call hits
    // this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mGenderValue = null;
    target.mWeightValue = null;
    target.mHeightValue = null;
    target.mBirthdayValue = null;
    target.mExpectedValue = null;
    target.mEditName = null;
    target.mRight = null;

    // Removing the listeners drops the views' references to the activity, which the anonymous
    // listeners captured.
    avatarView.setOnClickListener(null);
    avatarView = null;
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    weightView.setOnClickListener(null);
    weightView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    expectedWeightView.setOnClickListener(null);
    expectedWeightView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
