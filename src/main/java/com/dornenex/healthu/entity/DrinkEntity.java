/*
 * Holds one user's cup count for one day, with a local key, the server's record id and an upload
 * flag.
 */
package com.dornenex.healthu.entity;

/**
 * Cups of water one user drank on one day, one row of DRINK_ENTITY.
 */
public class DrinkEntity {

    /**
     * Local row key, a Long so that it can stay null until the row is stored; it is separate from
     * drinkId, which comes from the server.
     */
    public Long id;
    /** the server's id of the record */
    public String drinkId;
    public String userId;
    public int cupNum;
    /** the day, yyyy-MM-dd */
    public String drinkTime;
    /** milliseconds */
    public long updateTime;
    /** 0 not yet uploaded, 1 uploaded */
    public int flag;

    public DrinkEntity() {
    }

    /**
     * Arguments follow field order. drinkId, userId and drinkTime are all Strings, so swapping two
     * of them compiles but stores the wrong values.
     */
    public DrinkEntity(Long id, String drinkId, String userId, int cupNum, String drinkTime, long updateTime, int flag) {
        this.id = id;
        this.drinkId = drinkId;
        this.userId = userId;
        this.cupNum = cupNum;
        this.drinkTime = drinkTime;
        this.updateTime = updateTime;
        this.flag = flag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDrinkId() {
        return drinkId;
    }

    public void setDrinkId(String drinkId) {
        this.drinkId = drinkId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getCupNum() {
        return cupNum;
    }

    public void setCupNum(int cupNum) {
        this.cupNum = cupNum;
    }

    public String getDrinkTime() {
        return drinkTime;
    }

    public void setDrinkTime(String drinkTime) {
        this.drinkTime = drinkTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
