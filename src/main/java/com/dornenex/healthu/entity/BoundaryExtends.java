package com.dornenex.healthu.entity;

import java.io.Serializable;

/**
 * Holds one user's eleven circumference measurements, keyed by uid. It has no setters, but the
 * fields are public and can still be changed by direct writes. There are two constructors: one
 * takes every value, and one takes only the uid and sets every measurement to -1.
 */
public class BoundaryExtends implements Serializable {

    /**
     * 用户ID
     */
    public String uid;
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
     * The arguments are eleven doubles of the same type in a fixed order, so swapping two of them
     * still compiles and silently stores them in the wrong fields.
     */
    public BoundaryExtends(String uid, double neck, double shoulder, double bust, double armLeft, double armRight, double waist, double hipline, double thighLeft, double thighRight, double shankLeft, double shankRight) {
        this.uid = uid;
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
    }

    /**
     * Sets every measurement to -1 instead of Java's default 0.0. Code reading these objects
     * therefore sees -1 for any part not filled in later, and must handle -1 separately from a
     * real length.
     */
    public BoundaryExtends(String uid) {
        this.uid = uid;
        this.neck = -1d;
        this.shoulder = -1d;
        this.bust = -1d;
        this.armLeft = -1d;
        this.armRight = -1d;
        this.waist = -1d;
        this.hipline = -1d;
        this.thighLeft = -1d;
        this.thighRight = -1d;
        this.shankLeft = -1d;
        this.shankRight = -1d;
    }

    /**
     * The getters only return the public fields, so a direct field write made after construction
     * is what they report.
     */
    public double getArmLeft() {
        return armLeft;
    }

    public double getArmRight() {
        return armRight;
    }

    public double getBust() {
        return bust;
    }

    public double getHipline() {
        return hipline;
    }

    public double getNeck() {
        return neck;
    }

    public double getShankLeft() {
        return shankLeft;
    }

    public double getShankRight() {
        return shankRight;
    }

    public double getShoulder() {
        return shoulder;
    }

    public double getThighLeft() {
        return thighLeft;
    }

    public double getThighRight() {
        return thighRight;
    }

    public double getWaist() {
        return waist;
    }

}
