/*
 * Holds the string constants used to name analytics screens, categories, actions and labels, plus
 * static helpers that turn those names into events sent through FirebaseEventsUtil. The tap
 * helpers fix the action to "TAP". The message-center helpers prefix the category with a country
 * code read from the default SharedPreferences. Every send path ends in
 * FirebaseEventsUtil.firebaseTrackSendEvent with a numeric value, where a null Long becomes 0. The
 * custom-dimension helpers hand a CustomDimension's string to firebaseEventCustomDimension. The
 * class keeps no mutable state, so the helpers can be called in any order.
 */
package com.dalnedor.util.tracking;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dalnedor.android.MyApp;
import com.dalnedor.db.entity.InboxMessage;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.SLog;
import com.dalnedor.util.UserUtils;

import java.util.Locale;

/**
 * Only static members are declared, so callers use the class directly rather than creating
 * instances. Each constant's exact text, including case, spaces and slashes, is what reaches the
 * event helpers, so editing a value changes what is recorded under it.
 */
public class AnalyticsUtils {

    /**
     * Slash-prefixed screen paths for sign-in, sign-up, deal and hotel-booking screens. Some end
     * with "/" and some do not, and each is passed on exactly as written.
     */
    public final static String ANALYTICS_SIGN_IN = "/signIn";
    public final static String ANALYTICS_SIGN_IN_EMAIL = "/sign in with email/";
    public static final String ANALYTICS_SIGN_UP_EMAIL = "/sign up with email/";
    public static final String ANALYTICS_PREDEFINED = "/Predefined/";
    public static final String ANALYTICS_USER_TYPED = "/UserTyped/";
    public static final String ANALYTICS_BUY_DEAL = "/buyDeal/";
    public static final String ANALYTICS_DEAL_BOUGHT = "/dealBought/";
    public static final String ANALYTICS_LOCAL_DEAL_GALLERY = "/localDealGallery";
    public static final String ANALYTICS_SIGN_UP_ZIP_COUNTRY = "/sign up with email/zip and country";
    /**
     * Hotel flow paths nest from results through hotel detail, room selection and booking
     * confirmation. The shared prefixes ("/hotels/" and "/booking/hotels/") group these screens by
     * path.
     */
    public final static String ANALYTICS_MLH_HOTELS_MAP = "/hotels/results/map/";
    public final static String ANALYTICS_MLH_CALENDAR_DATES_AND_GUESTS = "/hotels/select dates and guests/";
    public final static String ANALYTICS_MLH_HOTELS_FRAGMENT = "/hotels/results/list/";
    public final static String ANALYTICS_MLH_HOTEL = "/hotels/hotel detail/detail/";
    public final static String ANALYTICS_MLH_HOTEL_CHECK_AVAILABILITY = "/hotels/hotel detail/deal detail/";
    public final static String ANALYTICS_MLH_ROOMS = "/hotels/select room/list/";
    public final static String ANALYTICS_MLH_ROOM_AND_RATES = "/hotels/room and rates/list/";
    public final static String ANALYTICS_MLH_ROOM = "/hotels/room details/detail/";
    public final static String ANALYTICS_MLH_Hotel_MAP = "/hotels/hotel detail/map/";
    public final static String ANALYTICS_MLH_CONFIRM_BOOKING = "/booking/hotels/confirm booking/";
    public final static String ANALYTICS_MLH_CONFIRM_BOOKING_TERMS_CONDITIONS =
            "/booking/hotels/confirm booking/terms & conditions";
    public final static String ANALYTICS_MLH_CONFIRM_BOOKING_FAQ =
            "/booking/hotels/confirm booking/faq";
    public final static String ANALYTICS_MLH_BOOKING_CONFIRMED = "/booking/hotels/booking confirmed/";
    public final static String ANALYTICS_MLH_BOOKING_CONFIRMED_MAP =
            "/booking/hotels/booking confirmed/map";

