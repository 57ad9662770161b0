/*
 * Collects string constants in two families: CATEGORY_ fields hold spaced, title-case labels, and
 * ANALYTICS_ fields mix slash-prefixed, path-style names with plain button-style labels. The class
 * has no state and no methods; every field is public, static and final and set from a literal, so
 * each is a compile-time constant that Java copies into the code of any class reading it. Changing
 * a value therefore takes effect in a caller only after that caller is recompiled. Several fields
 * share the same text, so code that compares by value cannot tell them apart.
 */
package com.dalnedor.util;

/**
 * Works only as a namespace, so a new constant needs just a unique field name; its value may
 * repeat an existing one, as several already do.
 */
public class FlurryAnalyticsUtils {
	
	/**
	 * These two values are run together with no spaces, unlike the other CATEGORY_ values, so
	 * matching text must use exactly this form.
	 */
	public static final String CATEGORY_START_UP_SIGN_IN = "StartUpSignIn";	
	public static final String CATEGORY_START_UP_SIGN_UP = "StartUpSignUp";	
	
	public static final String CATEGORY_SIGNIN = "Sign In";	
	public static final String CATEGORY_FORGOT_PASSWORD = "Forgot Password";	
	
	public static final String CATEGORY_SIGN_UP = "Sign Up";	
	public static final String CATEGORY_DASHBOARD = "Dashboard";	
	
	/**
	 * CATEGORY_LOCAL_DEAL and CATEGORY_LOCAL_DEALS differ only by the final s, and
	 * ANALYTICS_LOCAL_DEALS further down has the same text as the plural one.
	 */
	public static final String CATEGORY_LOCAL_DEAL = "Local Deal";
	public static final String CATEGORY_LOCAL_DEALS = "Local Deals";
	
	public static final String CATEGORY_VOUCHERS = "Vouchers";
	public static final String CATEGORY_VOUCHER_RECEIVERS = "Voucher Receivers";
	
	public static final String CATEGORY_LOCATION = "Change Location";	 
	public static final String CATEGORY_CHANGE_COUNTRY = "Change Country";	 
	public static final String CATEGORY_CHANGE_CITY = "Change City";	 
	
	public static final String CATEGORY_TRAVEL_DEAL = "Travel Deal";	 
	public static final String CATEGORY_CREDIT_CARD = "Credit Card";	 
	public static final String CATEGORY_DISCOUNT_CODE = "Discount Code";	 
	
	/**
	 * Uses an underscore where the other category values use a space, so "Destination Search" with
	 * a space is not equal to this value.
	 */
	public static final String CATEGORY_DESTINATION_SEARCH = "Destination_Search";	 
	public static final String CATEGORY_CATEGORY_FILTER = "Category Filter";
	
	public static final String CATEGORY_MERCHANT_REDEEM = "Merchant Redeem";	 
	
	public static final String CATEGORY_SETTINGS = "Settings";	 
	
	public static final String CATEGORY_VIEW_MAP = "View Map";	 
	
	public static final String CATEGORY_BUY_ACTIVITY = "Buy Deal";	 
	
	public static final String CATEGORY_LEGAL = "Legal";	 
	
	public static final String CATEGORY_FOLLOW = "Follow Us";	  
	
	public static final String CATEGORY_CALL_CUSTOMER_SUPPORT = "Customer Support";	 
	
	public static final String CATEGORY_PURCHASE_SUCCESSFUL = "Purchase Successful";
	
	/**
	 * Same text as ANALYTICS_CLICK_CHANGE_PASSWORD, so the two are interchangeable wherever only
	 * the string value is compared.
	 */
	public static final String CATEGORY_CHANGE_PASSWORD = "Change Password";
	
	/**
	 * To Track Event  name
	 */
	public static final String ANALYTICS_LOCAL_DEALS = "Local Deals";
	
	/**
	 * Values from here to ANALYTICS_FOLLOW mostly start with a slash; the shared prefix does not
	 * mark which kind a field is, so check the value itself.
	 */
	public static final String ANALYTICS_VOUCHER_DETAILS = "/voucherDetails";
	
	public static final String ANALYTICS_FORGOT_PASSWORD = "/forgotPassword";
	
	public static final String ANALYTICS_SIGN_IN = "/signIn";
	
	public static final String ANALYTICS_CREATE_USER = "/createAccount";
	
	public static final String ANALYTICS_USER_DETAILS = "/userDetails";
	
	public static final String ANALYTICS_DASHBORD = "/dashboard";
	
	/**
	 * The trailing slash is part of the value, so text appended directly follows it, e.g.
	 * "/viewLocalDeal/" + "42" gives "/viewLocalDeal/42"; the same holds for the other values
	 * ending in a slash.
	 */
	public static final String ANALYTICS_LOCAL_DEAL = "/viewLocalDeal/";
	
	public static final String ANALYTICS_SUBCATEG = "/viewSubcategories/";
	
	/**
	 * Has no leading slash, unlike its path-style neighbours, and carries the same text as
	 * CATEGORY_VOUCHERS.
	 */
	public static final String ANALYTICS_VOUCHERS = "Vouchers";
	
