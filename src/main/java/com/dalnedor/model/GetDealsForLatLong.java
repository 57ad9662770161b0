/*
 * Wraps a deals response: an integer OperationStatus and the list of DealLatLng records that Gson
 * reads from the Deals key.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetDealsForLatLong {

    @SerializedName("OperationStatus")
    @Expose
    private Integer OperationStatus;
    /**
     * Starts as an empty list, unlike DestSearch's locations, so a missing Deals key gives an
     * empty list; an explicit JSON null still replaces it with null.
     */
    @SerializedName("Deals")
    @Expose
    private List<DealLatLng> Deals = new ArrayList<DealLatLng>();

    /**
     * @return The OperationStatus
     */
    public Integer getOperationStatus() {
        return OperationStatus;
    }

    /**
     * @param OperationStatus The OperationStatus
     */
    public void setOperationStatus(Integer OperationStatus) {
        this.OperationStatus = OperationStatus;
    }

    /**
     * @return The Deals
     */
    public List<DealLatLng> getDeals() {
        return Deals;
    }

    /**
     * @param Deals The Deals
     */
    public void setDeals(List<DealLatLng> Deals) {
        this.Deals = Deals;
    }

}
