/*
 * Holds a context, the preselected code and a listener, and builds a fresh single-choice
 * AlertDialog on each show(). Set the sex and the listener before show, since the dialog reads
 * them when built and when tapped.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.dornenex.healthu.R;

/**
 * Picks a sex code from a two-item list: 0 female, 1 male.
 */
public class GenderPickerDialog {

    public interface OnSexSelectListener {
        void onSexSelected(int sex);
    }

    private final Context context;
    /**
     * Defaults to 0, so an unset picker opens on female.
     */
    private int sex;
    private OnSexSelectListener listener;

    public GenderPickerDialog(Context context) {
        this.context = context;
    }

    /** The item checked when the list opens. */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setOnRangeSelectListener(OnSexSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        String[] items = {context.getString(R.string.sex_female), context.getString(R.string.sex_male)};
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(items, sex == 0 ? 0 : 1, (dialog, which) -> {
                    if (listener != null) {
                        // The item index is the code, 0 female and 1 male, following the order of
                        // the items array.
                        listener.onSexSelected(which);
                    }
                    // Closes on the first tap, since there is no OK button.
                    dialog.dismiss();
                })
                .show();
    }
}
