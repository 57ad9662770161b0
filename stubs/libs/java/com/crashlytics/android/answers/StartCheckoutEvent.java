/*
 * Stand-in for Fabric Answers' StartCheckoutEvent, written for this project from FabricEventsUtil: the
 * "startCheckout" event with the attributes the app puts on it (see AnswersEvent).
 */
package com.crashlytics.android.answers;

import java.math.BigDecimal;
import java.util.Currency;

public class StartCheckoutEvent extends AnswersEvent<StartCheckoutEvent> {

    public StartCheckoutEvent() {
        super("startCheckout");
    }

    public StartCheckoutEvent putTotalPrice(BigDecimal value) {
        return put("totalPrice", value);
    }

    public StartCheckoutEvent putCurrency(Currency value) {
        return put("currency", value);
    }

    public StartCheckoutEvent putItemCount(int value) {
        return put("itemCount", value);
    }
}
