/*
 * Holds one profile row in memory. The all-argument constructor sets every column, and the
 * no-argument one leaves id and the strings null and the numbers 0 for the caller to fill. The
 * getters and setters make no checks, so ranges such as sex 0 or 1 or the upload flag hold only as
 * far as the writing code keeps them.
 */
package com.dornenex.healthu.entity;

/**
 * A local user profile (the account holder, a family member or a baby), one row of USER_INFO.
 */
public class UserInfo {

    /**
     * A boxed Long, so it can be null, which is how the no-argument constructor leaves it.
     */
    public Long id;
    /**
     * FamilyActivity compares this with the uid stored in settings to mark and switch the current
     * user, so a null uid never matches.
     */
    public String uid;
    public String userName;
    public String email;
    /** 0 or 1 */
    public int sex;
    /**
     * Stored apart from birthdayTimeStampMs, and nothing here works one out from the other, so the
     * code that writes them has to keep them in step.
     */
    public int age;
    public double heightCm;
    public double targetWeightKg;
    /** 2 marks a baby; other values are normal users */
    public int userType;
    /** a local file path or a server URL */
    public String userHeadImage;
    public long birthdayTimeStampMs;
    /** milliseconds as text */
    public String createTime;
    /** 0 not yet uploaded, 1 uploaded */
    public int flag;

    public UserInfo() {
    }

    /**
     * The arguments come in field order. Swapping heightCm and targetWeightKg (both double), or
     * sex, age and userType (all int), still compiles but silently stores wrong values.
     */
    public UserInfo(Long id, String uid, String userName, String email, int sex, int age, double heightCm, double targetWeightKg, int userType, String userHeadImage, long birthdayTimeStampMs, String createTime, int flag) {
        this.id = id;
        this.uid = uid;
        this.userName = userName;
        this.email = email;
        this.sex = sex;
        this.age = age;
        this.heightCm = heightCm;
        this.targetWeightKg = targetWeightKg;
        this.userType = userType;
        this.userHeadImage = userHeadImage;
        this.birthdayTimeStampMs = birthdayTimeStampMs;
        this.createTime = createTime;
        this.flag = flag;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public double getHeightCm() {
        return heightCm;
    }

    public void setHeightCm(double heightCm) {
        this.heightCm = heightCm;
    }

    public double getTargetWeightKg() {
        return targetWeightKg;
    }

    public void setTargetWeightKg(double targetWeightKg) {
        this.targetWeightKg = targetWeightKg;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUserHeadImage() {
        return userHeadImage;
    }

    public void setUserHeadImage(String userHeadImage) {
        this.userHeadImage = userHeadImage;
    }

    public long getBirthdayTimeStampMs() {
        return birthdayTimeStampMs;
    }

    public void setBirthdayTimeStampMs(long birthdayTimeStampMs) {
        this.birthdayTimeStampMs = birthdayTimeStampMs;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
