/*
 * Drives the account screens against a BackendServer started for each test on a free port, with
 * BaseApi and the healthu.baseUrl property pointed at it. Tests fill in forms, press buttons and
 * follow started activities with HostRun.nextStarted, while await waits until an asynchronous
 * request has shown its effect. register and addMainUser create server-side accounts directly
 * through ApiService, wrapped in HostRun.call, so a test can begin from an existing account.
 * loginCode returns the raw login reply.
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
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dornenex.healthu.R;
import com.dornenex.healthu.business.device.DeviceListActivityTest;
import com.dornenex.healthu.business.device.SelDeviceTypeActivity;
import com.dornenex.healthu.entity.DeviceInfo;
import com.dornenex.healthu.entity.WifiUnclaimData;
import com.dornenex.healthu.ui.fragment.HomeFragment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import unnamed.ApiService;
import unnamed.AsyncResult;
import unnamed.BaseApi;
import unnamed.DbManager;
import unnamed.DbManagerTest;
import unnamed.PrefsManager;
import unnamed.TextResponseParser;

/** Register, reset, login on a new install, third-party login and home's pull-to-refresh, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowsTest {

    private BackendServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private PrefsManager prefs;

    @Before
    public void setUp() throws Exception {
        DbManagerTest.openDatabase();
        PrefsManager.self = null;
        prefs = PrefsManager.getInstance(context);
        // Port 0 lets the server pick a free port, and getHttpUrl gives the address it actually
        // bound.
        server = new BackendServer().start(0);
        // Both the system property and BaseApi.baseUrl are set so requests reach this server;
        // tearDown clears the property again.
        System.setProperty("healthu.baseUrl", server.getHttpUrl());
        BaseApi.baseUrl = server.getHttpUrl();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("healthu.baseUrl");
        // The Facebook sign-in property is cleared too, because one test sets it.
        System.clearProperty("healthu.signIn.Facebook");
    }

    @Test
    public void registerWithoutACodeLeadsThroughTheProfileToTheMainScreenLoggedIn() {
        Activity register = Robolectric.buildActivity(RegisterActivity.class, new Intent().putExtra("PARAMS_LOGIN", 1)).setup().get();
        // PARAMS_LOGIN 1 opens registration with the verification code row hidden.
        assertEquals(View.GONE, register.findViewById(R.id.ll_sendMessageCode).getVisibility());
        fillIn(register, "ann@mail.test", "pw");
        ((CheckBox) register.findViewById(R.id.cb_login)).setChecked(true);
        // The terms box is ticked before confirming.
        register.findViewById(R.id.tv_confirm).performClick();

        Intent profile = nextStarted();
        assertEquals(UserInfoEditActivity.class.getName(), profile.getComponent().getClassName());
        Activity edit = Robolectric.buildActivity(UserInfoEditActivity.class, profile).setup().get();
        ((EditText) edit.findViewById(R.id.tv_profile_name)).setText("Ann");
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.tv_user_save).performClick();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Saving the profile starts the main screen but does not log in yet; the login happens
        // once MainActivity runs.
        assertFalse(prefs.isLoggedIn());

        Robolectric.buildActivity(MainActivity.class, main).setup();
        await(prefs::isLoggedIn);
        // A fresh account with no scale is sent on to choose a device type, and the first-bind
        // flag is cleared.
        assertEquals(SelDeviceTypeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(prefs.isBindDevicePageFirst());
    }

    @Test
    public void resetWithTheMailedCodeSetsTheNewPassword() {
        register("ann@mail.test", "old");
        // PARAMS_REPAIR_PASSWORD opens the reset mode, which shows the email field for the code.
        Activity reset = Robolectric.buildActivity(RegisterActivity.class, new Intent().putExtra("PARAMS_REPAIR_PASSWORD", true)).setup().get();
        EditText email = reset.findViewById(R.id.rg_et_email);
        assertTrue(email.isShown());
        email.setText("ann@mail.test");
        reset.findViewById(R.id.tv_rg_send).performClick();
        // The server records the code it would mail, so the test reads it back instead of
        // receiving mail.
        await(() -> server.sentCode("ann@mail.test") != null);
        ((EditText) reset.findViewById(R.id.rg_et_verification)).setText(server.sentCode("ann@mail.test"));
        fillIn(reset, "ann@mail.test", "new");
        reset.findViewById(R.id.tv_confirm).performClick();
        await(reset::isFinishing);
        assertEquals(context.getString(R.string.passwordRepairSuccess), ShadowToast.getTextOfLatestToast());
        // Logging in with the new password must now succeed.
        assertTrue(loginCode("ann@mail.test", "new").contains("\"code\":200"));
    }

    @Test
    public void loginOnANewInstallMakesTheAccountsUserCurrentForHomeAndTheNextStart() {
        register("ann@mail.test", "pw");
        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("PARAMS_LOGIN", 0)).setup().get();
        ((EditText) login.findViewById(R.id.login_id_email)).setText("ann@mail.test");
        ((EditText) login.findViewById(R.id.login_id_password)).setText("pw");
        login.findViewById(R.id.login_id_login).performClick();
        Intent main = nextStarted();
        // register created the account with uid "u1", so the login makes that user current.
        assertEquals("u1", prefs.getUid());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // 500 ms of main looper time lets the home fragment load the user's name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Ann", home.homeFragment.tvName.getText().toString());

        // A new start through the splash screen goes straight to the main screen because the login
        // is kept.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void thirdPartySignInBindsAnEmailOnceThenLogsStraightIn() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_id_facebook).performClick();
        // Without the sign-in property no Facebook client is available, and the screen says so.
        assertEquals(context.getString(R.string.no_facebook_client), ShadowToast.getTextOfLatestToast());

        // The part before the colon becomes the openId, so "fb-7" is the value checked below.
        System.setProperty("healthu.signIn.Facebook", "fb-7:Ann");
        login.findViewById(R.id.login_id_facebook).performClick();
        Intent bindEmail = nextStarted();
        assertEquals(RegisterActivity.class.getName(), bindEmail.getComponent().getClassName());
        assertEquals("fb-7", bindEmail.getBundleExtra("thirdLoginInfo").getString("openId"));
        Activity register = Robolectric.buildActivity(RegisterActivity.class, bindEmail).setup().get();
        fillIn(register, "ann@mail.test", "pw");
        ((CheckBox) register.findViewById(R.id.cb_login)).setChecked(true);
        register.findViewById(R.id.tv_confirm).performClick();
        assertEquals(UserInfoEditActivity.class.getName(), nextStarted().getComponent().getClassName());
        String uid = prefs.getUid();
        // Creates the main user on the server for the uid the binding produced, so the next
        // third-party login finds a bound account.
        addMainUser(uid, "ann@mail.test");

        // Clearing preferences makes the second sign-in behave as a fresh login.
        PrefsManager.getInstance(context).clearAll();
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.login_id_facebook).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(prefs.isLoggedIn());
        // The second sign-in needs no email form and restores the same uid as the main user.
        assertEquals(uid, prefs.getMainUserId());
    }

    @Test
    public void pullToRefreshOnHomeFetchesTheWifiScalesReadings() {
        register("ann@mail.test", "pw");
        prefs.setUid("u1");
        prefs.setMainUserId("u1");
        prefs.setLoggedIn(true);
        DeviceInfo scale = new DeviceInfo();
        scale.setSn("SN1");
        scale.setAddress("AA:BB:CC:DD:EE:01");
        scale.setUid("u1");
        // Registers the scale's SN as a Wi-Fi group for u1 on the server.
        call(p -> ApiService.getInstance().saveWifiGroup(scale, context, p));
        // The server now holds a 70.4 kg reading for SN1.
        server.reportWifiWeight("SN1", 70.4, 500, 0, System.currentTimeMillis());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment home = main.homeFragment;
        home.onRefresh(home.smartRefresh);
        // await keeps checking until the refresh has stored the fetched readings locally.
        await(() -> DbManager.queryWifiUnclaimDataAll() != null);
        List<WifiUnclaimData> fetched = DbManager.queryWifiUnclaimDataAll();
        assertEquals(1, fetched.size());
        assertEquals(70.4, fetched.get(0).getWeight(), 0.001);
    }

    @Test
    public void closingAnAccountTheServerRefusesSaysSo() {
        // u9 was never created on the server, so closing it is refused.
        prefs.setUid("u9");
        prefs.setMainUserId("u9");
        prefs.setLoggedIn(true);
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.about_id_logout).performClick();
        assertTrue(DeviceListActivityTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                context.getString(R.string.confirm)));
        // The refusal is shown with the network error text.
        await(() -> context.getString(R.string.netError).equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void fillIn(Activity form, String email, String password) {
        ((EditText) form.findViewById(R.id.rg_et_email)).setText(email);
        ((EditText) form.findViewById(R.id.rg_et_upPassword)).setText(password);
        ((EditText) form.findViewById(R.id.rg_et_confirmPassword)).setText(password);
        // Runs the main looper so any work the form posted after the text changes has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates account "u1" on the server and its main user without going through any screen.
     */
    private void register(String email, String password) {
        ApiService api = ApiService.getInstance();
        call(p -> api.addRegisterUser("u1", email, password, "", context, p));
        addMainUser("u1", email);
    }

    private void addMainUser(String uid, String email) {
        // The values are pasted into the JSON text unescaped, so they must be plain strings
        // without quotes.
        call(p -> ApiService.getInstance().addMainUser("[{\"uid\":\"" + uid + "\",\"email\":\"" + email
                + "\",\"userName\":\"Ann\",\"userType\":1}]", context, p));
    }

    private String loginCode(String email, String password) {
        // Starts empty, so a request with no successful reply returns "" and the contains check
        // fails instead of throwing.
        AtomicReference<String> reply = new AtomicReference<>("");
        call(p -> ApiService.getInstance().userEmailLogin(email, password, context, new TextResponseParser() {
            @Override
            public void onSuccess(AsyncResult<String> result) {
                reply.set(result.getValue());
            }

            @Override
            public void onFinish() {
                p.onFinish();
            }
        }));
        return reply.get();
    }

}
