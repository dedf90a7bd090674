/*
 * Holds three int ids that the constructor sets once. The fields are public and non-final, so they
 * can still be changed directly. Because the class is Serializable, it can be put in an Intent or
 * a Bundle.
 */
package com.dornenex.healthu.entity;

import java.io.Serializable;

/**
 * One card of the home screen as the layout editor lists it: its id (the BodyItem id), the string
 * resource of its name and the mipmap of its icon.
 */
public class MainInterfaceItem implements Serializable {

    public int id;
    /**
     * A string resource id, not text, so pass it to getString before showing it.
     */
    public int nameIds;
    public int imgId;

    public MainInterfaceItem(int id, int nameIds, int imgId) {
        this.id = id;
        this.nameIds = nameIds;
        this.imgId = imgId;
    }

    public int getId() {
        return id;
    }

    public int getNameIds() {
        return nameIds;
    }

    public int getImgId() {
        return imgId;
    }
}
