/*
 * Declares integer constants on an interface, so any class that implements it can use them by bare
 * name, and other code can reach them as LoaderIds.NAME. Most names begin with a prefix such as
 * ASYNC_, CURSOR_, LOADER_ or TRACK_. The values range from 10 to 770 and are not sorted.
 * Constants that share a subject tend to take nearby numbers, so the value blocks noted below show
 * where a related new id would fit. Nothing here checks that values are distinct, so a new value
 * should be compared against every line, including the long tail.
 */
package com.dalnedor.android.ui.util;

/**
 * Java makes every interface field public, static and final, so the modifiers written on each line
 * change nothing: the constants cannot be reassigned and need no instance.
 */
public interface LoaderIds {
    /**
     * Local-deal ids are split across the file. The cursor is 170 and the async loads are 171 to
     * 173, while the refresh (271) and intro (240) ids sit far away, so searching by name finds
     * the whole set more reliably than searching by number.
     */
    public final static int ASYNC_LOCAL_DEALS_NEARBY = 173;
    public final static int ASYNC_TOP20 = 267;
    public final static int ASYNC_LOAD_LOCATION = 264;
    public final static int ASYNC_HEADLINE_TRACKING = 269;
    /**
     * The LOADER_ ids take the odd values 289, 291 and 293, and cursor ids with matching names sit
     * right beside them at 288, 292 and 294.
     */
    public final static int LOADER_HOME_DEALS = 289;
    public final static int LOADER_SEARCH_DESTINATION = 291;

    public final static int ASYNC_FORGOT_PASSWORD = 210;

    /**
     * The intro ids form the run 259 to 262, but they are listed in a different order from their
     * values: ASYNC_TOP_DEALS_INTRO is 259 even though it appears second.
     */
    public final static int ASYNC_SITE_EDITIONS_INTRO = 260;
    public final static int ASYNC_TOP_DEALS_INTRO = 259;
    public final static int ASYNC_CATEGORIES_INTRO = 261;
    public final static int ASYNC_SITE_CARDS_INTRO = 262;
    /**
     * The airfare ids stand apart at 600 and 601; the second of them is
     * CURSOR_SEARCH_AIRFARE_DESTINATION near the end of the file.
     */
    public final static int ASYNC_AIRFARE = 600;

    public final static int ASYNC_LOAD_DEALS_LOCATION = 265;
    public final static int ASYNC_APPLY_DISCOUNT = 266;
    /**
     * The values 501 to 506 are spread over several places: 501 CURSOR_GET_EDIT_CARD, 502
     * CURSOR_DEALS, 503 and 504 here, 505 CURSOR_HOTELS and 506 ASYNC_NEARBY.
     */
    public final static int ASYNC_DEALS = 503;
    public final static int ASYNC_GET_HOTELS = 504;
    public final static int ASYNC_REDEEM_VOUCHER = 270;
    public final static int ASYNC_LOCAL_DEALS_REFRESH = 271;
    public final static int ASYNC_TEST_CONNECTION = 272;
    public final static int ASYNC_LOAD_MAINTENANCE = 273;
    /**
     * The intro-country ids take the consecutive values 274 to 277, with the two country-changed
     * cursors at 276 and 277.
     */
    public final static int CURSOR_CATEGORIES_INTRO = 274;
    public final static int ASYNC_INTRO_COUNTRY = 275;
    public final static int CURSOR_INTRO_COUNTRY_CHANGED = 276;
    public final static int CURSOR_INTRO_COUNTRY_CHANGED_BG = 277;
    public final static int LOADER_SEARCH_DESTINATION_DEALS = 293;
    public final static int ASYNC_GET_TOP20_REFRESH_DEALS = 278;
    public final static int CURSOR_TODAY_TRAVEL_DEALS = 279;
    public final static int ASYNC_RESERVE_DEAL = 280;
    public final static int ASYNC_CHECK_ALIPAY_INSTALLED = 281;
    public final static int ASYNC_VERIFY_SIGNATURE = 282;

    /**
     * This block opens the low numbers. ASYNC_INTRO is 10 and the login, account and password ids
     * step by ten (20, 30, 40). The values 11 to 14 hold intro and child-deal ids, and 13 is
     * defined further down as CURSOR_CHILDREN_LOCAL_DEALS.
     */
    public final static int ASYNC_INTRO = 10;
    public final static int ASYNC_INTRO_LOCALE = 11;
    public final static int ASYNC_CHILDREN_LOCAL_DEALS = 12;
    public final static int ASYNC_INTRO_LOCALIZATION = 14;
    public final static int ASYNC_LOGIN = 20;
    public final static int ASYNC_CREATE_ACCOUNT = 30;
    /**
     * ASYNC_LOGIN_NOTIFS (288) and ASYNC_UPDATE_APP (287) sit in the 280s, away from the login and
     * account ids around them.
     */
    public final static int ASYNC_LOGIN_NOTIFS = 288;
    public final static int ASYNC_CHANGE_PASS = 40;
    public final static int ASYNC_UPDATE_APP = 287;

