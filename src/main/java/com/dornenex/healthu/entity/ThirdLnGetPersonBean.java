/*
 * Holds a status code, a raw response text and a location string behind plain accessors.
 * responseData stays a plain String in this class.
 */
package com.dornenex.healthu.entity;

public class ThirdLnGetPersonBean {

    /**
     * Reads 0 when never set, since it is an int.
     */
    public int StatusCode;
    public String responseData;
    public String Location;

    public int getStatusCode() {
        return StatusCode;
    }

    public String getResponseData() {
        return responseData;
    }

    public String getLocation() {
        return Location;
    }

    public void setStatusCode(int StatusCode) {
        this.StatusCode = StatusCode;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    @Override
    public String toString() {
        // Wraps responseData and Location in single quotes, so unset values print as 'null'.
        return "ThirdLnGetPersonBean{" +
                "StatusCode=" + StatusCode +
                ", responseData='" + responseData + '\'' +
                ", Location='" + Location + '\'' +
                '}';
    }
}
