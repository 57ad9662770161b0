/*
 * Gson model for the reply to a mobile signup request, carrying a queue identifier, an SMS
 * verification code and a numeric status, each exposed through a plain getter and setter.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class MobileSignupResponse {

    /**
     * SerializedName maps the capitalized JSON keys onto these camel-case fields; Expose only
     * filters fields when the Gson instance is built with excludeFieldsWithoutExposeAnnotation.
     */
    @Expose
    @SerializedName("QueueUniqueId")
    private String queueUniqueId;
    @Expose
    @SerializedName("SMSVerificationCode")
    private String sMSVerificationCode;
    @Expose
    @SerializedName("Status")
    private Integer status;

    /**
     * @return The queueUniqueId
     */
    public String getQueueUniqueId() {
        return queueUniqueId;
    }

    /**
     * @param queueUniqueId The QueueUniqueId
     */
    public void setQueueUniqueId(String queueUniqueId) {
        this.queueUniqueId = queueUniqueId;
    }

    /**
     * @return The sMSVerificationCode
     */
    public String getSMSVerificationCode() {
        return sMSVerificationCode;
    }

    /**
     * @param sMSVerificationCode The SMSVerificationCode
     */
    public void setSMSVerificationCode(String sMSVerificationCode) {
        this.sMSVerificationCode = sMSVerificationCode;
    }

    /**
     * @return The status
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * @param status The Status
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

}
