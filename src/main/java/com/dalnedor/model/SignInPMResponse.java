/*
 * Holds a parsed member response: profile values such as first name, member ids and signup
 * details, and a nested RegisterReturnValue under "ret". It also carries the suc, cod and err
 * fields. Gson sets the fields by their JSON keys. hp, hs and isls are primitive booleans and vl
 * is a byte, so a missing key reads as false or 0 and cannot be told apart from a sent value. The
 * boxed fields read as null instead.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignInPMResponse {

    @SerializedName("fnm")
    @Expose
    private String FirstName;
    @SerializedName("cdy")
    @Expose
    private String CreateDateYear;
    /**
     * Key "hp" is a boolean here but a String in RegisterReturnValue, so the same key must be read
     * differently in the nested object.
     */
    @SerializedName("hp")
    @Expose
    private boolean HasPassword;
    @SerializedName("hpr")
    @Expose
    private Boolean HasPremium;
    @SerializedName("hs")
    @Expose
    private boolean HasSubscriptions;
    @SerializedName("mide")
    @Expose
    private String MemberIdEncrypted;
    /**
     * A primitive byte, so getVipLevel returns 0 when "vl" is missing and can hold only values
     * from -128 to 127.
     */
    @SerializedName("vl")
    @Expose
    private byte VipLevel;
    @SerializedName("isls")
    @Expose
    private boolean IsSocialLoginSucceed;
    /**
     * Boxed Integer: null when "mid" is absent, so assigning getMemberId() to an int then throws
     * NullPointerException.
     */
    @SerializedName("mid")
    @Expose
    private Integer MemberId;
    @SerializedName("sdt")
    @Expose
    private String SignupDate;
    @SerializedName("stz")
    @Expose
    private Integer SignupTzlocale;
    @SerializedName("suc")
    @Expose
    private Boolean suc;
    /**
     * The field shares its type's name. In expressions such as the setter's assignment, Java
     * resolves the name to this field; in declarations it resolves to the class.
     */
    @SerializedName("ret")
    @Expose
    private RegisterReturnValue RegisterReturnValue;
    @SerializedName("cod")
    @Expose
    private Integer cod;
    @SerializedName("err")
    @Expose
    private Err err;

    public RegisterReturnValue getRegisterReturnValue() {
        return RegisterReturnValue;
    }

    public void setRegisterReturnValue(RegisterReturnValue registerReturnValue) {
        RegisterReturnValue = registerReturnValue;
    }

    /**
     * Returns false both when the response sent false for "hs" and when the key was missing.
     */
    public boolean getHasSubscriptions() {
        return HasSubscriptions;
    }

    public void setHasSubscriptions(boolean hasSubscriptions) {
        HasSubscriptions = hasSubscriptions;
    }

    public Integer getMemberId() {
        return MemberId;
    }

    public void setMemberId(Integer memberId) {
        MemberId = memberId;
    }

    public String getMemberIdEncrypted() {
        return MemberIdEncrypted;
    }

    public void setMemberIdEncrypted(String memberIdEncrypted) {
        MemberIdEncrypted = memberIdEncrypted;
    }

    public byte getVipLevel() {
        return VipLevel;
    }

    public void setVipLevel(byte vipLevel) {
        VipLevel = vipLevel;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getCreateDateYear() {
        return CreateDateYear;
    }

    public void setCreateDateYear(String createDateYear) {
        CreateDateYear = createDateYear;
    }

    public boolean getHasPassword() {
        return HasPassword;
    }

    public void setHasPassword(boolean hasPassword) {
        HasPassword = hasPassword;
    }

    public boolean getIsSocialLoginSucceed() {
        return IsSocialLoginSucceed;
    }

    public void setIsSocialLoginSucceed(boolean isSocialLoginSucceed) {
        IsSocialLoginSucceed = isSocialLoginSucceed;
    }

    public Boolean getHasPremium() {
        return HasPremium;
    }

    public void setHasPremium(Boolean hasPremium) {
        HasPremium = hasPremium;
    }

    public String getSignupDate() {
        return SignupDate;
    }

    public void setSignupDate(String signupDate) {
        SignupDate = signupDate;
    }

    public Integer getSignupTzlocale() {
        return SignupTzlocale;
    }

    public void setSignupTzlocale(Integer signupTzlocale) {
        SignupTzlocale = signupTzlocale;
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
