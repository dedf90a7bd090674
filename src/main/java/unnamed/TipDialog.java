/*
 * Builder-style holder of button texts, listeners and an outside-touch flag, which display turns
 * into a DialogHelper; the tip text is always the same delete-account string.
 */
package unnamed;

import android.content.Context;

import com.dornenex.healthu.R;

/**
 * The delete-account warning: the tip text with a confirm and a cancel button; either button
 * closes it, then calls its listener with the button's text.
 */
public class TipDialog {

    private final Context context;
    private String positiveText;
    private String negativeText;
    private OnPositiveClickListener positiveListener;
    private OnNegativeClickListener negativeListener;
    /**
     * Touching outside closes the dialog unless setOutsideCancelable(false) is called before
     * display.
     */
    private boolean outsideCancelable = true;

    public TipDialog(Context context) {
        this.context = context;
    }

    public TipDialog setPositiveButton(String text, OnPositiveClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public TipDialog setNegativeButton(String text, OnNegativeClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public TipDialog setOutsideCancelable(boolean cancelable) {
        outsideCancelable = cancelable;
        return this;
    }

    /**
     * Each call builds a new DialogHelper from the current settings, so setters called after
     * display affect only later calls.
     */
    public void display() {
        DialogHelper dialog = new DialogHelper(context, R.style.comDialog);
        dialog.setContentText(context.getString(R.string.about_delete_account_tip));
        dialog.setPositiveText(positiveText);
        dialog.setNegativeText(negativeText);
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        // confirm is true for the positive button. The dialog is dismissed before either listener
        // runs, and a button with no listener only closes it.
        dialog.setOnCloseListener((d, confirm) -> {
            d.dismiss();
            if (confirm && positiveListener != null) {
                positiveListener.onClick(positiveText);
            } else if (!confirm && negativeListener != null) {
                negativeListener.onClick(negativeText);
            }
        });
        dialog.show();
    }
}
