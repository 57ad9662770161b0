/*
 * Opens My Account's discount codes row for a signed-in member and checks that the seeded codes,
 * their heading and a description appear on the screen that the row starts.
 */
package com.dalnedor.android.buy;

import static org.junit.Assert.assertTrue;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.MyPromoCodesActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The member's personalised promo codes from My Account (MyPromoCodesActivity). */
public class MyPromoCodesTest extends BuySteps {

    @Test
    public void theMembersCodesAreListed() {
        tapAccountRow(startSignedInWithACard(), R.string.myaccount_myinformation_my_discount_codes);
        MyPromoCodesActivity codes = launch(nextStartedActivity());

        // The codes arrive asynchronously, so the test waits for one code before it reads all the
        // visible texts at once.
        waitUntil("the codes", () -> textView(layout(codes), "SAVE10") != null);
        List<String> texts = visibleTexts(layout(codes));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Available promo codes", "SAVE10", "10% off your purchase", "WELCOME5")));
    }
}
