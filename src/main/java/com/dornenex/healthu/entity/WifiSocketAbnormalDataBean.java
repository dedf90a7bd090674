/*
 * Carries one reading in the same code-plus-DataBean layout as WifiSocketNormalDataBean. Its
 * DataBean holds the device ids, weight, charge, impedance, heart rate, timestamp and the
 * claimKey, uid, infoId and email strings. The class only stores values: getters return fields,
 * setters overwrite them, and toString renders both levels. It prints data=null when no DataBean
 * was set.
 */
package com.dornenex.healthu.entity;

/**
 * app socket连接后，收到的异常数据
 */
public class WifiSocketAbnormalDataBean {

    public int code;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "WifiSocketAbnormalDataBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * Field names and types match WifiUnclaimData one for one, except that WifiUnclaimData adds a
     * Long id. A DataBean can therefore be moved into that class through its twelve-argument
     * constructor, with null passed for id.
     */
    public static class DataBean {

        public double charge;
        public String claimKey;
        /**
         * email is the one field this DataBean has beyond WifiLongLinkNormalDataBean.DataBean. It
         * stays null when nothing sets it, and toString then shows email='null'.
         */
        public String email;
        public int impedance;
        public String infoId;
        public String mac;
        public String sn;
        public String timestamp;
        public String uid;
        /**
         * weight and charge are doubles, so an absent value reads as 0.0 and cannot be told apart
         * from a real zero.
         */
        public double weight;
        /**
         * heartRate and impedance are ints, so a fractional value cannot be stored here, and an
         * absent one reads as 0.
         */
        public int heartRate;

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
            return "DataBean{" +
                    "charge=" + charge +
                    ", claimKey='" + claimKey + '\'' +
                    ", email='" + email + '\'' +
                    ", impedance=" + impedance +
                    ", infoId='" + infoId + '\'' +
                    ", mac='" + mac + '\'' +
                    ", sn='" + sn + '\'' +
                    ", timestamp='" + timestamp + '\'' +
                    ", uid='" + uid + '\'' +
                    ", weight=" + weight +
                    ", heartRate=" + heartRate +
                    '}';
        }
    }
}
