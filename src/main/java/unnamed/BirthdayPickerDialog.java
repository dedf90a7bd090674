/*
 * Wraps a DatePickerDialog that opens on today and allows no later day, then formats the chosen
 * day for the listener. Call setDate before show() to open the picker on a stored date.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a birthday, at the latest today, and hands it back as "yyyy-MM-dd".
 */
public class BirthdayPickerDialog {

    public interface OnDateSelectListener {
        void onDateSelected(String dateString);
    }

    private final DatePickerDialog dialog;
    private OnDateSelectListener listener;

    public BirthdayPickerDialog(Context context) {
        Calendar today = Calendar.getInstance();
        dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            if (listener != null) {
                // DatePicker months are zero-based, hence month + 1: month 0 becomes "01", and day
                // 5 becomes "05" after zero-padding. Locale.US keeps the digits ASCII whatever the
                // device language.
                listener.onDateSelected(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // The latest allowed day is fixed when the dialog is built, so a dialog kept open past
        // midnight still stops at the earlier day.
        dialog.getDatePicker().setMaxDate(today.getTimeInMillis());
    }

    public void setOnRangeSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    /** @param date "yyyy-MM-dd", the day the picker opens on */
    public void setDate(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(DateUtils.parseDayMillis(date));
        // Calendar's MONTH is zero-based, like the picker's, so it passes through without
        // adjustment.
        dialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        dialog.show();
    }
}
