/*
 * Runs the two sync services end to end over HTTP against a local BackendServer: the full history
 * download that follows a login, and the upload of a pending weighing once connectivity returns.
 * setUp starts the server, points the client at it, opens the database, rebuilds PrefsManager and
 * registers account u1 through the real ApiService calls, so each test starts with an account on
 * the server. Robolectric only records service starts. The tests take the Intent the app asked for
 * from the shadow application, run onHandleIntent by hand, then poll with await until the expected
 * rows appear.
 */
package com.dornenex.healthu.service;

import static com.dornenex.healthu.HostRun.await;
import static com.dornenex.healthu.HostRun.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.dornenex.healthu.R;
import com.dornenex.healthu.db.BoundaryDao;
import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.ui.activity.LoginActivity;
import com.dornenex.healthu.ui.activity.history.HistoryActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import unnamed.ApiService;
import unnamed.AsyncResult;
import unnamed.BaseApi;
import unnamed.DbManager;
import unnamed.DbManagerTest;
import unnamed.PrefsManager;
import unnamed.TextResponseParser;

/** The sync services against the backend stand-in: the history download after a login, the upload of pending records. */
@RunWith(RobolectricTestRunner.class)
public class SyncServicesTest {
    /**
     * This is one day in milliseconds, used to space records a day apart going back from now.
     */
    private static final long DAY = 86_400_000L;

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private PrefsManager prefs;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port; getHttpUrl gives the address it actually
        // bound.
        server = new BackendServer().start(0);
        // The address is set both as a system property and in BaseApi.baseUrl, so the client
        // reaches this server whichever way it looks the address up.
        System.setProperty("healthu.baseUrl", server.getHttpUrl());
        BaseApi.baseUrl = server.getHttpUrl();
        DbManagerTest.openDatabase();
        // Clearing the singleton makes getInstance build a new PrefsManager, so values a previous
        // test set on the old one are not seen here.
        PrefsManager.self = null;
        prefs = PrefsManager.getInstance(app);
        ApiService api = ApiService.getInstance();
        // Registration needs the mailed code. So the code is requested first, then read back from
        // the server with sentCode, then passed to addRegisterUser. Each call waits for its
        // request to reach onFinish.
        call(p -> api.sendVerificationCode("ann@mail.test", "0", "en", app, p));
        String code = server.sentCode("ann@mail.test");
        call(p -> api.addRegisterUser("u1", "ann@mail.test", "pw", code, app, p));
        // This gives the account its main user record, Ann with userType 1, which the login below
        // looks up.
        call(p -> api.addMainUser("[{\"uid\":\"u1\",\"email\":\"ann@mail.test\",\"userName\":\"Ann\",\"userType\":1}]", app, p));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("healthu.baseUrl");
    }

    @Test
    public void loginDownloadsEveryPageOfTheAccountsHistory() {
        // on the server: 12 weighings, and 250 drinks and 250 girths, three pages of 100 each
        long now = System.currentTimeMillis();
        // Twelve weighings, one per day back from now: 70, 70.1, 70.2 and so on, sent as strings
        // with height, age and sex.
        StringBuilder weighings = new StringBuilder("[");
        for (int i = 0; i < 12; i++) {
            weighings.append(i == 0 ? "" : ",").append("{\"uid\":\"u1\",\"infoId\":\"w").append(i).append("\",\"weightKg\":\"")
                    .append(70 + i * 0.1).append("\",\"timeStamp\":\"").append(now - i * DAY).append("\",\"height\":\"170\",\"age\":\"30\",\"sex\":\"1\"}");
        }
        StringBuilder drinks = new StringBuilder("[");
        StringBuilder girths = new StringBuilder("[");
        // With 250 records of each kind, the download needs three pages, the last holding 50. A
        // client that stopped after one page would leave 150 missing, and the final await would
        // never pass.
        for (int i = 0; i < 250; i++) {
            // drinkTime is a yyyy-MM-dd day in the US locale, while updateTime is numeric millis.
            String day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date(now - i * DAY));
            drinks.append(i == 0 ? "" : ",").append("{\"drinkId\":\"d").append(i).append("\",\"userId\":\"u1\",\"cupNum\":3,\"drinkTime\":\"")
                    .append(day).append("\",\"updateTime\":").append(now - i * DAY).append("}");
            // Each girth is type 1, the same type the final count filters on. Its waist runs
            // through 80 to 89 by i % 10.
            girths.append(i == 0 ? "" : ",").append("{\"infoId\":\"g").append(i).append("\",\"uid\":\"u1\",\"type\":1,\"waist\":")
                    .append(80 + i % 10).append(",\"timeStamp\":\"").append(now - i * DAY).append("\"}");
        }
        ApiService api = ApiService.getInstance();
        // The closing bracket is added here to finish each JSON array before upload.
        call(p -> api.uploadUserWeightJson(weighings.append("]").toString(), app, p));
        call(p -> api.uploadDrinkJson(drinks.append("]").toString(), p));
        call(p -> api.uploadBodyData(girths.append("]").toString(), p));

        // the same phone signs in again (its user id kept from before)
        prefs.setUid("u1");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_id_email)).setText("ann@mail.test");
        ((EditText) login.findViewById(R.id.login_id_password)).setText("pw");
        login.findViewById(R.id.login_id_login).performClick();
        Intent[] started = new Intent[1];
        // The login answer arrives asynchronously, so await polls until a service start is
        // recorded. The one-slot array carries the Intent out of the lambda.
        await(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        Intent sync = started[0];
        assertEquals(SQLite3Service.class.getName(), sync.getComponent().getClassName());

        // the system runs the service it was asked for
        SQLite3Service service = Robolectric.buildService(SQLite3Service.class, sync).create().get();
        service.onHandleIntent(sync);
        // All three counts must match before the test ends: 250 drinks, 250 type-1 girths and the
        // 12 weighings.
        await(() -> DbManager.getDaoSession().getDrinkEntityDao().count() == 250
                && DbManager.getDaoSession().getBoundaryDao().queryBuilder().where(BoundaryDao.Properties.Type.eq(1)).count() == 250
                && DbManager.queryBodyFatFrom("u1", 0).size() == 12);
    }

    @Test
    public void aPendingWeighingIsUploadedWhenTheNetworkComesBackAndMarkedSynced() {
        // These prefs put u1 in place as the logged-in main user before the weighing is stored.
        prefs.setUid("u1");
        prefs.setMainUserId("u1");
        prefs.setEmail("ann@mail.test");
        prefs.setLoggedIn(true);
        BodyFat pending = HistoryActivityTest.weighing("p1", System.currentTimeMillis(), 71.3, 20);
        // Flag 0 marks the weighing as not yet uploaded.
        pending.setFlag(0);
        DbManager.saveBodyFat(pending);

        // the network comes back: the app's receiver asks for the upload service
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper lets the app's receiver handle the broadcast and ask for its
        // service.
        shadowOf(Looper.getMainLooper()).idle();
        Intent upload = shadowOf(app).getNextStartedService();
        assertNotNull(upload);
        assertEquals(UpData2Service.class.getName(), upload.getComponent().getClassName());
        UpData2Service service = Robolectric.buildService(UpData2Service.class, upload).create().get();
        service.onHandleIntent(upload);

        // The stored weighing's flag turns 1 once the upload has been accepted. It is the only u1
        // weighing, so get(0) is that record.
        await(() -> DbManager.queryBodyFatFrom("u1", 0).get(0).getFlag() == 1);
        AtomicReference<String> history = new AtomicReference<>();
        // The server's copy is read back here. onFinish forwards to p so that call returns, and
        // the AtomicReference carries the body out of the callback.
        call(p -> ApiService.getInstance().getWeightAllHistory("u1", app, new TextResponseParser() {
            @Override
            public void onSuccess(AsyncResult<String> result) {
                history.set(result.getValue());
            }

            @Override
            public void onFinish() {
                p.onFinish();
            }
        }));
        // Both p1's infoId and its 71.3 kg must appear in the server's history text.
        assertEquals(true, history.get().contains("\"infoId\":\"p1\"") && history.get().contains("71.3"));
    }

}
