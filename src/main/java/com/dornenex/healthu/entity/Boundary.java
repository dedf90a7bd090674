/*
 * Holds one set of body circumference measurements (neck, shoulder, bust, both arms, waist, hip,
 * both thighs, both shanks) along with the ids of its owner, a flag, a type and a date string.
 * There is no logic; values go in through the all-arguments constructor, the setters or direct
 * field writes, and come out through getters or the public fields.
 */
package com.dornenex.healthu.entity;

import androidx.annotation.Keep;

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class and its
 * members, which matters when fields are reached by name at run time.
 */
@Keep
public class Boundary {
    /**
     * 日期
     */
    public String timeStamp;
    /**
     * 用户ID
     */
    public String uid;
    public String infoId;
    public int flag;
    /**
     * 脖子
     */
    public double neck;
    /**
     * 肩宽
     */
    public double shoulder;
    /**
     * 胸围
     */
    public double bust;
    /**
     * 左臂围
     */
    public double armLeft;
    /**
     * 右臂围
     */
    public double armRight;
    /**
     * 腰围
     */
    public double waist;
    /**
     * 臀围
     */
    public double hipline;
    /**
     * 左腿围
     */
    public double thighLeft;
    /**
     * 右腿围
     */
    public double thighRight;
    /**
     * 左小腿围
     */
    public double shankLeft;
    /**
     * 右小腿围
     */
    public double shankRight;
    /**
     * 围度类型
     */
    public int type = 1;

    /**
     * A boxed Long, so it can be null. A null id is distinct from 0, and unboxing a null id into a
     * long throws NullPointerException.
     */
    public Long id;

    /**
     * The parameter order (id, flag, infoId, uid, type, the eleven measurements, then timeStamp)
     * differs from the field declaration order. Since the eleven doubles share one type, passing
     * two of them swapped still compiles and silently stores them in the wrong fields.
     */
    public Boundary(Long id, int flag, String infoId, String uid, int type, double neck, double shoulder, double bust, double armLeft, double armRight, double waist, double hipline, double thighLeft, double thighRight, double shankLeft, double shankRight, String timeStamp) {
        this.id = id;
        this.flag = flag;
        this.infoId = infoId;
        this.uid = uid;
        this.type = type;
        this.neck = neck;
        this.shoulder = shoulder;
        this.bust = bust;
        this.armLeft = armLeft;
        this.armRight = armRight;
        this.waist = waist;
        this.hipline = hipline;
        this.thighLeft = thighLeft;
        this.thighRight = thighRight;
        this.shankLeft = shankLeft;
        this.shankRight = shankRight;
        this.timeStamp = timeStamp;
    }

    /**
     * Leaves type at its initial value 1, every measurement at 0.0, id null and the strings null.
     */
    public Boundary() {

    }

    public double getArmLeft() {
        return armLeft;
    }

    public void setArmLeft(double armLeft) {
        this.armLeft = armLeft;
    }

    public double getArmRight() {
        return armRight;
    }

    public void setArmRight(double armRight) {
        this.armRight = armRight;
    }

    public double getBust() {
        return bust;
    }

    public void setBust(double bust) {
        this.bust = bust;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public double getHipline() {
        return hipline;
    }

    public void setHipline(double hipline) {
        this.hipline = hipline;
    }

    /**
     * May return null for an object built with the no-argument constructor.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public double getNeck() {
        return neck;
    }

    public void setNeck(double neck) {
        this.neck = neck;
    }

    public double getShankLeft() {
        return shankLeft;
    }

    public void setShankLeft(double shankLeft) {
        this.shankLeft = shankLeft;
    }

    public double getShankRight() {
        return shankRight;
    }

    public void setShankRight(double shankRight) {
        this.shankRight = shankRight;
    }

    public double getShoulder() {
        return shoulder;
    }

    public void setShoulder(double shoulder) {
        this.shoulder = shoulder;
    }

    public double getThighLeft() {
        return thighLeft;
    }

    public void setThighLeft(double thighLeft) {
        this.thighLeft = thighLeft;
    }

    public double getThighRight() {
        return thighRight;
    }

    public void setThighRight(double thighRight) {
        this.thighRight = thighRight;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getType() {
        return type;
    }

    /**
     * Any int is accepted; only the field's initial value of 1 is set by this class itself.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public double getWaist() {
        return waist;
    }

    public void setWaist(double waist) {
        this.waist = waist;
    }
}
