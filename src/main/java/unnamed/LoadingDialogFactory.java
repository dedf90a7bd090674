/*
 * Builds the dialog view in code with no layout file: a white LinearLayout, horizontal by default,
 * holding a spinner and the message.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dornenex.healthu.R;

/**
 * Builds the progress dialog shown while a request runs.
 */
public class LoadingDialogFactory {

    public static Dialog create(Context context, String message) {
        Dialog dialog = new Dialog(context, R.style.dialog_center);
        // Converts 16 dp to pixels, so a density-3 screen gives 48.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.DKGRAY);
        // Left padding only, to space the text from the spinner.
        text.setPadding(pad, 0, 0, 0);
        root.addView(text);
        dialog.setContentView(root);
        // The back key cannot close it, so the caller must dismiss it when the request ends. The
        // dialog is returned without being shown.
        dialog.setCancelable(false);
        return dialog;
    }
}
