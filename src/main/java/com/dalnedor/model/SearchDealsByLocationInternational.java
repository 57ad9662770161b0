/*
 * Top-level object for a deal-search response parsed with Gson, holding an OperationStatus and a
 * Results list of Result, each read from its capitalised JSON key.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchDealsByLocationInternational {

    @SerializedName("OperationStatus")
    @Expose
    private Integer OperationStatus;
    /**
     * Empty by default, so code that loops over getResults() needs no null check when the response
     * has no Results key.
     */
    @SerializedName("Results")
    @Expose
    private List<Result> Results = new ArrayList<Result>();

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
     *     The Results
     */
    public List<Result> getResults() {
        return Results;
    }

    /**
     * 
     * @param Results
     *     The Results
     */
    public void setResults(List<Result> Results) {
        this.Results = Results;
    }

}
