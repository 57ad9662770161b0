/*
 * Gson fills this from a JSON response by the keys in each @SerializedName: an operation status, a
 * list of warnings of any shape and a list of CountryOption entries.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AreaCodesMobile {
    @SerializedName("OperationStatus")
    @Expose
    private Integer operationStatus;
    @SerializedName("Warnings")
    @Expose
    private List<Object> warnings = new ArrayList<>();
    /**
     * Empty by default, so an absent key leaves a non-null list; an explicit JSON null or a setter
     * call with null replaces it.
     */
    @SerializedName("CountryOptions")
    @Expose
    private List<CountryOption> countryOptions = new ArrayList<>();

    public List<Object> getWarnings() {
        return warnings;
    }

    public void setWarnings(List<Object> warnings) {
        this.warnings = warnings;
    }

    public List<CountryOption> getCountryOptions() {
        return countryOptions;
    }

    public void setCountryOptions(List<CountryOption> countryOptions) {
        this.countryOptions = countryOptions;
    }

    public Integer getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(Integer operationStatus) {
        this.operationStatus = operationStatus;
    }

}
