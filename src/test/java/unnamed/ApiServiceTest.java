/*
 * Exercises ApiService and LfApiExtends against a fresh BackendServer on a free local port for
 * each test. The server URL is set both as the healthu.baseUrl system property and in
 * BaseApi.baseUrl. Replies arrive on an HTTP thread and are posted to the main looper, so send and
 * await keep idling the looper until a callback has filled a holder. The tests cover the address
 * lookup, including its failure cases, registration and login, and paged weight history.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dornenex.healthu.api.LfApiExtends;
import com.dornenex.healthu.application.MyApplication;
import com.dornenex.healthu.entity.BodyFatEntity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    private BackendServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The service is a singleton shared by all tests. Only the base URL set in startServer changes
     * between them.
     */
    private final ApiService api = ApiService.getInstance();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server pick a free port, which getHttpUrl, getPort and getWsUrl then
        // report.
        server = new BackendServer().start(0);
        System.setProperty("healthu.baseUrl", server.getHttpUrl());
        // The property and the field are set separately because the second lookup test later
        // changes only the property.
        BaseApi.baseUrl = server.getHttpUrl();
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the property keeps the next test from reaching this stopped server through it.
        System.clearProperty("healthu.baseUrl");
    }

    @Test
    public void addressLookupSetsBaseAndSocketUrlThenCallsListener() {
        server.setAdvertisedHost("localhost");
        AtomicBoolean finished = new AtomicBoolean();
        LfApiExtends.fetchDynamicUrls(true, () -> finished.set(true));
        await(finished::get);
        assertEquals("http://localhost:" + server.getPort(), BaseApi.baseUrl);
        // the websocket endpoint listens on a port of its own
        assertEquals(server.getWsUrl().replace("127.0.0.1", "localhost") + "/acme/websocket", ApiPaths.getWebSocketUrl());
    }

    @Test
    public void lookupAnsweredWithStatusFalseOrNon200KeepsAddressesAndStillFinishes() {
        String before = BaseApi.baseUrl;
        // With no advertised host, the lookup reply carries a false status. The listener must
        // still run and the addresses must stay as they were.
        server.setAdvertisedHost(null);
        AtomicBoolean finished = new AtomicBoolean();
        LfApiExtends.fetchDynamicUrls(true, () -> finished.set(true));
        await(finished::get);

        // Points the lookup at a path the server does not serve, giving a non-200 reply.
        System.setProperty("healthu.baseUrl", server.getHttpUrl() + "/gone");
        // Clears the flag so the second await waits for the second lookup's callback, not the
        // first one's.
        finished.set(false);
        LfApiExtends.fetchDynamicUrls(true, () -> finished.set(true));
        await(finished::get);
        assertEquals(before, BaseApi.baseUrl);
    }

    @Test
    public void registerThenLoginReturnsTheStoredUser() {
        // Asks for a code first so the server has one recorded for this account.
        send(p -> api.sendVerificationCode("ann@mail.test", "0", "en", context, p));
        JsonObject wrong = send(p -> api.addRegisterUser("u1", "ann@mail.test", "pw", "bad", context, p));
        // The rejected code still comes back through onSuccess, since send asserts success; the
        // error code is in the reply body.
        assertEquals(4037, wrong.get("code").getAsInt());
        // Reads the code the server recorded, which is the only way to complete registration here.
        String code = server.sentCode("ann@mail.test");
        assertEquals(200, send(p -> api.addRegisterUser("u1", "ann@mail.test", "pw", code, context, p)).get("code").getAsInt());
        // Stores the profile that login later returns under obj.father.
        send(p -> api.addMainUser("[{\"uid\":\"u1\",\"email\":\"ann@mail.test\",\"userName\":\"Ann\",\"heightCm\":168.5}]", context, p));

        JsonObject login = send(p -> api.userEmailLogin("ann@mail.test", "pw", context, p));
        JsonObject father = login.getAsJsonObject("obj").getAsJsonObject("father");
        assertEquals("u1", father.get("uid").getAsString());
        assertEquals("Ann", father.get("userName").getAsString());
        assertEquals(168.5, father.get("heightCm").getAsDouble(), 0);
        // A wrong password also arrives as a successful reply, with its own code in the body.
        assertEquals(4003, send(p -> api.userEmailLogin("ann@mail.test", "nope", context, p)).get("code").getAsInt());
    }

    @Test
    public void uploadedWeightsComeBackByPageNewestFirst() {
        // Two records belong to u1 and one to u2. The u2 record must not appear in u1's history.
        send(p -> api.uploadUserWeightJson("[{\"uid\":\"u1\",\"infoId\":\"a\",\"weightKg\":70.5,\"timeStamp\":1700000000000},"
                + "{\"uid\":\"u1\",\"infoId\":\"b\",\"weightKg\":69.9,\"timeStamp\":1700000100000},"
                + "{\"uid\":\"u2\",\"infoId\":\"c\",\"weightKg\":50.0,\"timeStamp\":1700000200000}]", context, p));
        AtomicReference<String> reply = new AtomicReference<>();
        // Total 2 with totalPage 2 means one record per page. The page returned holds "a", the
        // older record, which is second when newest comes first.
        api.getWeightAllHistoryPaged("u1", context, 2, 1, parser(r -> reply.set(r.getValue())));
        await(() -> reply.get() != null);

        BodyFatEntity page = MyApplication.getGson().fromJson(reply.get(), BodyFatEntity.class);
        assertEquals(2, page.getObj().getTotal());
        assertEquals(2, page.getObj().getTotalPage());
        assertEquals("a", page.getObj().getList().get(0).getInfoId());
        assertEquals(70.5, page.getObj().getList().get(0).getWeightKg(), 0);
        // The timestamp comes back as a string of the same millisecond number.
        assertEquals("1700000000000", page.getObj().getList().get(0).getTimeStamp());
    }

    /** Runs one ApiService call and returns the reply it delivered to onSuccess. */
    private JsonObject send(Consumer<TextResponseParser> call) {
        // Holds whichever result arrives first, success or error. The parser below routes both
        // into it.
        AtomicReference<AsyncResult<String>> done = new AtomicReference<>();
        call.accept(parser(done::set));
        await(() -> done.get() != null);
        // On failure the assertion message shows the reply's error.
        assertTrue(String.valueOf(done.get().getError()), done.get().isSuccess());
        return JsonParser.parseString(done.get().getValue()).getAsJsonObject();
    }

    private static TextResponseParser parser(Consumer<AsyncResult<String>> sink) {
        // Both callbacks feed the same sink, so a waiting loop ends on errors too and the caller
        // decides what the result means.
        return new TextResponseParser() {
            @Override
            public void onSuccess(AsyncResult<String> result) {
                sink.accept(result);
            }

            @Override
            public void onError(AsyncResult<String> result) {
                sink.accept(result);
            }
        };
    }

    /** Lets the main looper run the posted callbacks while the HTTP thread works. */
    private static void await(BooleanSupplier done) {
        // Gives each call ten seconds of wall-clock time before the test fails.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            // Runs callbacks the HTTP thread posted to the main looper; without this, the holders
            // would never be filled.
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > deadline) {
                fail("no callback within 10 s");
            }
            try {
                // The short sleep lets the HTTP thread make progress between looper passes.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
