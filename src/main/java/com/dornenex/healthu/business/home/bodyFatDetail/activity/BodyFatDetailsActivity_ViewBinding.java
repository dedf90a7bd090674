/*
 * Wires the activity's views in the constructor and clears them in unbind. Each field is looked up
 * in the source view by id and cast to its widget type; the description strings name the field in
 * the error raised when a view is missing. The back-arrow view is also kept in viewIvLeft so that
 * unbind can remove its click listener. unbind may run only once.
 */
package com.dornenex.healthu.business.home.bodyFatDetail.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dornenex.healthu.R;

public class BodyFatDetailsActivity_ViewBinding implements Unbinder {
	/**
	 * Set in the constructor; unbind sets it to null, and that null marks the bindings as cleared.
	 */
	public BodyFatDetailsActivity target;
	
	/**
	 * Holds the back arrow so unbind can detach the listener set in the constructor.
	 */
	public View viewIvLeft;
	
	@UiThread
	public BodyFatDetailsActivity_ViewBinding(final BodyFatDetailsActivity target, View source) {
		this.target = target;
		
		View view;
		view = Utils.findRequiredView(source, R.id.iv_Left, "field 'iv_Left' and method 'onViewClicked'");
		target.iv_Left = Utils.castView(view, R.id.iv_Left, "field 'iv_Left'", ImageView.class);
		viewIvLeft = view;
		// Uses ButterKnife's debouncing listener, which drops a click that closely follows
		// another, then forwards it to onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.ivTitleShare = Utils.findRequiredViewAsType(source, R.id.iv_title_share, "field 'ivTitleShare'", ImageView.class);
		target.tl_body_fat_tabs = Utils.findRequiredViewAsType(source, R.id.tl_body_fat_tabs, "field 'tl_body_fat_tabs'", TabLayout.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		BodyFatDetailsActivity target = this.target;
		// A second call finds target already null and throws instead of clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.iv_Left = null;
		target.tvTitle = null;
		target.ivTitleShare = null;
		target.tl_body_fat_tabs = null;
		target.viewPager = null;
		
		// Removes the click listener so the view no longer references the binding or the activity.
		viewIvLeft.setOnClickListener(null);
		viewIvLeft = null;
	}
}
