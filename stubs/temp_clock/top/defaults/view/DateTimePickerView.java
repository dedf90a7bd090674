// TEMP (branch clock): minimal stand-in for DateTimePickerView (top.defaults.view, not served), with only what
// AlarmClockDialog calls; it keeps the selected date and draws nothing. Drop it when the library stand-in in stubs/
// is in.
package top.defaults.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

public class DateTimePickerView extends View {
    private Calendar selectedDate = Calendar.getInstance();
    private String todayString;
    private OnSelectedDateChangedListener onSelectedDateChangedListener;

    public DateTimePickerView(Context context) {
        super(context);
    }

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTodayString(String todayString) {
        this.todayString = todayString;
    }

    public void setSelectedDate(Calendar date) {
        selectedDate = (Calendar) date.clone();
    }

    public void setOnSelectedDateChangedListener(OnSelectedDateChangedListener listener) {
        onSelectedDateChangedListener = listener;
    }

    public interface OnSelectedDateChangedListener {
        void onSelectedDateChanged(Calendar date);
    }
}
