/*
 * Reads the stored language from PrefsManager and hands it to BodyFatDataHelper.setAppLanguage.
 * Call it before reading texts from the context.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * Puts the language the user chose in the app back on a context's resources, so texts read from it
 * next come in that language. Nothing changes while no language is stored.
 */
public class LocaleHelper {

    public static void applyCurrentLocale(Context context) {
        String language = PrefsManager.getInstance(context).getLanguage();
        // isEmpty covers both null and empty, so either leaves the context untouched.
        if (!TextUtils.isEmpty(language)) {
            BodyFatDataHelper.setAppLanguage(context, language);
        }
    }
}
