/*
 * Runs WifiAdaptingActivity's AP set-up against a StandInWifiScale and a BackendServer on this
 * machine. setUp starts the server and points BaseApi at it. It starts the scale's hotspot and
 * puts its address in the healthu.wifiScaleAp system property. It then sets uid u1 and an email,
 * config type 1, and a WifiInfo whose SSID is LF_Scale_ followed by the SN. The test waits through
 * two stages: the screen sends one APCONFIG command and moves to AP_STATE_QUERYING, then it
 * finishes once the scale is stored and WifiAdaptingSuccessActivity is started.
 */
package com.dornenex.healthu.business.wifi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.dornenex.healthu.entity.DeviceInfo;

import backend.BackendServer;
import wifiscale.StandInWifiScale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.BaseApi;
import unnamed.DbManager;
import unnamed.DbManagerTest;
import unnamed.PrefsManager;
import unnamed.WifiConfig;

/** The AP set-up of a Wi-Fi scale against the stand-in scale on this machine. */
@RunWith(RobolectricTestRunner.class)
public class WifiHotspotSetupTest {
    static final String SN = "1234567890ABCDEF";
    BackendServer backend;
    StandInWifiScale scale;

    @Before
    public void setUp() throws Exception {
        backend = new BackendServer().start(0);
        BaseApi.baseUrl = backend.getHttpUrl();
        scale = new StandInWifiScale(backend, SN, "AA:BB:CC:DD:EE:FF", "HFWifi Scale");
        System.setProperty("healthu.wifiScaleAp", "127.0.0.1:" + scale.startHotspot(0));
        Context app = RuntimeEnvironment.getApplication();
        DbManagerTest.openDatabase();
        PrefsManager.self = null;
        PrefsManager.getInstance(app).setUid("u1");
        PrefsManager.getInstance(app).setEmail("ann@example.com");
        WifiConfig.setConfigType(1);
        // the phone is on the scale's hotspot
        WifiInfo onHotspot = ShadowWifiInfo.newInstance();
        // The SSID ends with the same SN that the intent passes as KEY_WIFI_SCALE_SN_CODE.
        shadowOf(onHotspot).setSSID("LF_Scale_" + SN);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(onHotspot);
    }

    @After
    public void tearDown() {
        // The scale is stopped before the backend, the reverse of the order they were started in.
        scale.stop();
        backend.stop();
        System.clearProperty("healthu.wifiScaleAp");
    }

    /**
     * Polls at most 200 times, idling the main looper and sleeping 50 ms each time, so for about
     * 10 s. It returns without failing if done never becomes true, leaving the asserts after it to
     * fail. The final idle runs anything posted after the last check.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theScaleTakesTheNetworkAndIsBoundOnceTheServerKnowsIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WifiAdaptingActivity.class)
                .putExtra("KEY_MATCH_SSID", "HomeNet")
                .putExtra("KEY_MATCH_PASSWORD", "secret")
                .putExtra("KEY_WIFI_SCALE_SN_CODE", SN);
        ActivityController<WifiAdaptingActivity> controller = Robolectric.buildActivity(WifiAdaptingActivity.class, intent).setup();
        WifiAdaptingActivity screen = controller.get();

        waitFor(() -> screen.apAdaptingState == WifiAdaptingActivity.AP_STATE_QUERYING);
        // Exactly one command was sent, carrying the SSID, WPA2PSK, AES and the password from the
        // intent extras.
        assertEquals(Collections.singletonList("AT+APCONFIG=HomeNet,WPA2PSK,AES,secret"), scale.getCommands());
        assertEquals(WifiAdaptingActivity.AP_STATE_QUERYING, screen.apAdaptingState);
        assertEquals("HomeNet", scale.getJoinedSsid());

        // the countdown asks the server for the scale every third second; it knows the scale now
        waitFor(screen::isFinishing);
        List<DeviceInfo> bound = DbManager.getDevicesBySn(SN);
        // One row is stored for the SN, with the scale's MAC as address and its name as scale
        // type.
        assertEquals(1, bound.size());
        assertEquals("AA:BB:CC:DD:EE:FF", bound.get(0).getAddress());
        assertEquals("HFWifi Scale", bound.get(0).getScaleType());
        assertEquals(WifiAdaptingSuccessActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
    }
}
