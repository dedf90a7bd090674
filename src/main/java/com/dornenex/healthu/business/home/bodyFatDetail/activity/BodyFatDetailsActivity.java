/*
 * Shows body-fat detail pages as swipeable tabs. initData reads a BodyItem list and a current
 * index from the launching Intent. onCreate hands both to the presenter once super.onCreate has
 * returned, so they must already be filled by then. The presenter answers through showBodyFat with
 * the page fragments and a start position. showBodyFat then wires the pager adapter, the tab strip
 * and the page transform.
 */
package com.dornenex.healthu.business.home.bodyFatDetail.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.dornenex.healthu.R;
import com.dornenex.healthu.base.mvp.BaseMvpActivity;
import com.dornenex.healthu.entity.BodyItem;
import com.dornenex.healthu.ui.widget.ScaleTransformer;
import com.dornenex.healthu.view.viewpager.ViewPagerTitleAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.BodyFatDetailPresenter;
import unnamed.BodyFatDetailView;

public class BodyFatDetailsActivity extends BaseMvpActivity<BodyFatDetailView, BodyFatDetailPresenter<BodyFatDetailView>> implements ViewPager.OnPageChangeListener, BodyFatDetailView {
	@BindView(R.id.iv_Left)
	public ImageView iv_Left;
	@BindView(R.id.tv_title)
	public TextView tvTitle;
	@BindView(R.id.iv_title_share)
	public ImageView ivTitleShare;
	@BindView(R.id.tl_body_fat_tabs)
	public TabLayout tl_body_fat_tabs;
	@BindView(R.id.viewPager)
	public ViewPager viewPager;
	/**
	 * Item list read from the "body_fat_detail" extra; it goes to the presenter and also to
	 * ViewPagerTitleAdapter alongside the fragments.
	 */
	public ArrayList<BodyItem> bodyItems;
	/**
	 * Read from the "body_fat_current" string extra and passed to the presenter unchanged.
	 */
	public String curIndex;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_body_details;
	}
	
	@Override
	public void initData() {
		bodyItems = getIntent().getParcelableArrayListExtra("body_fat_detail");
		curIndex = getIntent().getStringExtra("body_fat_current");
	}
	
	@Override
	public void initView() {
		iv_Left.setVisibility(View.VISIBLE);
		tvTitle.setText(R.string.body_details_title);
		ivTitleShare.setVisibility(View.GONE);
		
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The result arrives later through showBodyFat(fragments, position), not as a return
		// value.
		mPresenter.loadBodyFat(bodyItems, curIndex);
	}
	
	@OnClick({R.id.iv_Left})
	public void onViewClicked() {
		ActivityNavigator.finishWithTransition(this);
	}
	
	@Override
	public void initEvent() {
	}
	
	@Override
	public BodyFatDetailPresenter<BodyFatDetailView> creatPresenter() {
		return new BodyFatDetailPresenter<>(this.context);
	}
	
	@Override
	public void onPageScrolled(int i, float v, int i1) {
	
	}
	
	/**
	 * Mirrors the selected page back into the pager; this activity registers itself as listener in
	 * showBodyFat.
	 */
	@Override
	public void onPageSelected(int i) {
		viewPager.setCurrentItem(i);
	}
	
	@Override
	public void onPageScrollStateChanged(int i) {
	
	}
	
	@Override
	public void showBodyFat(List<Fragment> fragments, int position) {
		// Skips every pager and tab setup step when the pager view is not bound.
		if (viewPager != null) {
			viewPager.setAdapter(new ViewPagerTitleAdapter(getSupportFragmentManager(), fragments, bodyItems));
			viewPager.addOnPageChangeListener(this);
			viewPager.setCurrentItem(position);
			// Runs after the adapter is set, so the tab strip builds one tab per adapter page.
			tl_body_fat_tabs.setupWithViewPager(viewPager);
			// Fewer than five pages use fixed tabs that share the width; five or more scroll. For
			// example, 4 pages give MODE_FIXED and 6 give MODE_SCROLLABLE.
			if (fragments.size() < 5) {
				tl_body_fat_tabs.setTabMode(TabLayout.MODE_FIXED);
			} else {
				tl_body_fat_tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
			}
			// Keeps two pages alive on each side of the current one and spaces pages 40 px apart.
			// With child clipping off, ScaleTransformer can draw pages past the pager's bounds;
			// the true argument draws pages in reverse order.
			viewPager.setOffscreenPageLimit(2);
			viewPager.setPageMargin(40);
			viewPager.setClipChildren(false);
			viewPager.setPageTransformer(true, new ScaleTransformer());
			
		}
	}
	
	
}