    /**
     * Click labels begin here; the values mix slash-prefixed names with plain words, and each
     * value is matched exactly as written.
     */
    public static final String ANALYTICS_CLICK_HOME = "/Home";
    public static final String ANALYTICS_CLICK_CAROUSEL = "/Carousel";
    public static final String ANALYTICS_CLICK_DEAL_LIST = "/Deal List";
    public static final String ANALYTICS_CLICK_SEARCH = "/Search";
    public static final String ANALYTICS_CLICK_SEARCH_FLIGHTS = "/Search Flights";
    public static final String ANALYTICS_CLICK_SIGN_IN = "Sign In ";
    public static final String ANALYTICS_CLICK_MAP = "/Map";
    public static final String ANALYTICS_CLICK_COUNTRY = "Country";
    public static final String ANALYTICS_CLICK_CITY = "City";
    public static final String ANALYTICS_CLICK_SIGNUP_ZIPBACK = "SignUpZipBack";
    public static final String ANALYTICS_CLICK_TOP20 = "/Top 20";
    public static final String ANALYTICS_CLICK_MY_ACCOUNT = "/My Account";
    public static final String ANALYTICS_CLICK_SIGN_IN_FACEBOOK = "SignInFacebook";
    public static final String ANALYTICS_CLICK_STARTUP_SIGNUP_FACEBOOK = "StartUpSignUpFacebook";
    public static final String ANALYTICS_CLICK_SIGN_UP_ZIP_DONE = "SignUpZipDone";
    public static final String ANALYTICS_CLICK_SIGNIN_JOIN_FOR_FREE = "SignInJoinForFree";
    public static final String ANALYTICS_CLICK_FULL_ACCOUNT = "FullAccount";
    public static final String ANALYTICS_CLICK_EMAIL_ONLY = "EmailOnly";
    public static final String ANALYTICS_CLICK_SIGNUP = "SignUp";
    public static final String ANALYTICS_CLICK_STARTUP_SIGNIN_FULLACCOUNT = "StartUpSignInFullAccount";
    public static final String ANALYTICS_CLICK_STARTUP_SIGNIN_EMAILONLY = "StartUpSignInEmailOnly";
    public static final String ANALYTICS_CLICK_STARTUP_SIGNIN_BROWSE_AS_GUEST = "StartUpSignInBrowseAsGuest";
    public static final String ANALYTICS_CLICK_STARTUP_SIGNUP_EMAILONLY = "SignUpEmailOnly";
    public static final String ANALYTICS_CLICK_STARTUP_SIGNUP_BROWSEASGUEST = "StartUpSignUpBrowseAsGuest";
    public static final String ANALYTICS_CLICK_FACEBOOK = "Facebook";
    public static final String ANALYTICS_CLICK_PASSWORD = "Password";

