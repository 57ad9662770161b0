/*
 * Holds a list of sections under tdsd plus the suc, cod and err keys; its getter hands out a
 * filtered copy of the sections rather than the stored list.
 */
package com.dalnedor.model.collection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;

import java.util.ArrayList;
import java.util.List;

public class TrendingDealsCollection {

    @SerializedName("tdsd")
    @Expose
    private List<TrendingDealsCollectionSection> trendingDealsCollectionSectionsData;
    @SerializedName("suc")
    @Expose
    private Boolean success;
    @SerializedName("cod")
    @Expose
    private Integer code;
    @SerializedName("err")
    @Expose
    private Err err;

    /**
     * Builds a new ArrayList on each call. A null field gives an empty list, and a section is kept
     * only when getDeals is non-null and non-empty, so sections with null, empty and two deals
     * give a list of one. Gson fills the field directly, so the stored list still holds the
     * dropped sections. Elements must not be null, since each one is dereferenced.
     */
    public List<TrendingDealsCollectionSection> getTrendingDealsSectionsData() {
        List<TrendingDealsCollectionSection> trendingDealsCollectionSections = new ArrayList<>();
        if (trendingDealsCollectionSectionsData == null)
            return trendingDealsCollectionSections;
        for (TrendingDealsCollectionSection section : trendingDealsCollectionSectionsData) {
            if (section.getDeals() != null && section.getDeals().size() > 0)
                trendingDealsCollectionSections.add(section);
        }
        return trendingDealsCollectionSections;
    }

    public void setTrendingDealsSectionsData(List<TrendingDealsCollectionSection> trendingDealsCollectionSectionsData) {
        this.trendingDealsCollectionSectionsData = trendingDealsCollectionSectionsData;
    }

    public Boolean getSuc() {
        return success;
    }

    public void setSuc(Boolean success) {
        this.success = success;
    }

    public Integer getCod() {
        return code;
    }

    public void setCod(Integer code) {
        this.code = code;
    }

    public Err getErr() {
        return err;
    }

    public void setErr(Err err) {
        this.err = err;
    }
}
