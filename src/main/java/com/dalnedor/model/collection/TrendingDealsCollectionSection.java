package com.dalnedor.model.collection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;


/**
 * Gson model for one section of the trending deals collection: its headline and its deals.
 */
public class TrendingDealsCollectionSection {

    @SerializedName("hdl")
    @Expose
    private String headline;
    @SerializedName("dls")
    @Expose
    private List<Dl> deals;

    public String getHeadline() {
        return headline;
    }

    public List<Dl> getDeals() {
        return deals;
    }

    public void setDeals(List<Dl> deals) {
        this.deals = deals;
    }
}
