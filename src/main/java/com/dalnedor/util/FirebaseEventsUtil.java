/*
 * Builds parameter Bundles for standard Firebase Analytics events (commerce, search, share,
 * sign-up, login, screen view) and for free-form tracking events, then logs them through one
 * FirebaseAnalytics instance held in a static field. The commerce methods put VALUE and CURRENCY
 * at the top level and the item details in a one-element ITEMS array of nested Bundles. The same
 * instance also sets a user property, and a separate helper resolves a currency code from a
 * Locale.
 */
package com.dalnedor.util;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalnedor.android.MyApp;
import com.dalnedor.util.tracking.AnalyticsUtils;

import java.util.Currency;
import java.util.Locale;

/**
 * Firebase Analytics utilities
 */

public class FirebaseEventsUtil {

    /**
     * Resolved once, during class initialisation, so every method shares this instance, and the
     * context returned by MyApp.getContext() must already exist when any method here is first
     * used.
     */
    static FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(MyApp.getContext());

    public static void firebaseEventPurchase(Double amount, String currency, String itemName, String saleType, String itemId) {
        final Bundle bundle = new Bundle();
        // amount is unboxed by putDouble, so a null amount throws NullPointerException before
        // anything is logged.
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, amount);
        // The code goes through Currency, so a string that is not a valid ISO 4217 code throws
        // IllegalArgumentException; for "USD" the stored value is "USD" again, since a Currency
        // prints as its code.
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, String.valueOf(Currency.getInstance(currency)));

        Bundle param = new Bundle();
        param.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        param.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, saleType);
        param.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);

        bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Bundle[]{param});
        // This flag is fixed at true here, while the sign-up and login events take it from the
        // caller.
        bundle.putBoolean("success", true);

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
    }

    public static void firebaseEventAddToCart(Double amount, String currency, String itemName, String catName, String itemId, int count) {
        final Bundle bundle = new Bundle();
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, amount);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, String.valueOf(Currency.getInstance(currency)));

        Bundle param = new Bundle();
        param.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        param.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, catName);
        param.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        // Quantity appears only in this event and in begin-checkout; purchase sends none.
        param.putInt(FirebaseAnalytics.Param.QUANTITY, count);

        bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Bundle[]{param});

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle);
    }

    public static void firebaseEventStartCheckout(Double amount, String currency, String itemName, int count) {
        final Bundle bundle = new Bundle();
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, amount);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, String.valueOf(Currency.getInstance(currency)));

        // The checkout item carries only a name and a quantity, without the category or id that
        // the other commerce events include.
        Bundle param = new Bundle();
        param.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        param.putInt(FirebaseAnalytics.Param.QUANTITY, count);

        bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Bundle[]{param});

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle);
    }

    public static void firebaseEventContentView(String itemName, String catName, int itemId) {
        final Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, catName);
        // Unlike the commerce events, the item fields go at the top level, and the id is stored as
        // an int rather than a string.
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, itemId);

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }

    public static void firebaseEventSearch(String sItemName) {
        final Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, sItemName);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle);
    }

    public static void firebaseEventShare(String method, String content, String itemId, String contentType) {
        final Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, method);
        // "content" is a custom key rather than a FirebaseAnalytics.Param constant.
        bundle.putString("content", content);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, bundle);
    }

    public static void firebaseEventSignUp(String method, boolean success) {
        final Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, method);
        bundle.putBoolean("success", success);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
    }

    public static void firebaseEventLogIn(String method, boolean success) {
        final Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, method);
        bundle.putBoolean("success", success);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
    }

    public static void firebaseEventScreenView(String screen_name) {
        Bundle params = new Bundle();
        // The country code is prepared with no separator: if getCurrentCountryCode() returns "US",
        // "Home" becomes "USHome", and both keys get that same value.
        params.putString("screen_name", AnalyticsUtils.getCurrentCountryCode() + screen_name);
        params.putString("page_title", AnalyticsUtils.getCurrentCountryCode() + screen_name);
        mFirebaseAnalytics.logEvent("screen_view", params);
    }

    public static void firebaseTrackSendEvent(String category, String action, String label, long value) {
        // For example, "/deal/view-123" loses its slash and then becomes "deal_view_123" after the
        // replacement below; a null action throws NullPointerException here.
        if (action.startsWith("/")) {
            action = action.substring(1);
        }
        // action 文本中，只允许字母、数字、下划线，非法字符替换为下划线
        action = action.replaceAll("[^a-zA-Z0-9_]", "_");
        // Firebase Analytics 要求事件名最大长度 40 字符
        if (action.length() > 40) {
            action = action.substring(0, 40);
        }
        final Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putString("action", action);
        bundle.putString("label", label);
        bundle.putLong("value", value);
        String common = "Webservice";
        // Every "Webservice" event is logged under that single name, with the sanitised action
        // kept only as a parameter; any other category uses the sanitised action as the event
        // name, and a null category throws here.
        mFirebaseAnalytics.logEvent(category.equals(common) ? category : action, bundle);
    }

    public static void firebaseEventCustomDimension(String CustomDimValue) {
        // Always writes the one user property named "CustomDimension", so each call replaces the
        // previous value.
        mFirebaseAnalytics.setUserProperty("CustomDimension", CustomDimValue);
    }

    public static String getCurrencyCode(Locale locale) {
        // Locale.US gives "USD"; a locale whose country is not a supported ISO 3166 code makes
        // Currency.getInstance throw IllegalArgumentException.
        Currency currency = Currency.getInstance(locale);
        return currency.getCurrencyCode();
    }

}
