/*
 * Inflates its layout and wires the button in the constructor, so the dialog is ready as soon as
 * it is built.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.dornenex.healthu.R;

/**
 * Shown once the day's water reaches the 8-cup (2000 ml) goal; its button closes it.
 */
public class DrinkStandardDialog extends Dialog {

    public DrinkStandardDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_drink_standard);
        findViewById(R.id.drink_standard_id_ok).setOnClickListener(v -> dismiss());
    }

    public void showDialog() {
        // showDialog is a plain alias for show.
        show();
    }
}
