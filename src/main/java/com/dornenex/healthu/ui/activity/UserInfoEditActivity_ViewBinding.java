/*
 * Binds the profile editor's views into UserInfoEditActivity's fields and sends clicks on five of
 * them to its onViewClicked: back, the two tab texts, the profile icon and the save text. The
 * constructor fills 24 activity fields and also keeps each clickable view in a field here. unbind
 * nulls the same 24 fields, then detaches and drops the five listeners. The binding works only
 * once: unbind clears target first, and a second call throws.
 */
package com.dornenex.healthu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;
import com.dornenex.healthu.ui.widget.CustormRulerView;
import com.dornenex.healthu.ui.widget.RulerViewAge;
import com.dornenex.healthu.ui.widget.RulerViewWeight;

public class UserInfoEditActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; it also guards against unbinding twice.
     */
    public UserInfoEditActivity target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    public View ivLeftView;
    public View tvTabEtView;
    public View tvTabEtToView;
    public View ivProfileIconView;
    public View tvUserSaveView;

    @UiThread
    public UserInfoEditActivity_ViewBinding(final UserInfoEditActivity target, View source) {
        this.target = target;

        View view;
        // The same view becomes both iv_Left and the listener host; castView checks that it is an
        // ImageView.
        view = Utils.findRequiredView(source, R.id.iv_Left, "field 'iv_Left' and method 'onViewClicked'");
        target.iv_Left = Utils.castView(view, R.id.iv_Left, "field 'iv_Left'", ImageView.class);
        ivLeftView = view;
        // Each listener is a DebouncingOnClickListener, so a second quick tap is ignored until the
        // main thread re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Display-only views get no listener and are looked up already cast; a missing id throws
        // IllegalStateException naming the field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTitleShare = Utils.findRequiredViewAsType(source, R.id.iv_title_share, "field 'ivTitleShare'", ImageView.class);

        // Both tab texts pass their own view to the same onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_tab_et, "field 'tv_tab_et' and method 'onViewClicked'");
        target.tv_tab_et = Utils.castView(view, R.id.tv_tab_et, "field 'tv_tab_et'", TextView.class);
        tvTabEtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_tab_et_to, "field 'tvTabEtTo' and method 'onViewClicked'");
        target.tvTabEtTo = Utils.castView(view, R.id.tv_tab_et_to, "field 'tvTabEtTo'", TextView.class);
        tvTabEtToView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The profile icon is both a bound field and a click source.
        view = Utils.findRequiredView(source, R.id.iv_profile_icon, "field 'ivProfileIcon' and method 'onViewClicked'");
        target.ivProfileIcon = Utils.castView(view, R.id.iv_profile_icon, "field 'ivProfileIcon'", ImageView.class);
        ivProfileIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The sex icon, name text and height value text are bound for display only.
        target.ivProfileSex = Utils.findRequiredViewAsType(source, R.id.iv_profile_sex, "field 'ivProfileSex'", ImageView.class);
        target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'tvProfileName'", TextView.class);
        target.tvProfileHeightTo = Utils.findRequiredViewAsType(source, R.id.tv_profile_heigh_to, "field 'tvProfileHeightTo'", TextView.class);
        // The rulers are bound to the project's own widget classes, so the layout must declare
        // these exact types or the cast fails.
        target.rulerHeight = Utils.findRequiredViewAsType(source, R.id.ruler_height, "field 'rulerHeight'", CustormRulerView.class);
        target.tvProfileAgeTo = Utils.findRequiredViewAsType(source, R.id.tv_profile_age_to, "field 'tvProfileAgeTo'", TextView.class);
        target.tvProfileTargetWeightTo = Utils.findRequiredViewAsType(source, R.id.tv_profile_target_weight_to, "field 'tvProfileTargetWeightTo'", TextView.class);
        target.rulerWeight = Utils.findRequiredViewAsType(source, R.id.ruler_weight, "field 'rulerWeight'", RulerViewWeight.class);

        // The save view has the id tv_user_save but is stored in tvProgileSave; the binding uses
        // both by these exact names.
        view = Utils.findRequiredView(source, R.id.tv_user_save, "field 'tvProgileSave' and method 'onViewClicked'");
        target.tvProgileSave = Utils.castView(view, R.id.tv_user_save, "field 'tvProgileSave'", TextView.class);
        tvUserSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The age ruler and the sex selection views have no click binding here; the activity
        // receives them only as fields.
        target.rulerAge = Utils.findRequiredViewAsType(source, R.id.ruler_age, "field 'rulerAge'", RulerViewAge.class);
        target.rbProfileMale = Utils.findRequiredViewAsType(source, R.id.rb_profile_male, "field 'rbProfileMale'", RadioButton.class);
        target.rbProfileFemale = Utils.findRequiredViewAsType(source, R.id.rb_profile_female, "field 'rbProfileFemale'", RadioButton.class);
        target.rgSelectSex = Utils.findRequiredViewAsType(source, R.id.rg_SelectSex, "field 'rgSelectSex'", RadioGroup.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
        target.tvUnitValue = Utils.findRequiredViewAsType(source, R.id.tvUnitValue, "field 'tvUnitValue'", TextView.class);
        target.weightUnit = Utils.findRequiredViewAsType(source, R.id.weightUnit, "field 'weightUnit'", TextView.class);
        target.heightUnit = Utils.findRequiredViewAsType(source, R.id.heightUnit, "field 'heightUnit'", TextView.class);
        // The two unit switch rows are bound as LinearLayouts; no clicks on them are wired here.
        target.weightUnitSwitchView = Utils.findRequiredViewAsType(source, R.id.user_info_weight_unit_switch_view, "field 'weightUnitSwitchView'", LinearLayout.class);
        target.heightUnitSwitchView = Utils.findRequiredViewAsType(source, R.id.user_info_height_unit_switch_view, "field 'heightUnitSwitchView'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoEditActivity target = this.target;
        // A second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so a later call fails at the guard
        // above.
        this.target = null;

        // All 24 activity fields are nulled, so the activity no longer holds its views.
        target.iv_Left = null;
        target.tvTitle = null;
        target.ivTitleShare = null;
        target.tv_tab_et = null;
        target.tvTabEtTo = null;
        target.ivProfileIcon = null;
        target.ivProfileSex = null;
        target.tvProfileName = null;
        target.tvProfileHeightTo = null;
        target.rulerHeight = null;
        target.tvProfileAgeTo = null;
        target.tvProfileTargetWeightTo = null;
        target.rulerWeight = null;
        target.tvProgileSave = null;
        target.rulerAge = null;
        target.rbProfileMale = null;
        target.rbProfileFemale = null;
        target.rgSelectSex = null;
        target.tvUnit = null;
        target.tvUnitValue = null;
        target.weightUnit = null;
        target.heightUnit = null;
        target.weightUnitSwitchView = null;
        target.heightUnitSwitchView = null;

        // The listeners are detached after the fields are cleared, and each stored view is then
        // dropped.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvTabEtView.setOnClickListener(null);
        tvTabEtView = null;
        tvTabEtToView.setOnClickListener(null);
        tvTabEtToView = null;
        ivProfileIconView.setOnClickListener(null);
        ivProfileIconView = null;
        tvUserSaveView.setOnClickListener(null);
        tvUserSaveView = null;
    }
}
