/*
 * Gson binding for a JSON object with the keys LocalDeals, OperationStatus and TravelDeals. The
 * accessors hand back and replace the stored references as they are, so editing the list returned
 * by getLocalDeals changes this object.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetRecentDealsExt {

    @SerializedName("LocalDeals")
    @Expose
    private List<LocalDeal> LocalDeals = new ArrayList<LocalDeal>();
    @SerializedName("OperationStatus")
    @Expose
    private Integer OperationStatus;
    /**
     * Declared as Object, so Gson fills it with its generic form: a map for a JSON object, a list
     * for an array, a Double for a number and null when the key is absent.
     */
    @SerializedName("TravelDeals")
    @Expose
    private Object TravelDeals;

    /**
     * 
     * @return
     *     The LocalDeals
     */
    public List<LocalDeal> getLocalDeals() {
        return LocalDeals;
    }

    /**
     * 
     * @param LocalDeals
     *     The LocalDeals
     */
    public void setLocalDeals(List<LocalDeal> LocalDeals) {
        this.LocalDeals = LocalDeals;
    }

    /**
     * 
     * @return
     *     The OperationStatus
     */
    public Integer getOperationStatus() {
        return OperationStatus;
    }

    /**
     * 
     * @param OperationStatus
     *     The OperationStatus
     */
    public void setOperationStatus(Integer OperationStatus) {
        this.OperationStatus = OperationStatus;
    }

    /**
     * 
     * @return
     *     The TravelDeals
     */
    public Object getTravelDeals() {
        return TravelDeals;
    }

    /**
     * 
     * @param TravelDeals
     *     The TravelDeals
     */
    public void setTravelDeals(Object TravelDeals) {
        this.TravelDeals = TravelDeals;
    }

}
