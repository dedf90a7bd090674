/*
 * Wraps a single reading: an integer code plus a nested DataBean with the device's sn and mac,
 * weight, charge, impedance, heart rate, timestamp and the claimKey, uid and infoId strings. All
 * fields are public and the accessors only read or assign them, so touching a field directly has
 * the same effect as calling its getter or setter.
 */
package com.dornenex.healthu.entity;

public class WifiLongLinkNormalDataBean {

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
        return "WifiLongLinkNormalDataBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * Has the same field names and types as WifiSocketAbnormalDataBean.DataBean apart from email.
     * It also matches WifiUnclaimData apart from email and id, so a reading can be copied field by
     * field without conversion.
     */
    public static class DataBean {

        public double charge;
        public String claimKey;
        public int impedance;
        public String infoId;
        public String mac;
        public String sn;
        /**
         * timestamp is kept as a String, not a number, so ordering or arithmetic on it needs
         * parsing first. WifiNormal2UpdateDataBean.ObjBean uses the name timeStamp with a capital
         * S, so code copying between the two must pair these names by hand.
         */
        public String timestamp;
        public String uid;
        /**
         * weight and charge are doubles that default to 0.0 when absent. toString prints them in
         * Java's double form, so a weight of 70 shows as 70.0.
         */
        public double weight;
        public int heartRate;

        public double getCharge() {
            return charge;
        }

        public String getClaimKey() {
            return claimKey;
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