    /**
     * The travel-deal ids use 60 to 63 across this line and the later cursor lines, and 64 goes to
     * CURSOR_CATEGORY_NAME.
     */
    public final static int ASYNC_GET_TRAVEL_DEALS = 60;

    public final static int CURSOR_CATEGORIES = 90;
    public final static int CURSOR_TRAVEL_DEALS = 61;
    public final static int CURSOR_CHILDREN_LOCAL_DEALS = 13;

    public final static int ASYNC_LOAD_COUNTRIES = 263;

    /**
     * The travel-deal info pair is 80 for the async id and 81 for CURSOR_TRAVEL_DEAL_INFO.
     */
    public final static int ASYNC_GET_TRAVEL_DEAL_INFO = 80;

    public final static int CURSOR_GET_EDIT_CARD = 501;
    public final static int CURSOR_CATEGORY_NAME = 64;

    public final static int CURSOR_PARENT_CATEGORY_NAME = 285;
    public final static int CURSOR_TRAVEL_DEAL_HEADLINE = 158;
    public final static int CURSOR_DEALS = 502;
    public final static int CURSOR_HOTELS = 505;


    public final static int CURSOR_COUNTRIES = 50;
    public final static int CURSOR_TRAVEL_DEALS_PICS = 62;
    public final static int CURSOR_TRAVEL_DEALS_NO_PICS = 63;

    public final static int CURSOR_TRAVEL_DEAL_INFO = 81;

    public final static int CURSOR_CITIES = 70;

    public final static int ASYNC_CREATE_CARD = 120;

    /**
     * The card ids fall between 100 and 142, but 131 inside that range belongs to
     * ASYNC_DELETE_VOUCHERS.
     */
    public final static int CURSOR_COUNTRIES_CARD = 100;
    public final static int CURSOR_CARD_TYPES = 110;

    public final static int ASYNC_DELETE_VOUCHERS = 131;
    public final static int ASYNC_DELETE_CREDIT_CARDS_SETTINGS = 132;

    public final static int CURSOR_CREATE_CARD_SETTINGS = 111;

    public final static int ASYNC_GET_CARDS = 130;

    public final static int CURSOR_USER_CREDIT_CARDS = 140;

    public final static int ASYNC_DELETE_CARD = 141;

    /**
     * The voucher ids count up from 150: the async load is 150, the cursor 151, then inactive 152,
     * expired 153, redeemed 154, used 155 and refunded 156.
     */
    public final static int ASYNC_VOUCHERS = 150;

    public final static int CURSOR_VOUCHERS = 151;
    public final static int CURSOR_VOUCHERS_REDEEMED = 154;

    public final static int ASYNC_VOUCHER_INFO = 160;

    public final static int ASYNC_DELETE_USER_CARD = 142;

    public final static int ASYNC_BUY_DEAL = 180;

    public final static int ASYNC_LOAD_USER_SETTINGS = 258;

    public final static int ASYNC_LOCAL_DEALS = 171;
    public final static int ASYNC_LOCAL_DEALS_CITY = 172;


    public final static int ASYNC_GET_LOCAL_DEAL_INFO = 200;

    public final static int ASYNC_USER_DETAILS = 230;


    public final static int CURSOR_HOTEL_DETAILS = 410;

    public final static int CURSOR_DESTINATION_DEALS_BY_CATEGORY = 295;