    public static final String ANALYTICS_CLICK_VOUCHER = "Voucher ";
    public static final String ANALYTICS_CLICK_SIGN_OUT = "Sign Out";
    public static final String ANALYTICS_CLICK_REDEEM_VOUCHER = "Redeem Voucher";
    public static final String ANALYTICS_CLICK_VOUCHERS = "View Your Vouchers";
    public static final String ANALYTICS_CLICK_MEMBERSHIP_DETAILS = "Membership Details";
    public static final String ANALYTICS_CLICK_MYBENEFITS_TOP20 = "Access the Top 20 first on Wednesdays";
    public static final String ANALYTICS_CLICK_MYBENEFITS_REGISTER_FLIGHTS = "Register Flights for Lounge Access";
    public static final String ANALYTICS_CLICK_MYBENEFITS_PARTICIPATE_IN_MEMBER_DAYS = "Participate in Member Days";
    public static final String ANALYTICS_CLICK_MYBENEFITS_ENROLL_IN_GIVEAWAY =  "Enroll in the Weekly GiveAWAY";
    public static final String ANALYTICS_CLICK_BENEFITS_UPGRADE_MEMBERSHIP = "My Account Upgrade Membership";
    public static final String ANALYTICS_CLICK_GALLERY = "Gallery";
    public static final String ANALYTICS_CLICK_GO_SITE = "Go To Site";
    public static final String ANALYTICS_CLICK_BUY_DEAL = "BUY DEAL";
    public static final String ANALYTICS_CLICK_SAVE_FAVORITES_TRAVEL_DEAL = "save_TD";
    public static final String ANALYTICS_CLICK_SAVE_FAVORITES_LOCAL_DEAL = "save_LD";
    public static final String ANALYTICS_CLICK_REMOVE_FAVORITES_TRAVEL_DEAL = "save_TD_remove";
    public static final String ANALYTICS_CLICK_REMOVE_FAVORITES_LOCAL_DEAL = "save_LD_remove";
    public static final String ANALYTICS_CLICK_SAVE_INITIATE_FAVORITES_TRAVEL_DEAL = "save_TD_initiate";
    public static final String ANALYTICS_CLICK_SAVE_INITIATE_FAVORITES_LOCAL_DEAL = "save_LD_initiate";
    public static final String ANALYTICS_CLICK_SHARE_DEAL = "Share Deal ";
    public static final String ANALYTICS_CLICK_SHARE_TRAVEL_DEAL = "Share Travel Deal";
    public static final String ANALYTICS_CLICK_SUPPORT = "Customer Support";
    public static final String ANALYTICS_CLICK_LOCAL_DEAL_CATEGORY = "Local deal Categories";
    public static final String ANALYTICS_CLICK_CANCEL_DISCOUNT_CODE = "Cancel Discount Code";
    public static final String ANALYTICS_CLICK_APPLY_DISCOUNT_CODE = "Apply Discount Code";
    public static final String ANALYTICS_PHONE_CLICK = "Phone Inquiry on Local Deal";
    public static final String ANALYTICS_URL_CLICK = "Site visit on Local Deal";
    public static final String ANALYTICS_CLICK_TERMS_SERVICE = "Terms of Service";
    public static final String ANALYTICS_CLICK_PRIVACY = "Privacy Policy";
    public static final String ANALYTICS_DISCOUNT_TERMS = "Discount Terms";
    public static final String FFRP_TERMS = "FFRP Terms and Conditions";
    public static final String ANALYTICS_CLICK_SHARE_APP = "Share App";
    public static final String ANALYTICS_CLICK_LEGAL = "Legal";
    public static final String ANALYTICS_CLICK_NOTIFICATIONS = "Notifications";
    public static final String ANALYTICS_CLICK_CHANGE_CITY = "Change City";
    public static final String ANALYTICS_CLICK_CHANGE_COUNTRY = "Change Country";
    /**
     * Paths that start with "/" identify screens, while the plain-text neighbours identify what
     * was tapped; the two kinds sit side by side, so check the value, not only the name, before
     * reusing one.
     */
    public static final String ANALYTICS_CHANGE_COUNTRY = "/change country/";
    public static final String ANALYTICS_SELECT_DESTINATION = "/select destination/";
    public static final String ANALYTICS_CLICK_REFRESH = "Refresh";
    public static final String ANALYTICS_CLICK_CHANGE_LOCATION = "Change Location";
    public static final String ANALYTICS_CLICK_CATEGORIES = "Clicked Category Filter";
    public static final String ANALYTICS_CLICK_CHANGE_PASSWORD = "Change Password";
    public static final String ANALYTICS_CHANGE_PASSWORD = "/changePassword";
    public static final String ANALYTICS_DISCOUNT_CODE = "/discountCode";
    public static final String ANALYTICS_CLICK_DIAL = "Dial";
    public static final String ANALYTICS_CLICK_MERCHANT_REDEEM = "Merchant Redeem";
    public static final String ANALYTICS_SORT_DEALS = "Sort Deals";
    public static final String ANALYTICS_CLICK_DISCOUNT_CODE = "Discount Code";


    /**
     * Map, settings, home and deal-listing constants; the "/view...Deal/" paths end with a slash
     * while the listing paths do not.
     */
    public static final String ANALYTICS_CLICK_DEALS_MAP = "Deals on Map";
    public static final String ANALYTICS_CLICK_VIEW_MAP = "View deals on Map";
    public static final String ANALYTICS_CHANGE_CITY = "/changeCity";
    public static final String ANALYTICS_SETTINGS = "/settings";
    public static final String ANALYTICS_FOLLOW = "/followUs";
    public static final String ANALYTICS_HOME = "/home";
    public static final String ANALYTICS_LEGAL = "/simple_list_activity";
    public static final String ANALYTICS_LOCAL_DEALS = "/localDeals";
    public static final String ANALYTICS_TRAVEL_DEALS = "/travelDeals";
    public static final String ANALYTICS_TODAY_TOP_DEALS = "/todayTopDeals";
    public static final String ANALYTICS_LOCAL_DEAL = "/viewLocalDeal/";
    public static final String ANALYTICS_HOTEL_DEAL = "/viewHotelDeal/";
    public static final String ANALYTICS_TRAVEL_DEAL = "/viewTravelDeal/";
    public static final String ANALYTICS_DESTINATION_SEARCH = "/destination search/";
    public static final String DESTINATION_DEAL = "Destination Deal";
    public static final String ANALYTICS_TAB = "/tab";
    public static final String ANALYTICS_CLICK_DESTINATION_DEAL= "Clicked on Destination Deal";
    public static final String ANALYTICS_CATEGORIES = "/viewCategories";
    public static final String ANALYTICS_CATEGORY_FILTER = "/category filter/";
    public static final String ANALYTICS_PURCHASE_LOCAL_CHOOSE_YOUR_DEAL = " /purchase/local/choose your deal";
    public static final String ANALYTICS_VOUCHERS = "/vouchers";
    public static final String ANALYTICS_VOUCHER_DETAILS = "/voucherDetails";

