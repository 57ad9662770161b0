/*
 * Gson data holder for a JSON response carrying AuthenticationStatus, MemberId and OperationStatus
 * as boxed Integers, plus a Hotels array read into Hotel objects. Unlike the capitalised fields of
 * the other models, these fields are lower camel case, so the @SerializedName values are what tie
 * them to the capitalised JSON keys. The accessors only read or write the fields.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetHotelsBasicInfo {

    /**
     * Without this annotation, Gson's default field naming would look for the key
     * authenticationStatus and leave this field null on payloads that use AuthenticationStatus.
     */
    @SerializedName("AuthenticationStatus")
    @Expose
    private Integer authenticationStatus;
    @SerializedName("MemberId")
    @Expose
    private Integer memberId;
    /**
     * Starts empty, so a response with no Hotels key gives an empty list; an explicit null
     * overwrites it with null.
     */
    @SerializedName("Hotels")
    @Expose
    private List<Hotel> hotels = new ArrayList<Hotel>();
    @SerializedName("OperationStatus")
    @Expose
    private Integer operationStatus;

    /**
     * 
     * @return
     *     The authenticationStatus
     */
    public Integer getAuthenticationStatus() {
        return authenticationStatus;
    }

    /**
     * 
     * @param authenticationStatus
     *     The AuthenticationStatus
     */
    public void setAuthenticationStatus(Integer authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }

    /**
     * 
     * @return
     *     The memberId
     */
    public Integer getMemberId() {
        return memberId;
    }

    /**
     * 
     * @param memberId
     *     The MemberId
     */
    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    /**
     * 
     * @return
     *     The hotels
     */
    public List<Hotel> getHotels() {
        // Returns the list itself, so changes by the caller alter this object.
        return hotels;
    }

    /**
     * 
     * @param hotels
     *     The Hotels
     */
    public void setHotels(List<Hotel> hotels) {
        this.hotels = hotels;
    }

    /**
     * 
     * @return
     *     The operationStatus
     */
    public Integer getOperationStatus() {
        return operationStatus;
    }

    /**
     * 
     * @param operationStatus
     *     The OperationStatus
     */
    public void setOperationStatus(Integer operationStatus) {
        this.operationStatus = operationStatus;
    }

}
