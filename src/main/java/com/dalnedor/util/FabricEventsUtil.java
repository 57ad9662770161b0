/*
 * Sends Crashlytics Answers events: each static method builds one event with chained put calls
 * from its arguments and logs it through the shared Answers instance, keeping no state of its own.
 * The money methods turn the Double price into a BigDecimal and the currency string into a
 * java.util.Currency. A null price therefore throws NullPointerException on unboxing, and an
 * unknown ISO 4217 code throws IllegalArgumentException, both before anything is logged.
 */
package com.dalnedor.util;

import com.crashlytics.android.answers.AddToCartEvent;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.crashlytics.android.answers.PurchaseEvent;
import com.crashlytics.android.answers.SearchEvent;
import com.crashlytics.android.answers.ShareEvent;
import com.crashlytics.android.answers.SignUpEvent;
import com.crashlytics.android.answers.StartCheckoutEvent;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Locale;

public class FabricEventsUtil {

    public static void fabricEventPurchase(Double price, String currency, String name, String category, String id) {
        // Success is fixed to true, so every purchase logged through this method is marked
        // successful.
        Answers.getInstance().logPurchase(new PurchaseEvent()
                .putItemPrice(BigDecimal.valueOf(price))
                .putCurrency(Currency.getInstance(currency))
                .putItemName(name)
                .putItemType(category)
                .putItemId(id)
                .putSuccess(true));
    }

    /**
     * The count is sent as the custom attribute "Count", unlike the checkout event, which uses
     * putItemCount.
     */
    public static void fabricEventAddToCart(Double price, String currency, String name, String category, String id, int count) {
        Answers.getInstance().logAddToCart(new AddToCartEvent()
                .putItemPrice(BigDecimal.valueOf(price))
                .putCurrency(Currency.getInstance(currency))
                .putItemName(name)
                .putItemType(category)
                .putItemId(id)
                .putCustomAttribute("Count", count));
    }

    public static void fabricEventStartCheckout(Double price, String currency, String title, int count) {
        Answers.getInstance().logStartCheckout(new StartCheckoutEvent()
                .putTotalPrice(BigDecimal.valueOf(price))
                .putCurrency(Currency.getInstance(currency))
                .putCustomAttribute("Deal Title", title)
                .putItemCount(count));
    }

    public static void fabricEventContentView(String contentName, String contentType, int contentId) {
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName(contentName)
                .putContentType(contentType)
                .putContentId(String.valueOf(contentId)));
    }

    public static void fabricEventSearch(String value) {
        Answers.getInstance().logSearch(new SearchEvent().putQuery(value));
    }

    public static void fabricEventShare(String method, String contentName, String contentId, String contentType) {
        Answers.getInstance().logShare(new ShareEvent()
                .putMethod(method)
                .putContentName(contentName)
                .putContentType(contentType)
                .putContentId(contentId));
    }

    /**
     * isSuccess is passed straight through, so failed sign-ups and logins are reported as well,
     * unlike the purchase event.
     */
    public static void fabricEventSignUp(String method, boolean isSuccess) {
        Answers.getInstance().logSignUp(new SignUpEvent()
                .putMethod(method)
                .putSuccess(isSuccess));
    }

    public static void fabricEventLogIn(String method, boolean isSuccess) {
        Answers.getInstance().logLogin(new LoginEvent()
                .putMethod(method)
                .putSuccess(isSuccess));
    }

    /**
     * Currency.getInstance(Locale) uses the locale's country: Locale.US gives "USD", while a
     * locale without a country, such as Locale.ENGLISH, throws IllegalArgumentException.
     */
    public static String getCurrencyCode(Locale locale) {
        return Currency.getInstance(locale).getCurrencyCode();
    }
}
