/*
 * Gson mapping of a wrapper object whose keys are full words, unlike the short keys of the classes
 * it nests. It holds a whole SignInResponse and a WechatSocialData next to top-level status
 * integers and a member id.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignInWeChat {
    /**
     * Parsed with SignInResponse's short keys, so inside it the member id sits under "mid" while
     * this wrapper has its own "MemberId".
     */
    @Expose
    @SerializedName("SignInResponse")
    private SignInResponse signInResponse;
    @Expose
    @SerializedName("WechatSocialData")
    private WechatSocialData wechatSocialData;
    @Expose
    @SerializedName("AuthenticationStatus")
    private Integer authenticationStatus;
    /**
     * Kept apart from the member id inside signInResponse; nothing here copies or compares them,
     * so they can differ or one can be null.
     */
    @Expose
    @SerializedName("MemberId")
    private Integer memberId;
    /**
     * Declared as Object, so Gson builds a generic value whose type follows the JSON: a map for an
     * object, a list for an array, a Double for a number.
     */
    @Expose
    @SerializedName("CrossProducts")
    private Object crossProducts;
    @Expose
    @SerializedName("OperationStatus")
    private Integer operationStatus;

    /**
     * @return
     * The AuthenticationStatus
     */
    public Integer getAuthenticationStatus() {
        return authenticationStatus;
    }

    /**
     * @param authenticationStatus
     * The AuthenticationStatus
     */
    public void setAuthenticationStatus(Integer authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }

    /**
     * 
     * @return
     * The MemberId
     */
    public Integer getMemberId() {
        return memberId;
    }

    /**
     * 
     * @param memberId
     * The MemberId
     */
    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    /**
     * @return
     * The CrossProducts
     */
    public Object getCrossProducts() {
        return crossProducts;
    }

    /**
     * @param crossProducts
     * The CrossProducts
     */
    public void setCrossProducts(Object crossProducts) {
        this.crossProducts = crossProducts;
    }

    /**
     * @return
     * The OperationStatus
     */
    public Integer getOperationStatus() {
        return operationStatus;
    }

    /**
     * @param operationStatus
     * The OperationStatus
     */
    public void setOperationStatus(Integer operationStatus) {
        this.operationStatus = operationStatus;
    }

    /**
     * @return
     * The SignInResponse
     */
    public SignInResponse getSignInResponse() {
        return signInResponse;
    }

    /**
     * @param SignInResponse
     * The SignInResponse
     */
    public void setSignInResponse(SignInResponse SignInResponse) {
        // The parameter shares the type's name, so here SignInResponse is the argument, and the
        // field is reached through this.
        this.signInResponse = SignInResponse;
    }

    /**
     * @return
     * The WechatSocialData
     */
    public WechatSocialData getWechatSocialData() {
        return wechatSocialData;
    }

    /**
     * @param wechatSocialData
     * The WechatSocialData
     */
    public void setWechatSocialData(WechatSocialData wechatSocialData) {
        this.wechatSocialData = wechatSocialData;
    }
}
