/*
 * Builds the sort options offered for deal or hotel results, each carrying a label and one of the
 * SORT_ codes.
 */
package com.dalnedor.util;

import android.content.Context;

import com.dalnedor.android.R;
import com.dalnedor.model.SortItem;

import java.util.ArrayList;

public class SortUtil {

    public static final int SORT_HOTEL = 1;
    public static final int SORT_RATING = 3;
    public static final int SORT_STAR_RATING = 7;
    public static final int SORT_DISTANCE = 5;
    public static final int SORT_MAP = 6;
    public static final int SORT_PRICE = 4;
    public static final int SORT_TOP_DEALS = 2;
    /**
     * The price-direction codes reuse the values 2 and 1, so they form a separate value space from
     * the sort codes above.
     */
    public static final int SORT_PRICE_HIGH_TO_LOW = 2;
    public static final int SORT_PRICE_LOW_TO_HIGH = 1;

    /**
     * The order is fixed: hotel and star rating appear only for hotel lists, distance only when
     * allowDistanceSort is set, and map always comes last. For example, a non-hotel list without
     * distance gives top deals, rating, price, map.
     */
    public static ArrayList<SortItem> getSortList(Context mContext, boolean isHotelList, boolean allowDistanceSort) {
        ArrayList<SortItem> sortList = new ArrayList<>();

        if (isHotelList)
            sortList.add(new SortItem(mContext.getString(R.string.sort_item_hotel), 1, false));
        sortList.add(new SortItem(mContext.getString(R.string.sort_item_top_deals), 2));
        sortList.add(new SortItem(mContext.getString(R.string.sort_item_rating), 3));
        if (isHotelList)
            sortList.add(new SortItem(mContext.getString(R.string.sort_item_star_rating), 7, false));
        sortList.add(new SortItem(mContext.getString(R.string.sort_item_price), 4));
        if (allowDistanceSort)
            sortList.add(new SortItem(mContext.getString(R.string.sort_item_distance), 5));
        sortList.add(new SortItem(mContext.getString(R.string.sort_item_map), 6, false));

        return sortList;
    }
}
