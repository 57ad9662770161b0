/*
 * Stand-in for Fabric Answers' AddToCartEvent, written for this project from FabricEventsUtil: the
 * "addToCart" event with the attributes the app puts on it (see AnswersEvent).
 */
package com.crashlytics.android.answers;

import java.math.BigDecimal;
import java.util.Currency;

public class AddToCartEvent extends AnswersEvent<AddToCartEvent> {

    public AddToCartEvent() {
        super("addToCart");
    }

    public AddToCartEvent putItemPrice(BigDecimal value) {
        return put("itemPrice", value);
    }

    public AddToCartEvent putCurrency(Currency value) {
        return put("currency", value);
    }

    public AddToCartEvent putItemName(String value) {
        return put("itemName", value);
    }

    public AddToCartEvent putItemType(String value) {
        return put("itemType", value);
    }

    public AddToCartEvent putItemId(String value) {
        return put("itemId", value);
    }
}
