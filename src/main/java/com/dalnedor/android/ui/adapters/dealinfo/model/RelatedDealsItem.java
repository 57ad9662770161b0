/*
 * Holds the deals and search object for the related-deals row. RelatedDealsBinder hides that row
 * when the deals list is null or empty. The list is stored by reference, not copied.
 */
package com.dalnedor.android.ui.adapters.dealinfo.model;

import com.dalnedor.model.SearchObject;
import com.dalnedor.model.search.Dl;

import java.util.List;

public class RelatedDealsItem {

    public List<Dl> deals;
    public SearchObject searchObject;

    public RelatedDealsItem(List<Dl> deals, SearchObject searchObject) {
        this.deals = deals;
        this.searchObject = searchObject;
    }

    public List<Dl> getDeals() {
        return deals;
    }

    public void setDeals(List<Dl> deals) {
        this.deals = deals;
    }

    public SearchObject getSearchObject() {
        return searchObject;
    }

    public void setSearchObject(SearchObject searchObject) {
        this.searchObject = searchObject;
    }
}
