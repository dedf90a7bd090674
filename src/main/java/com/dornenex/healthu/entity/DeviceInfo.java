package com.dornenex.healthu.entity;

// TEMP (HTTP-layer branch only): the entity belongs to the data layer; this holds just the getters ApiService calls.
// Drop this file with its TEMP commit.
public class DeviceInfo {

    public String sn;
    public String address;
    public String email;
    public Long tweId;
    public String uid;
    public String name;
    public String scaleType;
    public String createTime;
    public String ssid;

    public String getSn() {
        return sn;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public Long getTweId() {
        return tweId;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getScaleType() {
        return scaleType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSsid() {
        return ssid;
    }
}
