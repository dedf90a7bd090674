/*
 * Models a result with code, msg, status and an untyped webError, whose obj field is a list of
 * ObjBean records. Each record pairs a reading's infoId, sn, timestamp, weightKg, impedance and
 * heart rate with age, sex, height and an isUpdate flag. The list is held by reference: setObj
 * keeps the caller's list and getObj returns that same list, so changes made through either side
 * are shared. toString prints the list through List.toString, which calls each ObjBean.toString in
 * turn.
 */
package com.dornenex.healthu.entity;

import java.util.List;

public class WifiNormal2UpdateDataBean {

    public int code;
    public String msg;
    public boolean status;
    public Object webError;
    /**
     * This field is null until set. Callers iterating it must guard against null, because an empty
     * list and a missing one are different states here.
     */
    public List<ObjBean> obj;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public Object getWebError() {
        return webError;
    }

    public boolean isStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(List<ObjBean> obj) {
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
        return "WifiNormal2UpdateDataBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", status=" + status +
                ", webError=" + webError +
                ", obj=" + obj +
                '}';
    }

    public static class ObjBean {

        public String infoId;
        public int age;
        public int sex;
        /**
         * height is an int here, while WifiSocketNormalDataBean.DataBean stores height as a
         * double. Copying that value into this field needs a cast that truncates, so 175.6 becomes
         * 175.
         */
        public int height;
        public double weightKg;
        public int impedance;
        /**
         * isUpdate is an int rather than a boolean, so any integer can be stored, and nothing in
         * this class restricts it to particular values.
         */
        public int isUpdate;
        /**
         * Spelled timeStamp here but timestamp in the reading beans, so a copy between them must
         * pair the two names explicitly.
         */
        public String timeStamp;
        public int heartRate;
        public String sn;

        public int getAge() {
            return age;
        }

        public int getHeartRate() {
            return heartRate;
        }

        public int getHeight() {
            return height;
        }

        public int getImpedance() {
            return impedance;
        }

        public String getInfoId() {
            return infoId;
        }

        public int getIsUpdate() {
            return isUpdate;
        }

        public int getSex() {
            return sex;
        }

        public String getSn() {
            return sn;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public double getWeightKg() {
            return weightKg;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setHeartRate(int heartRate) {
            this.heartRate = heartRate;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setImpedance(int impedance) {
            this.impedance = impedance;
        }

        public void setInfoId(String infoId) {
            this.infoId = infoId;
        }

        public void setIsUpdate(int isUpdate) {
            this.isUpdate = isUpdate;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public void setWeightKg(double weightKg) {
            this.weightKg = weightKg;
        }

        @Override
        public String toString() {
            return "ObjBean{" +
                    "infoId='" + infoId + '\'' +
                    ", age=" + age +
                    ", sex=" + sex +
                    ", height=" + height +
                    ", weightKg=" + weightKg +
                    ", impedance=" + impedance +
                    ", isUpdate=" + isUpdate +
                    ", timeStamp='" + timeStamp + '\'' +
                    ", heartRate=" + heartRate +
                    ", sn='" + sn + '\'' +
                    '}';
        }
    }
}
