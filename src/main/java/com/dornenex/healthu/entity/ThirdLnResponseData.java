/*
 * Holds one person profile made of text fields plus a connection count. Each field can be read
 * directly or through a getter and setter that only store or return the value.
 */
package com.dornenex.healthu.entity;

/**
 * There is no toString override, so printing an instance shows only the class name and hash code
 * inherited from Object.
 */
public class ThirdLnResponseData {

    public String emailAddress;
    public String firstName;
    public String formattedName;
    public String id;
    public String lastName;
    /**
     * An int, so it reads 0 when never set and cannot express an absent value.
     */
    public int numConnections;
    public String pictureUrl;

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFormattedName() {
        return formattedName;
    }

    public String getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public int getNumConnections() {
        return numConnections;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFormattedName(String formattedName) {
        this.formattedName = formattedName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setNumConnections(int numConnections) {
        this.numConnections = numConnections;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
