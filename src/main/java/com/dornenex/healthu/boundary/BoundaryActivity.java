/*
 * Shows eleven body measurement items, each paired with a guide line image, and lets the user edit
 * one value at a time in a ruler dialog. Tapping an item highlights it and opens
 * BoundaryDialogFragment. The dialog works either in feet and inches or in centimetres, chosen by
 * the stored unit flag. The dialog's callbacks convert values back to centimetres before they
 * update the item or the presenter. The presenter loads the current user's values once the views
 * are wired, and uploads them when the save action is tapped. Its result callbacks show a
 * confirmation dialog.
 */
package com.dornenex.healthu.boundary;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.mvp.BaseMvpActivity;
import com.dornenex.healthu.boundary.dialog.BoundaryDialogFragment;
import com.dornenex.healthu.boundary.target.BoundaryTargetActivity;
import com.dornenex.healthu.boundary.widget.BoundaryStyleItemView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BoundaryPresenter;
import unnamed.BoundaryRulerRange;
import unnamed.BoundaryView;
import unnamed.PrefsManager;
import unnamed.ThemeManager;
import unnamed.UnitConverter;

public class BoundaryActivity extends BaseMvpActivity<BoundaryView, BoundaryPresenter> implements
    BoundaryView, BoundaryDialogFragment.ValueCallback, BoundaryDialogFragment.ValueFormatter,
    BoundaryStyleItemView.OnItemClickListener, BoundaryStyleItemView.ValueFormatter {

  @BindView(R.id.iv_Left) public ImageView mLeft;
  @BindView(R.id.tv_title) public TextView mTitle;
  @BindView(R.id.iv_title_share) public ImageView mRight;

  @BindViews({
      R.id.boundary_body_ll_id_neck,
      R.id.boundary_body_ll_id_shoulder,
      R.id.boundary_body_ll_id_bust,
      R.id.boundary_body_ll_id_arm_left,
      R.id.boundary_body_ll_id_arm_right,
      R.id.boundary_body_ll_id_waist,
      R.id.boundary_body_ll_id_hipline,
      R.id.boundary_body_ll_id_thigh_left,
      R.id.boundary_body_ll_id_thigh_right,
      R.id.boundary_body_ll_id_shank_left,
      R.id.boundary_body_ll_id_shank_right,
  }) public List<ImageView> mLineView;
  @BindViews({
      R.id.boundary_body_id_neck,
      R.id.boundary_body_id_shoulder,
      R.id.boundary_body_id_bust,
      R.id.boundary_body_id_arm_left,
      R.id.boundary_body_id_arm_right,
      R.id.boundary_body_id_waist,
      R.id.boundary_body_id_hipline,
      R.id.boundary_body_id_thigh_left,
      R.id.boundary_body_id_thigh_right,
      R.id.boundary_body_id_shank_left,
      R.id.boundary_body_id_shank_right,
  }) public List<BoundaryStyleItemView> mStyleView;
  @BindString(R.string.ft_in) public String mHeightUnitFtIn;
  @BindString(R.string.cm) public String mHeightUnitCm;

  /**
   * Index shared by mStyleView and mLineView, which have the same order; -1 means no item is
   * selected.
   */
  public int mSelectPosition = -1;
  /**
   * Labels in the same order as mStyleView; loadDesc reads them by index.
   */
  public List<String> mStyleArray = new ArrayList<>();

  @Override public int getLayoutId() {
    return R.layout.boundary_layout;
  }

  @Override public BoundaryPresenter creatPresenter() {
    return new BoundaryPresenter();
  }

  /**
   * Cleared first so that a repeated call does not append a second set of labels. It needs
   * mPresenter to be already created by initCreatPresenter.
   */
  @Override public void initData() {
    mStyleArray.clear();
    // Eleven labels matching the @BindViews order; left and right arm, thigh and shank share one
    // label each.
    String[] styleArray = new String[] {
        getString(R.string.boundary_neck),
        getString(R.string.boundary_shoulder_single),
        getString(R.string.boundary_bust_single),
        getString(R.string.boundary_arm_single),
        getString(R.string.boundary_arm_single),
        getString(R.string.boundary_waist_single),
        getString(R.string.boundary_hipline_single),
        getString(R.string.boundary_thigh_single),
        getString(R.string.boundary_thigh_single),
        getString(R.string.boundary_shank_single),
        getString(R.string.boundary_shank_single),
    };
    mStyleArray.addAll(Arrays.asList(styleArray));
    mPresenter.setItems(mStyleView, mStyleArray);
  }

  @Override public void initView() {
    mTitle.setText(R.string.boundary_title);
    mLeft.setVisibility(View.VISIBLE);
    mRight.setVisibility(View.VISIBLE);
    mRight.setImageResource(R.mipmap.home_ic_setting);
    ThemeManager.getInstance(this).applyThemeColor(findViewById(R.id.boundary_body_id_action));
  }

  @Override public void initEvent() {
    mLeft.setOnClickListener(v -> onBackPressed());
    for (BoundaryStyleItemView itemView : mStyleView) {
      itemView.setOnItemClickListener(this);
      itemView.setOnValueFormat(this);
    }
    // Loading starts only after every item has its click listener and formatter, so loaded values
    // are shown through onValueFormat.
    PrefsManager manager = PrefsManager.getInstance(this);
    mPresenter.loadBoundary(manager.getUid());
  }

  @OnClick(R.id.iv_title_share) public void onMenuClick(View v) {
    startActivity(new Intent(this, BoundaryTargetActivity.class));
  }

  @OnClick(R.id.boundary_body_id_action) public void onBodySaveActionClick(View v) {
    mPresenter.uploadBoundary(PrefsManager.getInstance(this).getUid());
  }

  @Override public void onItemClick(BoundaryStyleItemView.ItemVo vo) {
    int position = vo != null ? vo.getIndex() : mSelectPosition;
    if (mSelectPosition >= 0) {
      mStyleView.get(mSelectPosition).setSelected(false);
      mLineView.get(mSelectPosition).setVisibility(View.INVISIBLE);
    }
    mSelectPosition = position;
    if (mSelectPosition >= 0) {
      mStyleView.get(mSelectPosition).setSelected(true);
      mLineView.get(mSelectPosition).setVisibility(View.VISIBLE);
    }
    showBoundaryDialog(vo);
  }

  /**
   * Leaves mSelectPosition unchanged. When it is -1, get throws and the exception is only printed.
   */
  private void resetItemStatus() {
    try {
      mLineView.get(mSelectPosition).setVisibility(View.INVISIBLE);
      mStyleView.get(mSelectPosition).setSelected(false);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void showBoundaryDialog(BoundaryStyleItemView.ItemVo vo) {
    // With a null vo, the dialog gets index -1 and the current time.
    long systemTimeMills = System.currentTimeMillis();
    double value = -1;
    int index = -1;
    if (vo != null) {
      value = vo.getValue();
      systemTimeMills = vo.getSystemTimeMills();
      index = vo.getIndex();
    }
    BoundaryDialogFragment.ArgsVo argsVo = new BoundaryDialogFragment.ArgsVo(index, systemTimeMills);
    // A value of zero or below falls back to the presenter's value for that index.
    if (value <= 0) value = mPresenter.getValue(index);
    int heightKgIn = PrefsManager.getInstance(this).getHeightKgIn();
    // A unit flag of 0 means feet and inches: the centimetre value is converted to a whole inch
    // count for the ruler. Any other flag passes centimetres through unchanged.
    if (heightKgIn == 0) {
      int feetInches = UnitConverter.cmToInch((float) value);
      argsVo.setValue(feetInches);
      argsVo.setUnit(R.string.ft_in);
    } else {
      argsVo.setValue(value);
      argsVo.setUnit(R.string.cm);
    }
    // Ruler bounds depend on the same unit flag, so they match the unit of the value.
    argsVo.setMin(BoundaryRulerRange.getMinValue(heightKgIn));
    argsVo.setMax(BoundaryRulerRange.getMaxValue(heightKgIn));
    // This activity serves as both the value callback and the ruler label formatter.
    BoundaryDialogFragment.newInstance(argsVo)
        .setCallback(this)
        .setOnValueFormat(this)
        .show(getSupportFragmentManager(), "BoundaryDialogFragment");
  }

  /**
   * Live preview only: the item's text changes, but the presenter is not updated until onComplete.
   */
  @Override public void onValueChange(int index, float value) {
    BoundaryStyleItemView itemView = mStyleView.get(index);
    double styleValue = value;
    int unit = PrefsManager.getInstance(this).getHeightKgIn();
    if (unit == 0) {
      // Ruler values in ft/in mode are inches; items always hold centimetres.
      double cm = UnitConverter.inchToCm((float) value);
      styleValue = cm;
    }
    itemView.setValueText(styleValue);
  }

  /**
   * The presenter redraws the item to drop any previewed value, then the highlight is cleared.
   */
  @Override public void onCancel(int index) {
    mPresenter.refreshItem(index);
    resetItemStatus();
  }

  /**
   * Stores the chosen value in centimetres, along with the timestamp carried by the dialog.
   */
  @Override public void onComplete(int index, float value, long systemTimeMills) {
    int unit = PrefsManager.getInstance(this).getHeightKgIn();
    double styleValue = value;
    if (unit == 0) {
      double cm = UnitConverter.inchToCm((float) value);
      styleValue = cm;
    }
    mPresenter.setItemValue(index, styleValue, systemTimeMills);
    resetItemStatus();
  }

  /**
   * Formats ruler labels. In ft/in mode, value is a whole inch count. Otherwise it is truncated:
   * 72.8 becomes "72".
   */
  @Override public String onValueFormat(int index, float value) {
    int unit = PrefsManager.getInstance(this).getHeightKgIn();
    if (unit == 0) {
      return UnitConverter.formatFeetInches((int) value);
    }
    return String.valueOf((int) value);
  }

  /**
   * Formats item text from a centimetre value. In ft/in mode it is converted to inches before
   * formatting. Otherwise 72.8 becomes "72" followed by the cm string.
   */
  @Override public String onValueFormat(double value) {
    int unit = PrefsManager.getInstance(this).getHeightKgIn();
    if (unit == 0) {
      return UnitConverter.formatFeetInches(UnitConverter.cmToInch((float) value)) + mHeightUnitFtIn;
    }
    return String.valueOf((int) value) + mHeightUnitCm;
  }

  /**
   * An index outside 0..10 throws.
   */
  @Override public String loadDesc(int index) {
    return mStyleArray.get(index);
  }

  /**
   * size is placed into the tip text. The dialog cannot be dismissed by back or by an outside
   * touch, so confirm is the only way out, and it reloads the user's data.
   */
  @Override public void uploadAndSyncBoundaryDataSuccess(int size) {
    // Colour and text size are resolved once and captured by the button config.
    int color = ResourcesCompat.getColor(getResources(), R.color.col_4F89DC, getTheme());
    int textSizeInPx = getResources().getDimensionPixelOffset(R.dimen.text_sp16);
    CircleDialog.Builder builder = new CircleDialog.Builder(this);
    builder.setText(getString(R.string.boundary_save_tips, size));
    builder.configPositive(new ConfigButton() {
      @Override
      public void onConfig(ButtonParams params) {
        params.textColor = color;
        params.textSize = textSizeInPx;
      }
    });
    builder.setPositive(getString(R.string.confirm), v -> {
      if (mPresenter != null) {
        mPresenter.loadBoundary(settingManager.getUid());
      }
    });
    builder.setCancelable(false);
    builder.setCanceledOnTouchOutside(false);
    builder.show();
  }

  /**
   * Same style as the success dialog, but confirm only closes it.
   */
  @Override public void uploadAndSyncBoundaryDataFailure() {
    int color = ResourcesCompat.getColor(getResources(), R.color.col_4F89DC, getTheme());
    int textSizeInPx = getResources().getDimensionPixelOffset(R.dimen.text_sp16);
    CircleDialog.Builder builder = new CircleDialog.Builder(this);
    builder.setText(getString(R.string.boundary_save_tips2));
    builder.configPositive(new ConfigButton() {
      @Override
      public void onConfig(ButtonParams params) {
        params.textColor = color;
        params.textSize = textSizeInPx;
      }
    });
    builder.setPositive(getString(R.string.confirm), v -> {});
    builder.setCancelable(false);
    builder.setCanceledOnTouchOutside(false);
    builder.show();
  }
}
