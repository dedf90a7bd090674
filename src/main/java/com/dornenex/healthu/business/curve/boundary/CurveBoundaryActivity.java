/*
 * Hosts one CurveBoundaryFragment in a full-screen activity and passes back what the user last
 * picked. The style and period types arrive in the launching intent and are copied into the
 * fragment's arguments. The fragment reports later changes through its Callback. When the user
 * backs out, or the fragment asks to leave, the latest pair goes back as the activity result.
 */
package com.dornenex.healthu.business.curve.boundary;

import android.content.Intent;
import android.os.Bundle;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.mvp.BaseMvpActivity;

import unnamed.BasePresenter;

public class CurveBoundaryActivity extends BaseMvpActivity implements CurveBoundaryFragment.Callback {
    /**
     * Updated by onStyleChange, so onBackPressed always returns the user's latest choice rather
     * than the starting one.
     */
    public int mStyleType = 0;

    public int mPeriodType = 0;

    @Override
    public BasePresenter creatPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.curve_boundary_layout;
    }

    @Override
    public void initView() {
        mStyleType = getIntent().getIntExtra("STYLE_TYPE", 0);
        mPeriodType = getIntent().getIntExtra("PERIOD_TYPE", 0);

        CurveBoundaryFragment fragment = new CurveBoundaryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("STYLE_TYPE", mStyleType);
        bundle.putInt("PERIOD_TYPE", mPeriodType);
        fragment.setArguments(bundle);
        // The callback is set before the commit so that the first query the fragment runs already
        // reports to this activity.
        fragment.setCallback(this);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.curve_boundary_id_layout, fragment, CurveBoundaryFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("STYLE_TYPE", mStyleType);
        intent.putExtra("PERIOD_TYPE", mPeriodType);
        // The fragment's onActivityResult checks only the request code and non-null data, so these
        // two extras are what it actually uses.
        setResult(1001, intent);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onScreen() {
        // Leaving full-screen mode goes through onBackPressed, so the same result and transition
        // are applied either way.
        onBackPressed();
    }

    @Override
    public void onStyleChange(int periodType, int styleType) {
        // The argument order is period first, then style, matching Callback.onStyleChange.
        mStyleType = styleType;
        mPeriodType = periodType;
    }
}