    /**
     * Labels for destination-search and filter interactions; "DS" and "LD" stand as they are in
     * the values.
     */
    public static final String ANALYTICS_CLICK_CLEAR_DESTINATION_SEARCH = "Clear Search field";
    public static final String ANALYTICS_CLICK_DESTINATION_SEARCH = "Search Destination";
    public static final String ANALYTICS_CLICK_FILTER = "Filter Categories";
    public static final String ANALYTICS_CLICK_DESTINATION_DEAL_APPLY = "DS Filter Apply";
    public static final String ANALYTICS_CLICK_LOCAL_DEAL_APPLY = "LD Filter Apply";
    public final static String ANALYTICS_FLY = "/tab/results/fly.com/";
    public static final String ANALYTICS_CLICK_VIEW_ALL ="VIEW ALL";
    public static final String ANALYTICS_CLICK_VIP_HOTELS = "VIP HOTELS";
    public static final String ANALYTICS_DEALS_NEAR = "Deals Near Me";

    /**
     * Filter and purchase-flow labels, followed by favorites and feedback names.
     */
    public static final String LOCAL_DEAL_FILTER_APPLY = "Local Deal Filter Category";
    public static final String DESTINATION_DEAL_FILTER_APPLY = "Destination Deal Filter Category";
    public static final String DS_RESULT_FILTER = "DS Result Filter";
    public static final String ANALYTICS_FAVORITES_ENTERED_SCREEN = " /account/my favorites";
    public static final String ANALYTICS_COMPLETE_PURCHASE = "Complete Purchase";
    public static final String ANALYTICS_CONFIRM_PAYMENT = "Confirm Payment";
    public static final String ANALYTICS_CLICK_FEEDBACK = "Feedback";

    /**
     * Screen paths for account, search, card and recipient screens, followed by the labels for
     * follow links and card actions on those screens.
     */
    public static final String ANALYTICS_USER_DETAILS = "/userDetails";
    public static final String ANALYTICS_RESULTS = "/results/";
    public static final String ANALYTICS_SEARCH = "/search/";
    public static final String ANALYTICS_DEALS_MAP = "/dealsOnMap";
    public static final String ANALYTICS_CREATE_USER = "/createAccount";
    public static final String ANALYTICS_FORGOT_PASSWORD = "/forgotPassword";
    public static final String ANALYTICS_CREATE_CARD = "/createCard";
    public static final String ANALYTICS_CLICK_FOLLOW_FACEBOOK = "Like Us on Facebook";
    public static final String ANALYTICS_CLICK_FOLLOW_TWITTER = "Follow Us on Twitter";
    public static final String ANALYTICS_CLICK_FOLLOW_WECHAT = "Follow Us on WeChat";
    public static final String ANALYTICS_CLICK_FOLLOW_WEIBO = "Follow Us on Weibo";
    public static final String ANALYTICS_CLICK_FOLLOW_INSTAGRAM = "Follow Us on Instagram";
    public static final String ANALYTICS_TOP_20 = "/tab/Top 20";
    public static final String ANALYTICS_RECIPIENTS = "/recipients/";
    public static final String ANALYTICS_CLICK_ADD_CREDIT_CARDS = "Add New Credit Card";
    public static final String ANALYTICS_CLICK_CREDIT_CARDS = "Credit Cards";
    public static final String ANALYTICS_CLICK_CREATE_CARD = "Create Card";
    public static final String ANALYTICS_CLICK_CREATE_USER = "Create Account";
    public static final String ANALYTICS_CLICK_FORGOT_PASSWORD = "Reset Password";
    public static final String ANALYTICS_CLICK_CALL_CUSTOMER_SUPPORT = "Call Customer Support Enquiry";
    public static final String ANALYTICS_CLICK_DEAL_MAP = "Deal on Map";
    public static final String ANALYTICS_CLICK_ADD = "Add Card";
    public static final String ANALYTICS_CLICK_SELECT = "Select Card";
    public static final String ANALYTICS_CLICK_DELETE = "Delete Card";
    public static final String ANALYTICS_CLICK_FOLLOW = "Follow Us";

