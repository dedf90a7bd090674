/*
 * Every public method funnels into build, and the show variants only add show() before returning.
 * build maps the first button to the dialog's negative slot and the second to the positive slot.
 * The second button and the cancel hook are added only when their arguments are non-null.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Message dialog with one or two buttons: the first on the left, the second on the right. A
 * button closes the dialog and then tells its listener, with the button's text. The create
 * methods leave showing to the caller; the show methods show the dialog at once.
 */
public class DialogUtil {

    public static AlertDialog createConfirmDialog(Context context, String message,
                                                  String firstText, OnFirstButtonListener firstListener) {
        // With no second text, build adds only the first button, and with no cancel listener,
        // cancelling by back key or an outside touch tells no one.
        return build(context, message, firstText, firstListener, null, null, null);
    }

    public static AlertDialog createConfirmDialog(Context context, String message,
                                                  String firstText, OnFirstButtonListener firstListener,
                                                  String secondText, OnSecondButtonListener secondListener) {
        return build(context, message, firstText, firstListener, secondText, secondListener, null);
    }

    public static AlertDialog showConfirmDialog(Context context, String message,
                                                String firstText, OnFirstButtonListener firstListener,
                                                String secondText, OnSecondButtonListener secondListener) {
        // Passes a null cancel listener, so build leaves cancelling at the AlertDialog default.
        return showConfirmDialog(context, message, firstText, firstListener, secondText, secondListener, null);
    }

    /**
     * @param cancelListener told when the dialog is cancelled without a button
     */
    public static AlertDialog showConfirmDialog(Context context, String message,
                                                String firstText, OnFirstButtonListener firstListener,
                                                String secondText, OnSecondButtonListener secondListener,
                                                OnNeutralListener cancelListener) {
        AlertDialog dialog = build(context, message, firstText, firstListener, secondText, secondListener, cancelListener);
        dialog.show();
        return dialog;
    }

    private static AlertDialog build(Context context, String message,
                                     String firstText, OnFirstButtonListener firstListener,
                                     String secondText, OnSecondButtonListener secondListener,
                                     OnNeutralListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
        // The negative slot sits at the left in the usual AlertDialog layout. The listener gets
        // the button's text rather than the which code, and a null listener leaves a button that
        // only closes the dialog.
        builder.setNegativeButton(firstText, (dialog, which) -> {
            if (firstListener != null) firstListener.onClick(firstText);
        });
        // A null second text leaves a one-button dialog, whatever secondListener is.
        if (secondText != null) {
            builder.setPositiveButton(secondText, (dialog, which) -> {
                if (secondListener != null) secondListener.onClick(secondText);
            });
        }
        if (cancelListener != null) {
            // Fires only on cancel, such as the back key or a touch outside; a button press
            // dismisses without cancelling, so it never reaches this listener.
            builder.setOnCancelListener(dialog -> cancelListener.onClick());
        }
        return builder.create();
    }
}
