/*
 * Carries a selection change from the comparison list to its listeners. eventType tells which way
 * the change went and bodyFat names the record. view starts null and is only filled later through
 * setView, so a reader of a fresh event or of a deselect event must allow for a null view.
 */
package com.dornenex.healthu.entity;

import android.view.View;

/**
 * A record ticked or unticked in the comparison list ("EVENT_STRING_OF_PK_ITEM_SELECTED" /
 * "..._DESELECTED"); once selected it also keeps the chip view that shows it.
 */
public class PkItemEvent {

    public String eventType;
    public BodyFat bodyFat;
    public View view;

    public PkItemEvent(String eventType, BodyFat bodyFat) {
        this.eventType = eventType;
        this.bodyFat = bodyFat;
    }

    public String getEventType() {
        return eventType;
    }

    public BodyFat getBodyFat() {
        return bodyFat;
    }

    public void setBodyFat(BodyFat bodyFat) {
        this.bodyFat = bodyFat;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
