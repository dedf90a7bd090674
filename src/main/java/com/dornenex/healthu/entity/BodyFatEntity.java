/*
 * Holds a status wrapper (code, message, success flag, error object) around one page of
 * body-measurement records: the wrapper's obj field carries an ObjBean with the record count, page
 * count and a list of ListBean entries. The three nested classes are plain holders with no logic.
 * Each field is public and also has a getter and setter, so values can be read or changed either
 * way with no checks. The toString methods nest, so printing the outer object prints every record
 * in the page.
 */
package com.dornenex.healthu.entity;

import java.util.List;

public class BodyFatEntity {

    /**
     * An int or boolean field that is never set keeps Java's default, 0 or false, so a missing
     * value cannot be told apart from a real 0 or false.
     */
    public int code;
    public String msg;
    public boolean status;
    public ObjBean obj;
    /**
     * Declared as Object, so it can hold a value of any type; toString prints it through string
     * concatenation, which gives "null" when it is unset.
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
        // Concatenation turns null fields into the text "null" instead of throwing. The obj part
        // calls ObjBean.toString, which prints its list through List.toString, which calls each
        // ListBean.toString, so a large page gives a very long string.
        return "BodyFatEntity{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", status=" + status +
                ", obj=" + obj +
                ", webError=" + webError +
                '}';
    }

    /**
     * One page of results: total and totalPage are stored apart from list, and nothing checks that
     * list.size() agrees with either count.
     */
    public static class ObjBean {

        public int total;
        public int totalPage;
        /**
         * May be null when never set; callers should check before iterating.
         */
        public List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public int getTotalPage() {
            return totalPage;
        }

        /**
         * Returns the stored reference, not a copy, so adding to or removing from the returned
         * list changes this object's contents.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * Stores the caller's list as given; later changes the caller makes to that list show
         * through this object.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        @Override
        public String toString() {
            // Prints list with List.toString: "[]" for an empty list and "null" when no list was
            // set.
            return "ObjBean{" +
                    "total=" + total +
                    ", totalPage=" + totalPage +
                    ", list=" + list +
                    '}';
        }

        /**
         * One measurement record, made up of ints, doubles and strings. No setter checks ranges or
         * units, so any value, including a negative or NaN double, is stored as given.
         */
        public static class ListBean {

            public int twId;
            public String infoId;
            public String uid;
            public int sex;
            public double height;
            public int age;
            public int userType;
            public double fat;
            public double muscleKg;
            public double visceralfat;
            public double metabolize;
            public double watercontent;
            public double boneKg;
            public double bmi;
            public double protein;
            public double nofatWeightKg;
            public int obsLevel;
            public double subFat;
            public int bodyAge;
            public int bodyScore;
            public int bodyType;
            public double standardWeightKg;
            public double weightKg;
            /**
             * Two separate time fields: timeStamp is free text and createTime is a long. Their
             * setters are independent, so nothing keeps the two consistent.
             */
            public String timeStamp;
            public long createTime;
            /**
             * Stored as an int, unlike the double measurements above.
             */
            public int impedance;
            public int healthId;
            public String scaleType;
            public int standTime;
            public int dataType;
            public int heartRate;

            public int getTwId() {
                return twId;
            }

            public String getInfoId() {
                return infoId;
            }

            public String getUid() {
                return uid;
            }

            public int getSex() {
                return sex;
            }

            public double getHeight() {
                return height;
            }

            public int getAge() {
                return age;
            }

            public int getUserType() {
                return userType;
            }

            public double getFat() {
                return fat;
            }

            public double getMuscleKg() {
                return muscleKg;
            }

            public double getVisceralfat() {
                return visceralfat;
            }

            public double getMetabolize() {
                return metabolize;
            }

            public double getWatercontent() {
                return watercontent;
            }

            public double getBoneKg() {
                return boneKg;
            }

            public double getBmi() {
                return bmi;
            }

            public double getProtein() {
                return protein;
            }

            public double getNofatWeightKg() {
                return nofatWeightKg;
            }

            public int getObsLevel() {
                return obsLevel;
            }

            public double getSubFat() {
                return subFat;
            }

            public int getBodyAge() {
                return bodyAge;
            }

            public int getBodyScore() {
                return bodyScore;
            }

            public int getBodyType() {
                return bodyType;
            }

            public double getStandardWeightKg() {
                return standardWeightKg;
            }

            public double getWeightKg() {
                return weightKg;
            }

