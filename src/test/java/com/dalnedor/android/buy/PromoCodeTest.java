/*
 * Opens the discount code screen from the buy screen, types a code and submits it. An accepted
 * code closes that screen, and its result is handed back so the buy screen recalculates the
 * summary with the code. A refused code keeps the screen open with a toast and leaves the typed
 * text in place.
 */
package com.dalnedor.android.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.BuyActivity;
import com.dalnedor.android.ui.DiscountCodeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * A promo code on the buy screen (DiscountCodeActivity, validated by the stand-in's seed codes):
 * a valid one lowers the total the recalculated summary gives, an unknown one is refused.
 */
public class PromoCodeTest extends BuySteps {

    /**
     * Returns the start request rather than the activity, so that the caller can hand the code
     * screen's result back to the buy screen with returnResult.
     */
    private static Intent openPromoCodes(BuyActivity buy) {
        buy.findViewById(R.id.llDiscountCode).performClick();
        Intent request = nextStartedActivity();
        assertEquals(DiscountCodeActivity.class.getName(), request.getComponent().getClassName());
        return request;
    }

    private static void apply(DiscountCodeActivity codes, String code) {
        ((EditText) codes.findViewById(R.id.discount_code_input)).setText(code);
        codes.findViewById(R.id.discount_code_button).performClick();
    }

    @Test
    public void aValidCodeLowersTheTotal() {
        // Two of the option, so the discount applies to a total of two vouchers.
        BuyActivity buy = openBuy(startSignedInWithACard(), 2);
        Intent request = openPromoCodes(buy);
        DiscountCodeActivity codes = launch(request);

        apply(codes, "SAVE10");
        waitUntil("the code to be accepted", codes::isFinishing);
        // The accepted code only reaches the buy screen through this result.
        returnResult(buy, request, codes);

        // The check uses startsWith because the total's text may carry more after the amount.
        waitUntil("the discounted total", () -> text(buy, R.id.buy_total_price).startsWith("$88.20"));
        assertEquals(buy.getString(R.string.discount_remove), text(buy, R.id.tvDiscountText));
        // The recalculation request sent to the server carries the applied code.
        assertEquals("SAVE10", lastRequest("/v1/purchase/recalculatepurchasesummary").get("PromoCode").getAsString());
    }

    @Test
    public void anUnknownCodeIsRefused() {
        DiscountCodeActivity codes = launch(openPromoCodes(openBuy(startSignedInWithACard(), 1)));

        apply(codes, "NOSUCHCODE");

        waitUntil("the refusal", () -> "This promo code is not valid.".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the screen open with the typed code still in the input.
        assertFalse(codes.isFinishing());
        assertEquals("NOSUCHCODE", text(codes, R.id.discount_code_input));
    }
}