    /**
     * Message-center screen names; the detail name is a format pattern rather than a finished
     * path.
     */
    public static final String MESSAGE_LIST_SCREEN = "/account/messages list";
    /**
     * Filled with String.format, where %d needs an integral argument and %s takes any object. For
     * example, arguments 42 and "Sale" give "/account/messages detail/42/Sale", while passing a
     * String for %d throws IllegalFormatConversionException.
     */
    public static final String MESSAGE_DETAIL_SCREEN = "/account/messages detail/%d/%s";
    /**
     * Category and action paired by trackAdvert for every advert event.
     */
    public static final String ADVERT_CATEGORY = "Advert";
    public static final String ADVERT_ACTION = "Advert Tap";

    /**
     * Private action used by all three trackTapEvent overloads, so callers of those overloads
     * supply only category, label and value.
     */
    private static final String COMMON_ACTION_TAP = "TAP";


    /**
     * Event categories. Several share their text with click labels declared above (for example
     * "SignUp" and "Discount Code"), so the field name, not the value, tells which role a constant
     * plays.
     */
    public static final String CATEGORY_SIGN_UP = "SignUp";
    public static final String CATEGORY_SIGN_IN = "SignIn";
    public static final String CATEGORY_START_UP_SIGN_UP_FACEBOOK = "StartUpSignUpFacebook";
    public static final String CATEGORY_BUY_ACTIVITY = "Buy Deal";
    public static final String CATEGORY_FOLLOW = "Follow Us";
    public static final String CATEGORY_HOME = "/HomeVC";
    public static final String CATEGORY_ACCOUNT = "Account";
    public static final String CATEGORY_DISCOUNT_CODE = "Discount Code";
    public static final String CATEGORY_TRAVEL_DEAL = "Travel Deal";
    public static final String CATEGORY_LOCAL_DEAL = "Local Deal";
    public static final String CATEGORY_CATEGORY_FILTER = "Category Filter";

    /**
     * Actions for the start-up sign-up and sign-in choices.
     */
    public static final String ACTION_START_UP_SIGN_UP = "StartUpSignUp";
    public static final String ACTION_START_UP_SIGN_IN = "StartUpSignIn";

    /**
     * Actions that tell hotel and voucher sign-in prompts apart.
     */
    public static final String ACTION_HOTEL_SIGN_IN ="Hotel Sign in";
    public static final String ACTION_VOUCHER_SIGN_IN = "Voucher Sign in";

    public static final String ACTION_SELECT_DEAL_CONTINUE_CLICK = "Select Deal Continue Click";

    /**
     * Actions for the product-page-to-order sequence, listed in the order of the purchase steps.
     * They are paired with the hotel or voucher purchase categories below.
     */
    public static final String ACTION_PDP_VIEW = "PDP View";
    public static final String ACTION_PDP_CHECK_DATES = "PDP Check Dates";
    public static final String ACTION_BOOK_NOW_CLICK = "Book Now Click";
    public static final String ACTION_CANCEL_BOOK_NOW_CLICK = "Cancel Book Now Click";
    public static final String ACTION_WHATS_INCLUDED_NOW_CLICK = "Whats Included Click";
    public static final String ACTION_PDP_CONTINUE_CLICK = "PDP Continue Click";
    public static final String ACTION_COMPLETE_BOOKING_VIEW = "Complete Booking View";
    public static final String ACTION_ORDER_CONFIRMATION = "Order Confirmation";
    public static final String ACTION_ORDER_GETTING_THERE = "getting there";
    public static final String ACTION_GO_TO_SITE_CLICK = "Go to Site Click";
    public static final String ACTION_ORDER_SHARE = "Order Share";

