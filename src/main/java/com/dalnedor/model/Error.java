package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The other error shape some answers use: a code and a message meant for the user.
 */
public class Error {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("userFriendlyMessage")
    @Expose
    private String userFriendlyMessage;

    public Integer getCode() {
        return code;
    }

    public String getUserFriendlyMessage() {
        return userFriendlyMessage;
    }
}
