/*
 * Drives the start-up path from SplashActivity with Robolectric against a BackendServer whose URL
 * is handed over in the system property healthu.baseUrl. On first launch the path runs splash,
 * welcome pages, then the profile editor in add mode (extra 1). Saving the first user then opens
 * MainActivity, which in turn starts the device-type picker. A logged-in start goes straight to
 * MainActivity, which opens the bind page when the static flagSelDeviceType is 1. Each step builds
 * the next activity from the intent the previous one started.
 */
package com.dornenex.healthu.ui.activity;

import static com.dornenex.healthu.HostRun.nextStarted;
import static com.dornenex.healthu.HostRun.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dornenex.healthu.R;
import com.dornenex.healthu.entity.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import backend.BackendServer;
import unnamed.ApiService;
import unnamed.DbManager;
import unnamed.PrefsManager;
import unnamed.TextResponseParser;

/** The shell's jobs from the launcher on, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /**
     * A new server for every test, started in startServer and stopped in stopServer.
     */
    private BackendServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private PrefsManager prefs;

    @Before
    public void startServer() throws Exception {
        PrefsManager.self = null;
        prefs = PrefsManager.getInstance(context);
        server = new BackendServer().start(0);
        // Cleared again in stopServer so later tests see no leftover address.
        System.setProperty("healthu.baseUrl", server.getHttpUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("healthu.baseUrl");
    }

    @Test
    public void firstLaunchShowsTheWelcomePagesThenCreatesTheMainUserThenAsksForTheScaleType() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent welcome = nextStarted();
        assertEquals(HelloViewPageActivity.class.getName(), welcome.getComponent().getClassName());
        Activity pages = Robolectric.buildActivity(HelloViewPageActivity.class, welcome).setup().get();
        pages.findViewById(R.id.tv_vp_btn).performClick();
        Intent profile = nextStarted();
        assertEquals(UserInfoEditActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(1, profile.getIntExtra("UPDATE_ADD_DELETE_USER", 0));

        Activity edit = Robolectric.buildActivity(UserInfoEditActivity.class, profile).setup().get();
        // Saving with an empty name must show the inputUsername toast and must not set a uid.
        edit.findViewById(R.id.tv_user_save).performClick();
        assertEquals(context.getString(R.string.inputUsername), ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getUid().isEmpty());

        ((EditText) edit.findViewById(R.id.tv_profile_name)).setText("Ann");
        // Idle so work posted by the name change has run before the save click.
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.tv_user_save).performClick();
        String uid = prefs.getUid();
        assertFalse(uid.isEmpty());
        // The first user saved becomes the main user as well, so uid and mainUserId must match,
        // and its userType must be 1.
        assertEquals(uid, prefs.getMainUserId());
        UserInfo user = DbManager.getUserInfo(uid);
        assertEquals("Ann", user.getUserName());
        assertEquals(1, user.getUserType());
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // Once the first user exists, building MainActivity must start the device-type picker,
        // matched here by its class name string.
        assertEquals("com.dornenex.healthu.business.device.SelDeviceTypeActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void theMainUserAddedWhileHeightIsInInchesKeepsTheRulersCentimetres() {
        // Height unit set to 0 before the editor opens; the user saved without touching the ruler
        // must still be stored at 168 cm, within 0.5, so the unit setting must not convert the
        // stored centimetres.
        prefs.setHeightKgIn(0);
        Intent profile = new Intent(context, UserInfoEditActivity.class).putExtra("UPDATE_ADD_DELETE_USER", 1);
        Activity edit = Robolectric.buildActivity(UserInfoEditActivity.class, profile).setup().get();
        ((EditText) edit.findViewById(R.id.tv_profile_name)).setText("Ann");
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.tv_user_save).performClick();
        assertEquals(168, DbManager.getUserInfo(prefs.getUid()).getHeightCm(), 0.5);
    }

    @Test
    public void loggedInStartOpensTheMainShellWhichOpensTheAddDevicePageWhenAsked() {
        prefs.setUid("u1");
        prefs.setMainUserId("u1");
        prefs.setLoggedIn(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // The flag is static and outlives the test. MainActivity must act on 1 and reset it to 0,
        // which the last assert checks, so later tests don't inherit it.
        MainActivity.flagSelDeviceType = 1;
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent bind = nextStarted();
        assertEquals("com.dornenex.healthu.business.device.BindNewDeviceActivity", bind.getComponent().getClassName());
        // The bind page must be opened for a scale, with BIND_SCALE true.
        assertTrue(bind.getBooleanExtra("BIND_SCALE", false));
        assertEquals(0, MainActivity.flagSelDeviceType);
    }

    private void register(String email, String password) {
        ApiService api = ApiService.getInstance();
        call(p -> api.sendVerificationCode(email, "0", "en", context, p));
        String code = server.sentCode(email);
        call(p -> api.addRegisterUser("u1", email, password, code, context, p));
        call(p -> api.addMainUser("[{\"uid\":\"u1\",\"email\":\"" + email + "\",\"userName\":\"Ann\",\"userType\":1}]", context, p));
    }

}
