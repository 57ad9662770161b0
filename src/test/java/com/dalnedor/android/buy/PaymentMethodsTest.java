package com.dalnedor.android.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.ActivityAddPaymentMethod;
import com.dalnedor.android.ui.CreateCardActivity;
import com.dalnedor.android.ui.PaymentMethodActivity;
import com.dalnedor.android.ui.util.creditCardUtils.views.FieldHolder;
import com.dalnedor.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The saved payment methods from My Account (PaymentMethodActivity): the stand-in's cards listed,
 * one deleted, a new one added through the card form and the billing details.
 */
public class PaymentMethodsTest extends BuySteps {

    private static PaymentMethodActivity openPaymentMethods() {
        tapAccountRow(startSignedInWithACard(), R.string.myaccount_myinformation_payment);
        PaymentMethodActivity methods = launch(nextStartedActivity());
        waitUntil("the saved card", () -> textView(layout(methods), "4242") != null);
        return methods;
    }

    /** The card form with a number, 12/30, CVV 123 and the member's names typed in, and Next tapped. */
    private static ActivityAddPaymentMethod typeCard(PaymentMethodActivity methods, String number) {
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

        shadowOf(methods).clickMenuItem(R.id.action_edit);
        View row = textView(layout(methods), "4242");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.deleteCard).performClick();

        waitUntil("the card to go", () -> textView(layout(methods), "4242") == null);
        assertTrue(StubServer.state().cards(memberId()).isEmpty());
    }

    @Test
    public void aNewCardIsSavedWithItsBillingAddress() {
        StubServer.state().acceptPayments(true);
        PaymentMethodActivity methods = openPaymentMethods();
        typeCard(methods, "5555 5555 5555 4444");

        Intent billing = nextStartedActivity();
        assertEquals(CreateCardActivity.class.getName(), billing.getComponent().getClassName());
        CreateCardActivity create = launch(billing);
        ((EditText) create.findViewById(R.id.credit_card_address)).setText("1 Main St");
        ((EditText) create.findViewById(R.id.credit_card_city)).setText("New York");
        ((EditText) create.findViewById(R.id.credit_card_zip)).setText("10001");
        waitUntil("the countries", () -> ((android.widget.Spinner) create.findViewById(R.id.credit_card_countries)).getCount() > 0);
        create.findViewById(R.id.credit_card_add_button).performClick();

        waitUntil("the card to be saved", create::isFinishing);
        assertEquals(2, StubServer.state().cards(memberId()).size());
        waitUntil("the new card in the list", () -> textView(layout(methods), "4444") != null);
        ImageView icon = ((View) textView(layout(methods), "4444").getParent().getParent()).findViewById(R.id.imgCard);
        assertEquals(R.drawable.icon_cc_mastercard, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aCardNumberFailingTheCheckIsRefused() {
        ActivityAddPaymentMethod form = typeCard(openPaymentMethods(), "4111 1111 1111 1112");

        assertEquals(form.getString(R.string.pk_error_invalid_card_no), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
