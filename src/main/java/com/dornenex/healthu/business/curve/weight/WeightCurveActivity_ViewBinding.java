/*
 * Binds views found under a source view into fields of a WeightCurveActivity and routes their
 * clicks to the activity. The constructor looks up each view by id, checks its type and stores it
 * on the target; for clickable views it also keeps the view here and installs a debouncing
 * listener that calls target.onViewClicked. unbind reverses this by nulling the target's fields
 * and detaching every listener. It works only once: the target reference doubles as the "still
 * bound" flag, so a second unbind throws.
 */
package com.dornenex.healthu.business.curve.weight;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.dornenex.healthu.R;

public class WeightCurveActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by the first unbind; a null value means the bindings were
     * already released.
     */
    public WeightCurveActivity target;
    /**
     * The clickable views are held here, not only on the target, so unbind can detach their
     * listeners; ivQuanpingView exists only here.
     */
    public View tvDayView;
    public View tvWeekView;
    public View tvMonthView;
    public View tvYearView;
    public View tvWeightView;
    public View ivQuanpingView;

    @UiThread
    public WeightCurveActivity_ViewBinding(final WeightCurveActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is absent under source; the description string goes
        // into that error so it names the field and method involved.
        View view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onViewClicked'");
        // castView fails with an error naming the field if the view found is not a TextView.
        target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
        this.tvDayView = view;
        // Butter Knife's debouncing listener ignores repeat clicks that arrive before the previous
        // one has been dispatched, so rapid taps do not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view forwards to this same handler, so onViewClicked must tell
                // them apart by v's id.
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'onViewClicked'");
        target.tvWeek = Utils.castView(view2, R.id.tv_week, "field 'tvWeek'", TextView.class);
        this.tvWeekView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onViewClicked'");
        target.tvMonth = Utils.castView(view3, R.id.tv_month, "field 'tvMonth'", TextView.class);
        this.tvMonthView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onViewClicked'");
        target.tvYear = Utils.castView(view4, R.id.tv_year, "field 'tvYear'", TextView.class);
        this.tvYearView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.tv_weight, "field 'tvWeight' and method 'onViewClicked'");
        target.tvWeight = Utils.castView(view5, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        this.tvWeightView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views get no click listener, so lookup and type check are done in one call and no
        // extra reference is kept here.
        target.rbWeight = Utils.findRequiredViewAsType(source, R.id.rb_weight, "field 'rbWeight'", RadioButton.class);
        target.rbBmi = Utils.findRequiredViewAsType(source, R.id.rb_bmi, "field 'rbBmi'", RadioButton.class);
        target.rbFat = Utils.findRequiredViewAsType(source, R.id.rb_fat, "field 'rbFat'", RadioButton.class);
        target.rbMoisturerate = Utils.findRequiredViewAsType(source, R.id.rb_moisturerate, "field 'rbMoisturerate'", RadioButton.class);
        target.rbMuscle = Utils.findRequiredViewAsType(source, R.id.rb_muscle, "field 'rbMuscle'", RadioButton.class);
        target.rb_heart = Utils.findRequiredViewAsType(source, R.id.rb_heart, "field 'rb_heart'", RadioButton.class);
        target.rgCurve = Utils.findRequiredViewAsType(source, R.id.rg_cuver, "field 'rgCurve'", RadioGroup.class);
        target.mChart = Utils.findRequiredViewAsType(source, R.id.lc_lineChart, "field 'mChart'", LineChart.class);
        target.ll_MenuNormal = Utils.findRequiredViewAsType(source, R.id.ll_MenuNormal, "field 'll_MenuNormal'", LinearLayout.class);
        // This view is bound only for its click; no field on the target receives it, so
        // ivQuanpingView is the only reference to it.
        View view6 = Utils.findRequiredView(source, R.id.iv_quanping, "method 'onViewClicked'");
        this.ivQuanpingView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local so its fields can still be cleared after this.target is
        // set to null.
        WeightCurveActivity target = this.target;
        if (target != null) {
            // Clearing the reference first is what makes any later unbind fall through to the
            // exception.
            this.target = null;
            target.tvDay = null;
            target.tvWeek = null;
            target.tvMonth = null;
            target.tvYear = null;
            target.tvWeight = null;
            target.rbWeight = null;
            target.rbBmi = null;
            target.rbFat = null;
            target.rbMoisturerate = null;
            target.rbMuscle = null;
            target.rb_heart = null;
            target.rgCurve = null;
            target.mChart = null;
            target.ll_MenuNormal = null;
            // Each anonymous listener captures the final target, so removing it drops the last
            // reference the views hold to the activity.
            this.tvDayView.setOnClickListener(null);
            this.tvDayView = null;
            this.tvWeekView.setOnClickListener(null);
            this.tvWeekView = null;
            this.tvMonthView.setOnClickListener(null);
            this.tvMonthView = null;
            this.tvYearView.setOnClickListener(null);
            this.tvYearView = null;
            this.tvWeightView.setOnClickListener(null);
            this.tvWeightView = null;
            this.ivQuanpingView.setOnClickListener(null);
            this.ivQuanpingView = null;
            return;
        }
        // Reached only when unbind is called after the bindings were already cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
