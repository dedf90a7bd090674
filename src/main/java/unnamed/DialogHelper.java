/*
 * Builds a confirm dialog in code: an optional title, a message, and cancel and confirm buttons.
 * showConfirmDialog fills in the texts, sets the callback and shows it. Both buttons and a cancel
 * report through ConfirmCallback. When a callback is set, a button tap leaves closing the dialog
 * to the callback; without one, the tap just dismisses it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornenex.healthu.R;

/**
 * Confirm dialog: an optional title, a message and two buttons. Either button, and a cancel,
 * closes it through ConfirmCallback with true for the positive button.
 */
public class DialogHelper extends Dialog {

    /**
     * isConfirm is true only for the positive button; the dialog is passed so the callback can
     * dismiss it, or keep it open.
     */
    public interface ConfirmCallback {
        void onConfirm(Dialog dialog, boolean isConfirm);
    }

    private final TextView titleView;
    private final TextView contentView;
    private final Button negativeButton;
    private final Button positiveButton;
    /**
     * null until setOnCloseListener; while it is null, the buttons only dismiss.
     */
    private ConfirmCallback callback;

    public DialogHelper(Context context, int themeResId) {
        super(context, themeResId);
        // 16 dp in pixels, used for the outer padding and the space above and below the message.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18);
        // Hidden until setTitleText gives a non-empty title, so a dialog with no title takes no
        // room for one.
        titleView.setVisibility(View.GONE);
        contentView = new TextView(context);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setPadding(0, pad, 0, pad);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        negativeButton = new Button(context);
        // These default labels are replaced when showConfirmDialog sets the texts passed to it.
        negativeButton.setText(R.string.family_cancel);
        positiveButton = new Button(context);
        positiveButton.setText(R.string.confirm);
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        root.addView(titleView);
        root.addView(contentView);
        root.addView(buttons);
        setContentView(root);
        negativeButton.setOnClickListener(v -> close(false));
        positiveButton.setOnClickListener(v -> close(true));
        // A cancel (back key or a touch outside) reports false. The dialog is already being
        // dismissed by the cancel, so the callback does not need to close it.
        setOnCancelListener(d -> {
            if (callback != null) {
                callback.onConfirm(this, false);
            }
        });
    }

    private void close(boolean confirm) {
        if (callback != null) {
            // The dialog stays open here; the callback must call dismiss, which lets it refuse a
            // confirm, for example while checking input.
            callback.onConfirm(this, confirm);
        } else {
            dismiss();
        }
    }

    public static DialogHelper showConfirmDialog(Activity activity, String title, String content, String positiveText,
                                                 String negativeText, ConfirmCallback callback) {
        DialogHelper dialog = new DialogHelper(activity, R.style.comDialog);
        dialog.setTitleText(title);
        dialog.setContentText(content);
        dialog.setPositiveText(positiveText);
        dialog.setNegativeText(negativeText);
        // The callback is set before show, so even an early tap reaches it.
        dialog.setOnCloseListener(callback);
        dialog.show();
        return dialog;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
        // An empty or null title hides the title view again, so a dialog can be reused without a
        // title.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setContentText(String content) {
        contentView.setText(content);
    }

    public void setPositiveText(String text) {
        positiveButton.setText(text);
    }

    public void setNegativeText(String text) {
        negativeButton.setText(text);
    }

    public void setConfirmEnabled(boolean enabled) {
        // Only the positive button is affected; cancel and the back key still close the dialog.
        positiveButton.setEnabled(enabled);
    }

    public void setOnCloseListener(ConfirmCallback callback) {
        this.callback = callback;
    }
}
