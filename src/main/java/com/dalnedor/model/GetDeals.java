/*
 * Wraps a JSON response that holds a Deals array, read into DealTD objects, and an integer
 * OperationStatus. Gson fills both, and the accessors pass the list reference and the boxed status
 * through unchanged.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetDeals {

    /**
     * Empty when the key is absent, but null if the payload sends "Deals": null, so check before
     * iterating.
     */
    @SerializedName("Deals")
    @Expose
    private List<DealTD> Deals = new ArrayList<>();
    @SerializedName("OperationStatus")
    @Expose
    private Integer OperationStatus;

    /**
     * 
     * @return
     *     The OperationStatus
     */
    public Integer getOperationStatus() {
        // Null when the response omitted the key.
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
     *     The Deals
     */
    public List<DealTD> getDeals() {
        return Deals;
    }

    /**
     * 
     * @param Deals
     *     The Deals
     */
    public void setDeals(List<DealTD> Deals) {
        this.Deals = Deals;
    }

}
