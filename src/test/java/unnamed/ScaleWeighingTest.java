/*
 * Runs a weighing end to end on StandInScale devices through a PpScaleController built as the
 * weighing popup builds it. Callbacks record live weights, locked measurements and work states in
 * lists in arrival order. Scales are registered before or after the controller starts searching,
 * then weigh and lock push readings through, so the tests check filtering by bound address and
 * whether a lock yields a full body composition or only BMI. StandInScale's registry is static and
 * is cleared after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norveto.ppscale.business.ble.BleOptions;
import com.norveto.ppscale.business.device.PPUnitType;
import com.norveto.ppscale.business.state.PPBleSwitchState;
import com.norveto.ppscale.business.state.PPBleWorkState;
import com.norveto.ppscale.vo.PPBodyfatErrorType;
import com.norveto.ppscale.vo.PPUserModel;
import com.norveto.ppscale.vo.PPUserSex;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A weighing on a stand-in scale, with the controller set up the way the weighing popup
 * (BindScalePopup.startScaleSetup) sets it up; the popup itself waits for classes of other areas.
 */
@RunWith(RobolectricTestRunner.class)
public class ScaleWeighingTest {
    private static final String BOUND = "AA:BB:CC:DD:EE:FF";

    private final List<Double> liveWeights = new ArrayList<>();
    private final List<BodyMeasurement> locked = new ArrayList<>();
    /**
     * The last entry is read as the current work state.
     */
    private final List<PPBleWorkState> states = new ArrayList<>();

    @After
    public void clearScales() {
        StandInScale.clear();
    }

    private PpScaleController popupController(List<String> boundAddresses) {
        // Sex code 1 maps to male, as the assertion on getSex confirms.
        PPUserModel user = new PPUserModel.b().c(175).a(30).a(UserSexConverter.fromSexCode(1)).a();
        BleConnectCallbacks callbacks = new BleConnectCallbacks();
        callbacks.setScaleConnectListener((weight, device) -> liveWeights.add(weight.getWeightKg()));
        callbacks.setScaleDataListener((measurement, device) -> locked.add(measurement));
        PpScaleController.Builder builder = new PpScaleController.Builder(RuntimeEnvironment.getApplication());
        builder.setBleConnectCallbacks(callbacks);
        builder.setBleOptions(new BleOptions.Builder().setFeatures(BleOptions.ScaleFeatures.FEATURES_ALL)
                .setUnitType(PPUnitType.Unit_KG).build());
        // With null, as in the third test, the registered scale's readings still arrive.
        builder.setDeviceList(boundAddresses);
        builder.setBleStateListener(new BleStateListener() {
            @Override
            public void onWorkStateChanged(PPBleWorkState workState) {
                states.add(workState);
            }

            @Override
            public void onSwitchStateChanged(PPBleSwitchState switchState) {
            }
        });
        builder.setUserModel(user);
        PpScaleController controller = builder.build();
        // restartScaleWithDelay
        controller.stop();
        controller.start();
        controller.startSearch();
        return controller;
    }

    @Test
    public void lockedReadingReachesThePopupWithItsWeightAndBodyComposition() {
        StandInScale.Device scale = StandInScale.register(BOUND, "Health Scale", "0");
        PpScaleController controller = popupController(Collections.singletonList(BOUND));
        assertTrue(controller.isConnected());
        assertEquals(PPBleWorkState.PPBleWorkStateConnected, states.get(states.size() - 1));

        // An unlocked weigh reaches only the live-weight listener; the data listener gets nothing
        // until lock.
        scale.weigh(70.4);
        assertEquals(Collections.singletonList(70.4), liveWeights);
        assertTrue(locked.isEmpty());

        // Impedance 700 for a 175 cm, 30-year-old male gives a full composition: BMI 70 / 1.75² ≈
        // 22.86, fat at least 5 percent and fat-free mass from the male formula.
        scale.lock(70.0, 700);
        BodyMeasurement measurement = locked.get(0);
        assertEquals(70.0, measurement.getWeightKg(), 0);
        assertTrue(measurement.isHeartRateEnded());
        assertEquals(PPBodyfatErrorType.PPBodyfatErrorTypeNone, measurement.errorType);
        assertEquals(70.0 / (1.75 * 1.75), measurement.getBmi(), 1e-9);
        assertTrue(measurement.getBodyfatPercentage() >= 5);
        assertEquals(PPUserSex.PPUserSexMale, measurement.getSex());
        assertTrue(measurement.getFatFreeMass() > 0);
        assertEquals(measurement.calcFatFreeMale(), measurement.getFatFreeMass(), 0);

        controller.stop();
        assertFalse(controller.isConnected());
        assertEquals(PPBleWorkState.PPBleWorkStateDisconnected, states.get(states.size() - 1));
    }

    @Test
    public void onlyBoundScalesAreConnected() {
        StandInScale.Device stranger = StandInScale.register("11:22:33:44:55:66", "Health Scale", "0");
        PpScaleController controller = popupController(Collections.singletonList(BOUND));
        assertFalse(controller.isConnected());
        // A scale at an unbound address is never connected, so its lock returns false and delivers
        // nothing; the bound scale registered afterwards is picked up.
        assertFalse(stranger.lock(80.0, 480));

        StandInScale.Device bound = StandInScale.register(BOUND, "Health Scale", "0");
        assertTrue(bound.lock(70.0, 500));
        assertEquals(1, locked.size());
    }

    @Test
    public void readingWithoutImpedanceOrOutOfRangeGivesOnlyBmi() {
        StandInScale.Device scale = StandInScale.register(BOUND, "Health Scale", "0");
        popupController(null);

        // Impedance 0 gives an impedance error and 230 kg a weight error; both still carry BMI
        // from weight and 1.75 m, with fat at 0.
        scale.lock(70.0, 0);
        scale.lock(230.0, 500);

        assertEquals(PPBodyfatErrorType.PPBodyfatErrorTypeImpedance, locked.get(0).errorType);
        assertEquals(PPBodyfatErrorType.PPBodyfatErrorTypeWeight, locked.get(1).errorType);
        for (BodyMeasurement measurement : locked) {
            assertEquals(0, measurement.getBodyfatPercentage(), 0);
            assertEquals(measurement.getWeightKg() / (1.75 * 1.75), measurement.getBmi(), 1e-9);
        }
    }
}
