/*
 * Holds one full result: an integer code plus a DataBean with thirty-one fields. These cover the
 * identifiers (uid, email, claimKey, infoId, healthId), the person (age, sex, height, userType)
 * and numeric values such as bmi, fat, muscleKg, boneKg, watercontent, protein and visceralfat.
 * The outer bean only links code to the DataBean, and all values live in the nested object, whose
 * getters and setters read and write public fields without checks. toString on the outer bean
 * delegates to DataBean.toString, which prints all thirty-one fields.
 */
package com.dornenex.healthu.entity;

/**
 * app socket连接后，收到的正常数据
 */
public class WifiSocketNormalDataBean {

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
        return "WifiSocketNormalDataBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * Nested static type that reuses the name DataBean, which several other entity classes also
     * declare. Code that imports more than one of them must refer to this one as
     * WifiSocketNormalDataBean.DataBean.
     */
    public static class DataBean {

        /**
         * Numeric fields are primitives, so any value missing from the source reads as 0 or 0.0.
         * For example, a result with fat equal to 0.0 cannot be told apart from one where fat was
         * never supplied. charge is a double here but a String in WifiGetRegisterInfoBean.ObjBean,
         * so moving it between those classes needs a parse or a format.
         */
        public double charge;
        public int age;
        public double bmi;
        public int bodyAge;
        public int bodyScore;
        public int bodyType;
        public double boneKg;
        public String claimKey;
        /**
         * createTime is the only field in this DataBean typed as Object, so its runtime type
         * depends on whoever sets it. Callers must check it with instanceof before casting, and
         * toString shows that object's own text.
         */
        public Object createTime;
        public String email;
        public double fat;
        public int impedance;
        public String infoId;
        /**
         * isUpdate is an int, not a boolean, like the int isUpdate in
         * WifiNormal2UpdateDataBean.ObjBean, so values copy between the two without conversion.
         */
        public int isUpdate;
        public double metabolize;
        public double muscleKg;
        public int obsLevel;
        public double protein;
        /**
         * scaleType is a String while bodyType, obsLevel and userType are ints, so comparisons on
         * scaleType must use equals rather than ==.
         */
        public String scaleType;
        public int sex;
        public double subFat;
        /**
         * Spelled timeStamp here but timestamp in the reading beans such as
         * WifiSocketAbnormalDataBean.DataBean. Those beans also use weight where this class uses
         * weightKg, so code copying between them must pair these names explicitly.
         */
        public String timeStamp;
        public String uid;
        public int userType;
        public double visceralfat;
        public double watercontent;
        public double weightKg;

        /**
         * These four fields are declared after the others, but their getters and setters sit in
         * alphabetical position among the rest, and toString includes them.
         */
        public double standardWeightKg;
        public double nofatWeightKg;
        /**
         * healthId is an int, unlike the String identifiers uid, infoId and claimKey, so it
         * defaults to 0 when absent rather than to null.
         */
        public int healthId;
        /**
         * height is a double here but an int in WifiNormal2UpdateDataBean.ObjBean. Copying this
         * value there needs a cast that drops the fraction, so 172.5 becomes 172.
         */
        public double height;

        public int getAge() {
            return age;
        }

