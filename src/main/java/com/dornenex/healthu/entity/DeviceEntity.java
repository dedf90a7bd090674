/*
 * Holds the server's device-list reply: a result code, a message and obj, a list with one ObjBean
 * per bound scale.
 */
package com.dornenex.healthu.entity;

import java.util.List;

/**
 * Reply to the device-list request: the scales bound to the account.
 */
public class DeviceEntity {
    public int code;
    public String msg;
    /**
     * Null until assigned; getObj returns it as is, with no empty-list default, so callers must
     * check it before iterating.
     */
    public List<ObjBean> obj;

    public int getCode() {
        return code;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    /**
     * Each ObjBean carries one bound scale's fields as plain strings, except tweId, a long that
     * reads 0 when never set.
     */
    public static class ObjBean {
        public String name;
        public String address;
        public String uid;
        public String scaleType;
        public String createTime;
        public String email;
        public String ssid;
        public String sn;
        public long tweId;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getUid() {
            return uid;
        }

        public String getScaleType() {
            return scaleType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEmail() {
            return email;
        }

        public String getSsid() {
            return ssid;
        }

        public String getSn() {
            return sn;
        }

        public long getTweId() {
            return tweId;
        }
    }
}
