// Stand-in for the LinkedIn Mobile SDK's com.linkedin.platform.LISession: the current session, never signed in here.
package com.linkedin.platform;

public class LISession {
    public boolean isValid() {
        return getAccessToken() != null;
    }

    public AccessToken getAccessToken() {
        return null;
    }
}
