/*
 * Collects a bound scale's fields for upload; the class has only setters, so readers use the
 * public fields directly.
 */
package com.dornenex.healthu.entity;

/**
 * A bound scale as it is uploaded to the server; the fields are the stored device's.
 */
public class DeviceInfoEntity {

    /**
     * Every field is public, so the setters below are not the only way values get in.
     */
    public String uid;
    public String email;
    public String name;
    public String createTime;
    public String scaleType;
    public String address;
    public String sn;
    public String ssid;
    /**
     * Stays 0 unless setTweId is called, while the String fields stay null when their setters are
     * not called.
     */
    public long tweId;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setScaleType(String scaleType) {
        this.scaleType = scaleType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setTweId(long tweId) {
        this.tweId = tweId;
    }
}
