// TEMP: only the members BodyFatDataHelper uses, until the data layer's UserInfo is in the build.
package com.dornenex.healthu.entity;

public class UserInfo {
    public String uid;
    public String email;
    public String userName;
    public int sex;
    public double heightCm;
    public double targetWeightKg;
    public int age;
    public String createTime;
    public long birthdayTimeStampMs;
    public String userHeadImage;
    public int userType;
    public int flag;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public int getSex() { return sex; }
    public void setSex(int sex) { this.sex = sex; }
    public double getHeightCm() { return heightCm; }
    public void setHeightCm(double heightCm) { this.heightCm = heightCm; }
    public double getTargetWeightKg() { return targetWeightKg; }
    public void setTargetWeightKg(double targetWeightKg) { this.targetWeightKg = targetWeightKg; }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public long getBirthdayTimeStampMs() { return birthdayTimeStampMs; }
    public void setBirthdayTimeStampMs(long ms) { this.birthdayTimeStampMs = ms; }
    public String getUserHeadImage() { return userHeadImage; }
    public void setUserHeadImage(String userHeadImage) { this.userHeadImage = userHeadImage; }
    public int getUserType() { return userType; }
    public void setUserType(int userType) { this.userType = userType; }
    public void setFlag(int flag) { this.flag = flag; }
}
