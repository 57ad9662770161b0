/*
 * Collects the string keys for user, session, location, deal, notification, update and payment
 * data as constants in one class with no methods or state. Each constant's value, not its Java
 * name, is the key, so a constant can be renamed freely while changing its string gives a
 * different key.
 */
package com.dalnedor.util;

/**
 * Every field is a static final String set from a literal, so each is a compile-time constant that
 * Java copies into the classes using it; after changing a value, recompile those classes too or
 * they keep the old string. The order final static used further down means the same thing.
 */
public class Keys {
    /**
     * No two values in this class are equal; keep any new value distinct from all of them so two
     * names never share one key.
     */
    public static final String LANGUAGE = "language";
    public static final String COUNTRY = "country";
    public static final String COUNTRY_NAME = "countryName";
    public static final String COUNTRY_CODE = "countryCode";
    public static final String PREVIOUS_COUNTRY_ID = "previous_country_id";
    public static final String PREVIOUS_COUNTRY_CODE = "previous_country_code";
    public static final String CANCEL_PRESSED_COUNTRY = "cancelPressedCountry";
    public static final String CANCEL_PRESSED_SEL_COUNTRY = "cancelPressedSelCountry";

    /**
     * The value says Off while the name says On; whatever the name suggests, this entry is the
     * string hasLoadedAndLocationOff.
     */
    public static final String HAS_LOADED_LOCATION_ON = "hasLoadedAndLocationOff";
    public static final String LOCATION_BACKGROUND_COUNTRY = "locationBackgroundCountry";
    public static final String LOCATION_BACKGROUND_LAT = "locationBackgroundLat";
    public static final String LOCATION_BACKGROUND_LNG = "locationBackgroundLng";
    public static final String FIRST_TIME_TAKE_LOCAL_DEALS = "firstTimeTakeLocalDeals";
    /**
     * Stored under notificationLoaded, a string that does not echo the constant name.
     */
    public static final String FIRST_TIME_TAKE_DEALS_NOTIF = "notificationLoaded";
    public static final String SHOW_FLIGHT_SEARCH = "showFlightSearch";
    public static final String IS_APP_FIRST_LOAD = "isAppFirstLoad";
    /** How local deals were last loaded: LocalDealsUtils.LOCAL_DEALS_LOCATION or LOCAL_DEALS_CITY. */
    public static final String LOCAL_DEALS_CRITERIA = "localDealsCriteria";

    public static final String TIMESTAMP_REGISTER_DEVICE = "timestamp_register_device";

    /**
     * This value and SELECTED_CATEGORIES_WHERE end in an underscore, as do the three
     * LOCALE_CURRENCY values; the underscore is part of the string and must stay.
     */
    public static final String SELECTED_CATEGORIES_WHAT = "selected_categories_what_";
    public static final String SELECTED_CATEGORIES_WHERE = "selected_categories_where_";
    public static final String NOTIFICATION_IS_ENABLE = "notification_is_enable";
    public static final String NOTIFICATION_ALERT_INTERVAL = "notification_alert_interval";
    public static final String LAST_NOTIFICATION_ALERT_TIME = "last_notification_alert_time";

    public static final String IS_TOP_SELLING = "isTopSelling";

