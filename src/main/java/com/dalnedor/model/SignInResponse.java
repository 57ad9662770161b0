/*
 * Gson mapping of a JSON object with short keys onto named fields, read and written through plain
 * getters and setters with no checks or derived values. Every field is a wrapper type, so a key
 * missing from the JSON leaves its field null rather than zero or false. Callers must null-check
 * before unboxing. The trailing suc, cod and err keys are the same trio that SiteCards,
 * UpdateMemberInfo, UpdatePassword and BuyDeal declare.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignInResponse {
    /**
     * MemberStatus comes from key "st" and is a different field from Status, which comes from key
     * "s"; nothing here ties the two together.
     */
    @Expose
    @SerializedName("st")
    private Integer MemberStatus;
    /**
     * MemberId ("mid") and MemberIdEncrypted ("mide") are stored independently; nothing here
     * derives one from the other.
     */
    @Expose
    @SerializedName("mid")
    private Integer MemberId;
    @Expose
    @SerializedName("mide")
    private String MemberIdEncrypted;
    @Expose
    @SerializedName("at")
    private String AuthToken;
    @Expose
    @SerializedName("ea")
    private String EmailAddress;
    @Expose
    @SerializedName("pn")
    private String PhoneNumber;
    @Expose
    @SerializedName("fn")
    private String FirstName;
    @Expose
    @SerializedName("ln")
    private String LastName;
    /**
     * Boxed Boolean, so an absent key gives null and a bare if (getIsNewUser()) throws
     * NullPointerException; Boolean.TRUE.equals(getIsNewUser()) treats null as false.
     */
    @Expose
    @SerializedName("inu")
    private Boolean IsNewUser;
    /**
     * Nested object under key "d", parsed with SigninMobileDiscount's own short keys; it stays
     * null when the key is absent.
     */
    @Expose
    @SerializedName("d")
    private SigninMobileDiscount Discount;
    /**
     * Kept as the raw JSON string; no date parsing happens here, so any conversion is up to the
     * caller.
     */
    @Expose
    @SerializedName("sdt")
    private String SignupDate;
    @Expose
    @SerializedName("stz")
    private Integer SignupTzlocale;
    @Expose
    @SerializedName("s")
    private Integer Status;
    /**
     * suc, cod and err carry the same keys as in the other response classes, so outcome checks can
     * read them the same way from each.
     */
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

    public void setStatus(Integer Status) {
        this.Status = Status;
    }

    public Integer getMemberId() {
        return MemberId;
    }

    public void setMemberId(Integer MemberId) {
        this.MemberId = MemberId;
    }

    public String getMemberIdEncrypted() {
        return MemberIdEncrypted;
    }

    public void setMemberIdEncrypted(String MemberIdEncrypted) {
        this.MemberIdEncrypted = MemberIdEncrypted;
    }

    public String getAuthToken() {
        return AuthToken;
    }

    public void setAuthToken(String AuthToken) {
        this.AuthToken = AuthToken;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String EmailAddress) {
        this.EmailAddress = EmailAddress;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String PhoneNumber) {
        this.PhoneNumber = PhoneNumber;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

    public Boolean getIsNewUser() {
        return IsNewUser;
    }

    public void setIsNewUser(Boolean IsNewUser) {
        this.IsNewUser = IsNewUser;
    }

    public SigninMobileDiscount getDiscount() {
        return Discount;
    }

    public void setDiscount(SigninMobileDiscount Discount) {
        this.Discount = Discount;
    }

    public String getSignupDate() {
        return SignupDate;
    }

    public void setSignupDate(String SignupDate) {
        this.SignupDate = SignupDate;
    }

    public Integer getSignupTzlocale() {
        return SignupTzlocale;
    }

    public void setSignupTzlocale(Integer SignupTzlocale) {
        this.SignupTzlocale = SignupTzlocale;
    }

    public Integer getMemberStatus() {
        return MemberStatus;
    }

    /**
     * The parameter is named after the JSON key "st", but it sets MemberStatus, not Status.
     */
    public void setMemberStatus(Integer st) {
        this.MemberStatus = st;
    }

    public Boolean getSuc() {
        return suc;
    }

    public void setSuc(Boolean suc) {
        this.suc = suc;
    }

    public Integer getCod() {
        return cod;
    }

    public void setCod(Integer cod) {
        this.cod = cod;
    }


    public Err getErr() {
        return err;
    }

    public void setErr(Err err) {
        this.err = err;
    }

}
