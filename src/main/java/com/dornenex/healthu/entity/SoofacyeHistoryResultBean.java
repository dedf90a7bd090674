/*
 * Plain holder of public fields, with no methods, for one reading's flag, time and person
 * attributes.
 */
package com.dornenex.healthu.entity;

public class SoofacyeHistoryResultBean {

    /**
     * 是否是离线数据
     */
    public boolean  historyFlag;

    public long timeStamp;

    //历史数据定点记录的属性
    public int gender;
    public  int standTime;

    public int age;

    public double height;
}
