// Stand-in for the LinkedIn Mobile SDK's com.linkedin.platform.APIHelper: REST calls on behalf of the signed-in
// member. No member is ever signed in here, so every request ends in ApiListener.onApiError.
package com.linkedin.platform;

import android.app.Activity;
import android.content.Context;

import com.linkedin.platform.errors.LIApiError;
import com.linkedin.platform.listeners.ApiListener;

public class APIHelper {
    private static APIHelper instance;

    public static synchronized APIHelper getInstance(Context context) {
        if (instance == null) {
            instance = new APIHelper();
        }
        return instance;
    }

    public void getRequest(Activity activity, String url, ApiListener listener) {
        // Answers at once on the caller's thread, unlike the real asynchronous request.
        listener.onApiError(new LIApiError("not signed in to LinkedIn: " + url));
    }
}
