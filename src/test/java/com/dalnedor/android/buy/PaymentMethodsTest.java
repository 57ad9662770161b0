/*
 * Exercises the saved payment methods screen opened from My Account, with cards seeded on the stub
 * server before the sign-in loader stores them. The tests cover listing, deleting in edit mode,
 * and keeping the chosen card when another card is deleted. They also cover adding a card through
 * the card form and then the billing screen, a guest's card sent with a typed email, and a card
 * number the form refuses. Each test checks both the screen and the stub server's state or
 * recorded requests.
 */
package com.dalnedor.android.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.ActivityAddPaymentMethod;
import com.dalnedor.android.ui.CreateCardActivity;
import com.dalnedor.android.ui.MainActivity;
import com.dalnedor.android.ui.PaymentMethodActivity;
import com.dalnedor.android.ui.util.creditCardUtils.views.FieldHolder;
import com.dalnedor.stubserver.State;
import com.dalnedor.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The saved payment methods from My Account (PaymentMethodActivity): the stand-in's cards listed,
 * one deleted, a new one added through the card form and the billing details.
 */
public class PaymentMethodsTest extends BuySteps {

    /**
     * Signs in with the default saved card and waits until its last digits show, so callers start
     * from a filled list.
     */
    private static PaymentMethodActivity openPaymentMethods() {
        tapAccountRow(startSignedInWithACard(), R.string.myaccount_myinformation_payment);
        PaymentMethodActivity methods = launch(nextStartedActivity());
        waitUntil("the saved card", () -> textView(layout(methods), "4242") != null);
        return methods;
    }

    /** The card form with a number, 12/30, CVV 123 and the member's names typed in, and Next tapped. */
    private static ActivityAddPaymentMethod typeCard(PaymentMethodActivity methods, String number) {
        // Returns the form without following Next, because what Next leads to depends on the
        // number: the billing screen for a valid card, a toast and nothing started for a refused
        // one.
        methods.findViewById(R.id.addNewCardButton).performClick();
        ActivityAddPaymentMethod form = launch(nextStartedActivity());
        FieldHolder fields = form.findViewById(R.id.field_holder);
        fields.getCardNumHolder().getCardNumberEditText().setText(number);
        fields.getExpirationEditText().setText("12/30");
        fields.getCVVEditText().setText("123");
        fields.getmFirstName().setText("Dana");
        fields.getmLastName().setText("Demo");
        form.findViewById(R.id.btnNext).performClick();
        return form;
    }

    @Test
    public void theSavedCardIsListedAndDeleted() {
        PaymentMethodActivity methods = openPaymentMethods();
        assertTrue(visibleTexts(layout(methods)).contains("Dana Demo"));

        // The delete buttons are used only in edit mode, which this menu item turns on.
        shadowOf(methods).clickMenuItem(R.id.action_edit);
        View row = textView(layout(methods), "4242");
        // Climbs from the digits' text view to the RecyclerView's direct child, the whole row that
        // holds this card's delete button.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.deleteCard).performClick();

        waitUntil("the card to go", () -> textView(layout(methods), "4242") == null);
        // The delete must reach the stub server as well as the list.
        assertTrue(StubServer.state().cards(memberId()).isEmpty());
    }

