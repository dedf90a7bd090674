// Stand-in for the LinkedIn Mobile SDK's com.linkedin.platform.LISessionManager. Signing in needs the LinkedIn app,
// which is never installed here: init answers through AuthListener.onAuthError with LINKEDIN_APP_NOT_FOUND, and the
// session stays signed out.
package com.linkedin.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.linkedin.platform.errors.LIAppErrorCode;
import com.linkedin.platform.errors.LIAuthError;
import com.linkedin.platform.listeners.AuthListener;
import com.linkedin.platform.utils.Scope;

public class LISessionManager {
    private static LISessionManager instance;

    private final LISession session = new LISession();

    public static synchronized LISessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new LISessionManager();
        }
        return instance;
    }

    public LISession getSession() {
        return session;
    }

    public void init(Activity activity, Scope scope, AuthListener listener, boolean showGoToAppStoreDialog) {
        // The scope and showGoToAppStoreDialog are ignored, so no store dialog is offered as the
        // real manager would, and the error comes back at once.
        listener.onAuthError(new LIAuthError(LIAppErrorCode.LINKEDIN_APP_NOT_FOUND, "LinkedIn app not installed"));
    }

    /** The LinkedIn app's answer to init; it never runs here, so there is nothing to take over. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void clearSession() {
    }
}
