/*
 * Shows a grid of theme colour choices and keeps the chosen one in settings. At start-up it asks
 * the presenter for the colour list, passing the stored theme type as the selected index. The
 * presenter answers through onGetDataSuccess, which installs a fresh adapter and item-click
 * handler. A tap reloads the list for the tapped position and saves that position, so the grid is
 * rebuilt around the new choice. The back arrow closes the screen with a transition.
 */
package com.dornenex.healthu.business.mine.subActivity.themeColor.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.mvp.BaseMvpActivity;
import com.dornenex.healthu.entity.mine.ThemeColorBean;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.ThemeColorAdapter;
import unnamed.ThemeColorPresenter;
import unnamed.ThemeColorView;

public class ThemeColorActivity extends BaseMvpActivity<ThemeColorView, ThemeColorPresenter<ThemeColorView>> implements ThemeColorView {
    @BindView(R.id.gridView)
    public GridView gridView;
    @BindView(R.id.iv_Left)
    public ImageView iv_Left;
    @BindView(R.id.tv_title)
    public TextView tv_title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_theme_color;
    }

    @Override
    public void initView() {
        iv_Left.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.Theme_color);
        gridView.setFocusable(false);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        // The saved theme type doubles as the grid index, because item clicks store the tapped
        // position as that type.
        mPresenter.loadThemeColors(settingManager.getThemeColorType());
    }

    @OnClick({R.id.iv_Left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_Left:// 导航栏左键
                ActivityNavigator.finishWithTransition(this);
                break;
        }
    }

    @Override
    public ThemeColorPresenter creatPresenter() {
        return new ThemeColorPresenter();
    }

    @Override
    public void onGetDataSuccess(List<ThemeColorBean> list) {
        // A new adapter is built on every load, and setting it and the click listener replaces
        // whatever the previous load installed.
        ThemeColorAdapter themeColorAdapter = new ThemeColorAdapter(list, R.layout.themeolor_item, this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, tapping the third cell passes 2 to the presenter and then saves 2
                // as the theme type.
                mPresenter.loadThemeColors(position);
                settingManager.setThemeColorType(position);
            }
        });
        gridView.setAdapter(themeColorAdapter);
    }
}
