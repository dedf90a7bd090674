/*
 * Drives the login screen against a local BackendServer. A wrong password shows a toast and leaves
 * the app logged out. The right password opens MainActivity, sets the logged-in flag and main user
 * id, and stores the main user's record locally. The server address is passed only through the
 * healthu.baseUrl property, which stopServer clears.
 */
package com.dornenex.healthu.ui.activity;

import static com.dornenex.healthu.HostRun.await;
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

/** The login screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    private BackendServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private PrefsManager prefs;

    @Before
    public void startServer() throws Exception {
        // Clearing the singleton gives each test a new PrefsManager instead of one still holding a
        // previous test's login.
        PrefsManager.self = null;
        prefs = PrefsManager.getInstance(context);
        server = new BackendServer().start(0);
        System.setProperty("healthu.baseUrl", server.getHttpUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("healthu.baseUrl");
    }

    @Test
    public void loginWithTheServerAccountOpensTheMainScreenAndAWrongPasswordIsRefused() {
        // The account is made through the code-based path: code requested, read back, then used to
        // register.
        register("ann@mail.test", "pw");
        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("PARAMS_LOGIN", 0)).setup().get();
        ((EditText) login.findViewById(R.id.login_id_email)).setText("ann@mail.test");
        ((EditText) login.findViewById(R.id.login_id_password)).setText("nope");
        login.findViewById(R.id.login_id_login).performClick();
        // Any toast counts here as the refusal; its text is not checked.
        await(() -> ShadowToast.shownToastCount() > 0);
        assertFalse(prefs.isLoggedIn());

        ((EditText) login.findViewById(R.id.login_id_password)).setText("pw");
        // Idling lets the changed password be handled before the second tap.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.login_id_login).performClick();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(prefs.isLoggedIn());
        assertEquals("u1", prefs.getMainUserId());
        // The main user's name comes from the server's record, stored locally during login.
        assertEquals("Ann", DbManager.getUserInfo("u1").getUserName());
    }

    /**
     * Requests a code, reads it back from the server, registers u1 with it, then adds Ann as the
     * account's main user.
     */
    private void register(String email, String password) {
        ApiService api = ApiService.getInstance();
        call(p -> api.sendVerificationCode(email, "0", "en", context, p));
        String code = server.sentCode(email);
        call(p -> api.addRegisterUser("u1", email, password, code, context, p));
        call(p -> api.addMainUser("[{\"uid\":\"u1\",\"email\":\"" + email + "\",\"userName\":\"Ann\",\"userType\":1}]", context, p));
    }

}
