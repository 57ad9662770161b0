package com.dalnedor.model;

import com.dalnedor.db.entity.CountriesListEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One country a phone number or card can belong to: its code, its name and the international
 * dialling prefix.
 */
public class CountryOption {

    @SerializedName("CountryCode")
    @Expose
    private String countryCode;
    @SerializedName("CountryName")
    @Expose
    private String countryName;
    @SerializedName("InternationalPrefix")
    @Expose
    private String internationalPrefix;

    public CountryOption() {
    }

    /**
     * The option a stored sign-up country stands for.
     */
    public CountryOption(CountriesListEntity entity) {
        countryCode = entity.code;
        countryName = entity.name;
        internationalPrefix = entity.international_prefix;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getInternationalPrefix() {
        return internationalPrefix;
    }
}
