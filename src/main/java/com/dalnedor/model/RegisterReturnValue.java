/*
 * Holds the nested object that SignInPMResponse reads from key "ret". Gson maps its short keys
 * onto capitalised private fields, and callers use the getters and setters. The setters assign by
 * bare field name, which works because their lowercase parameters differ from the capitalised
 * fields.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterReturnValue {
    @SerializedName("s")
    @Expose
    private String Status;
    @SerializedName("edu")
    @Expose
    private String EmailDomainUrl;
    @SerializedName("mide")
    @Expose
    private String MemberIdEncrypted;
    /**
     * A String here, while SignInPMResponse maps the same key "hp" to a boolean, so the two values
     * must be read differently.
     */
    @SerializedName("hp")
    @Expose
    private String HasPassword;
    /**
     * Boxed Integers, so both this and MemberStatus are null when their keys are missing.
     */
    @SerializedName("sm")
    @Expose
    private Integer SignupMode;
    @SerializedName("st")
    @Expose
    private Integer MemberStatus;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getEmailDomainUrl() {
        return EmailDomainUrl;
    }

    public void setEmailDomainUrl(String emailDomainUrl) {
        EmailDomainUrl = emailDomainUrl;
    }

    public String getMemberIdEncrypted() {
        return MemberIdEncrypted;
    }

    public void setMemberIdEncrypted(String memberIdEncrypted) {
        MemberIdEncrypted = memberIdEncrypted;
    }

    public String getHasPassword() {
        return HasPassword;
    }

    public void setHasPassword(String hasPassword) {
        HasPassword = hasPassword;
    }

    public Integer getSignupMode() {
        return SignupMode;
    }

    public void setSignupMode(Integer signupMode) {
        SignupMode = signupMode;
    }

    public Integer getMemberStatus() {
        return MemberStatus;
    }

    public void setMemberStatus(Integer memberStatus) {
        MemberStatus = memberStatus;
    }
}
