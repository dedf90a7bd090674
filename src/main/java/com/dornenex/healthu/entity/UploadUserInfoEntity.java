/*
 * Write-only holder: a caller sets each profile field, and the object becomes one element of the
 * userinfoJson array. Nothing reads it back except through the public fields. If a setter is never
 * called, its number stays 0 and its string stays null.
 */
package com.dornenex.healthu.entity;

/**
 * One profile in the userinfoJson array sent when the main user is created; the field names are
 * the JSON keys the server reads.
 */
public class UploadUserInfoEntity {

    public String uid;
    public String userName;
    public String email;
    public int sex;
    public int age;
    public double heightCm;
    public double targetWeightKg;
    public String headImage;
    /**
     * An int here, while UploadBodyFatEntity sends userType as text.
     */
    public int userType;
    /**
     * A long of milliseconds here, while HomeDataEntity reads the key timeStamp back as a String.
     */
    public long timeStamp;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setHeightCm(double heightCm) {
        this.heightCm = heightCm;
    }

    public void setTargetWeightKg(double targetWeightKg) {
        this.targetWeightKg = targetWeightKg;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
