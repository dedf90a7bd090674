/*
 * Static field checks. The email check is silent and uses Android's EMAIL_ADDRESS pattern, while
 * the password checks show a toast on failure.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.dornenex.healthu.R;

/**
 * Checks the register and reset-password fields; a failed password check tells the user why.
 */
public class ValidationUtils {

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidPassword(String password, Context context) {
        // Only emptiness is checked: any non-empty password passes, and the confirm check applies
        // the same test.
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(context, R.string.newPassword);
            return false;
        }
        return true;
    }

    public static boolean isValidPasswordConfirm(String password, Context context) {
        return isValidPassword(password, context);
    }
}
