/*
 * Maps a JSON reply that holds a member id, an auth token, a status, a new-user flag and a
 * WechatSocialData block, along with the suc, cod and err result fields. Gson fills it through the
 * short @SerializedName keys, and the class only stores and returns values.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LinkAccount {

    @Expose
    @SerializedName("mid")
    private Integer MemberId;
    @Expose
    @SerializedName("at")
    private String AuthToken;
    @Expose
    @SerializedName("s")
    private Integer Status;
    @Expose
    @SerializedName("inu")
    private Boolean IsNewUser;
    /**
     * The field has the same name as its type. Java still resolves WechatSocialData in the
     * getter's return type to the class.
     */
    @Expose
    @SerializedName("wsd")
    private WechatSocialData WechatSocialData;

    @Expose
    @SerializedName("suc")
    private Boolean suc;
    @Expose
    @SerializedName("cod")
    private Integer cod;
    @Expose
    @SerializedName("err")
    private Err err;

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(final Integer status) {
        this.Status = status;
    }

    public Integer getMemberId() {
        return MemberId;
    }

    public void setMemberId(final Integer memberId) {
        this.MemberId = memberId;
    }

    public String getAuthToken() {
        return AuthToken;
    }

    public void setAuthToken(final String authToken) {
        this.AuthToken = authToken;
    }

    public Boolean getIsNewUser() {
        return IsNewUser;
    }

    /**
     * Takes a primitive boolean, so this setter can never put null back, although Gson may leave
     * the Boolean field null.
     */
    public void setIsNewUser(final boolean isNewUser) {
        this.IsNewUser = isNewUser;
    }

    public WechatSocialData getWechatSocialData() {
        return WechatSocialData;
    }

    public void setWechatSocialData(final WechatSocialData wechatSocialData) {
        this.WechatSocialData = wechatSocialData;
    }

    public Boolean getSuc() {
        return suc;
    }

    public void setSuc(final Boolean suc) {
        this.suc = suc;
    }

    public Integer getCod() {
        return cod;
    }

    public void setCod(final Integer cod) {
        this.cod = cod;
    }

    public Err getErr() {
        return err;
    }

    public void setErr(final Err err) {
        this.err = err;
    }

}