            public String getTimeStamp() {
                return timeStamp;
            }

            /**
             * Returns the long as stored; 0 means it was never set or was set to 0.
             */
            public long getCreateTime() {
                return createTime;
            }

            public int getImpedance() {
                return impedance;
            }

            public int getHealthId() {
                return healthId;
            }

            public String getScaleType() {
                return scaleType;
            }

            public int getStandTime() {
                return standTime;
            }

            public int getHeartRate() {
                return heartRate;
            }

            public int getDataType() {
                return dataType;
            }

            public void setTwId(int twId) {
                this.twId = twId;
            }

            public void setInfoId(String infoId) {
                this.infoId = infoId;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setHeight(double height) {
                this.height = height;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }

            public void setFat(double fat) {
                this.fat = fat;
            }

            public void setMuscleKg(double muscleKg) {
                this.muscleKg = muscleKg;
            }

            public void setVisceralfat(double visceralfat) {
                this.visceralfat = visceralfat;
            }

            public void setMetabolize(double metabolize) {
                this.metabolize = metabolize;
            }

            public void setWatercontent(double watercontent) {
                this.watercontent = watercontent;
            }

            public void setBoneKg(double boneKg) {
                this.boneKg = boneKg;
            }

            public void setBmi(double bmi) {
                this.bmi = bmi;
            }

            public void setProtein(double protein) {
                this.protein = protein;
            }

            public void setNofatWeightKg(double nofatWeightKg) {
                this.nofatWeightKg = nofatWeightKg;
            }

            public void setObsLevel(int obsLevel) {
                this.obsLevel = obsLevel;
            }

            public void setSubFat(double subFat) {
                this.subFat = subFat;
            }

            public void setBodyAge(int bodyAge) {
                this.bodyAge = bodyAge;
            }

            public void setBodyScore(int bodyScore) {
                this.bodyScore = bodyScore;
            }

            public void setBodyType(int bodyType) {
                this.bodyType = bodyType;
            }

            public void setStandardWeightKg(double standardWeightKg) {
                this.standardWeightKg = standardWeightKg;
            }

            public void setWeightKg(double weightKg) {
                this.weightKg = weightKg;
            }

            /**
             * Any string is accepted, including null or text in any format; nothing parses it
             * here.
             */
            public void setTimeStamp(String timeStamp) {
                this.timeStamp = timeStamp;
            }

            /**
             * Updating this does not change timeStamp, and updating timeStamp does not change
             * this.
             */
            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setImpedance(int impedance) {
                this.impedance = impedance;
            }

            public void setHealthId(int healthId) {
                this.healthId = healthId;
            }

            public void setScaleType(String scaleType) {
                this.scaleType = scaleType;
            }

            public void setStandTime(int standTime) {
                this.standTime = standTime;
            }

            public void setDataType(int dataType) {
                this.dataType = dataType;
            }

            @Override
            public String toString() {
                // String fields are wrapped in single quotes and numbers use Java's default
                // conversion, so a weightKg of 70 prints as 70.0 and a null uid prints as 'null'.
                return "ListBean{" +
                        "twId=" + twId +
                        ", infoId='" + infoId + '\'' +
                        ", uid='" + uid + '\'' +
                        ", sex=" + sex +
                        ", height=" + height +
                        ", age=" + age +
                        ", userType=" + userType +
                        ", fat=" + fat +
                        ", muscleKg=" + muscleKg +
                        ", visceralfat=" + visceralfat +
                        ", metabolize=" + metabolize +
                        ", watercontent=" + watercontent +
                        ", boneKg=" + boneKg +
                        ", bmi=" + bmi +
                        ", protein=" + protein +
                        ", nofatWeightKg=" + nofatWeightKg +
                        ", obsLevel=" + obsLevel +
                        ", subFat=" + subFat +
                        ", bodyAge=" + bodyAge +
                        ", bodyScore=" + bodyScore +
                        ", bodyType=" + bodyType +
                        ", standardWeightKg=" + standardWeightKg +
                        ", weightKg=" + weightKg +
                        ", timeStamp='" + timeStamp + '\'' +
                        ", createTime=" + createTime +
                        ", impedance=" + impedance +
                        ", healthId=" + healthId +
                        ", scaleType='" + scaleType + '\'' +
                        ", standTime=" + standTime +
                        ", dataType=" + dataType +
                        '}';
            }
        }

    }

}
