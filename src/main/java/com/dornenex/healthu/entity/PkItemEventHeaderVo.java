/*
 * Header row for a multi-type list from the chad adapter library. getItemType always returns 1, so
 * the adapter must register its header layout under type 1 and give record rows some other type.
 */
package com.dornenex.healthu.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Day header row of the comparison table (item type 1); its text is the day key, such as
 * "2024-03-05 Tuesday".
 */
public class PkItemEventHeaderVo implements MultiItemEntity {

    /**
     * Shown as it is, with no parsing, so it must already be formatted.
     */
    public String timeStamp;

    public PkItemEventHeaderVo(String timeStamp) {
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
