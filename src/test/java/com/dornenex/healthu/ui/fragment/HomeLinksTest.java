/*
 * Runs whole flows that begin or end on the home tab against a BackendServer; BaseApi's HTTP and
 * websocket addresses and the healthu.fitbitUrl property all point at it. A Wi-Fi scale set up
 * through its hotspot pushes a reading that must reach the home weight over the socket. A
 * logged-in account linked to Fitbit, Samsung Health and Google Fit must send both a typed and a
 * scale weigh-in to all three. A one-leg result from a BLE device must be stored as data type 1
 * and listed in history. setUp writes the same u1 profile to preferences and the database, and
 * tearDown disconnects the websocket and clears StandInScale before stopping the server.
 */
package com.dornenex.healthu.ui.fragment;

import static com.dornenex.healthu.HostRun.await;
import static com.dornenex.healthu.HostRun.call;
import static com.dornenex.healthu.HostRun.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.business.soofacye.SoofacyeMeasuringActivity;
import com.dornenex.healthu.business.soofacye.SoofacyeSearchBleActivity;
import com.dornenex.healthu.business.soofacye.SoofacyeStartActivity;
import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.DeviceInfo;
import com.dornenex.healthu.entity.UserInfo;
import com.dornenex.healthu.ui.activity.GoogleFitActivity;
import com.dornenex.healthu.ui.activity.LoginActivity;
import com.dornenex.healthu.ui.activity.MainActivity;
import com.dornenex.healthu.ui.activity.SamsungActivity;
import com.dornenex.healthu.ui.activity.SettingActivity;
import com.dornenex.healthu.ui.activity.history.HistoryActivity;
import com.example.ppwebsocketmanager.PPWebsocketManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.fitness.HistoryClient;
import com.google.gson.JsonObject;
import com.samsung.android.sdk.healthdata.HealthDataResolver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.IntFunction;

import backend.BackendServer;
import unnamed.ApiService;
import unnamed.BaseApi;
import unnamed.DbManager;
import unnamed.DbManagerTest;
import unnamed.PrefsManager;
import unnamed.SpUtils;
import unnamed.StandInScale;
import unnamed.TextResponseParser;
import wifiscale.StandInWifiScale;

