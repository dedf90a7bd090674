/*
 * Bottom-sheet dialog with a date and time picker that reports a chosen moment in epoch
 * milliseconds. The caller sets the starting time and a listener before showing it; onViewCreated
 * loads that time into the picker, every change in the picker overwrites timeStamp, and only the
 * confirm button passes the last value to the listener before dismissing. Cancel dismisses without
 * calling back.
 */
package com.dornenex.healthu.clock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dornenex.healthu.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

import top.defaults.view.DateTimePickerView;

public class AlarmClockDialog extends BottomSheetDialogFragment
        implements DateTimePickerView.OnSelectedDateChangedListener, View.OnClickListener {

    public DateTimePickerView dateTimePickerView;
    public DateSelectListener onDateSelectListener;
    /**
     * Defaults to the moment the dialog object is created, which is used when setTimeStamp is
     * never called.
     */
    public long timeStamp = System.currentTimeMillis();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.alarm_clock_dialog, container, false);
    }

    @Override
    public void onSelectedDateChanged(Calendar calendar) {
        // Tracks the picker's current selection so confirm can report it without reading the
        // picker back.
        this.timeStamp = calendar.getTimeInMillis();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dateTimePickerView = view.findViewById(R.id.alarm_clock_id_dialog_date_picker);
        dateTimePickerView.setTodayString(view.getContext().getString(R.string.today));
        ImageView cofirm = view.findViewById(R.id.alarm_clock_id_dialog_date_confirm);
        ImageView cancel = view.findViewById(R.id.alarm_clock_id_dialog_date_cancel);
        cofirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
        dateTimePickerView.setOnSelectedDateChangedListener(this);
        // The picker reads timeStamp only here, so setTimeStamp has to be called before the view
        // is created to take effect.
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        dateTimePickerView.setSelectedDate(calendar);
    }

    @Override
    public void onStart() {
        super.onStart();
        final View view = getView();
        if (view != null) {
            // keep the bottom sheet from being swiped away
            view.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Runs after the view is attached so getParent returns the sheet container
                        // whose layout params carry the BottomSheetBehavior; a null parent or an
                        // unexpected type throws, is only printed, and leaves the sheet hideable.
                        View parent = (View) view.getParent();
                        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (
                                parent).getLayoutParams();
                        CoordinatorLayout.Behavior behavior = params.getBehavior();
                        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
                        bottomSheetBehavior.setHideable(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alarm_clock_id_dialog_date_cancel:
                dismiss();
                break;
            case R.id.alarm_clock_id_dialog_date_confirm:
                // Without a listener the confirmed time is dropped, but the dialog still closes.
                if (onDateSelectListener != null) {
                    onDateSelectListener.onDateSelected(timeStamp);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Both setters return this so they can be chained before show().
     */
    public AlarmClockDialog setOnDateSelectListener(DateSelectListener listener) {
        this.onDateSelectListener = listener;
        return this;
    }

    public AlarmClockDialog setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }

    public interface DateSelectListener {
        void onDateSelected(long date);
    }
}
