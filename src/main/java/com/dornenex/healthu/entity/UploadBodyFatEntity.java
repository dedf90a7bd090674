/*
 * Write-only upload holder: a caller fills it through the setters, and it has no getters, so
 * anything that reads it back uses the public fields. Every column is text, so numbers and codes
 * are turned into strings before they are set, and a column whose setter is never called stays
 * null. Its field names cover every field of WifiBodyFat plus userType and standTime, so the two
 * can be matched key by key.
 */
package com.dornenex.healthu.entity;

/**
 * One measurement as it is uploaded to the server: the BODY_FAT columns, each as text.
 */
public class UploadBodyFatEntity {

    public String uid;
    public String infoId;
    public String userType;
    /**
     * Text here, while WifiBodyFat sends the same key as a long.
     */
    public String timeStamp;
    public String age;
    /**
     * WifiBodyFat fills this key with the code from UserSexConverter as an int, so the same code
     * goes here as a string.
     */
    public String sex;
    public String height;
    public String weightKg;
    /**
     * WifiBodyFat sends the body-fat percentage under this key.
     */
    public String fat;
    public String bmi;
    public String bodyAge;
    public String bodyType;
    public String bodyScore;
    public String boneKg;
    public String impedance;
    /**
     * WifiBodyFat fills this key with BodyIndexUtil's code for the BMI rather than a measured
     * value.
     */
    public String obsLevel;
    public String protein;
    public String metabolize;
    public String muscleKg;
    public String visceralfat;
    public String watercontent;
    /**
     * WifiBodyFat takes this key from the model's getLoseFatWeightKg.
     */
    public String nofatWeightKg;
    /**
     * WifiBodyFat derives this key as two thirds of the body-fat percentage, so a caller building
     * this entity by hand must work it out itself.
     */
    public String subFat;
    /**
     * WifiBodyFat takes this key from the model's getBodyStandard.
     */
    public String standardWeightKg;
    public String heartRate;
    public String scaleType;
    public String standTime;
    public String dataType;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWeightKg(String weightKg) {
        this.weightKg = weightKg;
    }

    public void setFat(String fat) {
        this.fat = fat;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public void setBodyAge(String bodyAge) {
        this.bodyAge = bodyAge;
    }

    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    public void setBodyScore(String bodyScore) {
        this.bodyScore = bodyScore;
    }

    public void setBoneKg(String boneKg) {
        this.boneKg = boneKg;
    }

    public void setImpedance(String impedance) {
        this.impedance = impedance;
    }

    public void setObsLevel(String obsLevel) {
        this.obsLevel = obsLevel;
    }

    public void setProtein(String protein) {
        this.protein = protein;
    }

    public void setMetabolize(String metabolize) {
        this.metabolize = metabolize;
    }

    public void setMuscleKg(String muscleKg) {
        this.muscleKg = muscleKg;
    }

    public void setVisceralfat(String visceralfat) {
        this.visceralfat = visceralfat;
    }

    public void setWatercontent(String watercontent) {
        this.watercontent = watercontent;
    }

    public void setNofatWeightKg(String nofatWeightKg) {
        this.nofatWeightKg = nofatWeightKg;
    }

    public void setSubFat(String subFat) {
        this.subFat = subFat;
    }

    public void setStandardWeightKg(String standardWeightKg) {
        this.standardWeightKg = standardWeightKg;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public void setScaleType(String scaleType) {
        this.scaleType = scaleType;
    }

    public void setStandTime(String standTime) {
        this.standTime = standTime;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
}
