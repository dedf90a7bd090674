// Stand-in for DateTimePicker's top.defaults.view.DateTimePickerView (no registry serves the library): three wheels
// for the day (ten years back to one year ahead, today shown by the "today" string), the hour and the minute; each
// turn of a wheel reports the selected date and time to the listener.
package top.defaults.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormat;
import java.util.Calendar;

public class DateTimePickerView extends LinearLayout {
    private static final int DAYS_BEFORE = 3650;
    private static final int DAYS_AFTER = 365;

    public interface OnSelectedDateChangedListener {
        void onSelectedDateChanged(Calendar date);
    }

    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private String todayString = "Today";
    private OnSelectedDateChangedListener listener;

    public DateTimePickerView(Context context) {
        this(context, null);
    }

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        final DateFormat dayFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        dayPicker = wheel(0, DAYS_BEFORE + DAYS_AFTER, 2);
        dayPicker.setFormatter(index -> index == DAYS_BEFORE ? todayString : dayFormat.format(dayAt(index).getTime()));
        dayPicker.setWrapSelectorWheel(false);
        hourPicker = wheel(0, 23, 1);
        minutePicker = wheel(0, 59, 1);
        setSelectedDate(Calendar.getInstance());
    }

    private NumberPicker wheel(int min, int max, float weight) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener((p, oldValue, newValue) -> {
            if (listener != null) {
                listener.onSelectedDateChanged(getSelectedDate());
            }
        });
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return picker;
    }

    private static Calendar dayAt(int index) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, index - DAYS_BEFORE);
        return day;
    }

    public void setTodayString(String todayString) {
        this.todayString = todayString;
        dayPicker.invalidate();
    }

    public void setOnSelectedDateChangedListener(OnSelectedDateChangedListener listener) {
        this.listener = listener;
    }

    public void setSelectedDate(Calendar date) {
        long days = Math.round((noon(date) - noon(dayAt(0))) / 86400000.0);
        dayPicker.setValue((int) Math.max(0, Math.min(DAYS_BEFORE + DAYS_AFTER, days)));
        hourPicker.setValue(date.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(date.get(Calendar.MINUTE));
    }

    private static long noon(Calendar calendar) {
        Calendar copy = (Calendar) calendar.clone();
        copy.set(Calendar.HOUR_OF_DAY, 12);
        copy.set(Calendar.MINUTE, 0);
        copy.set(Calendar.SECOND, 0);
        copy.set(Calendar.MILLISECOND, 0);
        return copy.getTimeInMillis();
    }

    private Calendar getSelectedDate() {
        Calendar date = dayAt(dayPicker.getValue());
        date.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        date.set(Calendar.MINUTE, minutePicker.getValue());
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        return date;
    }
}
