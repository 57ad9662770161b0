package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to an SMS code check: the reply envelope plus the verification status (1 = confirmed).
 */
public class ConfirmSMSVerificationCode extends GeneralResponse {

    @SerializedName("Status")
    @Expose
    private Integer status;

    public Integer getStatus() {
        return status;
    }
}