    public static final String HAS_LOADED_APPLICATION = "hasLoadedApplication";
    public static final String LAST_LOADED_INFO = "lastLoadedInfo";
    /**
     * The value is hasAcknowledgeUpdate, without the d of the constant name.
     */
    public static final String HAS_ACKNOWLEDGED_UPDATE = "hasAcknowledgeUpdate";
    public static final String LAST_UPDATE_CHECK = "lastUpdateCheck";
    public static final String REMIND_LATER = "remindLaterUpdate";
    public static final String REMIND_LATER_DATE = "remindLaterDate";
    /**
     * LANGUAGE and LANGUAGES_LIST differ only by a trailing s in their values, so mixing them up
     * reaches a different key with no compiler error.
     */
    public static final String LANGUAGES_LIST = "languages";
    public static final String GUID = "guid";
    /**
     * Some values carry the com.dalnedor.android. prefix and others do not. The whole string is
     * the key, so keep the prefix where it appears.
     */
    public static final String SESSIONID = "com.dalnedor.android.SessionID";
    public static final String UUID = "com.dalnedor.android.UUID";
    public static final String HAS_SEEN_COACHMARK = "hasUserSeenCoachmark";
    public static final String HAS_SEEN_COACHMARK_CALENDAR = "hasUserSeenCoachmarkCalendar";
    /**
     * These two values, like LAST_VIEWED_DEAL_ID, contain spaces and capitals; the key is the
     * exact string, spaces included.
     */
    public static final String REDEEMED_VOUCHER = "Redeemed Voucher";
    public static final String USE_LATTER_VOUCHER = "Use Latter";
    public static final String USER_ID = "userID";
    public static final String USER_STATUS = "userStatus";
    public static final String PREVIOUS_INBOX_WEBSERVICE_CALL = "previous_inbox_webservice_call";
    public static final String USER_EMAIL = "userEmail";
    public static final String USER_PASS = "userPass";
    /**
     * Several values differ from their constant names: this one is userName, USER_PHONE_NUMBER is
     * phoneNumber and SELECTED_CARD is selectedCardNew, so go by the string when matching stored
     * data.
     */
    public static final String USER_FIRSTNAME = "userName";
    public static final String USER_LASTNAME = "userLastname";
    public static final String USER_QUERY = "userQuery";
    public static final String USER_NEWSLETTER = "userNewsletter";
    public static final String USER_PHONE_NUMBER = "phoneNumber";
    public static final String USER_TEMP_EMAIL = "tempUserEmail";
    public static final String USER_TEMP_PAYPAL_DEAL_ID = "userTempPayPalDealID";
    public static final String USER_TEMP_PAYPAL_TRANSACTION_ID = "userTempPayPalTransactionID";
    public static final String IS_NEW_USER = "isNewUser";
    public static final String USER_SIGNUP_TZLOCALE = "userSignupTzlocale";
    public static final String USER_PAID_MEMBERSHIP_TZLOCALE = "userPaidMembershipTzlocale";
    public static final String USER_HAS_PASSWORD = "userHasPassword";
    public static final String USER_SIGNUP_DATE = "userSignupDate";
    public static final String IS_NEEDED_REDIRECT_TO_LOGIN = "isNeededRedirectToLogin";
    public static final String IS_PAID_MEMBRSHIP_AVAILABLE = "isPaidMembershipAvailable";
    public static final String IS_INBOX_MESSAGE_AVAILABLE = "isInboxMessageAvailable";
    public static final String SHOW_FAVORITE_DIALOG = "com.dalnedor.android.show_favorite_dialog";


    public static final String LOCALE_CURRENCY_SYMBOL = "currencySymbol_";
    public static final String LOCALE_CURRENCY_CODE = "currencyCode_";
    public static final String LOCALE_CURRENCY_POS = "currencyPosition_";

    public static final String LANGUAGE_SITE_EDITION = "language_site_edition";
    /**
     * Unlike its neighbours, this value is the constant name itself in upper case with
     * underscores; USER_MEMBER_ID_ENCRYPTED and USER_IS_EMAIL_LOGIN_FOR_TRACKING follow the same
     * form.
     */
    public static final String LAST_SITE_EDITIONS_CHECK = "LAST_SITE_EDITIONS_CHECK";
    public static final String DEEPLINKURL = "com.dalnedor.android.ISDEEPLINK.URL";
    public static final String ISDEEPLINK = "com.dalnedor.android.ISDEEPLINK";
    public static final String PAYMENT_SECTION_ALERT = "PaymentSectionAlert";

    public static final String USER_MEMBER_ID_ENCRYPTED = "USER_MEMBER_ID_ENCRYPTED";
    public static final String USER_EMAIL_ONLY_MEMBER_ID = "userEmailOnlyMemberId";
    public static final String USER_IS_EMAIL_LOGIN_FOR_TRACKING = "USER_IS_EMAIL_LOGIN_FOR_TRACKING";

    public static final String USER_RESPONSIVE_TOKEN = "authResponsiveToken";

    public static final String SEARCH_ID = "searchIdForHotel";
    public static final String MLH_HOTEL_LOCATION = "mlhHotelLocation";
    public static final String IS_TOP20_PAGE_BLURRING_ENABLED = "is_top20_page_blurring_enabled";
    public static final String HIDE_CONFIDENTIAL_OR_CLUB_OFFERS_ON_TOP20_LIST = "hide_confidential_or_club_offers_on_top20_list";

    public final static String TOP20_JOBS_EXECUTION_GAP_IN_HOURS = "top20_jobs_execution_gap_in_hours";
    public final static String LAST_NOTIFICATION = "last_notification";
    public final static String DATE_OF_LAST_NOTIFICATION = "last_notification_date";

    public final static String SELECTED_CARD = "selectedCardNew";
    public final static String SELECTED_CHINA_PAYMENT = "latestSelectedPayment";
    public final static String SELECTED_HOTEL_NAME = "selectedHotelName";

    public final static String USER_DISCOUNT_VALUE_TYPE = "userDiscountValueType";
    public final static String USER_DISCOUNT_CURRENCY = "userDiscountCurrency";
    public final static String USER_DISCOUNT_VALUE = "userDiscountValue";
    public final static String USER_DISCOUNT_CODE = "userDiscountCode";
    public final static String USER_DISCOUNT_PERCENTAGE = "userDiscountPercentage";

    public final static String LAST_VIEWED_DEAL_ID = "Last viewed deal ID";

    public final static String TOKEN_FCM = "private_token_fcm";

    public static final String SELECTED_CARD_DIGITS = "lastDigits";
    public final static String ACKNOWLEDGE_UPDATE_VERSION = "acknowledgeUpdateVersion";
}
