/*
 * Holds one body composition record as public fields with getters and setters. Three constructors
 * copy the readings from a BodyBaseModel and derive a few values on the way: obsLevel from the BMI
 * through BodyIndexUtil, the sex code through UserSexConverter, and subFat as two thirds of the
 * body fat percentage. These three constructors differ only in whether uid and standTime come from
 * arguments. The all-field constructor assigns every value as passed, and getScaleName falls back
 * to scaleType when scaleName is empty.
 */
package com.dornenex.healthu.entity;

import android.text.TextUtils;

import unnamed.BodyBaseModel;
import unnamed.BodyIndexUtil;
import unnamed.UserSexConverter;

public class BodyFat {

    /**
     * Boxed so it can be null; the BodyBaseModel constructors leave it null.
     */
    public Long id;
    public String uid;
    /**
     * Set from the String id argument of the BodyBaseModel constructors; it is separate from the
     * Long id key.
     */
    public String infoId;
    /**
     * Body fat percentage from getBodyfatPercentage; the BodyBaseModel constructors also derive
     * subFat from it.
     */
    public double fat;
    public double muscleKg;
    public double visceralfat;
    /**
     * An int filled from the model's getBmr.
     */
    public int metabolize;
    public double watercontent;
    public double boneKg;
    public double protein;
    public double nofatWeightKg;
    /**
     * A code computed from the BMI by BodyIndexUtil.getBmiIndexCode, not copied from the model.
     */
    public int obsLevel;
    /**
     * Two thirds of fat in the BodyBaseModel constructors: a fat value of 30 gives 20.
     */
    public double subFat;
    public int bodyAge;
    public int bodyScore;
    public int bodyType;
    public double standardWeightKg;
    public double weightKg;
    /**
     * The numeric code returned by UserSexConverter.toSexCode for the model's sex value.
     */
    public int sex;
    public double height;
    public int age;
    public int impedance;
    /**
     * None of the BodyBaseModel constructors give it a value, so it stays 0 there. Only the
     * all-field constructor and setFlag change it.
     */
    public int flag;
    public long timeStamp;
    /**秤码 */
    public String scaleType;
    /** 秤显示名称*/
    public String scaleName;
    /**
     * Stored as given; the BodyBaseModel constructors compute obsLevel from this same BMI.
     */
    public double bmi;

    /**
     * Only the seven-argument BodyBaseModel constructor and the all-field constructor set it; the
     * other constructors leave it at 0.
     */
    public int standTime;
    public int heartRate;

    /**
     * Each constructor except the empty one takes this as an argument instead of reading it from
     * BodyBaseModel.
     */
    public int dataType;

    /**
     * Leaves every field at its Java default: null for references and 0 for numbers.
     */
    public BodyFat() {
    }

    /**
     * Copies each reading from the model and takes uid, infoId, timeStamp, standTime, heartRate
     * and dataType from the arguments.
     */
    public BodyFat(BodyBaseModel bodyBaseModel, long current, String id, String uid, int standTime, int heartRate, int dataType) {
        setAge(bodyBaseModel.getAge());
        setBodyAge(bodyBaseModel.getBodyAge());
        setBodyType(bodyBaseModel.getBodyType());
        setBodyScore(bodyBaseModel.getBodyScore());
        setBoneKg(bodyBaseModel.getBoneKg());
        setBmi(bodyBaseModel.getBmi());
        setFat(bodyBaseModel.getBodyfatPercentage());
        // The field's own value is passed back in, and it is still 0 at this point, so flag stays
        // 0.
        setFlag(flag);
        setHeight(bodyBaseModel.getHeightCm());
        setImpedance(bodyBaseModel.getImpedance());
        setObsLevel(BodyIndexUtil.getBmiIndexCode(bodyBaseModel.getBmi()));
        setProtein(bodyBaseModel.getProteinPercentage());
        setSex(UserSexConverter.toSexCode(bodyBaseModel.getSex()));
        setTimeStamp(current);
        setUid(uid);
        setInfoId(id);
        setMetabolize(bodyBaseModel.getBmr());
        setMuscleKg(bodyBaseModel.getMuscleKg());
        setVisceralfat(bodyBaseModel.getVfal());
        setWatercontent(bodyBaseModel.getWaterPercentage());
        setNofatWeightKg(bodyBaseModel.getLoseFatWeightKg());
        // 2f / 3 gives two thirds of the fat percentage, so 27 becomes 18.
        setSubFat(bodyBaseModel.getBodyfatPercentage() * 2f / 3);
        setStandardWeightKg(bodyBaseModel.getBodyStandard());
        setWeightKg(bodyBaseModel.getWeightKg());
        // Both scaleType and scaleName receive getScaleName(), so the two fields hold the same
        // text.
        setScaleType(bodyBaseModel.getScaleName());
        setScaleName(bodyBaseModel.getScaleName());
        setStandTime(standTime);
        setHeartRate(heartRate);
        setDataType(dataType);
    }

