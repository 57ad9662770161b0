/*
 * Holds the parsed result of a destination search: an integer status and a list of LocationDest
 * entries, both read by Gson from their capitalised JSON keys.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Destination search model class
 */
public class DestSearch {

    @SerializedName("OperationStatus")
    @Expose
    private Integer operationStatus;
    /**
     * Starts as null, not as an empty list, so a response without Locations leaves getLocations()
     * returning null.
     */
    @SerializedName("Locations")
    @Expose
    private List<LocationDest> locations = null;

    public Integer getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(Integer operationStatus) {
        this.operationStatus = operationStatus;
    }

    public List<LocationDest> getLocations() {
        return locations;
    }

    public void setLocations(List<LocationDest> locations) {
        this.locations = locations;
    }

}
