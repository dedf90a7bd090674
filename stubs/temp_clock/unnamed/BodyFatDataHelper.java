// TEMP (branch clock): stands in for the app's unnamed.BodyFatDataHelper (src/main/java, not yet compiled), with
// only getCurrentLanguage(Context), which DateFormatter calls. Drop it when the real class is brought in.
package unnamed;

import android.content.Context;

import java.util.Locale;

public class BodyFatDataHelper {

    public static String getCurrentLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        String language = locale.getLanguage();
        if ("zh".equals(language) && ("TW".equals(locale.getCountry()) || "HK".equals(locale.getCountry()))) {
            return language + "-TW";
        }
        return language;
    }
}