    /**
     * Purchase categories that separate hotel and voucher flows and mark a successful purchase.
     */
    public static final String CATEGORY_HOTEL_PURCHASE = "Android Hotel Purchase";
    public static final String CATEGORY_VOUCHER_PURCHASE = "Android Voucher Purchase";
    public static final String CATEGORY_PURCHASE_SUCCESSFUL = "Purchase Successful";

    //MessagesCenterAnalytics
    public static final String CATEGORY_MESSAGE_CENTER = "Message Center";
    /**
     * Actions passed to trackMessageCenterEvent by trackMessageOpen, trackMessageWebClick and
     * trackMessageReceived respectively.
     */
    public static final String ACTION_MESSAGE_OPEN = "Message Open";
    public static final String ACTION_MESSAGE_CLICKED = "Message Click";

    public static final String ACTION_MESSAGE_RECEIVED = "Message Received";

    /**
     * Label values naming the sign-in method. The casing differs between entries, and each value
     * is sent exactly as written.
     */
    public static final String VALUE_SIGN_TYPE_FACEBOOK = "Facebook";
    public static final String VALUE_SIGN_TYPE_EMAIL = "Email";
    public static final String VALUE_SIGN_TYPE_PHONE = "Phone";
    public static final String VALUE_SIGN_TYPE_WECHAT = "wechat";
    public static final String VALUE_SIGN_TYPE_GUEST = "Guest";

    public static final String CATEGORY_DESTINATION_SEARCH = "Destination_Search";
    /**
     * Category, actions and label name for the refund-voucher interstitial: shown, continued or
     * dismissed.
     */
    public static final String REFUND_VOUCHER_INTERSTITIAL_CATEGORY = "RefundVoucherInterstitial";

    public static final String REFUND_VOUCHER_INTERSTITIAL_CANCEL_ACTION = "Dismis";
    public static final String REFUND_VOUCHER_INTERSTITIAL_CONTINUE_ACTION = "Continue";
    public static final String REFUND_VOUCHER_INTERSTITIAL_SHOWN_ACTION = "Shown";
    public static final String REFUND_VOUCHER_INTERSTITIAL_LABEL = "VoucherId";

    /**
     * User account level sent as a Firebase custom dimension. Each constant carries the string
     * that updateCustomDimension passes on through getValue.
     */
    public enum CustomDimension {
        FULL("full"),
        MAIL("email only"),
        EMPTY("none");

        /**
         * Text sent to Firebase for this dimension; it is fixed when the constant is created and
         * never changes.
         */
        private final String value;

        CustomDimension(String value) {
            this.value = value;
        }

        /**
         * Returns the raw value, for example "email only" for MAIL; this is the string the update
         * helpers send.
         */
        public String getValue() {
            return value;
        }

        /**
         * Gives a debug form such as CustomDimension{value='full'}, not the raw value, so code
         * that needs the string sent to Firebase must call getValue instead.
         */
        @Override
        public String toString() {
            return "CustomDimension{" +
                    "value='" + value + '\'' +
                    '}';
        }
    }

    /**
     * Categories for account, settings, location and card screens.
     */
    public final static String CATEGORY_CHANGE_PASSWORD = "Change Password";
    public final static String CATEGORY_CALL_CUSTOMER_SUPPORT = "Customer Support";
    public final static String CATEGORY_CHANGE_CITY = "Change City";
    public final static String CATEGORY_CHANGE_COUNTRY = "Change Country";
    public final static String CATEGORY_MERCHANT_REDEEM = "Merchant Redeem";
    public final static String CATEGORY_LOCATION = "Change Location";
    public final static String CATEGORY_SETTINGS = "Settings";
    public final static String CATEGORY_FORGOT_PASSWORD = "Forgot Password";
    public final static String CATEGORY_DASHBOARD = "Dashboard";
    public final static String CATEGORY_CREDIT_CARD = "Credit Card";
    public static final String CATEGORY_LEGAL = "Legal";

