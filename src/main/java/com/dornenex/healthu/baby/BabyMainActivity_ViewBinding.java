/*
 * Connects BabyMainActivity to its layout by looking up each required view by id and writing it
 * into the activity's fields. It also gives four clickable views debouncing click listeners that
 * forward to the activity's handler methods. The clickable views are kept in this object's fields
 * so that unbind can detach their listeners later. The constructor must run before the activity
 * touches those fields. unbind may run only once, and after it every bound field on the activity
 * is null again.
 */
package com.dornenex.healthu.baby;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;
import com.dornenex.healthu.ui.widget.SlideLineBarView;

public class BabyMainActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind clears it; unbind relies on a null value here to detect a
     * second call.
     */
    public BabyMainActivity target;
    /**
     * These four views are kept only so unbind can remove their click listeners; the activity
     * itself gets no field for switch, setting or trend.
     */
    public View scaleView;
    public View switchView;
    public View settingView;
    public View trendView;

    @UiThread
    public BabyMainActivity_ViewBinding(BabyMainActivity target, View view) {
        this.target = target;
        // findRequiredViewAsType fails if the id is absent from the inflated layout or the view
        // has another type; the quoted text names the field in that error.
        target.mAvatar = Utils.findRequiredViewAsType(view, R.id.baby_main_id_avatar, "field 'mAvatar'", ImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(view, R.id.baby_main_id_name, "field 'mUserName'", TextView.class);
        target.mValueInt = Utils.findRequiredViewAsType(view, R.id.baby_main_id_value_int, "field 'mValueInt'", TextView.class);
        target.mValueFloat = Utils.findRequiredViewAsType(view, R.id.baby_main_id_value_float, "field 'mValueFloat'", TextView.class);
        target.mValueUnit = Utils.findRequiredViewAsType(view, R.id.baby_main_id_unit, "field 'mValueUnit'", TextView.class);
        target.mBmiValue = Utils.findRequiredViewAsType(view, R.id.baby_main_id_bmi, "field 'mBmiValue'", TextView.class);
        target.mBmiValueStyle = Utils.findRequiredViewAsType(view, R.id.baby_main_id_bmi_style, "field 'mBmiValueStyle'", TextView.class);
        target.mCurrentWeight = Utils.findRequiredViewAsType(view, R.id.baby_main_id_current, "field 'mCurrentWeight'", TextView.class);
        target.mCompareWeight = Utils.findRequiredViewAsType(view, R.id.baby_main_id_compare, "field 'mCompareWeight'", TextView.class);
        target.mSlideLineBarView = Utils.findRequiredViewAsType(view, R.id.baby_main_id_slide_bmi, "field 'mSlideLineBarView'", SlideLineBarView.class);
        // The scale view is both a field and a click target, so it is found once and then cast,
        // and the description string covers both uses.
        View view2 = Utils.findRequiredView(view, R.id.baby_main_id_scale, "field 'mBabyMainScaleView' and method 'onClickScale'");
        target.mBabyMainScaleView = Utils.castView(view2, R.id.baby_main_id_scale, "field 'mBabyMainScaleView'", ImageView.class);
        scaleView = view2;
        // A debouncing listener suppresses rapid repeat taps, so a double tap does not run the
        // handler twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickScale(clickedView);
            }
        });
        switchView = Utils.findRequiredView(view, R.id.baby_main_id_switch, "method 'onClickSwitchBabyAccount'");
        switchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickSwitchBabyAccount(clickedView);
            }
        });
        settingView = Utils.findRequiredView(view, R.id.baby_main_id_setting, "method 'onClickSetting'");
        settingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickSetting(clickedView);
            }
        });
        trendView = Utils.findRequiredView(view, R.id.baby_main_id_trend, "method 'onClickTrend'");
        trendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickTrend(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BabyMainActivity target = this.target;
        // A second unbind call fails here instead of dereferencing the already-cleared click
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mAvatar = null;
        target.mUserName = null;
        target.mValueInt = null;
        target.mValueFloat = null;
        target.mValueUnit = null;
        target.mBmiValue = null;
        target.mBmiValueStyle = null;
        target.mCurrentWeight = null;
        target.mCompareWeight = null;
        target.mSlideLineBarView = null;
        target.mBabyMainScaleView = null;
        // Removing the listener drops the view's reference to the anonymous listener, which holds
        // the activity through target.
        scaleView.setOnClickListener(null);
        scaleView = null;
        switchView.setOnClickListener(null);
        switchView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        trendView.setOnClickListener(null);
        trendView = null;
    }
}
