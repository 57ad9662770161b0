/*
 * Callback contract for clicks on SearchItem entries in what, where and airfare lists. The airfare
 * click also carries an index to scroll to.
 */
package com.dalnedor.android.ui.callbacks;

import com.dalnedor.model.search.SearchItem;

public interface WhatWhereCallbacks {
    void onWhatItemClick(SearchItem whatItem, boolean addtoList);

    void onWhereItemClick(SearchItem whereItem);

    void onAirfareItemClick(SearchItem where, int indexToScroll);

}
