package com.dornenex.healthu.entity;

import android.view.View;

/**
 * A measurement picked or dropped for comparison (EventBus event): the record, what happened to it
 * (EVENT_STRING_OF_PK_ITEM_SELECTED or EVENT_STRING_OF_PK_ITEM_DESELECTED) and the chip that shows
 * it in the selection bar.
 */
public class PkItemEvent {

    public BodyFat bodyFat;
    public String eventType;
    public View view;

    public BodyFat getBodyFat() {
        return bodyFat;
    }

    public void setBodyFat(BodyFat bodyFat) {
        this.bodyFat = bodyFat;
    }

    public String getEventType() {
        return eventType;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