    /**
     * Tab Bar category followed by the names of its tabs.
     */
    public static final String CATEGORY_HOME_SCREEN_TAB_BAR = "Tab Bar";
    public static final String CATEGORY_HOME_SCREEN_TAB_BAR_HOME = "Home";
    public static final String CATEGORY_HOME_SCREEN_TAB_BAR_ACCOUNT = "My Account";
    public static final String CATEGORY_HOME_SCREEN_TAB_BAR_MESSAGE_CENTER_ = "Message Center";
    public static final String CATEGORY_HOME_SCREEN_TAB_BAR_FAVS = "My Favourites";
    public static final String CATEGORY_HOME_SCREEN_TAB_BAR_VOUCHERS = "My Vouchers";

    /**
     * Categories for the home-screen areas: quick links, carousel, category heading and item, and
     * the search field.
     */
    public static final String CATEGORY_HOME_SCREEN_QUICK_LINK = "Quicklinks";
    public static final String CATEGORY_HOME_SCREEN_CAROUSEL = "Carousel";
    public static final String CATEGORY_HOME_SCREEN_CATEGORY_HEADING = "Category Heading";
    public static final String CATEGORY_HOME_SCREEN_CATEGORY_ITEM = "Category Item";
    public static final String CATEGORY_HOME_SCREEN_SEARCH = "Search Field";

    /**
     * Further categories for member sign-in and sign-up, vouchers, maps, local deals, web-service
     * calls and member benefits. The "Webservice" value is the fixed category used by
     * trackWebServiceEvent.
     */
    public static final String CATEGORY_MEMBER_SIGN_IN = "MemberSignIn";
    public static final String CATEGORY_MEMBER_SIGN_UP = "MemberSignUp";
    public static final String CATEGORY_VOUCHERS = "Vouchers";
    public static final String CATEGORY_VOUCHER_RECEIVERS = "Voucher Receivers";
    public static final String CATEGORY_VIEW_MAP = "View Map";
    public static final String CATEGORY_LOCAL_DEALS = "Local Deals";
    public static final String CATEGORY_WEB_SERVICE = "Webservice";
    public static final String CATEGORY_BENEFITS = "Club Member Benefits";

    public static final String ANALYTICS_MERCHANT_REDEEM = "/merchantRedeem";

    /**
     * Maps a numeric deal type to a screen path and never returns null. 1 gives "/deal/local"; 2,
     * 3 and 4 share "/deal/hotel"; 0 and every other int, such as 7 or -1, fall to "/deal/travel".
     */
    public static String getScreenNameByDealType(int dealType) {
        switch (dealType) {
            case 1:
                return "/deal/local";

            case 2:
            case 3:
            case 4:
                return "/deal/hotel";

            case 0:
            default:
                return "/deal/travel";
        }
    }

    /**
     * Returns the stored country code in lower case, with "gb" mapped to "uk".
     */
    public static String getCurrentCountryCode(){

        // The preferences are read afresh on each call, so a country change saved elsewhere is
        // seen by the next event without any cache to clear.
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());

