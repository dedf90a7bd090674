/*
 * Models a paged server reply. An outer envelope holds a numeric code, a message, a status flag
 * and an untyped error slot, and it wraps an ObjBean. The ObjBean carries a total count, a page
 * count and one page of measurement rows as ListBean objects. Every field is public and also has a
 * getter and setter that only store or return the value, with no checks or copies, so both ways of
 * access see the same state. The toString methods nest, so printing a Record prints the page and
 * every row inside it.
 */
package com.dornenex.healthu.entity;

import java.util.List;

public class Record {

    /**
     * As an int it reads 0 when the reply never set it, so a code of 0 cannot be told apart from
     * an absent code.
     */
    public int code;
    public String msg;
    /**
     * Defaults to false until set. It is read through isStatus, which follows the boolean getter
     * pattern rather than getStatus.
     */
    public boolean status;
    public ObjBean obj;
    /**
     * Declared as Object, so a value of any type is kept as received, and callers must check its
     * type before casting.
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
        // Stores the reference as given, with no copy. Later changes the caller makes to that
        // ObjBean show through getObj.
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
        // Built by string concatenation. A null msg prints as 'null' inside the quotes, and a null
        // obj prints as null. A set obj is expanded through ObjBean.toString, which in turn prints
        // the whole list.
        return "Record{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", status=" + status +
                ", obj=" + obj +
                ", webError=" + webError +
                '}';
    }

    /**
     * One page of results. total and totalPage are counts reported with the rows, and nothing here
     * checks that the size of list agrees with them.
     */
    public static class ObjBean {

        public int total;
        public int totalPage;
        /**
         * Null when never set. Callers that loop over getList() must guard against null as well as
         * against an empty page.
         */
        public List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Stored as given. Nothing checks it against total or against the number of rows in list.
         */
        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        @Override
        public String toString() {
            // Prints the list through the List's own toString, which calls ListBean.toString for
            // every row, so the output grows with the page size.
            return "ObjBean{" +
                    "total=" + total +
                    ", totalPage=" + totalPage +
                    ", list=" + list +
                    '}';
        }

        /**
         * One measurement row. Most body values are doubles, but height, visceralfat,
         * standardWeightKg and weightKg are ints, so those hold whole numbers only. For example,
         * passing 72.6 to setWeightKg needs an explicit cast, which truncates it to 72.
         */
        public static class ListBean {

            public int twId;
            public String infoId;
            public String uid;
            public int sex;
            public int height;
            public int age;
            public int userType;
            public double fat;
            public double muscleKg;
            /**
             * An int, while most other body values in this row are doubles.
             */
            public int visceralfat;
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
            public int standardWeightKg;
            public int weightKg;
            /**
             * The numeric time of the reading, kept next to createTime, which holds a separately
             * supplied text. Nothing here converts one into the other or keeps the two in step.
             */
            public long timeStamp;
            public String createTime;
            public int impedance;
            public int healthId;
            /**
             * Typed as Object, so any value is stored unconverted. toString prints it through that
             * value's own toString.
             */
            public Object scaleType;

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

            public int getHeight() {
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

            public int getVisceralfat() {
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

            public int getStandardWeightKg() {
                return standardWeightKg;
            }

            public int getWeightKg() {
                return weightKg;
            }

            public long getTimeStamp() {
                return timeStamp;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getImpedance() {
                return impedance;
            }

            public int getHealthId() {
                return healthId;
            }

            public Object getScaleType() {
                return scaleType;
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

            public void setHeight(int height) {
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

            public void setVisceralfat(int visceralfat) {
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

            public void setStandardWeightKg(int standardWeightKg) {
                this.standardWeightKg = standardWeightKg;
            }

            /**
             * Takes an int, matching the field. A caller holding a double must convert it first,
             * which drops the fraction.
             */
            public void setWeightKg(int weightKg) {
                this.weightKg = weightKg;
            }

            public void setTimeStamp(long timeStamp) {
                this.timeStamp = timeStamp;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setImpedance(int impedance) {
                this.impedance = impedance;
            }

            public void setHealthId(int healthId) {
                this.healthId = healthId;
            }

            public void setScaleType(Object scaleType) {
                this.scaleType = scaleType;
            }



            @Override
            public String toString() {
                // Lists every field in declaration order. String fields are wrapped in single
                // quotes and print as 'null' when unset.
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
                        ", timeStamp=" + timeStamp +
                        ", createTime='" + createTime + '\'' +
                        ", impedance=" + impedance +
                        ", healthId=" + healthId +
                        ", scaleType=" + scaleType +
                        '}';
            }
        }
    }
}
