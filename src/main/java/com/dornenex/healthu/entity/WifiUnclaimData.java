/*
 * Stores one reading: the device sn and mac, weight, charge, impedance, heart rate, timestamp, the
 * email, claimKey, uid and infoId strings, and a Long id. An object is built either empty through
 * the no-argument constructor and then filled by setters, or in one step through the
 * twelve-argument constructor. That constructor's parameters map one to one onto the fields.
 */
package com.dornenex.healthu.entity;

/**
 * 未绑定的测量数据
 */

public class WifiUnclaimData {

    /**
     * id is a boxed Long, the only numeric field here that can be null. Unboxing it while it is
     * null throws NullPointerException, for example with long x = getId() on an object made by the
     * no-argument constructor.
     */
    public Long id;
    public String sn;
    public String mac;
    public double weight;
    public double charge;
    public int impedance;
    public String timestamp;
    public String email;
    public String claimKey;
    public String uid;
    public int heartRate;
    public String infoId;

    /**
     * Leaves every field at its default: id and the strings are null, the doubles 0.0 and the ints
     * 0. Callers fill them in afterwards.
     */
    public WifiUnclaimData() {
    }

    /**
     * Parameters are positional, and several neighbours share a type: weight and charge are both
     * double, and timestamp, email, claimKey and uid are all String. Swapping two of them still
     * compiles and silently stores values in the wrong fields.
     */
    public WifiUnclaimData(Long id, String sn, String mac, double weight, double charge, int impedance, String timestamp, String email, String claimKey, String uid, int heartRate, String infoId) {
        this.id = id;
        this.sn = sn;
        this.mac = mac;
        this.weight = weight;
        this.charge = charge;
        this.impedance = impedance;
        this.timestamp = timestamp;
        this.email = email;
        this.claimKey = claimKey;
        this.uid = uid;
        this.heartRate = heartRate;
        this.infoId = infoId;
    }

    public double getCharge() {
        return charge;
    }

    public String getClaimKey() {
        return claimKey;
    }

    public String getEmail() {
        return email;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public Long getId() {
        return id;
    }

    public int getImpedance() {
        return impedance;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getMac() {
        return mac;
    }

    public String getSn() {
        return sn;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUid() {
        return uid;
    }

    public double getWeight() {
        return weight;
    }

    public void setCharge(double charge) {
        this.charge = charge;
    }

    public void setClaimKey(String claimKey) {
        this.claimKey = claimKey;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImpedance(int impedance) {
        this.impedance = impedance;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        // id and the numbers print bare while strings are quoted, so a new empty object shows
        // id=null, sn='null' and weight=0.0.
        return "WifiUnclaimData{" +
                "id=" + id +
                ", sn='" + sn + '\'' +
                ", mac='" + mac + '\'' +
                ", weight=" + weight +
                ", charge=" + charge +
                ", impedance=" + impedance +
                ", timestamp='" + timestamp + '\'' +
                ", email='" + email + '\'' +
                ", claimKey='" + claimKey + '\'' +
                ", uid='" + uid + '\'' +
                ", heartRate=" + heartRate +
                ", infoId='" + infoId + '\'' +
                '}';
    }
}