/** What reaches the home tab from outside and what leaves it: Wi-Fi pushes, Fitbit, Samsung Health and Google Fit, the one-leg test. */
@RunWith(RobolectricTestRunner.class)
public class HomeLinksTest {
    /**
     * The Robolectric application, used as the Context for API calls, SpUtils and the package
     * manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private PrefsManager prefs;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(0);
        // Static fields, so they keep this run's server addresses until the next setUp overwrites
        // them.
        BaseApi.baseUrl = server.getHttpUrl();
        // what the address lookup hands out
        BaseApi.socketUrl = server.getWsUrl();
        // Cleared again in tearDown.
        System.setProperty("healthu.fitbitUrl", server.getHttpUrl());
        DbManagerTest.openDatabase();
        PrefsManager.self = null;
        prefs = PrefsManager.getInstance(app);
        prefs.setUid("u1");
        prefs.setMainUserId("u1");
        prefs.setEmail("ann@mail.test");
        prefs.setUsername("Ann");
        prefs.setHeight(170);
        prefs.setAge(30);
        prefs.setSexValue(0);
        prefs.setWeightUnit(0);
        UserInfo user = new UserInfo();
        user.setUid("u1");
        user.setUserName("Ann");
        user.setHeightCm(170);
        user.setAge(30);
        DbManager.saveUserInfo(user);
    }

    @After
    public void tearDown() {
        // Disconnect first so no socket is left open toward the server being stopped.
        PPWebsocketManager.getInstance().disconnect();
        // Drops the devices registered by a test so the next one starts with none.
        StandInScale.clear();
        server.stop();
        System.clearProperty("healthu.fitbitUrl");
    }

    @Test
    public void aWifiScaleReadingPushedByTheServerShowsOnHome() throws Exception {
        ApiService api = ApiService.getInstance();
        // Registers u1 on the server: request a code, read it back with server.sentCode, register
        // with it, then add the main user.
        call(p -> api.sendVerificationCode("ann@mail.test", "0", "en", app, p));
        String code = server.sentCode("ann@mail.test");
        call(p -> api.addRegisterUser("u1", "ann@mail.test", "pw", code, app, p));
        call(p -> api.addMainUser("[{\"uid\":\"u1\",\"email\":\"ann@mail.test\",\"userName\":\"Ann\",\"userType\":1}]", app, p));
        // A 70.0 kg weighing from a day earlier, uploaded so home has a server value to show
        // before the scale's reading arrives.
        call(p -> api.uploadUserWeightJson("[{\"uid\":\"u1\",\"infoId\":\"w0\",\"weightKg\":\"70.0\",\"timeStamp\":\""
                + (System.currentTimeMillis() - 86_400_000L) + "\"}]", app, p));
        DeviceInfo wifiScale = new DeviceInfo();
        wifiScale.setUid("u1");
        wifiScale.setSn("1234567890ABCDEF");
        wifiScale.setAddress("CF:E7:00:00:00:09");
        wifiScale.setName("Wi-Fi Scale");
        // Binds the scale's serial and address to u1 on the server; the StandInWifiScale below is
        // built with the same serial and address.
        call(p -> api.saveWifiGroup(wifiScale, app, p));
        // Set only after the server calls and before MainActivity is built.
        prefs.setLoggedIn(true);

        // the scale, set up on the home network through its hotspot
        StandInWifiScale scale = new StandInWifiScale(server, "1234567890ABCDEF", "CF:E7:00:00:00:09", "Wi-Fi Scale");
        // startHotspot(0) returns the port the scale listens on. The socket sends the AT+APCONFIG
        // line as a phone would, and the scale must answer +ok. try-with-resources closes the
        // socket afterwards.
        try (Socket hotspot = new Socket(InetAddress.getLoopbackAddress(), scale.startHotspot(0))) {
            hotspot.getOutputStream().write("AT+APCONFIG=home,WPA2PSK,AES,secret\r\n".getBytes(StandardCharsets.UTF_8));
            assertEquals("+ok", new BufferedReader(new InputStreamReader(hotspot.getInputStream(), StandardCharsets.UTF_8)).readLine());
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls until the server counts one open socket for u1, so the reading below is pushed
        // only after the home shell is connected.
        await(() -> server.openSockets("u1") == 1);
        TextView weight = main.homeFragment.tvWeightKg;
        // home shows the account's last weighing from the server first
        await(() -> "70.0".equals(weight.getText().toString()));
        // After the weigh, the scale stops. The pushed 70.6 must replace 70.0 on screen and be
        // stored as u1's latest weighing.
        scale.weigh(70.6, 500);
        scale.stop();

        await(() -> "70.6".equals(weight.getText().toString()));
        assertEquals(70.6, DbManager.getLatestBodyFat("u1").getWeightKg(), 0.001);
    }

    @Test
    public void aSignedInAccountsWeighInsReachFitbitSamsungHealthAndGoogleFit() throws Exception {
        // an account whose profile is on the server, logged in: its users are stored as uploaded (flag 1)
        ApiService api = ApiService.getInstance();
        call(p -> api.addRegisterUser("u1", "ann@mail.test", "pw", "", app, p));
        call(p -> api.addMainUser("[{\"uid\":\"u1\",\"email\":\"ann@mail.test\",\"userName\":\"Ann\",\"userType\":1,"
                + "\"heightCm\":170,\"age\":30}]", app, p));
        // Login opened with PARAMS_LOGIN 0, then email and password typed and the login button
        // clicked.
        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("PARAMS_LOGIN", 0)).setup().get();
        ((EditText) login.findViewById(R.id.login_id_email)).setText("ann@mail.test");
        ((EditText) login.findViewById(R.id.login_id_password)).setText("pw");
        login.findViewById(R.id.login_id_login).performClick();
        // The intent LoginActivity starts is kept and used later to build MainActivity.
        Intent home = nextStarted();
        assertEquals(1, DbManager.getUserInfo("u1").getFlag());

        // Fitbit linked: what its sign-in page stores
        String token = server.fitbit.issueToken("FB1");
        SpUtils.put(app, "fit_bit_access_token", token);
        SpUtils.put(app, "fit_bit_user_id", "FB1");
        SpUtils.put(app, "fit_bit_isChecked", true);
        // Samsung Health installed on the phone and linked on its page
        PackageInfo health = new PackageInfo();
        // Installed through the shadow package manager so the package shows as present; building
        // SamsungActivity must then turn the Samsung Health switch on.
        health.packageName = "com.sec.android.app.shealth";
        health.applicationInfo = new ApplicationInfo();
        health.applicationInfo.packageName = health.packageName;
        health.applicationInfo.nonLocalizedLabel = "\u4e09\u661f\u5065\u5eb7";
        shadowOf(app.getPackageManager()).installPackage(health);
        Robolectric.buildActivity(SamsungActivity.class).setup();
        assertTrue(prefs.isSamsungHealthSwitch());
        // Google Fit switched on in Settings, with the Google account signed in on the phone (the host's part)
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g1\",\"email\":\"ann@mail.test\","
                + "\"obfuscatedIdentifier\":\"g1\",\"expirationTime\":" + (System.currentTimeMillis() / 1000 + 3600)
                + ",\"grantedScopes\":[\"https://www.googleapis.com/auth/fitness.body.write\"]}");
        Storage.getInstance(app).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN);
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_5_goole_fit).performClick();
        // The intent started by the Google Fit row builds GoogleFitActivity, and its switch is
        // then turned on.
        GoogleFitActivity fit = Robolectric.buildActivity(GoogleFitActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        fit.tbGoolefit.setChecked(true);

        // a weigh-in entered by hand on the home tab, then one on the bound scale through the weighing popup
        StandInScale.Device scale = StandInScale.register("AA:BB:CC:DD:EE:FF", "Health Scale", "0");
        DeviceInfo bound = new DeviceInfo();
        bound.setUid("u1");
        bound.setName("Health Scale");
        bound.setAddress("AA:BB:CC:DD:EE:FF");
        DbManager.saveDeviceInfo(bound);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // Static maps read by reflection. The Samsung map is keyed by data type name, and the
        // Google Fit map is keyed by account id g1.
        Map<?, ?> samsung = storedIn(HealthDataResolver.class, "STORED");
        Map<?, ?> googleFit = storedIn(HistoryClient.class, "HISTORY");
        // each of the three services holds this many weights
        IntFunction<BooleanSupplier> sent = count -> () -> server.fitbit.logs("FB1", "weight").size() == count
                && size(samsung.get("com.samsung.health.weight")) == count && size(googleFit.get("g1")) == count;
        // Request code 1101 with RESULT_OK and a weight extra feeds home the dialog's answer, 68.5
        // kg typed by hand.
        main.homeFragment.onActivityResult(1101, Activity.RESULT_OK,
                new Intent().putExtra("KEY_WEIGHT_EDIT_DIALOG_INIT_VALUE", 68.5));
        await(sent.apply(1));
        // The same code with RESULT_FIRST_USER and no data leads to the scale weighing. Two
        // seconds of looper time pass before the scale locks at 69.0.
        main.homeFragment.onActivityResult(1101, Activity.RESULT_FIRST_USER, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        scale.lock(69.0, 500);
        await(sent.apply(2));

        // Entries follow arrival order: index 0 is the typed 68.5 and index 1 the scale's 69.0.
        List<JsonObject> fitbit = server.fitbit.logs("FB1", "weight");
        assertEquals(68.5, fitbit.get(0).get("weight").getAsDouble(), 0.001);
        assertEquals(69.0, fitbit.get(1).get("weight").getAsDouble(), 0.001);
        Object record = ((List<?>) samsung.get("com.samsung.health.weight")).get(1);
        // The Samsung record keeps its readings in a private map field, values, read by reflection
        // to check the second weight.
        Field values = record.getClass().getDeclaredField("values");
        values.setAccessible(true);
        assertEquals(69.0, (Double) ((Map<?, ?>) values.get(record)).get("weight"), 0.001);
    }

    /** What a service stand-in keeps in the process. */
    private static Map<?, ?> storedIn(Class<?> standIn, String field) throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared on standIn itself, and get(null) works only
        // for a static field; the cast expects a Map.
        Field stored = standIn.getDeclaredField(field);
        stored.setAccessible(true);
        return (Map<?, ?>) stored.get(null);
    }

    /**
     * A service with no list yet counts as 0, so the condition can be polled before anything has
     * arrived.
     */
    private static int size(Object list) {
        return list == null ? 0 : ((List<?>) list).size();
    }

    @Test
    public void aOneLegStandResultIsStoredAndListedInHistory() {
        // A BLE device registered as BM-DJ, plus a DeviceInfo for u1 with the same name, address,
        // scale type ble and a creation time, so the balance flow has a bound device.
        StandInScale.Device scale = StandInScale.register("C8:47:8C:00:00:01", "BM-DJ", "ble");
        DeviceInfo bound = new DeviceInfo();
        bound.setUid("u1");
        bound.setName("BM-DJ");
        bound.setAddress("C8:47:8C:00:00:01");
        bound.setScaleType("ble");
        bound.setCreateTime(String.valueOf(System.currentTimeMillis()));
        DbManager.saveDeviceInfo(bound);

        // the home tab's balance test card
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView tools = main.findViewById(R.id.home_ic_other_recyclerview);
        // Measured at 1080 wide, at most 2000 tall, and laid out so the children exist. Without
        // this, getChildCount is 0 and no card is found.
        tools.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        tools.layout(0, 0, 1080, tools.getMeasuredHeight());
        View card = null;
        // Picks the card titled soofacye_start_titile; if several match, the last wins, and none
        // leaves card null for assertNotNull.
        for (int i = 0; i < tools.getChildCount(); i++) {
            TextView title = tools.getChildAt(i).findViewById(R.id.home_item_id_title);
            if (title.getText().toString().equals(main.getString(R.string.soofacye_start_titile))) {
                card = tools.getChildAt(i);
            }
        }
        assertNotNull(card);
        card.performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SoofacyeSearchBleActivity.class.getName(), search.getComponent().getClassName());

        Activity searching = Robolectric.buildActivity(SoofacyeSearchBleActivity.class, search).setup().get();
        // 200 ms of looper time lets the search find the device and start SoofacyeStartActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Activity start = Robolectric.buildActivity(SoofacyeStartActivity.class, shadowOf(searching).getNextStartedActivity()).setup().get();
        // The device must report that timing was started.
        assertTrue(scale.startTiming());
        SoofacyeMeasuringActivity measuring = Robolectric.buildActivity(SoofacyeMeasuringActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        // Ends the measurement at 123; it is stored as standTime 123 and shown in history as
        // 12.3s.
        scale.timing(123, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(measuring.isFinishing());

        // Only this record is stored, so get(0) is the balance result. Data type 1 is what makes
        // history label the row soofacye_data_type instead of a weight.
        BodyFat stored = DbManager.getDaoSession().getBodyFatDao().loadAll().get(0);
        assertEquals(1, stored.getDataType());
        assertEquals(123, stored.getStandTime());
        assertEquals("u1", stored.getUid());

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View row = history.expandableListView.getChildAt(0);
        assertEquals(main.getString(R.string.soofacye_data_type), ((TextView) row.findViewById(R.id.tvItemTitle)).getText().toString());
        assertEquals("12.3s", ((TextView) row.findViewById(R.id.tv_history_Weight)).getText().toString());
    }

}
