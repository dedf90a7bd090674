/*
 * Wires a WeightCurveFragment to its layout. The constructor looks up each required view by id and
 * stores it in the fragment's fields. Six of those views get click listeners, and every listener
 * forwards to the fragment's single onViewClicked(View), which tells the views apart by the view
 * passed in. The binder keeps its own references to the clickable views so unbind() can detach
 * their listeners later. unbind() nulls the fragment's fields and the binder's references, and a
 * second call throws IllegalStateException.
 */
package com.dornenex.healthu.business.curve.weight;

import android.view.View;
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

public class WeightCurveFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which uses it as the marker that bindings are still active.
     */
    public WeightCurveFragment target;
    /**
     * Views that received click listeners are kept here only so unbind() can clear those
     * listeners; views without listeners are not stored.
     */
    public View tvWeightView;
    public View tvDayView;
    public View tvWeekView;
    public View tvMonthView;
    public View tvYearView;
    public View screenTransferView;

    /**
     * The DebouncingOnClickListener base filters rapid repeated taps before doClick runs. The six
     * listener classes differ only in name, and all of them call the same fragment method.
     */
    public class WeightClickListener extends DebouncingOnClickListener {
        public final WeightCurveFragment target;

        public WeightClickListener(WeightCurveFragment weightCurveFragment) {
            this.target = weightCurveFragment;
        }

        @Override
        public void doClick(View view) {
            this.target.onViewClicked(view);
        }
    }

    public class DayClickListener extends DebouncingOnClickListener {
        public final WeightCurveFragment target;

        public DayClickListener(WeightCurveFragment weightCurveFragment) {
            this.target = weightCurveFragment;
        }

        @Override
        public void doClick(View view) {
            this.target.onViewClicked(view);
        }
    }

    public class WeekClickListener extends DebouncingOnClickListener {
        public final WeightCurveFragment target;

        public WeekClickListener(WeightCurveFragment weightCurveFragment) {
            this.target = weightCurveFragment;
        }

        @Override
        public void doClick(View view) {
            this.target.onViewClicked(view);
        }
    }

    public class MonthClickListener extends DebouncingOnClickListener {
        public final WeightCurveFragment target;

        public MonthClickListener(WeightCurveFragment weightCurveFragment) {
            this.target = weightCurveFragment;
        }

        @Override
        public void doClick(View view) {
            this.target.onViewClicked(view);
        }
    }

    public class YearClickListener extends DebouncingOnClickListener {
        public final WeightCurveFragment target;

        public YearClickListener(WeightCurveFragment weightCurveFragment) {
            this.target = weightCurveFragment;
        }

        @Override
        public void doClick(View view) {
            this.target.onViewClicked(view);
        }
    }

    public class ScreenTransferClickListener extends DebouncingOnClickListener {
        public final WeightCurveFragment target;

        public ScreenTransferClickListener(WeightCurveFragment weightCurveFragment) {
            this.target = weightCurveFragment;
        }

        @Override
        public void doClick(View view) {
            this.target.onViewClicked(view);
        }
    }

    @UiThread
    public WeightCurveFragment_ViewBinding(WeightCurveFragment weightCurveFragment, View view) {
        this.target = weightCurveFragment;
        // findRequiredView fails with an error that includes the description text if the id is
        // absent from the layout. castView then checks the type separately, because the same raw
        // view is also kept for listener removal.
        View weightView = Utils.findRequiredView(view, R.id.tv_weight, "field 'tvWeight' and method 'onViewClicked'");
        weightCurveFragment.tvWeight = Utils.castView(weightView, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        this.tvWeightView = weightView;
        weightView.setOnClickListener(new WeightClickListener(weightCurveFragment));
        View dayView = Utils.findRequiredView(view, R.id.tv_day, "field 'tvDay' and method 'onViewClicked'");
        weightCurveFragment.tvDay = Utils.castView(dayView, R.id.tv_day, "field 'tvDay'", TextView.class);
        this.tvDayView = dayView;
        dayView.setOnClickListener(new DayClickListener(weightCurveFragment));
        View weekView = Utils.findRequiredView(view, R.id.tv_week, "field 'tvWeek' and method 'onViewClicked'");
        weightCurveFragment.tvWeek = Utils.castView(weekView, R.id.tv_week, "field 'tvWeek'", TextView.class);
        this.tvWeekView = weekView;
        weekView.setOnClickListener(new WeekClickListener(weightCurveFragment));
        View monthView = Utils.findRequiredView(view, R.id.tv_month, "field 'tvMonth' and method 'onViewClicked'");
        weightCurveFragment.tvMonth = Utils.castView(monthView, R.id.tv_month, "field 'tvMonth'", TextView.class);
        this.tvMonthView = monthView;
        monthView.setOnClickListener(new MonthClickListener(weightCurveFragment));
        View yearView = Utils.findRequiredView(view, R.id.tv_year, "field 'tvYear' and method 'onViewClicked'");
        weightCurveFragment.tvYear = Utils.castView(yearView, R.id.tv_year, "field 'tvYear'", TextView.class);
        this.tvYearView = yearView;
        yearView.setOnClickListener(new YearClickListener(weightCurveFragment));
        // These three views get no click listener, so findRequiredViewAsType is enough and the
        // binder keeps no reference to them.
        weightCurveFragment.rgCurve = Utils.findRequiredViewAsType(view, R.id.rg_curve, "field 'rgCurve'", RadioGroup.class);
        weightCurveFragment.mChart = Utils.findRequiredViewAsType(view, R.id.char_view, "field 'mChart'", LineChart.class);
        weightCurveFragment.rb_heart = Utils.findRequiredViewAsType(view, R.id.rb_heart, "field 'rb_heart'", RadioButton.class);
        // The screen-transfer view is bound only for clicks; the fragment has no field for it, so
        // only the binder holds it.
        View transferView = Utils.findRequiredView(view, R.id.iv_screen_transfer, "method 'onViewClicked'");
        this.screenTransferView = transferView;
        transferView.setOnClickListener(new ScreenTransferClickListener(weightCurveFragment));
    }

    @Override
    @CallSuper
    public void unbind() {
        WeightCurveFragment weightCurveFragment = this.target;
        // A null target means unbind() already ran; falling through reaches the exception below.
        if (weightCurveFragment != null) {
            // Clearing target first makes any later call fail fast instead of touching the nulled
            // views.
            this.target = null;
            weightCurveFragment.tvWeight = null;
            weightCurveFragment.tvDay = null;
            weightCurveFragment.tvWeek = null;
            weightCurveFragment.tvMonth = null;
            weightCurveFragment.tvYear = null;
            weightCurveFragment.rgCurve = null;
            weightCurveFragment.mChart = null;
            weightCurveFragment.rb_heart = null;
            // Each listener is removed before the view reference is dropped; otherwise clicks on
            // these views would still reach the fragment after unbinding.
            this.tvWeightView.setOnClickListener(null);
            this.tvWeightView = null;
            this.tvDayView.setOnClickListener(null);
            this.tvDayView = null;
            this.tvWeekView.setOnClickListener(null);
            this.tvWeekView = null;
            this.tvMonthView.setOnClickListener(null);
            this.tvMonthView = null;
            this.tvYearView.setOnClickListener(null);
            this.tvYearView = null;
            this.screenTransferView.setOnClickListener(null);
            this.screenTransferView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
