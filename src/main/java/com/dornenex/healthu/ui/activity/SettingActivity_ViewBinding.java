/*
 * Wires the settings screen's layout to a SettingActivity. 32 of its fields receive views found by
 * resource id in source, and 23 views get a debounced click listener that calls the activity's
 * single onClick. The views fall into three groups: bound and clickable, bound only, and clickable
 * only. The clickable-only group is the ll_ rows from ll_1_modify to ll_4_clock, which have no
 * field on the activity. Each clickable view is kept in a view field here so unbind can detach its
 * listener. The constructor runs on the main thread after inflation, and unbind runs at most once
 * afterwards.
 */
package com.dornenex.healthu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Receiving activity; unbind sets it to null, and that null is what marks the binding as
     * cleared.
     */
    public SettingActivity target;

    /**
     * There is one field per view that gets a listener, 23 in all, in the order the listeners are
     * set. Ten of these views are also stored on the target; the other thirteen are held only
     * here.
     */
    public View viewTvPersonalName;
    public View viewTvPersonalLogIn;
    public View viewTvLogOut;
    public View viewLl3Switching;
    public View viewIvPersonalIcon;
    public View viewLyFacebook;
    public View viewLyLinkedin;
    public View viewLlSamsungHealth;
    public View viewIvLeft;
    public View viewSyncQuestion;
    public View viewLl1Modify;
    public View viewLl2Binding;
    public View viewLl4Family;
    public View viewLl5GooleFit;
    public View viewLl6FitBit;
    public View viewLl7Privacy;
    public View viewLl8ProblemEmail;
    public View viewLl9Personal;
    public View viewLl10About;
    public View viewLlLanguage;
    public View viewLlThemeColor;
    public View viewLlMainInterfaceEdit;
    public View viewLl4Clock;

    /**
     * Precondition: source contains every id used below. findRequiredView throws
     * IllegalStateException naming the quoted description when an id is absent. castView and
     * findRequiredViewAsType throw the same when a view is not the expected widget class. A layout
     * change that renames or retypes one of these views therefore fails here at bind time, not
     * later as a null field.
     */
    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // tv_personal_name is both a field and a click target, so the description names both; that
        // text appears in the exception message if the lookup or cast fails.
        view = Utils.findRequiredView(source, R.id.tv_personal_name, "field 'tvPersonalName' and method 'onClick'");
        target.tvPersonalName = Utils.castView(view, R.id.tv_personal_name, "field 'tvPersonalName'", TextView.class);
        viewTvPersonalName = view;
        // The library listener lets a click through to doClick only when no earlier debounced
        // click is still pending in the current frame. That guard is shared by every debounced
        // listener, so of two rows tapped in the same frame only the first reaches onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class calls this same onClick with the tapped view, so
                // onClick must branch on v.getId(). A new clickable id needs both a listener here
                // and a case there.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_personal_log_in, "field 'tvPersonalLogIn' and method 'onClick'");
        target.tvPersonalLogIn = Utils.castView(view, R.id.tv_personal_log_in, "field 'tvPersonalLogIn'", TextView.class);
        viewTvPersonalLogIn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The same object is stored twice: cast to TextView on the target and as a plain View
        // here.
        view = Utils.findRequiredView(source, R.id.tv_log_out, "field 'tvLogOut' and method 'onClick'");
        target.tvLogOut = Utils.castView(view, R.id.tv_log_out, "field 'tvLogOut'", TextView.class);
        viewTvLogOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ll_3_switching is a clickable LinearLayout, while the ToggleButton tbSwitching bound
        // below gets no listener of its own here.
        view = Utils.findRequiredView(source, R.id.ll_3_switching, "field 'll3Switching' and method 'onClick'");
        target.ll3Switching = Utils.castView(view, R.id.ll_3_switching, "field 'll3Switching'", LinearLayout.class);
        viewLl3Switching = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_personal_icon, "field 'ivPersonalIcon' and method 'onClick'");
        target.ivPersonalIcon = Utils.castView(view, R.id.iv_personal_icon, "field 'ivPersonalIcon'", ImageView.class);
        viewIvPersonalIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here through tvPersonalLogInGed the views are only looked up and cast; any listener
        // or state they need is set up by the activity.
        target.tbSwitching = Utils.findRequiredViewAsType(source, R.id.tb_switching, "field 'tbSwitching'", ToggleButton.class);
        target.lyRemindTone = Utils.findRequiredViewAsType(source, R.id.lyRemindTone, "field 'lyRemindTone'", LinearLayout.class);
        // tbSwitching and tbRemindTone are typed ToggleButton, so the views with these ids must be
        // ToggleButtons or a subclass, or the cast throws.
        target.tbRemindTone = Utils.findRequiredViewAsType(source, R.id.tbRemindTone, "field 'tbRemindTone'", ToggleButton.class);
        target.tvGooleFit = Utils.findRequiredViewAsType(source, R.id.tv_goole_fit, "field 'tvGooleFit'", TextView.class);
        target.tvFitBit = Utils.findRequiredViewAsType(source, R.id.tv_fit_bit, "field 'tvFitBit'", TextView.class);
        target.tvPersonalLogInGed = Utils.findRequiredViewAsType(source, R.id.tv_personal_log_in_ged, "field 'tvPersonalLogInGed'", TextView.class);
        // The lyFacebook and lyLinkedin rows are clickable, while their tvFacebook and tvLinkedin
        // labels are bound without listeners.
        view = Utils.findRequiredView(source, R.id.lyFacebook, "field 'lyFacebook' and method 'onClick'");
        target.lyFacebook = Utils.castView(view, R.id.lyFacebook, "field 'lyFacebook'", LinearLayout.class);
        viewLyFacebook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvFacebook = Utils.findRequiredViewAsType(source, R.id.tvFacebook, "field 'tvFacebook'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lyLinkedin, "field 'lyLinkedin' and method 'onClick'");
        target.lyLinkedin = Utils.castView(view, R.id.lyLinkedin, "field 'lyLinkedin'", LinearLayout.class);
        viewLyLinkedin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvLinkedin = Utils.findRequiredViewAsType(source, R.id.tvLinkedin, "field 'tvLinkedin'", TextView.class);
        // The Samsung Health row follows the same pattern: the row is clickable and the
        // tv_samsung_health label is bound only.
        view = Utils.findRequiredView(source, R.id.ll_samsung_health, "field 'llSamsungHealth' and method 'onClick'");
        target.llSamsungHealth = Utils.castView(view, R.id.ll_samsung_health, "field 'llSamsungHealth'", LinearLayout.class);
        viewLlSamsungHealth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvSamsungHealth = Utils.findRequiredViewAsType(source, R.id.tv_samsung_health, "field 'tvSamsungHealth'", TextView.class);
        // The back arrow goes through onClick like the other entries; this class sets no separate
        // finishing listener for it.
        view = Utils.findRequiredView(source, R.id.iv_Left, "field 'iv_Left' and method 'onClick'");
        target.iv_Left = Utils.castView(view, R.id.iv_Left, "field 'iv_Left'", ImageView.class);
        viewIvLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvTitle and the twelve tv_ labels that follow are bound without listeners.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tv_modify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tv_modify'", TextView.class);
        target.tv_binding = Utils.findRequiredViewAsType(source, R.id.tv_binding, "field 'tv_binding'", TextView.class);
        target.tv_switching = Utils.findRequiredViewAsType(source, R.id.tv_switching, "field 'tv_switching'", TextView.class);
        target.tv_family = Utils.findRequiredViewAsType(source, R.id.tv_family, "field 'tv_family'", TextView.class);
        target.tv_RemindTone = Utils.findRequiredViewAsType(source, R.id.tv_RemindTone, "field 'tv_RemindTone'", TextView.class);
        target.tv_language = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tv_language'", TextView.class);
        target.tv_themeColor = Utils.findRequiredViewAsType(source, R.id.tv_themeColor, "field 'tv_themeColor'", TextView.class);
        target.tv_mainInterfaceEdit = Utils.findRequiredViewAsType(source, R.id.tv_mainInterfaceEdit, "field 'tv_mainInterfaceEdit'", TextView.class);
        target.tv_privacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tv_privacy'", TextView.class);
        target.tv_problem_email = Utils.findRequiredViewAsType(source, R.id.tv_problem_email, "field 'tv_problem_email'", TextView.class);
        target.tv_FAQ = Utils.findRequiredViewAsType(source, R.id.tv_FAQ, "field 'tv_FAQ'", TextView.class);
        target.tv_about = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tv_about'", TextView.class);
        // The id iv_personal_sync_question lands in mSyncQuestion and viewSyncQuestion, names that
        // differ from the id, so search by the id when editing the layout.
        view = Utils.findRequiredView(source, R.id.iv_personal_sync_question, "field 'mSyncQuestion' and method 'onClick'");
        target.mSyncQuestion = Utils.castView(view, R.id.iv_personal_sync_question, "field 'mSyncQuestion'", ImageView.class);
        viewSyncQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The description names only the method because no target field receives this view. From
        // here to the end of the constructor, thirteen rows are click-only and are reachable only
        // through the view fields of this class.
        view = Utils.findRequiredView(source, R.id.ll_1_modify, "method 'onClick'");
        // This field is the only reference that lets unbind later remove the listener from this
        // row.
        viewLl1Modify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_2_binding, "method 'onClick'");
        viewLl2Binding = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_4_family, "method 'onClick'");
        viewLl4Family = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Ids such as ll_5_goole_fit and ll_6_fit_bit must match the layout exactly as written, or
        // the lookup throws.
        view = Utils.findRequiredView(source, R.id.ll_5_goole_fit, "method 'onClick'");
        viewLl5GooleFit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_6_fit_bit, "method 'onClick'");
        viewLl6FitBit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_7_privacy, "method 'onClick'");
        viewLl7Privacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_8_problem_email, "method 'onClick'");
        viewLl8ProblemEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_9_personal, "method 'onClick'");
        viewLl9Personal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_10_about, "method 'onClick'");
        viewLl10About = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_language, "method 'onClick'");
        viewLlLanguage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_themeColor, "method 'onClick'");
        viewLlThemeColor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mainInterfaceEdit, "method 'onClick'");
        viewLlMainInterfaceEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ll_4_clock gets the last listener. The field declarations and the detach order in unbind
        // both follow this sequence, which makes a missing entry easy to spot.
        view = Utils.findRequiredView(source, R.id.ll_4_clock, "method 'onClick'");
        viewLl4Clock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy plus an early null of the field: a second unbind sees null and throws
        // "Bindings already cleared.".
        SettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        // Nulls all 32 target fields, including those bound without listeners, so the activity no
        // longer holds these views; activity code that reads them after unbind gets null.
        target.tvPersonalName = null;
        target.tvPersonalLogIn = null;
        target.tvLogOut = null;
        target.ll3Switching = null;
        target.ivPersonalIcon = null;
        target.tbSwitching = null;
        target.lyRemindTone = null;
        target.tbRemindTone = null;
        target.tvGooleFit = null;
        target.tvFitBit = null;
        target.tvPersonalLogInGed = null;
        target.lyFacebook = null;
        target.tvFacebook = null;
        target.lyLinkedin = null;
        target.tvLinkedin = null;
        target.llSamsungHealth = null;
        target.tvSamsungHealth = null;
        target.iv_Left = null;
        target.tvTitle = null;
        target.tv_modify = null;
        target.tv_binding = null;
        target.tv_switching = null;
        target.tv_family = null;
        target.tv_RemindTone = null;
        target.tv_language = null;
        target.tv_themeColor = null;
        target.tv_mainInterfaceEdit = null;
        target.tv_privacy = null;
        target.tv_problem_email = null;
        target.tv_FAQ = null;
        target.tv_about = null;
        target.mSyncQuestion = null;
        
        // Each of the 23 listeners is removed before its view reference is dropped, in constructor
        // order. The listeners capture the target, so removing them keeps the views from referring
        // back to the activity.
        viewTvPersonalName.setOnClickListener(null);
        viewTvPersonalName = null;
        viewTvPersonalLogIn.setOnClickListener(null);
        viewTvPersonalLogIn = null;
        viewTvLogOut.setOnClickListener(null);
        viewTvLogOut = null;
        viewLl3Switching.setOnClickListener(null);
        viewLl3Switching = null;
        viewIvPersonalIcon.setOnClickListener(null);
        viewIvPersonalIcon = null;
        viewLyFacebook.setOnClickListener(null);
        viewLyFacebook = null;
        viewLyLinkedin.setOnClickListener(null);
        viewLyLinkedin = null;
        viewLlSamsungHealth.setOnClickListener(null);
        viewLlSamsungHealth = null;
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewSyncQuestion.setOnClickListener(null);
        viewSyncQuestion = null;
        viewLl1Modify.setOnClickListener(null);
        viewLl1Modify = null;
        viewLl2Binding.setOnClickListener(null);
        viewLl2Binding = null;
        viewLl4Family.setOnClickListener(null);
        viewLl4Family = null;
        viewLl5GooleFit.setOnClickListener(null);
        viewLl5GooleFit = null;
        viewLl6FitBit.setOnClickListener(null);
        viewLl6FitBit = null;
        viewLl7Privacy.setOnClickListener(null);
        viewLl7Privacy = null;
        viewLl8ProblemEmail.setOnClickListener(null);
        viewLl8ProblemEmail = null;
        viewLl9Personal.setOnClickListener(null);
        viewLl9Personal = null;
        viewLl10About.setOnClickListener(null);
        viewLl10About = null;
        viewLlLanguage.setOnClickListener(null);
        viewLlLanguage = null;
        viewLlThemeColor.setOnClickListener(null);
        viewLlThemeColor = null;
        viewLlMainInterfaceEdit.setOnClickListener(null);
        viewLlMainInterfaceEdit = null;
        viewLl4Clock.setOnClickListener(null);
        viewLl4Clock = null;
    }
}