        // When "countryCode" is missing, "us" is used. The stored value is lowercased before
        // replace, so "GB" becomes "gb" and then "uk", while "US" stays "us". replace rewrites
        // every "gb" substring, not just a whole value.
        return pref.getString("countryCode", "us").toLowerCase().replace("gb", "uk");
    }

    public static void trackTapEvent(String category, String label) {

        // A bare null cannot bind to int, so this call resolves to the Long overload. That
        // overload's null is then turned into 0 by trackSendEvent, so the two-argument form always
        // records a value of 0.
        trackTapEvent(category, label, null);
    }

    /**
     * Forwards an int value unchanged to the int trackSendEvent, with the action fixed to "TAP".
     */
    public static void trackTapEvent(String category, String label, int value) {

        trackSendEvent(category, COMMON_ACTION_TAP, label, value);
    }

    /**
     * Boxed variant that accepts null; the Long trackSendEvent replaces a null value with 0.
     */
    public static void trackTapEvent(String category, String label, Long value) {

        trackSendEvent(category, COMMON_ACTION_TAP, label, value);
    }

    /**
     * Message Center Analytics
     */
    public static void trackMessageCenterEvent(String action, String label) {

        // Builds the category as "<country>/Message Center", for example "uk/Message Center" when
        // "GB" is stored. Locale.US keeps the formatting the same on every device. The null value
        // resolves to the Long trackSendEvent and is sent as 0.
        trackSendEvent(String.format(
                Locale.US,
                "%s/%s",
                getCurrentCountryCode(),
                CATEGORY_MESSAGE_CENTER),
                action,
                label,
                null
        );
    }

    /**
     * Label is "<id>, <title>", for example id 42 and title "Sale" give "42, Sale". The message
     * must not be null, because its getters run before anything is sent. %d needs getMessageID to
     * return an integral type, or String.format throws.
     */
    public static void trackMessageOpen(InboxMessage message) {

        trackMessageCenterEvent(
                ACTION_MESSAGE_OPEN,
                String.format(
                        Locale.US,
                        "%d, %s",
                        message.getMessageID(),
                        message.getTitle()));
    }

    /**
     * Label is "<messageId>, <url>", built with %s, so a null id or url appears as the text "null"
     * instead of throwing.
     */
    public static void trackMessageWebClick(String messageId, String url) {

        trackMessageCenterEvent(
                ACTION_MESSAGE_CLICKED,
                String.format(
                        Locale.US,
                        "%s, %s",
                        messageId,
                        url));
        // The debug log runs only after the event call returns, so an exception thrown while
        // sending skips it.
        SLog.d("Track", "ok with web click " + messageId + " url " + url);
    }

    /**
     * Uses the same "<id>, <title>" label as trackMessageOpen, so received and opened events for
     * one message carry matching labels; for example, 7 and "Hi" give "7, Hi".
     */
    public static void trackMessageReceived(int messageID, String title) {
        trackMessageCenterEvent(
                ACTION_MESSAGE_RECEIVED,
                String.format(
                        Locale.US,
                        "%d, %s",
                        messageID,
                        title));
    }

    /**
     * Generic Send Event method for all firebase actions using a Long value; a null value is sent as 0.
     */
    public static void trackSendEvent(String category, String action, String label, Long value) {
        // The conditional unboxes value only when it is non-null, so a null never throws here:
        // null becomes 0L, and 15L is sent as 15.
        FirebaseEventsUtil.firebaseTrackSendEvent(category,action,label,value!=null?value:0l);
    }

    /**
     * Generic Send Event method for all firebase actions using int value
     */
    public static void trackSendEvent(String category, String action, String label, int value) {
        // The int value is passed straight through, with no null handling needed.
        FirebaseEventsUtil.firebaseTrackSendEvent(category,action,label,value);
    }

    /**
     * Updates the custom dimension for Firebase analytics
     */
    public static void updateCustomDimension(AnalyticsUtils.CustomDimension customDimension) {
        // customDimension must be non-null, because getValue is called on it. MAIL, for example,
        // sends "email only".
        FirebaseEventsUtil.firebaseEventCustomDimension(customDimension.getValue());
    }

    /**
     * Sends new Custom Dimension value for all firebase events trigger in app.
     */
    public static void sendNewCustomDimension(AnalyticsUtils.CustomDimension customDimension) {
        // Only delegates, so it has the same effect as calling updateCustomDimension directly.
        AnalyticsUtils.updateCustomDimension(customDimension);
    }

    /**
     * Sends new  Custom Dimension value for all firebase events trigger in app by the current user of the app.
     */
    public static void sendNewCustomDimensionByCurrentUser() {
        // The dimension comes from UserUtils.getCustomDimension at the moment of the call. Nothing
        // here re-sends it later, so the value changes only when this method or another update
        // helper is called again.
        AnalyticsUtils.updateCustomDimension(UserUtils.getCustomDimension());
    }

    /**
     * Webservice Analytics
     */
    public static void trackWebServiceEvent(String action, String label, Long value) {
        // Fixes the category to "Webservice" and uses the Long overload, so a null value is sent
        // as 0.
        AnalyticsUtils.trackSendEvent(CATEGORY_WEB_SERVICE, action, label, value);
    }



    /**
     * Tracks a tap on an advert.
     */
    public static void trackAdvert(String label) {
        // The int literal 0 selects the int trackSendEvent. Category "Advert" and action "Advert
        // Tap" are fixed, so only the label varies between advert events.
        AnalyticsUtils.trackSendEvent(ADVERT_CATEGORY, ADVERT_ACTION, label, 0);
    }

}