        public double getBmi() {
            return bmi;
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

        public double getBoneKg() {
            return boneKg;
        }

        public double getCharge() {
            return charge;
        }

        public String getClaimKey() {
            return claimKey;
        }

        /**
         * Returns the stored object unchanged, possibly null. No conversion to a number or date
         * happens here, so each caller decides how to read it.
         */
        public Object getCreateTime() {
            return createTime;
        }

        public String getEmail() {
            return email;
        }

        public double getFat() {
            return fat;
        }

        public int getHealthId() {
            return healthId;
        }

        public double getHeight() {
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

        public double getMetabolize() {
            return metabolize;
        }

        public double getMuscleKg() {
            return muscleKg;
        }

        public double getNofatWeightKg() {
            return nofatWeightKg;
        }

        public int getObsLevel() {
            return obsLevel;
        }

        public double getProtein() {
            return protein;
        }

        public String getScaleType() {
            return scaleType;
        }

        public int getSex() {
            return sex;
        }

        public double getStandardWeightKg() {
            return standardWeightKg;
        }

        public double getSubFat() {
            return subFat;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getUid() {
            return uid;
        }

        public int getUserType() {
            return userType;
        }

        public double getVisceralfat() {
            return visceralfat;
        }

        public double getWatercontent() {
            return watercontent;
        }

        public double getWeightKg() {
            return weightKg;
        }



        public void setAge(int age) {
            this.age = age;
        }

        public void setBmi(double bmi) {
            this.bmi = bmi;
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

        public void setBoneKg(double boneKg) {
            this.boneKg = boneKg;
        }

        public void setCharge(double charge) {
            this.charge = charge;
        }

        public void setClaimKey(String claimKey) {
            this.claimKey = claimKey;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setFat(double fat) {
            this.fat = fat;
        }

        public void setHealthId(int healthId) {
            this.healthId = healthId;
        }

        public void setHeight(double height) {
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

        public void setMetabolize(double metabolize) {
            this.metabolize = metabolize;
        }

        public void setMuscleKg(double muscleKg) {
            this.muscleKg = muscleKg;
        }

        public void setNofatWeightKg(double nofatWeightKg) {
            this.nofatWeightKg = nofatWeightKg;
        }

        public void setObsLevel(int obsLevel) {
            this.obsLevel = obsLevel;
        }

        public void setProtein(double protein) {
            this.protein = protein;
        }

        public void setScaleType(String scaleType) {
            this.scaleType = scaleType;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setStandardWeightKg(double standardWeightKg) {
            this.standardWeightKg = standardWeightKg;
        }

        public void setSubFat(double subFat) {
            this.subFat = subFat;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public void setVisceralfat(double visceralfat) {
            this.visceralfat = visceralfat;
        }

        public void setWatercontent(double watercontent) {
            this.watercontent = watercontent;
        }

        public void setWeightKg(double weightKg) {
            this.weightKg = weightKg;
        }

        @Override
        public String toString() {
            // Strings appear in single quotes and numbers appear bare, so an absent uid prints as
            // uid='null' while an absent createTime prints as createTime=null. Doubles use Java's
            // default form, so a bmi of 22 prints as 22.0.
            return "DataBean{" +
                    "charge=" + charge +
                    ", age=" + age +
                    ", bmi=" + bmi +
                    ", bodyAge=" + bodyAge +
                    ", bodyScore=" + bodyScore +
                    ", bodyType=" + bodyType +
                    ", boneKg=" + boneKg +
                    ", claimKey='" + claimKey + '\'' +
                    ", createTime=" + createTime +
                    ", email='" + email + '\'' +
                    ", fat=" + fat +
                    ", healthId=" + healthId +
                    ", height=" + height +
                    ", impedance=" + impedance +
                    ", infoId='" + infoId + '\'' +
                    ", isUpdate=" + isUpdate +
                    ", metabolize=" + metabolize +
                    ", muscleKg=" + muscleKg +
                    ", nofatWeightKg=" + nofatWeightKg +
                    ", obsLevel=" + obsLevel +
                    ", protein=" + protein +
                    ", scaleType='" + scaleType + '\'' +
                    ", sex=" + sex +
                    ", standardWeightKg=" + standardWeightKg +
                    ", subFat=" + subFat +
                    ", timeStamp='" + timeStamp + '\'' +
                    ", uid='" + uid + '\'' +
                    ", userType=" + userType +
                    ", visceralfat=" + visceralfat +
                    ", watercontent=" + watercontent +
                    ", weightKg=" + weightKg +
                    '}';
        }
    }




}