    /**
     * From here on the constants are grouped by prefix and listed in name order rather than value
     * order, so a new ASYNC_ or CURSOR_ id belongs at its alphabetical place within its group.
     */
    public final static int ASYNC_CATEGORIES = 268;
    public final static int ASYNC_CLICK_CALL = 251;
    public final static int ASYNC_CLICK_EXTERNAL = 255;
    public final static int ASYNC_CUSTOMER_SUPPORT = 394;
    public final static int ASYNC_DELETE_CREDIT_CARDS = 51;
    public final static int ASYNC_DIRECT_LINK = 397;
    /**
     * The favorites ids run from 403 to 409: add, check and remove take 403 to 405, and get,
     * active cursor, remove-loader and past cursor take 406 to 409.
     */
    public final static int ASYNC_FAVORITES_ADD_DEAL = 403;
    public final static int ASYNC_FAVORITES_CHECK_STATUS = 404;
    public final static int ASYNC_FAVORITES_REMOVE_DEAL = 405;
    public final static int ASYNC_GET_VOUCHER_DEAL_INFO = 390;
    public final static int ASYNC_INDIRECT_LINK = 252;
    public final static int ASYNC_LINK_ACCOUNTS = 417;
    public final static int ASYNC_LIST_DEALS_LINK = 254;
    public final static int ASYNC_LOADER_CREATE_ACCOUNT = 420;
    public final static int ASYNC_LOADER_GET_FAVORITES = 406;
    public final static int ASYNC_LOADER_REMOVE_FAVORITES = 408;
    public final static int ASYNC_LOADER_SIGN_UP_COUNTRIES = 411;
    public final static int ASYNC_LOCALDEAL_TRACK = 400;
    public final static int ASYNC_LOCAL_CUSTOMER_FEEDBACK = 396;
    public final static int ASYNC_LOCAL_DEALS_CITY_PN = 388;
    public final static int ASYNC_LOCAL_DEALS_CITY_TWITTER = 283;
    public final static int ASYNC_LOCAL_DEALS_INTRO = 240;
    public final static int ASYNC_MLH_CANCEL_BOOKING = 371;
    public final static int ASYNC_MLH_CHECK_ROOM_AVAILABILITY = 330;
    public final static int ASYNC_MLH_CREATE_BOOKING = 335;
    public final static int ASYNC_MLH_DEALS_NEARBY_COORDINATES = 381;
    public final static int ASYNC_MLH_DEALS_NEARBY_LOCATION_ID = 380;
    public final static int ASYNC_MLH_DEALS_NEARBY_LOCATION_ID_INJECTED = 382;
    /**
     * Most MLH ids sit in blocks of the 300s: 300–301 destinations, 310–311 hotel search, 320–328
     * hotel details, 330 and 335 availability and booking creation, 340–347 room details, 350–351
     * maps, 360–363 bookings, 370–378 booking details and 380–384 nearby deals.
     */
    public final static int ASYNC_MLH_DESTINATION_SEARCH = 300;
    public final static int ASYNC_MLH_GET_BOOKING_DETAILS = 370;
    public final static int ASYNC_MLH_GET_NEAREST_LOCATION = 395;
    public final static int ASYNC_MLH_HOTELS_SEARCH = 310;
    public final static int ASYNC_MLH_HOTEL_BOOKINGS = 360;
    public final static int ASYNC_MLH_HOTEL_DETAILS = 320;
    public final static int ASYNC_NEARBY = 506;
    public final static int ASYNC_REGISTER_MEMBER = 413;
    public final static int ASYNC_TODAY_DEALS_INTRO = 253;
    public final static int ASYNC_USER_CARDS_INTRO = 257;
    public final static int ASYNC_USER_DATA_INTRO = 250;
    public final static int ASYNC_USER_LOGIN_INTRO = 256;

