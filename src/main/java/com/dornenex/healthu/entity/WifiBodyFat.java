/*
 * Copies one reading out of a BodyBaseModel in its constructor and adds the uid, infoId, time,
 * heart rate and dataType that the model does not carry. The object is complete once built and has
 * no setters. Most figures are read straight from the model, but obsLevel and subFat are worked
 * out here.
 */
package com.dornenex.healthu.entity;

import unnamed.BodyBaseModel;
import unnamed.BodyIndexUtil;
import unnamed.UserSexConverter;

/**
 * A Wi-Fi scale reading as the app sends it back to the server once it has taken it (a JSON array
 * of these is the weightJson of updateWifiWeight). It carries the figures worked out on the phone
 * and the same infoId as the BodyFat row stored for it.
 */
public class WifiBodyFat {
    public String uid;
    public String infoId;
    public long timeStamp;
    /**
     * In kilograms, like muscleKg, boneKg and the other Kg fields, whereas fat, watercontent and
     * protein hold percentages.
     */
    public double weightKg;
    public int impedance;
    public int heartRate;
    public double fat;
    public double bmi;
    public double muscleKg;
    public double boneKg;
    public double watercontent;
    /**
     * An int here, while HomeDataEntity reads visceralfat and metabolize back as doubles.
     */
    public int visceralfat;
    public int metabolize;
    public double protein;
    public int bodyAge;
    public int bodyType;
    public int bodyScore;
    public int obsLevel;
    public double nofatWeightKg;
    public double subFat;
    public double standardWeightKg;
    public int sex;
    public int age;
    public double height;
    public String scaleType;
    public int dataType;

    /**
     * model must not be null, because every figure apart from the values passed in beside it is
     * read from the model.
     */
    public WifiBodyFat(BodyBaseModel model, long timeStamp, String infoId, String uid, int heartRate, int dataType) {
        this.uid = uid;
        this.infoId = infoId;
        this.timeStamp = timeStamp;
        this.weightKg = model.getWeightKg();
        this.impedance = model.getImpedance();
        this.heartRate = heartRate;
        this.fat = model.getBodyfatPercentage();
        this.bmi = model.getBmi();
        this.muscleKg = model.getMuscleKg();
        this.boneKg = model.getBoneKg();
        this.watercontent = model.getWaterPercentage();
        this.visceralfat = model.getVfal();
        this.metabolize = model.getBmr();
        this.protein = model.getProteinPercentage();
        this.bodyAge = model.getBodyAge();
        this.bodyType = model.getBodyType();
        this.bodyScore = model.getBodyScore();
        // Worked out from the BMI rather than read from the model, so it always follows
        // BodyIndexUtil's mapping of that BMI.
        this.obsLevel = BodyIndexUtil.getBmiIndexCode(model.getBmi());
        this.nofatWeightKg = model.getLoseFatWeightKg();
        // Two thirds of the body-fat percentage: a percentage of 24 gives 24 * 2 / 3 = 16.
        this.subFat = model.getBodyfatPercentage() * 2 / 3;
        this.standardWeightKg = model.getBodyStandard();
        // The model's sex is turned into the numeric code that the upload uses.
        this.sex = UserSexConverter.toSexCode(model.getSex());
        this.age = model.getAge();
        this.height = model.getHeightCm();
        this.scaleType = model.getScaleName();
        this.dataType = dataType;
    }
}
