/*
 * Runs the one-leg stand measurement through its screens: search, start, measuring, and then the
 * success or failed screen. setUp registers a scale in StandInScale and subscribes the test to
 * EventBus, so the SoofacyeResultBean the app posts lands in posted. measuringScreen follows each
 * screen's next started intent into the next activity. Each test then feeds the scale's timing
 * values or switches Bluetooth off, and checks which screen is started and what it shows.
 */
package com.dornenex.healthu.business.soofacye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dornenex.healthu.R;
import com.dornenex.healthu.entity.SoofacyeResultBean;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DbManagerTest;
import unnamed.PrefsManager;
import unnamed.StandInScale;

/** The one-leg stand test, from the scale search to the result, with the scale stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SoofacyeMeasureTest {
    /**
     * The scale registered for each test; its startTiming and timing calls deliver values to
     * whichever screen is listening.
     */
    private StandInScale.Device scale;
    /**
     * The last result received over EventBus; it stays null until the measuring screen posts one.
     */
    private SoofacyeResultBean posted;

    @Before
    public void setUp() {
        DbManagerTest.openDatabase();
        PrefsManager.self = null;
        PrefsManager prefs = PrefsManager.getInstance(RuntimeEnvironment.getApplication());
        // With sex 0 and age 30, the expected score below is the one for a woman of 30.
        prefs.setSexValue(0);
        prefs.setAge(30);
        scale = StandInScale.register("C8:47:8C:00:00:01", "BM-DJ", "ble");
        // Registering with the default bus lets onResult receive results; tearDown unregisters so
        // no test instance stays subscribed.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        StandInScale.clear();
    }

    @Subscribe
    public void onResult(SoofacyeResultBean result) {
        posted = result;
    }

    /** Search -> start screen -> the user stands on one leg: the screens the app goes through. */
    private SoofacyeMeasuringActivity measuringScreen() {
        Activity search = Robolectric.buildActivity(SoofacyeSearchBleActivity.class).setup().get();
        // Gives the search screen 200 ms of main looper time to find the scale and start the next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Activity start = Robolectric.buildActivity(SoofacyeStartActivity.class, next(search)).setup().get();
        // startTiming must be accepted before the measuring screen is built from the start
        // screen's next intent.
        assertTrue(scale.startTiming());
        return Robolectric.buildActivity(SoofacyeMeasuringActivity.class, next(start)).setup().get();
    }

    private static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void timingToTheEndShowsTheTimeAndTheScoreForTheUsersAgeAndSex() {
        SoofacyeMeasuringActivity measuring = measuringScreen();
        // Timing values are in tenths of a second, so 57 shows as "5.7"; false marks a value that
        // is not the last.
        scale.timing(57, false);
        assertEquals("5.7", measuring.tvMeasureTime.getText().toString());

        // true ends the measurement at 123, that is 12.3 s, so the success screen is started and
        // the measuring screen finishes.
        scale.timing(123, true);
        Intent result = next(measuring);
        assertEquals(SoofacyeMeasureSuccessActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(measuring.isFinishing());
        // a woman of 30 standing 12.3 s is in the middle band (12-26 s) of her age: 3 points
        assertEquals(3, posted.getScore());

        SoofacyeMeasureSuccessActivity success = Robolectric.buildActivity(SoofacyeMeasureSuccessActivity.class, result)
                .setup().windowFocusChanged(true).get();
        assertEquals("12.3", success.tvMeasureTime.getText().toString());
        assertEquals("3" + success.getString(R.string.soofacye_fen) + "(" + success.getString(R.string.soofacye_normal) + ")",
                success.tvMeasureDesc.getText().toString());
    }

    @Test
    public void bluetoothSwitchedOffWhileTimingOpensTheFailedScreen() {
        SoofacyeMeasuringActivity measuring = measuringScreen();
        scale.timing(20, false);

        StandInScale.setBluetoothOn(false);
        // Runs the main looper so the screen reacts to Bluetooth going off.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(SoofacyeMeasureFailedActivity.class.getName(), next(measuring).getComponent().getClassName());
        assertTrue(measuring.isFinishing());
    }

    @Test
    public void bluetoothSwitchedOffBeforeTheFirstValueOpensTheFailedScreenToo() {
        // No timing value has been sent yet; only startTiming has run.
        SoofacyeMeasuringActivity measuring = measuringScreen();

        StandInScale.setBluetoothOn(false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(SoofacyeMeasureFailedActivity.class.getName(), next(measuring).getComponent().getClassName());
        assertTrue(measuring.isFinishing());
    }
}
