/*
 * Mutable event holder: code starts at 0 and is set through setCode before posting, so a listener
 * should check for 5005 before acting.
 */
package com.dornenex.healthu.entity;

/**
 * Event posted when the records of a user were synced from the server (code 5005): the home
 * screen then refreshes its "last update" time.
 */
public class WifiWeightTimeBean {
    public int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
