// TEMP: only the members BodyFatDataHelper uses (they send nothing), until the HTTP layer's
// ApiService is in the build.
package unnamed;

import android.content.Context;

public class ApiService {
    private static ApiService instance;

    public static ApiService getInstance() {
        if (instance == null) instance = new ApiService();
        return instance;
    }

    public void userEmailLogin(String email, String password, Context context, TextResponseParser handler) { }
    public void loadDeviceInfo(String email, Context context, TextResponseParser handler) { }
    public void uploadUserWeightJson(String weightJson, Context context, TextResponseParser handler) { }
}
