/*
 * The fields are public but have no setters, and the constructor takes them in the order
 * measurement, time, uid. The date format has fixed widths, so comparing two dates as strings
 * gives the same order as comparing them as times: "2024-03-05 09:00:00" sorts before "2024-03-05
 * 10:00:00".
 */
package com.dornenex.healthu.entity;

import unnamed.BodyMeasurement;

/**
 * A reading the scale kept while the app was away, with its time ("yyyy-MM-dd HH:mm:ss") and the
 * one local user whose latest weight it matches; it is saved for that user.
 */
public class WeightOfflineBean {
    public BodyMeasurement peopleGeneral;
    public String date;
    public String matchUid;

    public WeightOfflineBean(BodyMeasurement peopleGeneral, String date, String matchUid) {
        this.peopleGeneral = peopleGeneral;
        this.date = date;
        this.matchUid = matchUid;
    }

    public BodyMeasurement getPeopleGeneral() {
        return peopleGeneral;
    }

    public String getDate() {
        return date;
    }

    public String getMatchUid() {
        return matchUid;
    }
}
