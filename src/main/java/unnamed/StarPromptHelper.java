/*
 * Keeps the rate-the-app prompt's state in its own preferences file as two strings: a record that
 * is "waiting" after resetPrompt or "rated" after the user chose to rate, and the time in
 * milliseconds of the last reset. showStarPrompt checks that state and the caller's condition,
 * then shows a ScoreDialog whose two buttons update the state.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentManager;

import com.health.update.update.Markets;
import com.health.update.update.ScoreDialog;

import java.util.function.Predicate;

/**
 * Bookkeeping of the rate-the-app prompt: when the count of weigh-in days started (the prompt
 * time), and whether the user has already gone to the store. Declining starts the count again.
 */
public class StarPromptHelper {

    private static final String FILE = "star_prompt";
    private static final String KEY_RECORD = "record";
    private static final String KEY_TIME = "time";
    private static final String WAITING = "waiting";
    private static final String RATED = "rated";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getPromptRecord(Context context) {
        // Empty until resetPrompt or the rate button first writes it.
        return prefs(context).getString(KEY_RECORD, "");
    }

    public static String getStarPromptTime(Context context) {
        // Millisecond time kept as decimal text, or empty if the prompt was never reset, so it
        // must be parsed before use.
        return prefs(context).getString(KEY_TIME, "");
    }

    /** Starts the count of weigh-in days from now. */
    public static void resetPrompt(Context context) {
        prefs(context).edit().putString(KEY_RECORD, WAITING)
                .putString(KEY_TIME, String.valueOf(System.currentTimeMillis())).apply();
    }

    /** Shows the prompt unless the user has rated already, when the caller's condition holds. */
    public static void showStarPrompt(Context context, FragmentManager manager, Predicate<Object> condition) {
        // A null manager returns before the condition is tested; the condition gets the Context
        // passed in as its argument.
        if (manager == null || RATED.equals(getPromptRecord(context)) || !condition.test(context)) {
            return;
        }
        // The listeners keep the application context rather than the caller's, so they do not hold
        // on to the screen's context.
        Context appContext = context.getApplicationContext();
        ScoreDialog dialog = new ScoreDialog();
        dialog.setOnScoreClickListener(new ScoreListener() {
            @Override
            public void onStart(ScoreDialog scoreDialog) {
                prefs(appContext).edit().putString(KEY_RECORD, RATED).apply();
                Markets.openMarket(appContext);
                scoreDialog.dismissAllowingStateLoss();
            }

            @Override
            public void onCancel(ScoreDialog scoreDialog) {
                resetPrompt(appContext);
                scoreDialog.dismissAllowingStateLoss();
            }
        });
        dialog.show(manager, "ScoreDialog");
    }
}
