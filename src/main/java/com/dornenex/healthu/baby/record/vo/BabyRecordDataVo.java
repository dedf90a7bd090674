/*
 * Holds one measurement row for the baby record list: its record id, the time in milliseconds, the
 * weight and the BMI. It is Serializable so it can be passed in Android bundles. getItemType
 * always returns 0, which selects the adapter's body layout and marks the row as deletable by long
 * press.
 */
package com.dornenex.healthu.baby.record.vo;

import java.io.Serializable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BabyRecordDataVo implements MultiItemEntity, Serializable {
    /**
     * Passed to the presenter's deleteRecord to identify the record to remove.
     */
    public String infoId;
    public long timeStamp;
    public double weight;
    public double bmi;

    public BabyRecordDataVo(String infoId, long timeStamp, double weight, double bmi) {
        this.infoId = infoId;
        this.timeStamp = timeStamp;
        this.weight = weight;
        this.bmi = bmi;
    }

    public double getBmi() {
        return bmi;
    }

    public String getInfoId() {
        return infoId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public double getWeight() {
        return weight;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