    /**
     * Performs the same copying as the constructor above, but leaves standTime at 0.
     */
    public BodyFat(BodyBaseModel bodyBaseModel, long current, String id, String uid, int heartRate, int dataType) {
        setAge(bodyBaseModel.getAge());
        setBodyAge(bodyBaseModel.getBodyAge());
        setBodyType(bodyBaseModel.getBodyType());
        setBodyScore(bodyBaseModel.getBodyScore());
        setBoneKg(bodyBaseModel.getBoneKg());
        setBmi(bodyBaseModel.getBmi());
        setFat(bodyBaseModel.getBodyfatPercentage());
        setFlag(flag);
        setHeight(bodyBaseModel.getHeightCm());
        setImpedance(bodyBaseModel.getImpedance());
        setObsLevel(BodyIndexUtil.getBmiIndexCode(bodyBaseModel.getBmi()));
        setProtein(bodyBaseModel.getProteinPercentage());
        setSex(UserSexConverter.toSexCode(bodyBaseModel.getSex()));
        setTimeStamp(current);
        setUid(uid);
        setInfoId(id);
        setMetabolize(bodyBaseModel.getBmr());
        setMuscleKg(bodyBaseModel.getMuscleKg());
        setVisceralfat(bodyBaseModel.getVfal());
        setWatercontent(bodyBaseModel.getWaterPercentage());
        setNofatWeightKg(bodyBaseModel.getLoseFatWeightKg());
        setSubFat(bodyBaseModel.getBodyfatPercentage() * 2f / 3);
        setStandardWeightKg(bodyBaseModel.getBodyStandard());
        setWeightKg(bodyBaseModel.getWeightKg());
        setScaleType(bodyBaseModel.getScaleName());
        setScaleName(bodyBaseModel.getScaleName());
        setHeartRate(heartRate);
        setDataType(dataType);
    }

    /**
     * Has no uid parameter, so uid stays null until setUid is called, and standTime stays 0.
     */
    public BodyFat(BodyBaseModel bodyBaseModel, long current, String id, int heartRate, int dataType) {
        setAge(bodyBaseModel.getAge());
        setBodyAge(bodyBaseModel.getBodyAge());
        setBodyType(bodyBaseModel.getBodyType());
        setBodyScore(bodyBaseModel.getBodyScore());
        setBoneKg(bodyBaseModel.getBoneKg());
        setBmi(bodyBaseModel.getBmi());
        setFat(bodyBaseModel.getBodyfatPercentage());
        setFlag(flag);
        setHeight(bodyBaseModel.getHeightCm());
        setImpedance(bodyBaseModel.getImpedance());
        setObsLevel(BodyIndexUtil.getBmiIndexCode(bodyBaseModel.getBmi()));
        setProtein(bodyBaseModel.getProteinPercentage());
        setSex(UserSexConverter.toSexCode(bodyBaseModel.getSex()));
        setTimeStamp(current);
        setInfoId(id);
        setMetabolize(bodyBaseModel.getBmr());
        setMuscleKg(bodyBaseModel.getMuscleKg());
        setVisceralfat(bodyBaseModel.getVfal());
        setWatercontent(bodyBaseModel.getWaterPercentage());
        setNofatWeightKg(bodyBaseModel.getLoseFatWeightKg());
        setSubFat(bodyBaseModel.getBodyfatPercentage() * 2f / 3);
        setStandardWeightKg(bodyBaseModel.getBodyStandard());
        setWeightKg(bodyBaseModel.getWeightKg());
        setScaleType(bodyBaseModel.getScaleName());
        setScaleName(bodyBaseModel.getScaleName());
        setHeartRate(heartRate);
        setDataType(dataType);
    }

