/*
 * Integer codes for search categories, search types and hotel group types. Most travel categories
 * are chained, each one the previous plus one, so inserting or reordering a line shifts every
 * value after it. Fixed literals place local categories at negative values, aggregate deal
 * categories from 101, and several others apart. Search types and hotel groups are separate number
 * sets, so a number can recur across groups.
 */
package com.dalnedor.util.constants;

public class SearchCategoriesConstants {
    public static final int SEARCH_CATEGORY_OTHER = 0;
    /**
     * The chain gives AIRFARE 1, HOTELS 2, VACATIONS 3, ENTERTAINMENT 4, CRUISES 5, CAR_RENTALS 6
     * and LAST_MINUTE 7.
     */
    public static final int SEARCH_CATEGORY_AIRFARE = SEARCH_CATEGORY_OTHER + 1;
    public static final int SEARCH_CATEGORY_HOTELS = SEARCH_CATEGORY_AIRFARE + 1;
    public static final int SEARCH_CATEGORY_VACATIONS = SEARCH_CATEGORY_HOTELS + 1;
    public static final int SEARCH_CATEGORY_ENTERTAINMENT = SEARCH_CATEGORY_VACATIONS + 1;
    public static final int SEARCH_CATEGORY_CRUISES = SEARCH_CATEGORY_ENTERTAINMENT + 1;
    public static final int SEARCH_CATEGORY_CAR_RENTALS = SEARCH_CATEGORY_CRUISES + 1;
    public static final int SEARCH_CATEGORY_LAST_MINUTE = SEARCH_CATEGORY_CAR_RENTALS + 1;
    /**
     * EARLY_BOOKING is a literal outside the chain; REGIONAL_DEPARTURES continues from
     * LAST_MINUTE, giving 8.
     */
    public static final int SEARCH_CATEGORY_EARLY_BOOKING = -7;
    public static final int SEARCH_CATEGORY_REGIONAL_DEPARTURES = SEARCH_CATEGORY_LAST_MINUTE + 1;
    /**
     * WHERE_TO, RAIL_ROAD, AKTIVURLAUB and WELLNESS follow as 9, 10, 11 and 12.
     */
    public static final int SEARCH_CATEGORY_WHERE_TO = SEARCH_CATEGORY_REGIONAL_DEPARTURES + 1;
    public static final int SEARCH_CATEGORY_RAIL_ROAD = SEARCH_CATEGORY_WHERE_TO + 1;
    public static final int SEARCH_CATEGORY_AKTIVURLAUB = SEARCH_CATEGORY_RAIL_ROAD + 1;
    public static final int SEARCH_CATEGORY_WELLNESS = SEARCH_CATEGORY_AKTIVURLAUB + 1;
    /**
     * FERIENWOHNUNGEN is WELLNESS plus two, 14, and SINGLEREISEN below is WELLNESS plus one, 13,
     * so TICKETS_EVENTS comes out as 15.
     */
    public static final int SEARCH_CATEGORY_FERIENWOHNUNGEN = SEARCH_CATEGORY_WELLNESS + 2;
    public static final int SEARCH_CATEGORY_SINGLEREISEN = SEARCH_CATEGORY_WELLNESS + 1;
    public static final int SEARCH_CATEGORY_TICKETS_EVENTS = SEARCH_CATEGORY_FERIENWOHNUNGEN + 1;

    public static final int SEARCH_CATEGORY_LOW_COST = 99;

    public static final int SEARCH_CATEGORY_ALL_DEALS = 101;
    /**
     * TOP_20, TRAVEL_DEAL, OTHER_LOCAL_DEAL and BLOG chain from ALL_DEALS to 102, 103, 104 and
     * 105.
     */
    public static final int SEARCH_CATEGORY_TOP_20 = SEARCH_CATEGORY_ALL_DEALS + 1;
    public static final int SEARCH_CATEGORY_TRAVEL_DEAL = SEARCH_CATEGORY_TOP_20 + 1;
    public static final int SEARCH_CATEGORY_OTHER_LOCAL_DEAL = SEARCH_CATEGORY_TRAVEL_DEAL + 1;
    public static final int SEARCH_CATEGORY_BLOG = SEARCH_CATEGORY_OTHER_LOCAL_DEAL + 1;

    public static final int SEARCH_CATEGORY_MEMBER_BENEFITS = 73;
    public static final int SEARCH_CATEGORY_FAMILY = 71;
    public static final int SEARCH_CATEGORY_FLIGHT = 72;

    /**
     * Local categories take negative values from -1 to -6, next to EARLY_BOOKING at -7.
     */
    public static final int SEARCH_CATEGORY_LOCAL_SPAS = -1;
    public static final int SEARCH_CATEGORY_LOCAL_RESTAURANTS = -2;
    public static final int SEARCH_CATEGORY_LOCAL_ACTIVITY = -3;
    public static final int SEARCH_CATEGORY_LOCAL_EVENT = -4;
    public static final int SEARCH_CATEGORY_LOCAL_WINEGLASS = -5;
    public static final int SEARCH_CATEGORY_TOURS = -6;
    public static final int SEARCH_CATEGORY_STORIES_US = 321;
    public static final int SEARCH_CATEGORY_STORIES_DE = 323;
    public static final int SEARCH_CATEGORY_DIAMOND = 120;
    public static final int SEARCH_CATEGORY_LOCAL_SPA_FLOWER = 121;
    public static final int SEARCH_CATEGORY_BEACH = 122;

    public static final int SEARCH_TYPE_OTHER = 7;
    public static final int SEARCH_TYPE_AIRFARE = 6;

    public static final int SEARCH_TYPE_ALLDEAL = 1;
    public static final int SEARCH_TYPE_TRAVEALDEAL = 2;
    public static final int SEARCH_TYPE_HOTEL = 3;
    public static final int SEARCH_TYPE_LOCALDEAL = 4;
    public static final int SEARCH_TYPE_COLLECTION = 9;
    public static final int SEARCH_TYPE_RESPONSIVE_DEALS = 8;
    public static final int SEARCH_TYPE_NEARBY = 5;
    public static final int SEARCH_TYPE_KEYWORD = 543;

    /**
     * QUICK_LINK at 999 and KEYWORD at 543 stand apart from the 1 to 9 run of the other search
     * types.
     */
    public static final int SEARCH_TYPE_QUICK_LINK = 999;

    /**
     * Dalnedor recommended group
     */
    public static final int HOTEL_GROUP_TYPE_TZOO_RECOMENDED = 1;
    /**
     * Other hotels group
     */
    public static final int HOTEL_GROUP_TYPE_OTHER = 2;


    /**
     * Third hotel group code, following groups 1 and 2 above.
     */
    public static final int HOTEL_GROUP_TYPE_ALTERNATIVE = 3;

}
