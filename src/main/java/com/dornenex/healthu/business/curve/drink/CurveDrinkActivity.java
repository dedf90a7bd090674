/*
 * Shows the drink-curve fragment as a separate screen and returns its latest style and period to
 * the caller. It passes the style and period from its starting intent into the fragment's
 * arguments, registers itself as the fragment's callback, and records each change the fragment
 * reports. Going back, or pressing the fragment's screen toggle, sends the pair back as the
 * result.
 */
package com.dornenex.healthu.business.curve.drink;

import android.content.Intent;
import android.os.Bundle;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.mvp.BaseMvpActivity;

import unnamed.BasePresenter;

public class CurveDrinkActivity extends BaseMvpActivity implements CurveDrinkFragment.Callback {

    public int mStyleType = 0;//曲线样式
    public int mPeriodType = 0;//曲线周期，默认天

    @Override
    public BasePresenter creatPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // Missing extras fall back to 0, the day period.
        mStyleType = getIntent().getIntExtra("STYLE_TYPE", 0);
        mPeriodType = getIntent().getIntExtra("PERIOD_TYPE", 0);
        CurveDrinkFragment fragment = new CurveDrinkFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("STYLE_TYPE", mStyleType);
        bundle.putInt("PERIOD_TYPE", mPeriodType);
        fragment.setArguments(bundle);
        // The callback is set before the commit, so the fragment's first query in onResume already
        // reports its pair here.
        fragment.setCallback(this);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.curve_drink_id_layout, fragment, CurveDrinkFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.curve_drink_layout;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("STYLE_TYPE", mStyleType);
        intent.putExtra("PERIOD_TYPE", mPeriodType);
        // The fragment does not check this result code; it only matches request code 1001 and
        // non-null data.
        setResult(1001, intent);

        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onScreen() {//横屏切换至竖屏
        onBackPressed();
    }

    @Override
    public void onStyleChange(int periodType, int styleType) {
        this.mStyleType = styleType;
        this.mPeriodType = periodType;
    }
}
