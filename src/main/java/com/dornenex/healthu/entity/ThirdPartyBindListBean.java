/*
 * Models a reply whose payload is a list of entries rather than a single object. The envelope
 * carries a code, a message, a status flag and an untyped error. obj holds zero or more ObjBean
 * entries, each pairing a uid with an openId, a nickname and a type text. The accessors only store
 * or return values.
 */
package com.dornenex.healthu.entity;

import java.util.List;

public class ThirdPartyBindListBean {

    public int code;
    public String msg;
    public boolean status;
    /**
     * Object-typed, so it is kept as received and must be type-checked before any cast.
     */
    public Object webError;
    /**
     * Null when never set and empty when there are no entries, so callers must handle both before
     * iterating.
     */
    public List<ObjBean> obj;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isStatus() {
        return status;
    }

    public Object getWebError() {
        return webError;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setWebError(Object webError) {
        this.webError = webError;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    @Override
    public String toString() {
        // Expands obj through the List's toString, which prints every ObjBean in order.
        return "ThirdPartyBindListBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", status=" + status +
                ", webError=" + webError +
                ", obj=" + obj +
                '}';
    }

    public static class ObjBean {

        public String uid;
        public String openId;
        public String nickName;
        public String thirdType;

        public String getUid() {
            return uid;
        }

        public String getOpenId() {
            return openId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getThirdType() {
            return thirdType;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setThirdType(String thirdType) {
            this.thirdType = thirdType;
        }

        @Override
        public String toString() {
            // uid and thirdType print without quotes, while openId and nickName are quoted. An
            // unset uid therefore shows as null and an unset nickName as 'null'.
            return "ObjBean{" +
                    "uid=" + uid +
                    ", openId='" + openId + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", thirdType=" + thirdType +
                    '}';
        }
    }
}
