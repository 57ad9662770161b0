/*
 * Cancels hotel bookings from the booking details screen reached through the purchases tab. Each
 * test first books through bookedEarlier on the stub server; the rate id decides whether the
 * booking can be cancelled. It then opens that booking and checks its reference and policy text.
 * For a cancellable booking it also checks the confirm dialog, the screen closing, the toast and
 * the server's cancelled flag.
 */
package com.dalnedor.android.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.MLHBookingActivity;
import com.dalnedor.stubserver.State;
import com.dalnedor.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A booking opened from the purchases tab, cancelled when its rate allows it. */
public class CancelBookingTest extends HotelSteps {

    @Test
    public void aBookingIsCancelledFromItsDetails() {
        State.Member member = signInWithACard();
        // Rate 5010101 is a rate whose booking this test expects to be cancellable with free
        // cancellation.
        String reference = bookedEarlier(member, 5010101);
        MLHBookingActivity booking = openBookingFromPurchases("The Park Avenue Hotel");
        List<String> texts = texts(booking);
        assertTrue(texts.toString(), texts.contains(reference));

        tap(booking, booking.getString(R.string.cancel_booking));
        // The latest dialog is the one the cancel tap opened. It is an androidx AlertDialog, and
        // the cast below relies on that to reach getButton.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(ask.getWindow().getDecorView()).toString(),
                visibleTexts(ask.getWindow().getDecorView()).contains("Free cancellation up to 48 hours before arrival."));
        ((AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Polls until the screen finishes after the cancel; only then are the toast and the server
        // flag checked.
        waitUntil("the booking screen to close", booking::isFinishing);
        assertEquals(booking.getString(R.string.booking_cancel_success), ShadowToast.getTextOfLatestToast());
        // The server keeps the booking under its reference and marks it cancelled rather than
        // dropping it.
        assertTrue(StubServer.state().bookings().get(reference).get("cancelled").getAsBoolean());
    }

    @Test
    public void aNonRefundableBookingOffersNoCancelling() {
        State.Member member = signInWithACard();
        // Rate 5010202 is the rate this test expects to be non-refundable.
        String reference = bookedEarlier(member, 5010202);
        MLHBookingActivity booking = openBookingFromPurchases("The Park Avenue Hotel");
        List<String> texts = texts(booking);
        assertTrue(texts.toString(), texts.contains(reference));
        assertTrue(texts.toString(), texts.contains("This rate is non-refundable."));
        // With no cancelling allowed, the whole button container is gone, not only the cancel
        // button.
        assertEquals(View.GONE, booking.findViewById(R.id.buttonContainer).getVisibility());
    }
}
