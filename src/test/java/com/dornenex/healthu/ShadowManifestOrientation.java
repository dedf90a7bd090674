/*
 * Hooks callAttach so that each activity's requested orientation is taken from its ActivityInfo,
 * read through the package manager, right after the normal attach.
 */
package com.dornenex.healthu;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * Host part: a device starts each screen with the orientation its manifest entry asks for (screenOrientation), and
 * getRequestedOrientation() answers it until the screen sets another. Robolectric, the app's host here, leaves it
 * unset (-1); this shadow of Activity (declared in robolectric.properties) applies the manifest's value when the
 * screen is attached, as a device does, and keeps Robolectric's own Activity shadow for the rest.
 */
@Implements(Activity.class)
public class ShadowManifestOrientation extends ShadowActivity {
    @RealObject
    private Activity activity;

    @Override
    public void callAttach(Intent intent, Bundle activityOptions, Object lastNonConfigurationInstances, Configuration overrideConfig) {
        // The parent attach runs first, so the activity has its context and component name before
        // the package manager is asked.
        super.callAttach(intent, activityOptions, lastNonConfigurationInstances, overrideConfig);
        try {
            // Flag 0 asks for the plain ActivityInfo; only its screenOrientation field is used.
            setRequestedOrientation(activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).screenOrientation);
        } catch (PackageManager.NameNotFoundException e) {
            // a screen the manifest doesn't declare keeps the host's unset orientation
        }
    }
}