    public final static int CURSOR_CATEGORY_TWITTER = 284;
    public final static int CURSOR_CUSTOMER_SUPPORT_INFO = 393;
    public final static int CURSOR_DESTINATION_DEALS = 294;
    public final static int CURSOR_GET_FAVORITES_ACTIVE = 407;
    public final static int CURSOR_GET_FAVORITES_PAST = 409;
    public final static int CURSOR_HOME_DEALS = 288;
    public final static int CURSOR_LOADER_SIGN_UP_COUNTRIES = 412;
    public final static int CURSOR_LOCAL_DEALS = 170;
    public final static int CURSOR_LOCAL_DEALS_BY_CATEGORY = 290;
    public final static int CURSOR_LOCAL_DEALS_CITY_TWITTER = 286;
    public final static int CURSOR_LOCAL_DEALS_CUSTOMER_FEEDBACK = 391;
    public final static int CURSOR_LOCAL_DEAL_CHILDREN = 202;
    public final static int CURSOR_LOCAL_DEAL_INFO = 201;
    public final static int CURSOR_LOCAL_DEAL_PICKUP_POINTS = 203;
    public final static int CURSOR_MAP_DEALS = 190;
    public final static int CURSOR_MAP_DEALS_HOMEPAGE = 423;
    public final static int CURSOR_MLH_BOOKING_DETAILS = 372;
    public final static int CURSOR_MLH_BOOKING_HOTEL_AMENITIES = 377;
    public final static int CURSOR_MLH_BOOKING_HOTEL_DETAILS = 376;
    public final static int CURSOR_MLH_BOOKING_HOTEL_FEEDBACK = 378;
    public final static int CURSOR_MLH_BOOKING_ITEMS = 373;
    public final static int CURSOR_MLH_BOOKING_ITEM_HOTEL_POLICIES = 374;
    public final static int CURSOR_MLH_BOOKING_ITEM_VIP_BENEFITS = 375;
    public final static int CURSOR_MLH_DEALS_NEARBY = 383;
    public final static int CURSOR_MLH_DEALS_NEARBY_INJECTED = 384;
    public final static int CURSOR_MLH_DESTINATIONS = 301;
    public final static int CURSOR_MLH_HOTELS = 311;
    public final static int CURSOR_MLH_HOTELS_TRACKING_DATA = 402;
    public final static int CURSOR_MLH_HOTEL_AMENITIES = 326;
    /**
     * The booking lists pair ASYNC_MLH_HOTEL_BOOKINGS at 360 with the current, past and cancelled
     * cursors at 361, 362 and 363.
     */
    public final static int CURSOR_MLH_HOTEL_BOOKINGS_CANCELLED = 363;
    public final static int CURSOR_MLH_HOTEL_BOOKINGS_CURRENT = 361;
    public final static int CURSOR_MLH_HOTEL_BOOKINGS_PAST = 362;
    public final static int CURSOR_MLH_HOTEL_DETAILS = 322;
    public final static int CURSOR_MLH_HOTEL_DETAILS_DIALOG = 327;
    public final static int CURSOR_MLH_HOTEL_FEEDBACK = 325;
    /**
     * The MLH fees, tracking-data, tax and price-change cursors lie in the 400s (401, 402, 421,
     * 422), outside the main MLH blocks.
     */
    public final static int CURSOR_MLH_HOTEL_FEES = 401;
    public final static int CURSOR_MLH_HOTEL_HAS_FEEDBACK = 328;
    public final static int CURSOR_MLH_HOTEL_POLICIES = 324;
    public final static int CURSOR_MLH_HOTEL_ROOMS = 321;
    public final static int CURSOR_MLH_HOTEL_ROOM_DETAILS = 340;
    public final static int CURSOR_MLH_HOTEL_ROOM_DETAILS_DIALOG = 345;
    public final static int CURSOR_MLH_HOTEL_ROOM_HOTEL_DETAILS = 344;
    public final static int CURSOR_MLH_HOTEL_ROOM_PAYMENT_METHODS = 343;
    public final static int CURSOR_MLH_HOTEL_ROOM_VIP_BENEFITS = 342;
    public final static int CURSOR_MLH_HOTEL_ROOM_VIP_BENEFITS_DIALOG = 346;
    public final static int CURSOR_MLH_HOTEL_VIP_BENEFITS = 323;
    public final static int CURSOR_MLH_INCLUDES_VIP_BENEFITS_DIALOG = 347;
    public final static int CURSOR_MLH_MAP_HOTELS_BY_LOCATION_ID = 350;
    public final static int CURSOR_MLH_MAP_HOTELS_NEARBY = 351;
    public final static int CURSOR_MLH_PRICE_CHANGE = 422;
    public final static int CURSOR_MLH_TAXES = 421;
    public final static int CURSOR_SEARCH_AIRFARE_DESTINATION = 601;
    public final static int CURSOR_SEARCH_CITIES = 399;
    public final static int CURSOR_SEARCH_DESTINATION = 292;
    public final static int CURSOR_SUB_CITIES = 770;
    public final static int CURSOR_TRAVEL_DEALS_BY_DEALDID = 398;
    public final static int CURSOR_USER_CREDIT_CARDS_FRAGMENT = 220;
    public final static int CURSOR_VOUCHERS_EXPIRED = 153;
    public final static int CURSOR_VOUCHERS_INACTIVE = 152;
    public final static int CURSOR_VOUCHERS_REFUNDED = 156;
    public final static int CURSOR_VOUCHERS_USED = 155;
    /**
     * The voucher-deal ids share the 385 to 397 range with the customer-support and feedback ids;
     * for example 386 is the voucher deal info cursor and 390 the matching async id.
     */
    public final static int CURSOR_VOUCHER_DEAL_DETAILS = 389;
    public final static int CURSOR_VOUCHER_DEAL_INFO = 386;
    public final static int CURSOR_VOUCHER_DEAL_PICKUP_POINTS = 387;

    /**
     * TRACK_HOTEL_EVENT and VOUCHER_DEAL_INFO carry none of the group prefixes, and their values
     * 392 and 385 fall inside the 385–397 range.
     */
    public final static int TRACK_HOTEL_EVENT = 392;
    public final static int VOUCHER_DEAL_INFO = 385;


}
