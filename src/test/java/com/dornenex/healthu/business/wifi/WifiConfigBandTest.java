/*
 * Checks that the Wi-Fi set-up screen goes on only when the phone is on a 2.4 GHz network.
 * connectTo uses Robolectric's shadows to set a logged-in state and a connected Wi-Fi network
 * "HomeNet" at a given frequency. nextOn then opens WifiConfigActivity and waits for it to fill in
 * the network name. It types a password, presses next, and returns the intent that was started, or
 * null.
 */
package com.dornenex.healthu.business.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.text.InputType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import unnamed.PrefsManager;
import unnamed.WifiConfig;

/** The scale's Wi-Fi joins 2.4 GHz networks only: the set-up goes on from one, and stops on 5 GHz. */
@RunWith(RobolectricTestRunner.class)
public class WifiConfigBandTest {

    /**
     * Returns null when pressing next starts nothing.
     */
    static Intent nextOn(int frequencyMhz) throws InterruptedException {
        android.app.Application app = connectTo(frequencyMhz);
        WifiConfigActivity screen = Robolectric.buildActivity(WifiConfigActivity.class).setup().get();
        // the band is read 800 ms after the screen opens
        for (int i = 0; i < 60 && screen.etWifiName.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("HomeNet", screen.etWifiName.getText().toString());
        // The password field is enabled only below 5000 MHz, so 2412 MHz leaves it editable and
        // 5180 MHz disables it.
        assertEquals(frequencyMhz < 5000, screen.etWifiKey.isEnabled());
        if (frequencyMhz < 5000) {
            assertEquals(InputType.TYPE_CLASS_TEXT, screen.etWifiKey.getInputType() & InputType.TYPE_MASK_CLASS);
        }
        screen.etWifiKey.setText("secret");
        // Clearing first makes the returned intent the one started by the next button, not an
        // earlier one.
        shadowOf(app).clearNextStartedActivities();
        screen.tvNext.performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    static android.app.Application connectTo(int frequencyMhz) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        PrefsManager.self = null;
        PrefsManager.getInstance(app).setLoggedIn(true);
        // WifiConfig is set to config type 1 before the screen opens.
        WifiConfig.setConfigType(1);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setFrequency(frequencyMhz);
        shadowOf(wifi).setConnectionInfo(info);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks Wi-Fi as a connected network so the screen sees a live Wi-Fi connection.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        return app;
    }

    @Test
    public void onlyA24GhzNetworkLetsTheSetUpGoOn() throws InterruptedException {
        Intent next = nextOn(2412);
        assertEquals(WifiActivateHotspotActivity.class.getName(), next.getComponent().getClassName());
        // The typed password is passed on under KEY_MATCH_PASSWORD.
        assertEquals("secret", next.getStringExtra("KEY_MATCH_PASSWORD"));

        assertNull(nextOn(5180));
    }

    @Test
    public void leavingBeforeTheBandIsReadStartsNoHintTimer() throws InterruptedException {
        connectTo(2412);
        // The screen is destroyed before the 800 ms band check can run.
        WifiConfigActivity screen = Robolectric.buildActivity(WifiConfigActivity.class).setup().pause().stop().destroy().get();
        // One second is past the 800 ms delay, so any pending check would have run by the idle
        // below; spHintTimer staying null shows that none started a timer.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.spHintTimer);
    }
}
