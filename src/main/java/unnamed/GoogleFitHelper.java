/*
 * isConnected reads a stored switch and the last Google sign-in. saveWeight writes one weight
 * through the Fitness History client. saveWeight checks only that an account exists, not the
 * switch or the write permission, so that gate lives in isConnected.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;

import java.util.concurrent.TimeUnit;

/**
 * Writes the user's weighings to Google Fit, once the Google Fit switch is on and the signed-in
 * Google account has let the app write body data.
 */
public class GoogleFitHelper {
    /**
     * Asks for write access to weight only, and hasPermissions compares the account's granted
     * access against this set.
     */
    private static final FitnessOptions WRITE_WEIGHT = FitnessOptions.builder()
            .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE)
            .build();

    /** The switch is the one GoogleFitActivity keeps under "isChecked". */
    public static boolean isConnected(Context context) {
        // The cast expects a Boolean under the key, and false is passed as the default.
        if (!(Boolean) SpUtils.get(context, "isChecked", false)) {
            return false;
        }
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        return account != null && GoogleSignIn.hasPermissions(account, WRITE_WEIGHT);
    }

    /** Adds one weight sample, in kg at the present time, to the account's Google Fit history. */
    public static void saveWeight(Context context, float weightKg) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null) {
            return;
        }
        // A raw source under the app's package. The same source builds the DataSet, so the point
        // and the set agree on it.
        DataSource source = new DataSource.Builder()
                .setAppPackageName(context)
                .setDataType(DataType.TYPE_WEIGHT)
                .setType(DataSource.TYPE_RAW)
                .build();
        DataPoint point = DataPoint.builder(source)
                .setField(Field.FIELD_WEIGHT, weightKg)
                .setTimestamp(System.currentTimeMillis(), TimeUnit.MILLISECONDS)
                .build();
        Fitness.getHistoryClient(context, account)
                .insertData(DataSet.builder(source).add(point).build())
                .addOnFailureListener(e -> Logger.warn("saveWeight(): " + e));
    }
}
