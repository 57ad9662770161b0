package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a member sign-up: the reply envelope plus the new member's id and the sign-up status
 * (1 = created).
 */
public class CreateAccount extends GeneralResponse {

    @SerializedName("MemberId")
    @Expose
    private Integer memberId;
    @SerializedName("Status")
    @Expose
    private Integer status;

    public Integer getMemberId() {
        return memberId;
    }

    public Integer getStatus() {
        return status;
    }
}
