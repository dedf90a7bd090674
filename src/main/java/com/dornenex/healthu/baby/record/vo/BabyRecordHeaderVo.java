/*
 * Plain holder for a date header row in a multi-type list. There is no constructor taking the
 * text, so the caller sets timeStamp after creating it.
 */
package com.dornenex.healthu.baby.record.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One date header of the record list. timeStamp is the day as display text ("yyyy-MM-dd EEEE");
 * type 1 is the header layout the adapter registers.
 */
public class BabyRecordHeaderVo implements MultiItemEntity {
    public String timeStamp;

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