	public static final String ANALYTICS_RECIPIENTS = "/recipients/";
	
	public static final String ANALYTICS_CHANGE_PASSWORD = "/changePassword";
	
	public static final String ANALYTICS_CHANGE_CITY = "/changeCity";
	
	public static final String ANALYTICS_DISCOUNT_CODE = "/discountCode";
	
	public static final String ANALYTICS_BUY_DEAL = "/buyDeal/";
	
	public static final String ANALYTICS_DEAL_BOUGHT = "/dealBought/";
	
	public static final String ANALYTICS_TRAVEL_DEAL = "/viewTravelDeal/";
	
	/**
	 * Ends without a slash, unlike ANALYTICS_TRAVEL_DEAL above, so the two differ in shape as well
	 * as in text despite the shared stem.
	 */
	public static final String ANALYTICS_TRAVEL_DEALS = "/travelDeals";
	
	public static final String ANALYTICS_CREATE_CARD = "/createCard";
	
	public static final String ANALYTICS_MERCHANT_REDEEM = "/merchantRedeem";
	
	public static final String ANALYTICS_SETTINGS = "/settings";
	
	public static final String ANALYTICS_DEALS_MAP = "/dealsOnMap";
	
	public static final String ANALYTICS_LEGAL = "/legal";
	
	public static final String ANALYTICS_FOLLOW = "/followUs";
	
	/**
	 * From here on most values are plain labels without a slash; ANALYTICS_TODAY_TOP_DEALS is the
	 * one slash-prefixed value among them.
	 */
	public static final String ANALYTICS_SORT_DEALS = "Sort Deals";
	
	public static final String ANALYTICS_PHONE_CLICK = "Phone Inquiry on Local Deal";
	
	public static final String ANALYTICS_CLICK_NOTIFICATIONS = "Notifications";
	
	public static final String ANALYTICS_TOP_20 = "Top 20";
	
	public static final String ANALYTICS_COMPLETE_PURCHASE = "Complete Purchase";
	
	public static final String ANALYTICS_CONFIRM_PAYMENT = "Confirm Payment";
	
	public static final String ANALYTICS_CLICK_PASSWORD = "Password";
	
	public static final String ANALYTICS_CLICK_CHANGE_PASSWORD = "Change Password";
			
	public static final String ANALYTICS_CLICK_VOUCHERS = "View Your Vouchers";
	
	public static final String ANALYTICS_CLICK_HOTEL_BOOKINGS = "View Your Hotel Bookings";
	
	public static final String ANALYTICS_CLICK_SHARE_APP = "Share App";
	
	/**
	 * The trailing space is part of the value, so "Sign In" without it is a different string;
	 * ANALYTICS_CLICK_VOUCHER and ANALYTICS_CLICK_SHARE_DEAL also end in a space.
	 */
	public static final String ANALYTICS_CLICK_SIGN_IN = "Sign In ";
	
	public static final String ANALYTICS_CLICK_SIGN_OUT = "Sign Out";
	
	public static final String ANALYTICS_CLICK_VOUCHER = "Voucher ";
	
	public static final String ANALYTICS_CLICK_REDEEM_VOUCHER = "Redeem Voucher";
	
	public static final String ANALYTICS_CLICK_FEEDBACK = "Feedback";
	
	public static final String ANALYTICS_CLICK_DELETE = "Delete Card";
	
	public static final String ANALYTICS_CLICK_ADD_CREDIT_CARDS = "Add New Credit Card";
	
	public static final String ANALYTICS_CLICK_ADD="Add Card";
	
	/**
	 * Path-style value placed among plain labels, so the value's shape does not follow its
	 * position in the class.
	 */
	public static final String ANALYTICS_TODAY_TOP_DEALS = "/todayTopDeals";
	
	public static final String ANALYTICS_CLICK_SELECT = "Select Card";
	
	public static final String ANALYTICS_DEALS_NEAR = "Deals Near Me";
	
	public static final String ANALYTICS_CLICK_CREATE_USER = "Create Account";
	
	public static final String ANALYTICS_CLICK_CREATE_CARD = "Create Card";
	
	public static final String ANALYTICS_CLICK_CREDIT_CARDS = "Credit Cards";
	
	/**
	 * Same text as CATEGORY_DISCOUNT_CODE; ANALYTICS_CLICK_CHANGE_LOCATION, _CHANGE_CITY,
	 * _CHANGE_COUNTRY, _MERCHANT_REDEEM, _SUPPORT, _FOLLOW and _LEGAL below likewise match
	 * CATEGORY_ values.
	 */
	public static final String ANALYTICS_CLICK_DISCOUNT_CODE = "Discount Code";
	
	public static final String ANALYTICS_CLICK_DESTINATION_DEAL = "Clicked on Deal";
	
	public static final String ANALYTICS_CLICK_VIP_HOTELS = "VIP HOTELS";
	
