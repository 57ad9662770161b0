/*
 * Holds the Google Analytics v4 names and helpers for the app: string constants for event
 * categories, actions and screen paths, builders that turn event, transaction and item data into
 * hit maps, and trackers that set a screen name and send a screen view. Screen names are built by
 * joining the stored country code with path constants and caller text, so the slashes inside the
 * constants supply every separator. Each track method fetches the app tracker from MyApp and sets
 * its screen name before sending. The create methods only build maps and leave sending to the
 * caller, except where trackSendEvent sends one itself.
 */
package com.dalnedor.util;

import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dalnedor.android.MyApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class AnalyticsUtils {

    /**
     * Filter category names; the local and destination variants differ only in their leading word.
     */
    public static final String LOCAL_DEAL_FILTER_APPLY = "Local Deal Filter Category";
    public static final String DESTINATION_DEAL_FILTER_APPLY = "Destination Deal Filter Category";
    public static final String ANALYTICS_CLICK_DESTINATION_SEARCH = "Search Destination";
    public static final String ANALYTICS_CLICK_LOCAL_DEAL_APPLY = "LD Filter Apply";
    public static final String ANALYTICS_CLICK_DESTINATION_DEAL_APPLY = "DS Filter Apply";
    public static final String ANALYTICS_CLICK_DESTINATION_DEAL = "Clicked on Destination Deal";

    /**
     * Category-prefixed values; several share their text with click constants below, such as
     * CATEGORY_CHANGE_CITY and ANALYTICS_CLICK_CHANGE_CITY, so a hit built from either constant
     * carries the same string.
     */
    public static final String  CATEGORY_HOME = "/HomeVC";
    public static final String  CATEGORY_LOCAL_DEALS = "Local Deals";
    public static final String  CATEGORY_TRAVEL_DEAL = "Travel Deal";
    public static final String  CATEGORY_VOUCHERS = "Vouchers";
    public static final String  CATEGORY_VOUCHER_RECEIVERS = "Voucher Receivers";
    public static final String  CATEGORY_VIEW_MAP = "View Map";
    public static final String  CATEGORY_FOLLOW = "Follow Us";
    public static final String  CATEGORY_LEGAL = "Legal";
    public static final String  CATEGORY_MEMBER_SIGN_UP = "MemberSignUp";
    public static final String  CATEGORY_MEMBER_SIGN_IN = "MemberSignIn";
    public static final String  CATEGORY_CHANGE_COUNTRY = "Change Country";
    public static final String  CATEGORY_LOCATION = "Change Location";
    public static final String  CATEGORY_MERCHANT_REDEEM = "Merchant Redeem";
    public static final String  CATEGORY_SETTINGS = "Settings";
    public static final String  CATEGORY_BUY_ACTIVITY = "Buy Deal";

    public static final String  CATEGORY_FORGOT_PASSWORD = "Forgot Password";
    public static final String  CATEGORY_CHANGE_PASSWORD = "Change Password";
    public static final String  CATEGORY_CHANGE_CITY = "Change City";
    public static final String  CATEGORY_LOCAL_DEAL = "Local Deal";
    public static final String  CATEGORY_DISCOUNT_CODE = "Discount Code";
    public static final String  CATEGORY_CREDIT_CARD = "Credit Card";
    public static final String  CATEGORY_CALL_CUSTOMER_SUPPORT = "Customer Support";
    public static final String  CATEGORY_SIGNIN = "Sign In";
    public static final String  CATEGORY_SIGN_UP = "Sign Up";
    public static final String  CATEGORY_DASHBOARD = "Dashboard";
    public static final String  CATEGORY_PURCHASE_SUCCESSFUL = "Purchase Successful";
    public static final String  CATEGORY_DESTINATION_SEARCH = "Destination_Search";
    public static final String  CATEGORY_CATEGORY_FILTER = "Category Filter";
    public static final String  ANALYTICS_CLICK_CATEGORIES = "Clicked Category Filter";
    public static final String  ANALYTICS_CLICK_FILTER = "Filter Categories";
    public static final String  ANALYTICS_CLICK_LOCAL_DEAL_CATEGORY= "Local deal Categories";
    public static final String  ANALYTICS_CLICK_CHANGE_CITY = "Change City";
    public static final String  ANALYTICS_CLICK_CHANGE_PASSWORD = "Change Password";
    public static final String  ANALYTICS_CLICK_CREDIT_CARDS = "Credit Cards";
    /**
     * The trailing space is part of the value and is sent as written; ANALYTICS_CLICK_SIGN_IN and
     * ANALYTICS_CLICK_VOUCHER end the same way.
     */
    public static final String  ANALYTICS_CLICK_SHARE_DEAL = "Share Deal ";
    public static final String  ANALYTICS_CLICK_SHARE_APP = "Share App";
    public static final String  ANALYTICS_CLICK_SHARE_TRAVEL_DEAL = "Share Travel Deal";
    public static final String  ANALYTICS_CLICK_DISCOUNT_CODE = "Discount Code";
    public static final String  ANALYTICS_CLICK_REDEEM_VOUCHER = "Redeem Voucher";
    public static final String  ANALYTICS_CLICK_PRIVACY = "Privacy Policy";
    public static final String  ANALYTICS_CLICK_TERMS_SERVICE= "Terms of Service";
    public static final String  ANALYTICS_CLICK_LEGAL = "Legal";
    public static final String  ANALYTICS_CLICK_VIP_HOTELS = "VIP HOTELS";
    public static final String  ANALYTICS_CLICK_SUPPORT = "Customer Support";
    public static final String  ANALYTICS_CLICK_SIGN_IN = "Sign In ";
    public static final String  ANALYTICS_CLICK_CHANGE_COUNTRY = "Change Country";
    public static final String  ANALYTICS_CLICK_FULL_ACCOUNT = "FullAccount";
    public static final String  ANALYTICS_CLICK_SIGN_OUT = "Sign Out";
    public static final String  ANALYTICS_CLICK_CHANGE_LOCATION = "Change Location";
    public static final String  ANALYTICS_CLICK_NOTIFICATIONS = "Notifications";
    public static final String  ANALYTICS_CLICK_VOUCHERS = "View Your Vouchers";
    public static final String  ANALYTICS_CLICK_EMAIL_ONLY = "EmailOnly";
    public static final String  ANALYTICS_CLICK_FACEBOOK = "Facebook";
    public static final String  ANALYTICS_CLICK_GO_SITE = "Go To Site";
    public static final String  ANALYTICS_CLICK_PASSWORD = "Password";
    public static final String  ANALYTICS_CLICK_DIAL = "Dial";
    public static final String  ANALYTICS_CLICK_GALLERY = "Gallery";
    public static final String  ANALYTICS_CLICK_CANCEL_DISCOUNT_CODE = "Cancel Discount Code";
    public static final String  ANALYTICS_CLICK_APPLY_DISCOUNT_CODE = "Apply Discount Code";
    public static final String  ANALYTICS_CLICK_VOUCHER = "Voucher ";
    public static final String  ANALYTICS_CLICK_MERCHANT_REDEEM = "Merchant Redeem";
    /**
     * Unlike most click labels, this one and a few after it begin with a slash, so they read like
     * path segments.
     */
    public static final String 	ANALYTICS_CLICK_SEARCH_FLIGHTS = "/Search Flights";
    public static final String ANALYTICS_CLICK_BUY_DEAL = "BUY DEAL";
    public static final String ANALYTICS_CLICK_DEAL_LIST = "/Deal List";
    public static final String ANALYTICS_CLICK_VIEW_ALL = "VIEW ALL";
    public static final String ANALYTICS_CLICK_HOME = "/Home";
    public static final String ANALYTICS_CLICK_SEARCH = "/Search";
    public static final String ANALYTICS_CLICK_MY_ACCOUNT = "/My Account";
    public static final String ANALYTICS_CLICK_CAROUSEL = "/Carousel";
    public static final String ANALYTICS_CLICK_TOP20 = "/Top 20";
    public static final String ANALYTICS_CLICK_DEAL_MAP = "Deal on Map";
    public static final String ANALYTICS_CLICK_DEALS_MAP = "Deals on Map";
    public static final String ANALYTICS_CLICK_FOLLOW = "Follow Us";
    public static final String ANALYTICS_CLICK_SELECT = "Select Card";
    public static final String ANALYTICS_CLICK_ADD = "Add Card";
    public static final String ANALYTICS_CLICK_DELETE = "Delete Card";
    public static final String ANALYTICS_CLICK_CREATE_CARD = "Create Card";
    public static final String ANALYTICS_CLICK_ADD_CREDIT_CARDS = "Add New Credit Card";
    public static final String ANALYTICS_CLICK_COUNTRY = "Country";
    public static final String ANALYTICS_CLICK_CITY = "City";
    public static final String ANALYTICS_CLICK_FEEDBACK = "Feedback";
    public static final String ANALYTICS_CLICK_REFRESH = "Refresh";
    public static final String ANALYTICS_CLICK_FORGOT_PASSWORD = "Reset Password";
    public static final String ANALYTICS_CLICK_CREATE_USER = "Create Account";
    public static final String ANALYTICS_CLICK_CALL_CUSTOMER_SUPPORT = "Call Customer Support Enquiry";
    public static final String ANALYTICS_CLICK_FOLLOW_TWITTER = "Follow Us on Twitter";
    public static final String ANALYTICS_CLICK_FOLLOW_FACEBOOK= "Like Us on Facebook";
    public static final String ANALYTICS_CLICK_VIEW_MAP = "View deals on Map";
    public static final String ANALYTICS_CLICK_CLEAR_DESTINATION_SEARCH = "Clear Search field";
    public static final String ANALYTICS_SORT_DEALS = "Sort Deals";
    /**
     * These begin with a slash, so appending one directly to the country code yields a path such
     * as us/changeCity.
     */
    public static final String ANALYTICS_CHANGE_CITY = "/changeCity";
    public static final String ANALYTICS_FOLLOW = "/followUs";
    public static final String ANALYTICS_LEGAL = "/legal";
    public static final String ANALYTICS_CREATE_CARD = "/createCard";
    public static final String ANALYTICS_CREATE_USER = "/createAccount";
    public static final String ANALYTICS_CATEGORIES = "/viewCategories";
    public static final String ANALYTICS_CHANGE_PASSWORD = "/changePassword";
    public static final String ANALYTICS_DISCOUNT_CODE = "/discountCode";
    public static final String ANALYTICS_MERCHANT_REDEEM = "/merchantRedeem";
    public static final String ANALYTICS_DEALS_NEAR = "Deals Near Me";
    public static final String ANALYTICS_COMPLETE_PURCHASE = "Complete Purchase";
    public static final String ANALYTICS_CONFIRM_PAYMENT = "Confirm Payment";
    
    
    //////hotel module////
    public static final String ANALYTICS_MLH_HOTELS_MAP = "/hotels/results/map/";
    /**
     * Most hotel paths end with a slash so caller text can follow as the next segment; the
     * confirm-booking terms and faq paths and the booking-confirmed map path do not.
     */
    public static final String ANALYTICS_MLH_HOTEL_CHECK_AVAILABILITY = "/hotels/hotel detail/deal detail/";
    public static final String ANALYTICS_MLH_Hotel_MAP = "/hotels/hotel detail/map/";
    
    


    /**
     * The leading space comes before the slash, so joining it after a country code gives a name
     * with a space before /purchase.
     */
    public static final String ANALYTICS_PURCHASE_LOCAL_CHOOSE_YOUR_DEAL = " /purchase/local/choose your deal";
    public static final String ANALYTICS_SETTINGS = "/settings";

    /**
     * Short action codes for saving favourites; the initiate and remove codes further down add a
     * suffix to these same prefixes.
     */
    public static final String ANALYTICS_CLICK_SAVE_FAVORITES_TRAVEL_DEAL = "save_TD";
    public static final String ANALYTICS_CLICK_SAVE_FAVORITES_LOCAL_DEAL = "save_LD";
    
  
    
    //////////////Hotel Module///////////////////////////

    public static final String ANALYTICS_MLH_ROOMS = "/hotels/select room/list/";
    public static final String ANALYTICS_MLH_ROOM = "/hotels/room details/detail/";
    public static final String ANALYTICS_MLH_CALENDAR_DATES_AND_GUESTS = "/hotels/select dates and guests/";
    /**
     * Same text as ANALYTICS_HOTEL_RESULTS, which trackHotelsResults appends after the country
     * code.
     */
    public static final String ANALYTICS_MLH_HOTELS_FRAGMENT = "/hotels/results/list/";
    public static final String ANALYTICS_MLH_HOTEL = "/hotels/hotel detail/detail/";
 
    public static final String ANALYTICS_MLH_ROOM_AND_RATES = "/hotels/room and rates/list/";
    /**
     * Booking paths start at /booking rather than /hotels.
     */
    public static final String ANALYTICS_MLH_CONFIRM_BOOKING = "/booking/hotels/confirm booking/";
    public static final String ANALYTICS_MLH_CONFIRM_BOOKING_TERMS_CONDITIONS = "/booking/hotels/confirm booking/terms & conditions";
    public static final String ANALYTICS_MLH_CONFIRM_BOOKING_FAQ = "/booking/hotels/confirm booking/faq";
    public static final String ANALYTICS_MLH_BOOKING_CONFIRMED = "/booking/hotels/booking confirmed/";
    public static final String ANALYTICS_MLH_BOOKING_CONFIRMED_MAP = "/booking/hotels/booking confirmed/map";

    // Start up Screen
    public static final String  CATEGORY_START_UP_SIGN_UP = "StartUpSignUp";
    public static final String  CATEGORY_START_UP_SIGN_IN = "StartUpSignIn";
    public static final String  CATEGORY_START_UP_SIGN_UP_FACEBOOK = "StartUpSignUpFacebook";


    /**
     * Identical text to CATEGORY_START_UP_SIGN_UP and ACTION_START_UP_SIGN_UP, so hits built from
     * any of the three carry the same string.
     */
    public static final String  ANALYTICS_CLICK_STARTUP_SIGNUP = "StartUpSignUp";
    public static final String  ANALYTICS_CLICK_STARTUP_SIGNIN_FACEBOOK = "StartUpSignInFacebook";
    public static final String  ANALYTICS_CLICK_STARTUP_SIGNIN_EMAILONLY ="StartUpSignInEmailOnly" ;
   
    public static final String ANALYTICS_CLICK_STARTUP_SIGNIN_FULLACCOUNT = "StartUpSignInFullAccount";
    public static final String ANALYTICS_CLICK_STARTUP_SIGNIN_JOIN_FOR_FREE = "StartUpSignInJoinForFree";
    public static final String ANALYTICS_CLICK_STARTUP_SIGNIN_BROWSE_AS_GUEST = "StartUpSignInBrowseAsGuest";
    public static final String ANALYTICS_CLICK_STARTUP_SIGNUP_BROWSEASGUEST = "StartUpSignUpBrowseAsGuest";
    
    public static final String ANALYTICS_CLICK_STARTUP_SIGNUP_FACEBOOK = "StartUpSignUpFacebook";
    public static final String ANALYTICS_CLICK_STARTUP_SIGNUP_EMAILONLY = "StartUpSignUpEmailOnly";
    public static final String ANALYTICS_CLICK_STARTUP_SIGNUP_ZIPBACK = "StartUpSignUpZipBack";
    public static final String  ANALYTICS_CLICK_START_UP_SIGN_UP_ZIP_DONE = "StartUpSignUpZipDone";
    
    
    public static final String ACTION_START_UP_SIGN_UP = "StartUpSignUp";
    public static final String ACTION_START_UP_SIGN_IN = "StartUpSignIn";

   

    // Analytic Path
    public static final String ANALYTICS_HOME = "/home";
    /**
     * Suffixes picked by trackCategoryResults: PREDEFINED when isTyped is false and USER_TYPED
     * when it is true; both carry slashes at each end.
     */
    public static final String ANALYTICS_PREDEFINED = "/Predefined/";
    public static final String ANALYTICS_TAB = "/tab";
    /**
     * trackFlyResults adds origin and destination segments after this; it already sits under /tab,
     * so ANALYTICS_TAB is not added in front.
     */
    public static final String ANALYTICS_FLY = "/tab/results/fly.com/";
    public static final String ANALYTICS_TOP_20 = "/tab/Top 20";
    public static final String ANALYTICS_USER_TYPED = "/UserTyped/";
    public static final String ANALYTICS_TODAY_TOP_DEALS = "/todayTopDeals";
    public static final String ANALYTICS_BUY_DEAL = "/buyDeal/";
    public static final String ANALYTICS_DEALS_MAP = "/dealsOnMap";
    public static final String ANALYTICS_LOCAL_DEALS = "/localDeals";
    public static final String ANALYTICS_VOUCHERS = "/vouchers";
    /**
     * trackCategorySearch places this after ANALYTICS_TAB and closes the category with its own
     * slash.
     */
    public static final String ANALYTICS_SEARCH = "/search/";
    public static final String ANALYTICS_CLICK_MAP = "/Map";

    public static final String ANALYTICS_RECIPIENTS = "/recipients/";
    /**
     * trackCategoryResults places this after ANALYTICS_TAB.
     */
    public static final String ANALYTICS_RESULTS = "/results/";
    public static final String ANALYTICS_USER_DETAILS = "/userDetails";
    public static final String ANALYTICS_VOUCHER_DETAILS = "/voucherDetails";
    public static final String ANALYTICS_FORGOT_PASSWORD = "/forgotPassword";
    public static final String ANALYTICS_SIGN_IN = "/signIn";
    public static final String ANALYTICS_SIGN_UP_EMAIL = "/sign up with email/";
    public static final String ANALYTICS_SIGN_UP_ZIP_COUNTRY = "/sign up with email/zip and country";
    public static final String ANALYTICS_SIGN_IN_EMAIL = "/sign in with email/";
    public static final String ANALYTICS_TRAVEL_DEALS = "/travelDeals";
    public static final String ANALYTICS_TRAVEL_DEAL = "/viewTravelDeal/";
    public static final String ANALYTICS_LOCAL_DEAL = "/viewLocalDeal/";
    public static final String ANALYTICS_LOCAL_DEAL_GALLERY = "/localDealGallery";
    public static final String ANALYTICS_DESTINATION_SEARCH = "/destination search/";
    public static final String ANALYTICS_DEAL_BOUGHT = "/dealBought/";
    public static final String ANALYTICS_CATEGORY_FILTER = "/category filter/";
    public static final String ANALYTICS_SELECT_DESTINATION = "/select destination/";
    public static final String DS_RESULT_FILTER = "DS Result Filter";
    public static final String ANALYTICS_CHANGE_COUNTRY = "/change country/";

    //PathName
    public static final String ANALYTICS_FAVORITES_ENTERED_SCREEN = " /account/my favorites";
    
    // Hotels
    public final static String ANALYTICS_HOTEL_RESULTS = "/hotels/results/list/";

    public final static String DESTINATION_DEAL = "Destination Deal";


    /**
     * Event texts for taps on a local deal's site link and its phone number.
     */
    public static final String ANALYTICS_URL_CLICK = "Site visit on Local Deal";
    public static final String ANALYTICS_PHONE_CLICK = "Phone Inquiry on Local Deal";
    
    //Travel-save & Remove deal 
    public static final String ANALYTICS_CLICK_SAVE_INITIATE_FAVORITES_TRAVEL_DEAL = "save_TD_initiate";
    /**
     * The remove and initiate codes keep the save_TD and save_LD prefixes of the plain save codes
     * above.
     */
    public static final String ANALYTICS_CLICK_REMOVE_FAVORITES_TRAVEL_DEAL = "save_TD_remove";
    public static final String ANALYTICS_CLICK_SAVE_INITIATE_FAVORITES_LOCAL_DEAL = "save_LD_initiate";
    public static final String ANALYTICS_CLICK_REMOVE_FAVORITES_LOCAL_DEAL = "save_LD_remove";
    public static final String ANALYTICS_DISCOUNT_TERMS= "Discount Terms";
    

    /**
     * Builds the event with createEvent and sends it at once on the app tracker obtained from
     * MyApp on each call; value may be null, in which case the hit carries no event value.
     */
    public static void trackSendEvent(MyApp app,String category,String action,String label,Long value) {
        Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
        easyTracker.send( createEvent( category, action, label, value ) );
    }

    /**
     * Builds an event hit map without sending it; the caller passes the map to Tracker.send.
     */
    public static Map<String,String> createEvent( String category, String action, String label, Long value ) {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                .setAction( action )
                .setCategory( category )
                .setLabel( label );
        // EventBuilder.setValue takes a primitive long, so passing a null Long would throw
        // NullPointerException on unboxing; skipping it leaves the value out of the hit.
        if ( value != null ) {
            builder.setValue( value );
        }
        return builder.build();
    }

    /**
     * Same as createEvent plus one custom dimension: customDimensionId is the dimension index,
     * which Google Analytics numbers from 1, and customDimension is its text for this hit only.
     */
    public static Map<String,String> createEventWithCustomDimension( String category, String action, String label,
                                                        Long value, int customDimensionId, String customDimension) {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                .setAction( action )
                .setCategory( category )
                .setLabel( label )
                .setCustomDimension(customDimensionId, customDimension);
        if ( value != null ) {
            builder.setValue( value );
        }
        return builder.build();
    }

    /**
     * Builds an ecommerce transaction hit map. Revenue, tax and shipping are unboxed into the
     * builder's double setters, so each must be non-null or the call throws NullPointerException.
     */
    public static Map<String,String> createTransaction(String transactionID,String affiliation,Double revenue
            ,Double tax,Double shipping ,String currencyCode){
        return new HitBuilders.TransactionBuilder()
                .setAffiliation(affiliation)
                .setCurrencyCode(currencyCode)
                .setRevenue(revenue)
                .setShipping(shipping)
                .setTax(tax)
                .setTransactionId(transactionID)
                .build();
    }

    /**
     * Builds an item hit tied to a transaction by the same transactionId. Price and quantity are
     * unboxed into double and long setters, so neither may be null.
     */
    public static Map<String,String> createItem(String transactionId, String name, String sku,
                                                String category, Double price, Long quantity, String currencyCode){
        return new HitBuilders.ItemBuilder()
                .setCategory(category)
                .setCurrencyCode(currencyCode)
                .setName(name)
                .setPrice(price)
                .setQuantity(quantity)
                .setSku(sku)
                .setTransactionId(transactionId)
                .build();
    }

    public static void trackCategorySearch(MyApp app,String category){
        Tracker v3EasyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
        // Example: with stored country code us and category Hotels, the screen name becomes
        // us/tab/search/Hotels/.
        v3EasyTracker.setScreenName(getCurrentCountryCode() + AnalyticsUtils.ANALYTICS_TAB + AnalyticsUtils.ANALYTICS_SEARCH + category + "/");
        // The screen view hit takes the name just set, and the name stays on the tracker for any
        // later hit sent from it.
        v3EasyTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public static void trackCategoryResults(MyApp app,String category,boolean isTyped){
        Tracker v3EasyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
        // Turns a breadcrumb such as Travel > Beach into Travel/Beach so each level becomes a path
        // segment; a null category throws NullPointerException here.
        category = category.replace(" > ", "/");
        // Example: us, Travel/Beach and isTyped true give us/tab/results/Travel/Beach/UserTyped/;
        // with isTyped false the suffix is /Predefined/ instead.
        v3EasyTracker.setScreenName(getCurrentCountryCode() +
                AnalyticsUtils.ANALYTICS_TAB +
                AnalyticsUtils.ANALYTICS_RESULTS +category +
                (isTyped ? AnalyticsUtils.ANALYTICS_USER_TYPED : AnalyticsUtils.ANALYTICS_PREDEFINED));
        v3EasyTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public static void trackFlyResults(MyApp app,String from,String to){
        Tracker v3EasyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
        // Example: from NYC and to LAX give a name ending in /NYC/LAX/ after the country code and
        // the fly results path.
        v3EasyTracker.setScreenName(getCurrentCountryCode() + AnalyticsUtils.ANALYTICS_FLY + from + "/" + to + "/");
        v3EasyTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
    
    public static void trackHotelsResults(MyApp app, Bundle hotelSearchBundle){
    	
    	// Missing keys fall back to an empty city and zero adults, so the path can hold an empty
    	// segment or a 0 guest count.
    	String city = hotelSearchBundle.getString("com.dalnedor.android.ui.MLHListFragment.destinationName","");
    	// The pattern prints abbreviated day and month names plus a two-digit day in the device's
    	// default locale and time zone, so the same stay can yield different text on different
    	// devices.
    	SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM dd");
    	// getLong returns 0 for a missing key, which formats as the epoch day; check-in and
    	// check-out are joined with a spaced hyphen.
    	String date = sdf.format(new Date(hotelSearchBundle.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"))) + " - " + sdf.format(new Date(hotelSearchBundle.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate")));
    	int nrOfGuests = hotelSearchBundle.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults",0);
    	Tracker v3EasyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
        // Segment order is city, guest count, then the date range, with no trailing slash; for
        // example us/hotels/results/list/Paris/2/ followed by the range text.
        v3EasyTracker.setScreenName(getCurrentCountryCode() + AnalyticsUtils.ANALYTICS_HOTEL_RESULTS + city + "/" + nrOfGuests + "/" + date );
        v3EasyTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Prefix for every screen name built here. Reads the countryCode entry from the app's default
     * shared preferences on each call and returns us when that entry is missing; the stored value
     * is used as it is, with no case or length check.
     */
    public static String getCurrentCountryCode() {

        String currentCounyryCode = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext())
                    .getString("countryCode", "us");
        return currentCounyryCode;
    }


}
