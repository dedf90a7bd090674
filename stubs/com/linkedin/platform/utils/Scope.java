// Stand-in for the LinkedIn Mobile SDK's com.linkedin.platform.utils.Scope: the permissions a sign-in asks for. The
// stand-in never signs in, so it keeps none of them.
package com.linkedin.platform.utils;

public class Scope {
    public static final LIPermission R_BASICPROFILE = new LIPermission();
    public static final LIPermission R_EMAILADDRESS = new LIPermission();

    public static Scope build(LIPermission... permissions) {
        return new Scope();
    }

    public static class LIPermission {
    }
}