	/**
	 * Upper-case, and String equality is case-sensitive, so "BUY DEAL" is not equal to "Buy Deal"
	 * in CATEGORY_BUY_ACTIVITY; "VIP HOTELS" and "VIEW ALL" are the other upper-case values.
	 */
	public static final String ANALYTICS_CLICK_BUY_DEAL = "BUY DEAL";
	
	public static final String ANALYTICS_CLICK_CHANGE_LOCATION = "Change Location";
	
	public static final String ANALYTICS_CLICK_CITY = "City";
	
	public static final String ANALYTICS_CLICK_COUNTRY = "Country";
	
	public static final String ANALYTICS_CLICK_CHANGE_CITY = "Change City";
	
	public static final String ANALYTICS_CLICK_CHANGE_COUNTRY = "Change Country";
	
	public static final String ANALYTICS_CLICK_FILTER = "Filter Categories";
	
	public static final String ANALYTICS_CLICK_APPLY_DISCOUNT_CODE = "Apply Discount Code";
	
	public static final String ANALYTICS_CLICK_CANCEL_DISCOUNT_CODE = "Cancel Discount Code";
	
	public static final String ANALYTICS_CATEGORIES = "Categories";
	
	public static final String ANALYTICS_CLICK_VIEW_MAP= "View deals on Map";
	
	public static final String ANALYTICS_CLICK_CATEGORIES= "Clicked Category Filter";
	
	public static final String ANALYTICS_DISCOUNT_TERMS = "Discount Terms";
	
	public static final String ANALYTICS_CLICK_MERCHANT_REDEEM = "Merchant Redeem";
	
	public static final String ANALYTICS_CLICK_DESTINATION_SEARCH = "Clicked Destination Search";
	
	public static final String ANALYTICS_CLICK_CLEAR_DESTINATION_SEARCH = "Clear Search field";
	
	public static final String ANALYTICS_CLICK_DIAL = "Dial";
	
	public static final String ANALYTICS_CLICK_SUPPORT = "Customer Support";
	
	public static final String  ANALYTICS_CLICK_GO_SITE = "Go To Site";
	
	public static final String  ANALYTICS_CLICK_DEALS_MAP = "Deals on Map";
	
	/**
	 * Pairs with ANALYTICS_CLICK_LOCAL_DEAL_APPLY; the two values differ only in their leading two
	 * letters.
	 */
	public static final String ANALYTICS_CLICK_DESTINATION_DEAL_APPLY = "DS Filter Apply";
	
	public static final String ANALYTICS_CLICK_FORGOT_PASSWORD = "Reset Password";
	
	public static final String  ANALYTICS_CLICK_FOLLOW = "Follow Us";
	
	public static final String  ANALYTICS_CLICK_LEGAL = "Legal";
	
	public static final String  ANALYTICS_CLICK_FOLLOW_FACEBOOK = "Like Us on Facebook";
	
	public static final String  ANALYTICS_CLICK_FOLLOW_TWITTER = "Follow Us on Twitter";
	
	public static final String  ANALYTICS_CLICK_CALL_CUSTOMER_SUPPORT = "Call Customer Support Enquiry";
	
	public static final String  ANALYTICS_CLICK_VIEW_ALL = "VIEW ALL";
	
	public static final String  ANALYTICS_CLICK_REFRESH = "Refresh";
	
	public static final String  ANALYTICS_CLICK_PRIVACY = "Privacy Policy";
	
	public static final String  ANALYTICS_CLICK_TERMS_SERVICE = "Terms of Service";
	
	public static final String ANALYTICS_CLICK_LOCAL_DEAL_APPLY = "LD Filter Apply";
	
	/**
	 * The lower-case d makes this differ from "Local Deal" capitalisation used by
	 * CATEGORY_LOCAL_DEAL, so a case-sensitive match on "Local Deal" will not find it.
	 */
	public static final String ANALYTICS_CLICK_LOCAL_DEAL_CATEGORY="Local deal Categories";
	
	public static final String  ANALYTICS_CLICK_DEAL_MAP = "Deal on Map";
	
	public static final String ANALYTICS_CLICK_GALLERY  = "Gallery";	
	
	public static final String ANALYTICS_CLICK_SHARE_TRAVEL_DEAL = "Share Travel Deal";
	
	/**
	 * This field and the three others at the end drop both the ANALYTICS_ and CATEGORY_ prefixes,
	 * so a search by prefix misses them.
	 */
	public static final String  DESTINATION_DEAL_FILTER_APPLY = "Destination Deal Filter Category";
	
	public static final String  DESTINATION_DEAL = "Destination Deal";
	
	public static final String  ANALYTICS_CLICK_SHARE_DEAL = "Share Deal ";
	/**
	 * Mirrors DESTINATION_DEAL_FILTER_APPLY, with the same " Filter Category" ending on a
	 * different leading phrase.
	 */
	public static final String  LOCAL_DEAL_FILTER_APPLY = "Local Deal Filter Category";
	public static final String  DS_RESULT_FILTER = "DS Result Filter";
	
	
}
