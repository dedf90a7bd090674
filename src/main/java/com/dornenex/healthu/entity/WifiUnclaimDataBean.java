/*
 * Holds one reply envelope and the list of readings inside it, as plain data with no logic. The
 * outer class carries code, msg, status and webError beside obj, a list of ObjBean records. Each
 * ObjBean holds one reading: its device sn and mac, weight, charge, impedance, heart rate, a
 * timestamp string, and the email, claimKey, uid and infoId tied to it. Every field is public and
 * also has a getter and setter, so callers may use either path, and toString prints every field
 * for logging.
 */
package com.dornenex.healthu.entity;

import java.util.List;

public class WifiUnclaimDataBean {

    /**
     * Primitive fields keep their defaults when never set: code stays 0 and status stays false, so
     * a caller can't tell a zero code from a missing one.
     */
    public int code;
    public String msg;
    public boolean status;
    /**
     * Typed as Object so a value of any shape can be stored here without conversion; callers must
     * cast it themselves.
     */
    public Object webError;
    /**
     * May be null when never set, and getObj returns it as is, so callers check it before
     * iterating.
     */
    public List<ObjBean> obj;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Object getWebError() {
        return webError;
    }

    public void setWebError(Object webError) {
        this.webError = webError;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as the text null, so an unset msg shows as
        // msg='null'.
        return "WifiUnclaimDataBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", status=" + status +
                ", webError=" + webError +
                ", obj=" + obj +
                '}';
    }

    /**
     * Static nested class, so instances need no outer WifiUnclaimDataBean and can be built on
     * their own.
     */
    public static class ObjBean {

        public String sn;
        public String mac;
        public double weight;
        public double charge;
        public int impedance;
        /**
         * Kept as the raw string; nothing here parses or checks its format.
         */
        public String timestamp;
        public String email;
        public String claimKey;
        public String uid;
        public String infoId;
        public int heartRate;

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public double getCharge() {
            return charge;
        }

        public void setCharge(double charge) {
            this.charge = charge;
        }

        public int getImpedance() {
            return impedance;
        }

        public void setImpedance(int impedance) {
            this.impedance = impedance;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getClaimKey() {
            return claimKey;
        }

        public void setClaimKey(String claimKey) {
            this.claimKey = claimKey;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getInfoId() {
            return infoId;
        }

        public void setInfoId(String infoId) {
            this.infoId = infoId;
        }

        public int getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(int heartRate) {
            this.heartRate = heartRate;
        }

        @Override
        public String toString() {
            return "ObjBean{" +
                    "sn='" + sn + '\'' +
                    ", mac='" + mac + '\'' +
                    ", weight=" + weight +
                    ", charge=" + charge +
                    ", impedance=" + impedance +
                    ", timestamp='" + timestamp + '\'' +
                    ", email='" + email + '\'' +
                    ", claimKey='" + claimKey + '\'' +
                    ", uid='" + uid + '\'' +
                    ", infoId='" + infoId + '\'' +
                    ", heartRate=" + heartRate +
                    '}';
        }
    }
}