    /**
     * Assigns every field as passed, with no derivation. Here subFat, obsLevel and sex are taken
     * as given, and flag is set from its argument.
     */
    public BodyFat(Long id, String uid, String infoId, double fat, double muscleKg, double visceralfat, int metabolize, double watercontent, double boneKg, double protein, double nofatWeightKg, int obsLevel, double subFat, int bodyAge, int bodyScore, int bodyType, double standardWeightKg, double weightKg, int sex, double height, int age, int impedance, int flag, long timeStamp, String scaleType, String scaleName, double bmi, int standTime, int heartRate, int dataType) {
        this.id = id;
        this.uid = uid;
        this.infoId = infoId;
        this.fat = fat;
        this.muscleKg = muscleKg;
        this.visceralfat = visceralfat;
        this.metabolize = metabolize;
        this.watercontent = watercontent;
        this.boneKg = boneKg;
        this.protein = protein;
        this.nofatWeightKg = nofatWeightKg;
        this.obsLevel = obsLevel;
        this.subFat = subFat;
        this.bodyAge = bodyAge;
        this.bodyScore = bodyScore;
        this.bodyType = bodyType;
        this.standardWeightKg = standardWeightKg;
        this.weightKg = weightKg;
        this.sex = sex;
        this.height = height;
        this.age = age;
        this.impedance = impedance;
        this.flag = flag;
        this.timeStamp = timeStamp;
        this.scaleType = scaleType;
        this.scaleName = scaleName;
        this.bmi = bmi;
        this.standTime = standTime;
        this.heartRate = heartRate;
        this.dataType = dataType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public double getFat() {
        return fat;
    }

    public void setFat(double fat) {
        this.fat = fat;
    }

    public double getMuscleKg() {
        return muscleKg;
    }

    public void setMuscleKg(double muscleKg) {
        this.muscleKg = muscleKg;
    }

    public double getVisceralfat() {
        return visceralfat;
    }

    public void setVisceralfat(double visceralfat) {
        this.visceralfat = visceralfat;
    }

    public int getMetabolize() {
        return metabolize;
    }

    public void setMetabolize(int metabolize) {
        this.metabolize = metabolize;
    }

    public double getWatercontent() {
        return watercontent;
    }

    public void setWatercontent(double watercontent) {
        this.watercontent = watercontent;
    }

    public double getBoneKg() {
        return boneKg;
    }

    public void setBoneKg(double boneKg) {
        this.boneKg = boneKg;
    }

    public double getProtein() {
        return protein;
    }

    public void setProtein(double protein) {
        this.protein = protein;
    }

    public double getNofatWeightKg() {
        return nofatWeightKg;
    }

    public void setNofatWeightKg(double nofatWeightKg) {
        this.nofatWeightKg = nofatWeightKg;
    }

    public int getObsLevel() {
        return obsLevel;
    }

    public void setObsLevel(int obsLevel) {
        this.obsLevel = obsLevel;
    }

    public double getSubFat() {
        return subFat;
    }

    public void setSubFat(double subFat) {
        this.subFat = subFat;
    }

    public int getBodyAge() {
        return bodyAge;
    }

    public void setBodyAge(int bodyAge) {
        this.bodyAge = bodyAge;
    }

    public int getBodyScore() {
        return bodyScore;
    }

    public void setBodyScore(int bodyScore) {
        this.bodyScore = bodyScore;
    }

    public int getBodyType() {
        return bodyType;
    }

    public void setBodyType(int bodyType) {
        this.bodyType = bodyType;
    }

    public double getStandardWeightKg() {
        return standardWeightKg;
    }

    public void setStandardWeightKg(double standardWeightKg) {
        this.standardWeightKg = standardWeightKg;
    }

    public double getWeightKg() {
        return weightKg;
    }

    public void setWeightKg(double weightKg) {
        this.weightKg = weightKg;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getImpedance() {
        return impedance;
    }

    public void setImpedance(int impedance) {
        this.impedance = impedance;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * Apart from the all-field constructor, this is the only way to give flag a value other than
     * 0.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getScaleType() {
        return scaleType;
    }

    public void setScaleType(String scaleType) {
        this.scaleType = scaleType;
    }

    public String getScaleName() {
        // TextUtils.isEmpty is true for null or "", so a scaleName of "" with a scaleType of "A1"
        // returns "A1". If both are empty, scaleType is returned as it is.
        return TextUtils.isEmpty(scaleName) ? scaleType : scaleName;
    }

    public void setScaleName(String scaleName) {
        this.scaleName = scaleName;
    }

    public double getBmi() {
        return bmi;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public int getStandTime() {
        return standTime;
    }

    public void setStandTime(int standTime) {
        this.standTime = standTime;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    @Override
    public String toString() {
        // Prints the raw scaleName field, so an empty name shows here as '' or 'null' even where
        // getScaleName would return scaleType.
        return "BodyFat{" +
                "id=" + id +
                ", uid='" + uid + '\'' +
                ", infoId='" + infoId + '\'' +
                ", fat=" + fat +
                ", muscleKg=" + muscleKg +
                ", visceralfat=" + visceralfat +
                ", metabolize=" + metabolize +
                ", watercontent=" + watercontent +
                ", boneKg=" + boneKg +
                ", protein=" + protein +
                ", nofatWeightKg=" + nofatWeightKg +
                ", obsLevel=" + obsLevel +
                ", subFat=" + subFat +
                ", bodyAge=" + bodyAge +
                ", bodyScore=" + bodyScore +
                ", bodyType=" + bodyType +
                ", standardWeightKg=" + standardWeightKg +
                ", weightKg=" + weightKg +
                ", sex=" + sex +
                ", height=" + height +
                ", age=" + age +
                ", impedance=" + impedance +
                ", flag=" + flag +
                ", timeStamp=" + timeStamp +
                ", scaleType='" + scaleType + '\'' +
                ", scaleName='" + scaleName + '\'' +
                ", bmi=" + bmi +
                ", standTime=" + standTime +
                ", heartRate=" + heartRate +
                ", dataType=" + dataType +
                '}';
    }

}
