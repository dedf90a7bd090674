// Stand-in for the Bluetooth scale SDK's device description (the SDK is private and not served).
package unnamed;

public class PpDeviceModel {
    private final String address;
    private final String name;
    private final String scaleType;

    public PpDeviceModel(String address, String name, String scaleType) {
        this.address = address;
        this.name = name;
        this.scaleType = scaleType;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getScaleType() {
        return scaleType;
    }
}
