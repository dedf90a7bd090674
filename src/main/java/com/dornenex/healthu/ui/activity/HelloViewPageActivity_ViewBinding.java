/*
 * Fills HelloViewPageActivity's pager, dot row, highlight image and start button from the given
 * source view. unbind nulls them again. No listeners are attached here, because the activity sets
 * the start button's click itself. A missing id or wrong view type throws at lookup time, naming
 * the field.
 */
package com.dornenex.healthu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;

public class HelloViewPageActivity_ViewBinding implements Unbinder {
    public HelloViewPageActivity activity;

    @UiThread
    public HelloViewPageActivity_ViewBinding(HelloViewPageActivity activity, View source) {
        // The activity reference is what unbind checks to detect a repeat call.
        this.activity = activity;
        activity.vpWelcome = Utils.findRequiredViewAsType(source, R.id.vp_Welcome, "field 'vpWelcome'", ViewPager.class);
        activity.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
        activity.ivVpGarden = Utils.findRequiredViewAsType(source, R.id.iv_vp_garden, "field 'ivVpGarden'", ImageView.class);
        activity.tvVpBtn = Utils.findRequiredViewAsType(source, R.id.tv_vp_btn, "field 'tvVpBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HelloViewPageActivity target = this.activity;
        // Only the first unbind clears the fields. Any later call throws IllegalStateException.
        if(target != null) {
            this.activity = null;
            target.vpWelcome = null;
            target.llPoint = null;
            target.ivVpGarden = null;
            target.tvVpBtn = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
