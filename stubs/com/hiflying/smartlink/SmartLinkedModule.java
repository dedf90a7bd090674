// Stand-in for HiFlying's SmartLink SDK (com.hiflying.smartlink): a module that linked, by its MAC and address.
package com.hiflying.smartlink;

public class SmartLinkedModule {
    private final String mac;
    private final String moduleIP;

    public SmartLinkedModule(String mac, String moduleIP) {
        this.mac = mac;
        this.moduleIP = moduleIP;
    }

    public String getMac() {
        return mac;
    }

    public String getModuleIP() {
        return moduleIP;
    }
}
