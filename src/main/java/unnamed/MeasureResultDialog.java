/*
 * Builds a picker dialog that shows the finished weight, formatted for the scale it came from, and
 * lists one tappable row per user from DbManager.queryUserInfosExcludingType2. A tap sends the
 * chosen user and the measurement to the handler and then dismisses, so the handler's owner
 * decides what is stored.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.entity.UserInfo;

/**
 * Asks whose reading a finished measurement is: one row a local user (babies aside); a tap hands
 * {user, measurement} to the popup's handler as message 5001 and closes the dialog.
 */
public class MeasureResultDialog extends Dialog {

    public MeasureResultDialog(Context context, Handler handler, int themeResId, BodyMeasurement measurement) {
        super(context, themeResId);
        setContentView(R.layout.dialog_measure_result);
        PrefsManager prefs = PrefsManager.getInstance(context);
        TextView weightText = findViewById(R.id.measure_result_id_weight);
        weightText.setText(context.getString(R.string.measure_result_whose,
                BodyFatDataHelper.formatWeightForScale(prefs, measurement.getWeightKg(), measurement.getScaleName())));
        LinearLayout users = findViewById(R.id.measure_result_id_users);
        // Rows follow the order the query returns; when it returns no users, no row is added.
        for (UserInfo userInfo : DbManager.queryUserInfosExcludingType2()) {
            TextView row = new TextView(context);
            row.setPadding(0, 24, 0, 24);
            row.setTextSize(16);
            row.setText(userInfo.getUserName());
            row.setOnClickListener(v -> {
                // The array holds the user at index 0 and the measurement at index 1, and the
                // handler must unpack them in that order.
                handler.obtainMessage(5001, new Object[]{userInfo, measurement}).sendToTarget();
                dismiss();
            });
            users.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
