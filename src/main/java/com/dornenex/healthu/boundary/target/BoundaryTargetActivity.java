/*
 * Lets the user set a target for each of eleven body measures. A style list picks the measure, a
 * ruler sets its value, and a button asks the presenter to save the targets. The presenter works
 * in centimetres. When the unit preference is 0, the ruler and labels show feet and inches, so
 * values are converted on the way in and on the way out. The presenter reports back through the
 * BoundaryTargetListener callbacks, which refill the ruler and the labels for the chosen style.
 */
package com.dornenex.healthu.boundary.target;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.mvp.BaseMvpActivity;
import com.dornenex.healthu.boundary.widget.BoundaryStyleListView;
import com.dornenex.healthu.ui.widget.RulerViewWeight;

import java.util.ArrayList;
import java.util.List;

import unnamed.PrefsManager;
import unnamed.BoundaryRulerRange;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.BoundaryTargetPresenter;
import unnamed.UnitConverter;
import unnamed.BoundaryTargetListener;

public class BoundaryTargetActivity extends BaseMvpActivity<BoundaryTargetListener,
        BoundaryTargetPresenter>
        implements BoundaryTargetListener, BoundaryStyleListView.OnStyleClickListener,
        RulerViewWeight.OnValueChangeListener, RulerViewWeight.OnValueFormatListener {
    @BindView(R.id.boundary_target_id_styles)
    public BoundaryStyleListView boundaryStyleListView;
    @BindView(R.id.boundary_target_id_ruler)
    public RulerViewWeight rulerViewWeight;
    @BindView(R.id.boundary_target_id_style_value)
    public TextView mStyleValue;
    @BindView(R.id.boundary_target_id_style_unit)
    public TextView mStyleUnit;
    @BindView(R.id.boundary_target_id_style_name)
    public TextView mStyleName;
    @BindView(R.id.boundary_target_id_style_action)
    public Button mStyleAction;
    @BindView(R.id.iv_Left)
    public ImageView mLeft;
    @BindView(R.id.tv_title)
    public TextView mTitle;
    /**
     * Label string ids in the same order as the style drawables, so index i names the measure
     * drawn by drawable i.
     */
    public List<Integer> mText;
    /**
     * Index of the chosen style in both lists; it is also the index sent with each ruler change.
     */
    public int mSelect = 0;
    /**
     * Unit preference read in initView: 0 for feet and inches, any other value for centimetres.
     */
    public int cf;

    @Override
    public int getLayoutId() {
        return R.layout.boundary_target_layout;
    }

    @Override
    public BoundaryTargetPresenter creatPresenter() {
        return new BoundaryTargetPresenter();
    }

    @Override
    public void initData() {
        // The order here fixes each style's index and must match the order of mText below.
        List<Integer> boundaryStyles = new ArrayList<>();
        boundaryStyles.add(R.drawable.boundary_drawable_neck);
        boundaryStyles.add(R.drawable.boundary_drawable_shoulder);
        boundaryStyles.add(R.drawable.boundary_drawable_bust);
        boundaryStyles.add(R.drawable.boundary_drawable_arm_left);
        boundaryStyles.add(R.drawable.boundary_drawable_arm_right);
        boundaryStyles.add(R.drawable.boundary_drawable_waist);
        boundaryStyles.add(R.drawable.boundary_drawable_hipline);
        boundaryStyles.add(R.drawable.boundary_drawable_thigh_left);
        boundaryStyles.add(R.drawable.boundary_drawable_thigh_right);
        boundaryStyles.add(R.drawable.boundary_drawable_shank_left);
        boundaryStyles.add(R.drawable.boundary_drawable_shank_right);
        boundaryStyleListView.setNewData(boundaryStyles);
        mText = new ArrayList<>();
        mText.add(R.string.boundary_neck);
        mText.add(R.string.boundary_shoulder_single);
        mText.add(R.string.boundary_bust_single);
        mText.add(R.string.boundary_arm_left_single);
        mText.add(R.string.boundary_arm_right_single);
        mText.add(R.string.boundary_waist_single);
        mText.add(R.string.boundary_hipline_single);
        mText.add(R.string.boundary_thigh_left_single);
        mText.add(R.string.boundary_thigh_right_single);
        mText.add(R.string.boundary_shank_left_single);
        mText.add(R.string.boundary_shank_right_single);
        invalidateStyle();
    }

    /**
     * Marks the current style as selected in the list and asks the presenter for its target, as a
     * tap on it would.
     */
    private void invalidateStyle() {
        boundaryStyleListView.setSelect(mSelect);
        onItemClick(null, mSelect);
    }

    @Override
    public void initEvent() {
        mLeft.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void initView() {
        mLeft.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.boundary_target_title);
        rulerViewWeight.setOnValueFormatListener(this);
        rulerViewWeight.setOnValueChangeListener(this);
        boundaryStyleListView.setOnClickListener(this);
        ThemeManager.getInstance(this).applyThemeColor(mStyleAction);
        PrefsManager prefsManager = PrefsManager.getInstance(this);
        cf = prefsManager.getHeightKgIn();
        if (cf == 0) {
            mStyleUnit.setText(R.string.ft_in);
        } else {
            mStyleUnit.setText(R.string.cm);
        }
        mPresenter.queryUserBoundaryTarget(prefsManager.getUid());
    }

    @OnClick(R.id.boundary_target_id_style_action)
    public void onClickTargetAction(View v) {
        // The toast is shown right after the save request and does not wait for any result from
        // the presenter.
        mPresenter.saveUserBoundaryTarget(PrefsManager.getInstance(this).getUid());
        ToastUtil.showToast(this, R.string.boundary_target_tips);
    }

    @Override
    public void onItemClick(View view, int position) {
        // mSelect is set before the query so that later ruler changes apply to this style.
        mSelect = position;
        mPresenter.queryStyleTarget(position);
    }

    @Override
    public void onValueChange(float value) {
        mStyleValue.setText(onValueFormat(value));
        double post;
        // The ruler value is in inches when cf is 0, so it is turned back into centimetres before
        // the presenter gets it.
        if (cf == 0) {
            post = UnitConverter.inchToCm(value);
        } else {
            post = value;
        }
        mPresenter.updateStyleTarget(mSelect, post);
    }

    @Override
    public void queryUserBoundaryTargetWithStyleIndex(Double value, int pos) {
        double finalValue;
        if (cf == 0) {
            finalValue = UnitConverter.cmToInch(value.floatValue());
        } else {
            finalValue = value;
        }
        // Ruler bounds come from BoundaryRulerRange for the current unit, so the range fits the
        // converted value.
        rulerViewWeight.setValue(((float) finalValue), BoundaryRulerRange.getMinValue(cf),
                BoundaryRulerRange.getMaxValue(cf), 1.0f);
        mStyleValue.setText(onValueFormat((float) finalValue));
        mStyleName.setText(mText.get(pos));
    }

    @Override
    public void queryUserBoundaryTargetSuccess() {
        // Resets the chosen index to the first style.
        mSelect = 0;
    }

    @Override
    public String onValueFormat(float value) {
        // Casting truncates: in cm, 36.9 shows "36"; in ft/in, only the whole inches are
        // formatted.
        return cf == 0 ? UnitConverter.formatFeetInches((int) value) :
                String.valueOf(((int) value));
    }
}
