/*
 * Holds one bound scale as stored on the phone, with a no-argument constructor and a full
 * constructor that sets every field at once.
 */
package com.dornenex.healthu.entity;

/**
 * A scale bound on this phone, one row of DEVICE_INFO per Bluetooth address.
 */
public class DeviceInfo {

    /**
     * A Long so that it can stay null before the row is stored; a primitive would default to 0
     * instead.
     */
    public Long id;
    public String uid;
    public String name;
    /** Bluetooth MAC address */
    public String address;
    public String scaleType;
    /** serial number of a Wi-Fi scale */
    public String sn;
    public String ssid;
    /**
     * A primitive, so it reads 0 when never set, while the String fields read null.
     */
    public long tweId;
    public String email;
    /** milliseconds as text */
    public String createTime;
    /** 0 not yet uploaded, 1 uploaded */
    public int flag;

    /**
     * Leaves every field at its default: id and the strings are null, and tweId and flag are 0.
     */
    public DeviceInfo() {
    }

    /**
     * Arguments follow field declaration order. uid, name, address, scaleType, sn, ssid, email and
     * createTime are all Strings, so two swapped arguments still compile and silently store the
     * wrong values.
     */
    public DeviceInfo(Long id, String uid, String name, String address, String scaleType, String sn, String ssid, long tweId, String email, String createTime, int flag) {
        this.id = id;
        this.uid = uid;
        this.name = name;
        this.address = address;
        this.scaleType = scaleType;
        this.sn = sn;
        this.ssid = ssid;
        this.tweId = tweId;
        this.email = email;
        this.createTime = createTime;
        this.flag = flag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getScaleType() {
        return scaleType;
    }

    public void setScaleType(String scaleType) {
        this.scaleType = scaleType;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public long getTweId() {
        return tweId;
    }

    public void setTweId(long tweId) {
        this.tweId = tweId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
