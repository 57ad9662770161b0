package com.dalnedor.model;

/**
 * The WeChat user of the last WeChat sign-in, kept for linking or creating the member account.
 */
public class WXUser {

    private String name;
    private String gender;
    private String openID;
    private String uniqueID;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getOpenID() {
        return openID;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }
}
