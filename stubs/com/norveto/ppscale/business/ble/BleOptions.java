// Stand-in for the Bluetooth scale SDK's search/connect options (the SDK is private and not served).
// Written from the app's call sites; the stand-in controller (unnamed.PpScaleController) reads the
// features, the device address and the Wi-Fi network from it.
package com.norveto.ppscale.business.ble;

import com.norveto.ppscale.business.device.PPUnitType;

public class BleOptions {

    /** What the app wants from the scale: weighing, everything, the one-leg stand test, or Wi-Fi setup. */
    public enum ScaleFeatures {
        FEATURES_NORMAL, FEATURES_ALL, FEATURES_BMDJ, FEATURES_CONFIG_WIFI
    }

    private ScaleFeatures features = ScaleFeatures.FEATURES_NORMAL;
    private PPUnitType unitType = PPUnitType.Unit_KG;
    private String deviceAddress;
    private String ssid;
    private String password;
    private int status;
    private int workMode;

    public ScaleFeatures getFeatures() {
        return features;
    }

    public PPUnitType getUnitType() {
        return unitType;
    }

    /** Only this scale is connected when set. */
    public String getDeviceAddress() {
        return deviceAddress;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    public static class Builder {
        private final BleOptions options = new BleOptions();

        public Builder setFeatures(ScaleFeatures features) {
            options.features = features;
            return this;
        }

        public Builder setUnitType(PPUnitType unitType) {
            options.unitType = unitType;
            return this;
        }

        public Builder setDeviceAddress(String address) {
            options.deviceAddress = address;
            return this;
        }

        public Builder setSsid(String ssid) {
            options.ssid = ssid;
            return this;
        }

        public Builder setPassword(String password) {
            options.password = password;
            return this;
        }

        /** Device status code handed to the scale (19 for the one-leg stand test); the stand-in keeps it only. */
        public Builder setStatus(int status) {
            options.status = status;
            return this;
        }

        /** Work mode handed to the scale (1 reset, 2 baby weighing); the stand-in keeps it only. */
        public Builder setWorkMode(int workMode) {
            options.workMode = workMode;
            return this;
        }

        public BleOptions build() {
            return options;
        }
    }
}