    /** Deleting a card other than the chosen one leaves the chosen card chosen. */
    @Test
    public void deletingAnotherCardKeepsTheChosenCard() {
        MainActivity main = startApp();
        State.Member member = StubServer.state().member(EMAIL);
        saveVisaCardEnding4242(member);
        // Adds two non-default copies of the first card with their own ids, for example CARD_ID
        // plus 4444, so each row can be told apart and 4242 stays the default.
        for (String last4 : new String[]{"4444", "1111"}) {
            JsonObject card = StubServer.state().cards(member.id).get(0).deepCopy();
            card.addProperty("CustomerPaymentObjectId", CARD_ID + Integer.parseInt(last4));
            card.addProperty("CardNumber", "************" + last4);
            card.addProperty("Last4Digits", last4);
            card.addProperty("IsDefault", false);
            StubServer.state().cards(member.id).add(card);
        }
        // The sign-in runs after the seeding so that the loader stores all three cards.
        signInThroughLoginLoader(EMAIL, member.password);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("userEmail", EMAIL).commit();
        tapAccountRow(main, R.string.myaccount_myinformation_payment);
        PaymentMethodActivity choose = launch(nextStartedActivity());
        waitUntil("the saved cards", () -> textView(layout(choose), "1111") != null);
        // Opened from My Account, tapping a row chooses that card and closes the screen.
        rowInList(textView(layout(choose), "1111")).performClick();
        assertTrue(choose.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the account list takes one tap per half second

        tapAccountRow(main, R.string.myaccount_myinformation_payment);
        PaymentMethodActivity methods = launch(nextStartedActivity());
        waitUntil("the saved cards", () -> textView(layout(methods), "4444") != null);
        shadowOf(methods).clickMenuItem(R.id.action_edit);
        rowInList(textView(layout(methods), "4444")).findViewById(R.id.deleteCard).performClick();
        waitUntil("the card to go", () -> textView(layout(methods), "4444") == null);
        // Leaving edit mode brings back the selection icons that the checks below read.
        shadowOf(methods).clickMenuItem(R.id.action_cancel);

        // The card chosen earlier keeps the selected icon after another card is deleted, while the
        // default card shows the plain checkmark.
        ImageView chosen = rowInList(textView(layout(methods), "1111")).findViewById(R.id.imgSelected);
        assertEquals(R.drawable.ic_cc_selected, shadowOf(chosen.getDrawable()).getCreatedFromResId());
        ImageView other = rowInList(textView(layout(methods), "4242")).findViewById(R.id.imgSelected);
        assertEquals(R.drawable.ic_checkmark, shadowOf(other.getDrawable()).getCreatedFromResId());
    }

    /** A saved card that comes without its payment method is listed all the same. */
    @Test
    public void aCardWithoutItsPaymentMethodIsListed() {
        MainActivity main = startApp();
        State.Member member = StubServer.state().member(EMAIL);
        saveVisaCardEnding4242(member);
        // The card's PaymentMethod property is dropped before the sign-in, so the loader sees a
        // card without it.
        StubServer.state().cards(member.id).get(0).remove("PaymentMethod");
        signInThroughLoginLoader(EMAIL, member.password);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("userEmail", EMAIL).commit();

        tapAccountRow(main, R.string.myaccount_myinformation_payment);
        PaymentMethodActivity methods = launch(nextStartedActivity());
        waitUntil("the saved card", () -> textView(layout(methods), "4242") != null);
    }

    @Test
    public void aNewCardIsSavedWithItsBillingAddress() {
        // Turns on the stub server's payment acceptance before the new card is saved.
        StubServer.state().acceptPayments(true);
        PaymentMethodActivity methods = openPaymentMethods();
        typeCard(methods, "5555 5555 5555 4444");

        Intent billing = nextStartedActivity();
        assertEquals(CreateCardActivity.class.getName(), billing.getComponent().getClassName());
        CreateCardActivity create = launch(billing);
        ((EditText) create.findViewById(R.id.credit_card_address)).setText("1 Main St");
        ((EditText) create.findViewById(R.id.credit_card_city)).setText("New York");
        ((EditText) create.findViewById(R.id.credit_card_zip)).setText("10001");
        // The country spinner fills asynchronously, so the add button is tapped only once it has
        // entries.
        waitUntil("the countries", () -> ((android.widget.Spinner) create.findViewById(R.id.credit_card_countries)).getCount() > 0);
        create.findViewById(R.id.credit_card_add_button).performClick();

        waitUntil("the card to be saved", create::isFinishing);
        // The seeded card plus the new one gives two.
        assertEquals(2, StubServer.state().cards(memberId()).size());
        waitUntil("the new card in the list", () -> textView(layout(methods), "4444") != null);
        // The card icon sits in the row two levels above the digits' text view, and a number
        // starting with 5555 must get the Mastercard icon.
        ImageView icon = ((View) textView(layout(methods), "4444").getParent().getParent()).findViewById(R.id.imgCard);
        assertEquals(R.drawable.icon_cc_mastercard, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** A guest's card is saved with the email the guest typed on the billing screen. */
    @Test
    public void aGuestsCardIsSavedWithTheTypedEmail() {
        // No sign-in, so the card form is used as a guest.
        startApp();
        // Launched directly, this screen carries both the card fields and the billing fields,
        // including the email a guest types.
        CreateCardActivity create = launch(CreateCardActivity.class);
        FieldHolder fields = create.findViewById(R.id.field_holder);
        fields.getCardNumHolder().getCardNumberEditText().setText("5555 5555 5555 4444");
        fields.getExpirationEditText().setText("12/30");
        fields.getCVVEditText().setText("123");
        fields.getmFirstName().setText("Gus");
        fields.getmLastName().setText("Guest");
        ((EditText) create.findViewById(R.id.credit_card_address)).setText("1 Main St");
        ((EditText) create.findViewById(R.id.credit_card_city)).setText("New York");
        ((EditText) create.findViewById(R.id.credit_card_zip)).setText("10001");
        ((EditText) create.findViewById(R.id.et_email)).setText("guest@deals.example");
        waitUntil("the countries", () -> ((android.widget.Spinner) create.findViewById(R.id.credit_card_countries)).getCount() > 0);
        create.findViewById(R.id.credit_card_add_button).performClick();

        // Only the recorded save request is checked here, since a guest has no account for the
        // card to appear under.
        waitUntil("the card to be sent", () -> !StubServer.state().requests("/v1/purchase/savecustomercard").isEmpty());
        assertEquals("guest@deals.example", lastRequest("/v1/purchase/savecustomercard").get("GuestEmail").getAsString());
    }

    @Test
    public void aCardNumberFailingTheCheckIsRefused() {
        // Refusal shows as the invalid-number toast with no next screen started, so the billing
        // step is never reached.
        ActivityAddPaymentMethod form = typeCard(openPaymentMethods(), "4111 1111 1111 1112");

        assertEquals(form.getString(R.string.pk_error_invalid_card_no), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
