/*
 * Holds the text of one day header in a multi-type list. getItemType returns 1 so the list can
 * tell header rows from other rows.
 */
package com.dornenex.healthu.boundary.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Day header row of the girth record list; timeStamp is the day as display text.
 */
public class BoundaryRecordHeaderVo implements MultiItemEntity {
    public String timeStamp;

    public BoundaryRecordHeaderVo(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
