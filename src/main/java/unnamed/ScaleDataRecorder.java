/*
 * Formats one reading into a single debug line, with its device's name and address when they are
 * known; a null reading logs nothing.
 */
package unnamed;

/**
 * Writes each reading that arrives from a scale to the debug log.
 */
public class ScaleDataRecorder {

    public static void record(BodyBaseModel reading, PpDeviceModel device) {
        if (reading == null) {
            return;
        }
        // With a null device the prefix is empty, giving "scale reading : weightKg=...".
        DebugLog.debug("scale reading " + (device == null ? "" : device.getName() + " " + device.getAddress())
                + ": weightKg=" + reading.getWeightKg() + " impedance=" + reading.getImpedance()
                + " heartRate=" + reading.getHeartRate() + " heartRateEnded=" + reading.isHeartRateEnded());
    }
}
