/*
 * Describes a device registration record in two levels: an envelope with code, msg, status and an
 * untyped webError, and a nested ObjBean with the device's identifiers, version strings, OTA URLs,
 * unit and timestamps. Every field is public and every setter assigns without checks, so both
 * classes are plain mutable containers. toString walks both levels, calling ObjBean.toString
 * through the obj concatenation.
 */
package com.dornenex.healthu.entity;

/**
 * Wifi根据SN码或Mac地址返回后的信息
 */

public class WifiGetRegisterInfoBean {

    /**
     * code and status are primitives, as are tweId, unit and the two times in ObjBean. A value
     * that was never set reads as 0 or false and cannot be told apart from an explicit 0 or false.
     */
    public int code;
    public String msg;
    public boolean status;
    public ObjBean obj;
    /**
     * Typed as Object, so its runtime type depends on whoever sets it and callers must check it
     * before casting. toString prints that object's own text, or null.
     */
    public Object webError;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public Object getWebError() {
        return webError;
    }


    /**
     * The boolean getter uses the is prefix rather than get, so JavaBeans-style naming pairs it
     * with setStatus as the status property.
     */
    public boolean isStatus() {
        return status;
    }


    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setWebError(Object webError) {
        this.webError = webError;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes while numbers and nested objects are not. A
        // missing msg prints as msg='null', and a missing obj prints as obj=null.
        return "WifiGetRegisterInfoBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", status=" + status +
                ", obj=" + obj +
                ", webError=" + webError +
                '}';
    }

    /**
     * Nested static type, so it is created without an outer instance. Other entity classes also
     * declare a nested ObjBean or DataBean, so code using several of them must qualify this one as
     * WifiGetRegisterInfoBean.ObjBean.
     */
    public static class ObjBean {

        public int tweId;
        public String sn;
        public String mac;
        public String name;
        public String firmwareVersion;
        public String otaUrl;
        public String otaWifiUrl;
        /**
         * charge is a String here, while the reading DataBean classes hold charge as a double, so
         * copying between them needs an explicit parse.
         */
        public String charge;
        public int unit;
        public String hardwareVersion;
        /**
         * createTime and updateTime are longs that default to 0 when absent.
         * WifiSocketNormalDataBean.DataBean keeps createTime as an Object instead, so the two
         * cannot be assigned to each other directly.
         */
        public long createTime;
        public long updateTime;
        public String wifiVersion;

        public String getCharge() {
            return charge;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getFirmwareVersion() {
            return firmwareVersion;
        }

        public String getHardwareVersion() {
            return hardwareVersion;
        }

        public String getMac() {
            return mac;
        }

        public String getName() {
            return name;
        }

        public String getOtaUrl() {
            return otaUrl;
        }

        public String getOtaWifiUrl() {
            return otaWifiUrl;
        }

        public String getSn() {
            return sn;
        }

        public int getTweId() {
            return tweId;
        }

        public int getUnit() {
            return unit;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public String getWifiVersion() {
            return wifiVersion;
        }


        public void setCharge(String charge) {
            this.charge = charge;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setFirmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
        }

        public void setHardwareVersion(String hardwareVersion) {
            this.hardwareVersion = hardwareVersion;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOtaUrl(String otaUrl) {
            this.otaUrl = otaUrl;
        }

        public void setOtaWifiUrl(String otaWifiUrl) {
            this.otaWifiUrl = otaWifiUrl;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setTweId(int tweId) {
            this.tweId = tweId;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setWifiVersion(String wifiVersion) {
            this.wifiVersion = wifiVersion;
        }

        @Override
        public String toString() {
            return "ObjBean{" +
                    "tweId=" + tweId +
                    ", sn='" + sn + '\'' +
                    ", mac='" + mac + '\'' +
                    ", name='" + name + '\'' +
                    ", firmwareVersion='" + firmwareVersion + '\'' +
                    ", otaUrl='" + otaUrl + '\'' +
                    ", otaWifiUrl='" + otaWifiUrl + '\'' +
                    ", charge='" + charge + '\'' +
                    ", unit=" + unit +
                    ", hardwareVersion='" + hardwareVersion + '\'' +
                    ", createTime=" + createTime +
                    ", updateTime=" + updateTime +
                    ", wifiVersion='" + wifiVersion + '\'' +
                    '}';
        }
    }

}
