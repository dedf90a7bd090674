/*
 * Replaces GooglePlayServicesUtil's availability check with one that ignores its Context and
 * always returns ConnectionResult.SUCCESS.
 */
package com.google.android.gms.common;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for the Play services program, which a device has installed and the host lacks: Robolectric runs
 * this shadow (declared in robolectric.properties), so the availability check finds Play services present and the
 * app goes on to its Google sign-in and the fitness stand-in.
 */
@Implements(value = GooglePlayServicesUtil.class, isInAndroidSdk = false)
public class ShadowGooglePlayServicesUtil {

    @Implementation
    protected static int isGooglePlayServicesAvailable(Context context) {
        // Returns the same success code every time and never reads the Context.
        return ConnectionResult.SUCCESS;
    }
}
