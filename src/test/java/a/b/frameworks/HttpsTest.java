/*
 * Tests the Https wrapper end to end against a local BackendServer. A Retrofit interface is built
 * with HttpBuilder, and its Observable is subscribed with next, error and complete handlers. The
 * test then pumps the main looper until completion. The handlers write to atomic holders, which
 * are read only after complete is set.
 */
package a.b.frameworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import kotlin.Unit;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The wrapper's request: a service built by HttpBuilder, its Observable subscribed through the DSL. */
@RunWith(RobolectricTestRunner.class)
public class HttpsTest {

    interface AddressApi {
        @GET("api/common/getAddress")
        Observable<JsonObject> address(@Query("utc") String utc);
    }

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        // start(0) is given no fixed port; the test reads the actual one back through getHttpUrl
        // and getPort.
        server = new BackendServer().start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void requestThroughTheWrapperDeliversTheReplyThenCompletes() {
        AddressApi api = Https.HttpBuilder(server.getHttpUrl(), AddressApi.class).build();
        AtomicReference<JsonObject> reply = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        AtomicBoolean complete = new AtomicBoolean();
        // Each DSL handler is a Kotlin lambda, so from Java it must return Unit.INSTANCE.
        Https.subscribe(api.address("+0100"), dsl -> {
            dsl.next(value -> { reply.set(value); return Unit.INSTANCE; });
            dsl.error(e -> { error.set(e); return Unit.INSTANCE; });
            dsl.complete(() -> { complete.set(true); return Unit.INSTANCE; });
            return Unit.INSTANCE;
        });

        // Idling the main looper runs posted callbacks; the 10 s real-time deadline turns a reply
        // that never arrives into a failure instead of a hang.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!complete.get()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > deadline) {
                fail("no onComplete within 10 s");
            }
        }
        assertNull(error.get());
        // The reply must carry code 200 and name this server's own address under obj.http, which
        // shows the request reached this server.
        assertEquals(200, reply.get().get("code").getAsInt());
        assertEquals("http://127.0.0.1:" + server.getPort(), reply.get().getAsJsonObject("obj").get("http").getAsString());
    }
}
