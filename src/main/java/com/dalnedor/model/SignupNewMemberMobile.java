package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a mobile sign-up: the queue id and SMS code of MobileSignupResponse plus the usual
 * error envelope.
 */
public class SignupNewMemberMobile extends MobileSignupResponse {

    @SerializedName("err")
    @Expose
    private Err err;
    @SerializedName("cod")
    @Expose
    private Integer cod;

    public Err getErr() {
        return err;
    }

    public Integer getCod() {
        return cod;
    }
}
