/*
 * Settings screen where the user picks a weight unit and a height unit. initData marks the stored
 * choices with the theme's check icon. Each tap marks the new choice in its list and writes it
 * through settingManager. A weight change also posts the string WEIGHT_UNIT_SWITCH on the default
 * EventBus and shows a hint toast.
 */
package com.dornenex.healthu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import unnamed.ThemeManager;
import unnamed.ToastUtil;

public class UnitSwitchActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_unit_switch;
    }

    @BindView(R.id.iv_Left)
    public ImageView iv_Left;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * The list order kg, lb, jin, st sets the index saved as the weight unit: 0, 1, 2 and 3. The
     * jin view is not among the click ids, so it can show as selected but cannot be chosen here.
     */
    @BindViews({R.id.unit_switch_id_kg, R.id.unit_switch_id_lb, R.id.unit_switch_id_jin, R.id.unit_switch_id_st})
    public List<TextView> mUnitText;
    /**
     * Index 0 is cm and index 1 is inch.
     */
    @BindViews({R.id.unit_switch_id_cm, R.id.unit_switch_id_inch})
    public List<TextView> mUnitTextHeight;

    @Override
    public void initData() {

        // The two-argument overloads pass no-op listeners, so this first marking writes nothing
        // back to settings.
        invalidateUnitTextRight(settingManager.getWeightUnit(), mUnitText);
        invalidateUnitTextHeightRight(settingManager.getHeightKgIn(), mUnitTextHeight);
    }

    @Override
    public void initView() {
        iv_Left.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.unitConvert);
    }

    @Override
    public void initEvent() {

    }


    @OnClick({R.id.iv_Left, R.id.unit_switch_id_cm, R.id.unit_switch_id_inch, R.id.unit_switch_id_kg, R.id.unit_switch_id_lb, R.id.unit_switch_id_st})
    public void onViewClick(View view) {
        switch (view.getId()) {

            case R.id.iv_Left:
                onBackPressed();
                break;

            case R.id.unit_switch_id_kg:
            case R.id.unit_switch_id_lb:
            case R.id.unit_switch_id_st: {
                // Example: tapping lb gives indexOf 1, so lb gets the checked icon, the others get
                // the plain icon, and 1 is saved.
                invalidateUnitTextRight(mUnitText.indexOf(view), mUnitText, index -> {
                    settingManager.setWeightUnit(index);
                    EventBus.getDefault().post("WEIGHT_UNIT_SWITCH");
                    ToastUtil.showLongToast(UnitSwitchActivity.this, getString(R.string.unit_switch_hint));
                });
                break;
            }
            case R.id.unit_switch_id_cm:
            case R.id.unit_switch_id_inch: {
                invalidateUnitTextRight(mUnitTextHeight.indexOf(view), mUnitTextHeight, index -> {
                    // Example: tapping inch gives index 1, which is saved as 0.
                    settingManager.setHeightKgIn(index == 0 ? 1 : 0);// 切换身高单位
                });
                break;
            }
        }
    }


    /**
     * 刷新选中列表
     */
    private void invalidateUnitTextRight(int currentIndex, List<TextView> textViews) {
        invalidateUnitTextRight(currentIndex, textViews, index -> {
        });
    }

    /**
     * 刷新选中列表
     */
    private void invalidateUnitTextRight(int currentIndex, List<TextView> textViews, IndexSelectedListener listener) {
        // Every view gets one of two icons; only the matching index gets the checked icon and
        // fires the listener. An index of -1, which indexOf returns for a view not in the list,
        // unchecks all views and fires nothing.
        int size = textViews.size();
        TextView check;
        for (int index = 0; index < size; ++index) {
            check = textViews.get(index);
            if (index == currentIndex) {
                check.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        ThemeManager.getInstance(this).getCheckedIcon(), 0);
                listener.onIndexSelected(index);
            } else {
                check.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.mipmap.historicdata_n, 0);
            }
        }
    }

    // The stored height unit is 1 for cm (index 0) and 0 for inch (index 1), so the index that differs is the checked one
    private void invalidateUnitTextHeightRight(int currentIndex, List<TextView> textViews) {
        int size = textViews.size();
        TextView check;
        // Example: a saved value of 1 (cm) checks index 0 and unchecks index 1.
        for (int index = 0; index < size; ++index) {
            check = textViews.get(index);
            if (index != currentIndex) {
                check.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        ThemeManager.getInstance(this).getCheckedIcon(), 0);
            } else {
                check.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.mipmap.historicdata_n, 0);
            }
        }
    }

    /**
     * Called with the index of the view that was just marked checked.
     */
    public interface IndexSelectedListener {
        void onIndexSelected(int index);
    }
}
