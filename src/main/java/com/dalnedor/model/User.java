package com.dalnedor.model;

import android.text.TextUtils;

/**
 * The member the app acts for: the sign-in identity (email, or phone number with its country
 * code), the secrets sent with requests (password, tokens) and what the app keeps about the
 * member. A temp user holds only the email given at checkout and is not signed in.
 */
public class User {

    private int id;
    private String email;
    private String password;
    private String firstname;
    private String lastname;
    private boolean newsletter;
    private String token;
    private String tokenResponsive;
    private String tokenType;
    private String phoneNumber;
    private String phoneNumberCountryCode;
    private int localeId;
    private String memberIdEncrypted;
    private String signupDate;
    private int signupTzlocale;
    private int userStatus;
    private int paidMembershipTzlocale;
    private boolean tempUser;

    public User() {
    }

    public User(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public User(String email, String password, String tokenResponsive) {
        this.email = email;
        this.password = password;
        this.tokenResponsive = tokenResponsive;
    }

    public User(String email, String password, String firstname, String lastname, boolean newsletter, String token) {
        this.email = email;
        this.password = password;
        this.firstname = firstname;
        this.lastname = lastname;
        this.newsletter = newsletter;
        this.token = token;
    }

    /**
     * Turns this user into a temp user known only by the given email.
     */
    public User createTempUser(String email) {
        this.email = email;
        this.tempUser = true;
        return this;
    }

    public boolean isTempUser() {
        return tempUser;
    }

    /**
     * A member, not a temp user, known by an email or a phone number.
     */
    public boolean isAuthUser() {
        return !tempUser
                && (!TextUtils.isEmpty(email) || !TextUtils.isEmpty(phoneNumber));
    }

    public boolean isEmailExist() {
        return !TextUtils.isEmpty(email);
    }

    public boolean isLoggedWithPhone() {
        return !TextUtils.isEmpty(phoneNumber);
    }

    /**
     * The name the member signs in with: the phone number for phone logins (with its country code
     * in front when asked), otherwise the email.
     */
    public String getUsername(boolean withCountryCode) {
        if (isLoggedWithPhone()) {
            return withCountryCode && phoneNumberCountryCode != null ? phoneNumberCountryCode + phoneNumber : phoneNumber;
        }
        return email;
    }

    public int getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public boolean isNewsletter() {
        return newsletter;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTokenResponsive() {
        return tokenResponsive;
    }

    public void setTokenResponsive(String tokenResponsive) {
        this.tokenResponsive = tokenResponsive;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumberCountryCode() {
        return phoneNumberCountryCode;
    }

    public void setPhoneNumberCountryCode(String phoneNumberCountryCode) {
        this.phoneNumberCountryCode = phoneNumberCountryCode;
    }

    public int getLocaleId() {
        return localeId;
    }

    public void setLocaleId(int localeId) {
        this.localeId = localeId;
    }

    public String getMemberIdEncrypted() {
        return memberIdEncrypted;
    }

    public void setMemberIdEncrypted(String memberIdEncrypted) {
        this.memberIdEncrypted = memberIdEncrypted;
    }

    public void setSignupDate(String signupDate) {
        this.signupDate = signupDate;
    }

    public void setSignupTzlocale(int signupTzlocale) {
        this.signupTzlocale = signupTzlocale;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public int getPaidMembershipTzlocale() {
        return paidMembershipTzlocale;
    }

    public void setPaidMembershipTzlocale(int paidMembershipTzlocale) {
        this.paidMembershipTzlocale = paidMembershipTzlocale;
    }
}
