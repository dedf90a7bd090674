/*
 * Shows a bottom sheet for entering one measurement, with a ruler to pick the value and a second
 * panel holding a date picker that slides in over it to pick the record date. Input arrives as a
 * serialized ArgsVo in the fragment arguments, and the chosen value and confirmed date are written
 * back into that same mArgs object. A ValueAnimator running from 0 to 1 drives the slide between
 * the ruler panel (mStyle0) and the date panel (mStyle1). Callers attach a ValueCallback for
 * descriptions, live changes, completion and cancel, and may attach a ValueFormatter for the
 * displayed number.
 */
package com.dornenex.healthu.boundary.dialog;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dornenex.healthu.R;
import com.dornenex.healthu.ui.widget.RulerViewWeight;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import top.defaults.view.DateTimePickerView;

public class BoundaryDialogFragment extends BottomSheetDialogFragment
        implements View.OnClickListener
        , RulerViewWeight.OnValueChangeListener
        , RulerViewWeight.OnValueFormatListener
        , DateTimePickerView.OnSelectedDateChangedListener
        , ValueAnimator.AnimatorUpdateListener {
    /**
     * Holds the date chosen in the picker before it is confirmed; it is copied into
     * mArgs.systemTimeMillis only when the date confirm button is pressed.
     */
    public long systemCurrentTimes;
    
    public TextView mTitle;
    public TextView mValue;
    public TextView mUnit;
    public TextView mDateView;
    public TextView mBoundaryStyleView;
    public RulerViewWeight rulerViewWeight;
    
    public DateTimePickerView pickerView;
    public View mStyle0, mStyle1;
    public ValueAnimator valueAnimator;
    public ValueCallback callback;
    public ValueFormatter onValueFormat;
    public ArgsVo mArgs;
    
    /**
     * Must run before initWithStyle1, which seeds the picker from systemCurrentTimes. When no
     * ArgsVo was passed, the max of 240 set here replaces the constructor's 150.
     */
    private void initVariable() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mArgs = (ArgsVo) bundle.getSerializable("EXTRA");
        }
        if (mArgs == null) {
            mArgs = new ArgsVo(0, System.currentTimeMillis());
            /*设置默认值*/
            mArgs.setMin(0);
            mArgs.setMax(240);
            mArgs.setUnit(R.string.cm);
        }
        systemCurrentTimes = mArgs.systemTimeMillis;
        // Played forward (0 to 1) to reveal the date panel and in reverse to bring the ruler back;
        // each frame is handled in onAnimationUpdate.
        valueAnimator = ValueAnimator.ofFloat(0, 1.0f);
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addUpdateListener(this);
    }
    
    private void initWithStyle0(View view) {
        view.findViewById(R.id.boundary_id_dialog_cancel).setOnClickListener(this);
        view.findViewById(R.id.boundary_id_dialog_confirm).setOnClickListener(this);
        mDateView = view.findViewById(R.id.boundary_id_dialog_date);
        mDateView.setOnClickListener(this);
        mTitle = view.findViewById(R.id.boundary_id_dialog_title);
        mValue = view.findViewById(R.id.boundary_id_dialog_value);
        mUnit = view.findViewById(R.id.boundary_id_dialog_unit);
        rulerViewWeight = (RulerViewWeight) view.findViewById(R.id.boundary_id_dialog_ruler);
        rulerViewWeight.setOnValueChangeListener(this);
        rulerViewWeight.setOnValueFormatListener(this);
        mStyle0 = view.findViewById(R.id.boundary_id_dialog_step_0);
    }
    
    private void initWithStyle1(View view) {
        mBoundaryStyleView = view.findViewById(R.id.boundary_id_dialog_boundary);
        mBoundaryStyleView.setOnClickListener(this);
        pickerView = (DateTimePickerView) view.findViewById(R.id.boundary_id_dialog_date_picker);
        pickerView.setTodayString(view.getContext().getString(R.string.today));
        pickerView.setOnSelectedDateChangedListener(this);
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTimeInMillis(systemCurrentTimes);
        pickerView.setSelectedDate(calendar);
        mStyle1 = view.findViewById(R.id.boundary_id_dialog_step_1);
        view.findViewById(R.id.boundary_id_dialog_date_cancel).setOnClickListener(this);
        view.findViewById(R.id.boundary_id_dialog_date_confirm).setOnClickListener(this);
    }
    
    /**
     * Runs from onActivityCreated, after onViewCreated has bound every view used here.
     */
    private void invalidateStyle() {
        invalidateStyleDate();
        // Pushes the stored value through onValueChange first, so the label shows the formatted
        // value and the callback hears it; the last argument to setValue is a step of 1.
        onValueChange(((float) mArgs.value));
        rulerViewWeight.setValue(((float) mArgs.value), mArgs.min, mArgs.max, 1f);
        mUnit.setText(mArgs.unit);
        if (callback != null) {
            String descString = callback.loadDesc(mArgs.index);
            // A null or empty description leaves the titles as the layout set them.
            if (!TextUtils.isEmpty(descString)) {
                mTitle.setText(descString);
                mBoundaryStyleView.setText(descString);
            }
        }
    }
    
    private void invalidateStyleDate() {
        String time = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(mArgs.systemTimeMillis);
        mDateView.setText(time);
    }
    
    public static BoundaryDialogFragment newInstance(ArgsVo args) {
        BoundaryDialogFragment dialogFragment = new BoundaryDialogFragment();
        // With null args no arguments are set, and initVariable falls back to its own defaults.
        if (args != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("EXTRA", args);
            dialogFragment.setArguments(bundle);
        }
        return dialogFragment;
    }
    
    public BoundaryDialogFragment setCallback(ValueCallback callback) {
        this.callback = callback;
        return this;
    }
    
    public BoundaryDialogFragment setOnValueFormat(ValueFormatter onValueFormat) {
        this.onValueFormat = onValueFormat;
        return this;
    }
    
    private void showDateTimePickView() {
        // Ignores further taps once the forward slide has started, so it does not restart from 0.
        if (valueAnimator.isStarted()) {
            return;
        }
        valueAnimator.start();
    }
    
    private void showDefaultView() {
        // end() jumps a running slide to its end value before reverse() plays it backwards, so the
        // ruler panel returns even if tapped mid-animation.
        if (valueAnimator.isRunning()) {
            valueAnimator.end();
        }
        valueAnimator.reverse();
    }
    
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Back presses and outside touches no longer close the sheet, so it closes only through
        // the cancel or confirm buttons.
        setCancelable(false);
        invalidateStyle();
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = ((float) animation.getAnimatedValue());
        // Both offsets use the ruler panel's width. With a width of 1000 and value 0.5, the ruler
        // panel sits at -500 and the date panel at 500; at 1 the date panel is at 0 and the ruler
        // is fully off to the left.
        mStyle0.setTranslationX(-mStyle0.getWidth() * value);
        mStyle1.setTranslationX(mStyle0.getWidth() * (1f - value));
    }
    
    /**
     * @param v 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // There is no break here: after onComplete, control falls through to the cancel case,
            // so confirming also dismisses the sheet and calls onCancel.
            case R.id.boundary_id_dialog_confirm:
                if (callback != null) {
                    callback.onComplete(mArgs.index, ((float) mArgs.value), mArgs.systemTimeMillis);
                }
            case R.id.boundary_id_dialog_cancel:
                dismiss();
                if (callback != null) {
                    callback.onCancel(mArgs.index);
                }
                break;
            // Tapping the description on the date panel acts like the date cancel and slides back
            // without copying the picked date.
            case R.id.boundary_id_dialog_boundary:
            case R.id.boundary_id_dialog_date_cancel:
                showDefaultView();
                break;
            case R.id.boundary_id_dialog_date_confirm:
                // Commits the picked date and refreshes the date label before sliding back to the
                // ruler.
                mArgs.systemTimeMillis = systemCurrentTimes;
                invalidateStyleDate();
                showDefaultView();
                break;
            case R.id.boundary_id_dialog_date:
                showDateTimePickView();
                break;
        }
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.boundary_dialog_value, container, false);
    }
    
    @Override
    public void onDestroy() {
        // Stops a slide still in progress so no further frame updates reach the views during
        // teardown.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        super.onDestroy();
    }
    
    @Override
    public void onSelectedDateChanged(Calendar calendar) {
        systemCurrentTimes = calendar.getTimeInMillis();
    }
    
    @Override
    public void onStart() {
        super.onStart();
        View view = getView();
        if (view != null) {
            // Posted so it runs once the content view sits inside the sheet's container, whose
            // layout params carry the BottomSheetBehavior; turning off hideable stops a downward
            // drag from hiding the sheet. A failed cast or null behavior is caught and only
            // printed.
            view.post(() -> {
                try {
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
                    BottomSheetBehavior mBehavior = (BottomSheetBehavior) params.getBehavior();
                    mBehavior.setHideable(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }
    
    @Override
    public void onValueChange(float value) {
        if (callback != null) {
            callback.onValueChange(mArgs.index, value);
        }
        mValue.setText(onValueFormat(value));
        mArgs.value = value;
    }
    
    @Override
    public String onValueFormat(float value) {
        String result = null;
        if (onValueFormat != null) {
            result = onValueFormat.onValueFormat(mArgs.index, value);
        }
        // Falls back to the raw float when no formatter is set or it returns empty, so 72.5f shows
        // as 72.5.
        result = TextUtils.isEmpty(result) ? String.valueOf(value) : result;
        return result;
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initVariable();
        initWithStyle0(view);
        initWithStyle1(view);
    }
    
    
    /**
     * Serializable so it can travel in the arguments Bundle. The constructor clamps index to at
     * least 0, so -3 becomes 0, and starts with a range of 0 to 150.
     */
    @Keep
    public static class ArgsVo implements Serializable {
        public int index;
        public double value;
        public long systemTimeMillis;
        public float min, max;
        public int unit;
        
        public ArgsVo(int index, long timeMillis) {
            this.index = Math.max(0, index);
            this.systemTimeMillis = timeMillis;
            this.min = 0;
            this.max = 150;
        }
        
        public void setMax(float max) {
            this.max = max;
        }
        
        public void setMin(float min) {
            this.min = min;
        }
        
        public void setUnit(@StringRes int unit) {
            this.unit = unit;
        }
        
        public void setValue(double value) {
            this.value = value;
        }
    }
    
    /**
     * Each call carries mArgs.index so one listener can tell which entry is being edited; loadDesc
     * supplies the title and description text.
     */
    public interface ValueCallback {
        String loadDesc(int index);
        
        void onComplete(int index, float value, long systemTimeMillis);
        
        void onValueChange(int index, float value);
        
        void onCancel(int index);
    }
    
    public interface ValueFormatter {
        String onValueFormat(int index, float value);
    }
}
