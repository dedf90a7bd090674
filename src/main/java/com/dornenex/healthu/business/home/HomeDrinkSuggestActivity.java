/*
 * Shows a screen with the home_drink_suggest_layout layout, makes the left icon visible as a back
 * button and sets the title text. The two views come from ButterKnife binding, and both are
 * null-checked before use; creatPresenter supplies no presenter.
 */
package com.dornenex.healthu.business.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.mvp.BaseMvpActivity;

import unnamed.BasePresenter;

public class HomeDrinkSuggestActivity extends BaseMvpActivity {


    @BindView(R.id.iv_Left)
    public ImageView mLeft;
    @BindView(R.id.tv_title)
    public TextView mTitle;

    @Override
    public void initEvent() {
        if(mLeft != null){
            // Tapping the left icon acts like the system back key.
            mLeft.setOnClickListener(view -> onBackPressed());
        }
    }

    @Override
    public void initView() {
        if(null != mLeft){
            mLeft.setVisibility(View.VISIBLE);
        }
        if(null != mTitle){
            mTitle.setText(R.string.home_string_drink_suggest);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public BasePresenter creatPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_drink_suggest_layout;
    }
}
