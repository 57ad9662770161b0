/*
 * Walks a signed-in member through booking a hotel deal on the real screens, using the HotelSteps
 * helpers: home feed, deal, calendar, rooms and rates, confirm booking, then booking details.
 * Outcomes are checked on screen and on the stub server, through its recorded requests and its
 * bookings map. The server state decides whether payment goes through: bookWithTheCard accepts
 * payments, while the declined test never does. The later tests follow the booking details on to
 * the purchases tab, a recreation of the screen and back navigation.
 */
package com.dalnedor.android.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.ConfirmBookingActivity;
import com.dalnedor.android.ui.DealInfoActivity;
import com.dalnedor.android.ui.MLHBookingActivity;
import com.dalnedor.android.ui.MLHCalendarActivity;
import com.dalnedor.android.ui.MLHRoomsActivity;
import com.dalnedor.android.ui.MainActivity;
import com.dalnedor.stubserver.Req;
import com.dalnedor.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Booking a hotel from its deal: dates and guests, rooms and rates, confirming, the booking. */
public class BookHotelTest extends HotelSteps {

    @Test
    public void twoNightsForTwoGuestsShowTheRoomsWithTheirPrices() {
        signInWithACard();
        MLHCalendarActivity calendar = checkDates(openHotelDeal());
        // Kept so the request's check-in can be compared in the dd-MM-yyyy form the app sends.
        Calendar checkIn = day(10);
        pickDates(calendar, checkIn, day(12));
        MLHRoomsActivity rooms = search(calendar);

        List<String> texts = texts(rooms);
        assertTrue(texts.toString(), texts.contains("Deluxe King"));
        // startsWith accepts any price text that begins with $219, whatever follows it.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("$219")));
        List<Req> getHotel = requests("/v1/deal/hotel/GetHotel");
        // The last GetHotel request is the one this search made. Day 10 to day 12 gives stayLength
        // 2, and 2 guests is the calendar's count when nobody changes it; HotelRulesTest's extra
        // plus tap gives 3.
        Req asked = getHotel.get(getHotel.size() - 1);
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(checkIn.getTime()), asked.str("checkinDate"));
        assertEquals(2, asked.num("stayLength", 0));
        assertEquals(2, asked.num("guests", 0));
    }

    @Test
    public void confirmingWhilePaymentsAreDeclinedShowsTheDeclinedMessage() {
        // Nothing here calls acceptPayments(true), unlike bookWithTheCard, so the booking call
        // meets a declined payment.
        signInWithACard();
        ConfirmBookingActivity confirm = openConfirmBooking("Breakfast included");
        List<String> texts = texts(confirm);
        assertTrue(texts.toString(), texts.contains("Deluxe King"));
        chooseTheCard(confirm);
        bookNow(confirm);
        waitUntil("the declined message", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Your payment was declined. Please use another payment method.", ShadowToast.getTextOfLatestToast());
        // The confirm screen stays open after the decline, so another payment method can be
        // chosen.
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void anAcceptedBookingShowsTheBookingWithItsReference() {
        signInWithACard();
        MLHBookingActivity booking = bookWithTheCard("Flexible rate");
        // This test makes only one booking on the server, so the first key of the bookings map is
        // its reference.
        String reference = StubServer.state().bookings().keySet().iterator().next();
        List<String> texts = texts(booking);
        assertTrue(texts.toString(), texts.contains(reference));
        assertTrue(texts.toString(), texts.contains("Deluxe King"));

        // Up leads to the main screen; its purchases tab opens on the Active page, which lists the stay
        shadowOf(booking).clickMenuItem(android.R.id.home);
        // Up starts the main screen, and the test launches that intent itself.
        MainActivity main = launch(nextStartedActivity());
        main.findViewById(R.id.navigation_purchases).performClick();
        waitUntil("the stay on the Active page", () -> {
            TextView row = textView(layout(main), "The Park Avenue Hotel");
            // getGlobalVisibleRect returns true only when part of the row is on screen, so a row
            // that is laid out but off screen does not count.
            return row != null && row.getGlobalVisibleRect(new Rect());
        });
    }

    @Test
    public void theBookingStillShowsItsReferenceWhenTheScreenIsRecreated() {
        signInWithACard();
        MLHBookingActivity booked = bookWithTheCard("Flexible rate");
        String reference = StubServer.state().bookings().keySet().iterator().next();

        // the same booking screen, then recreated as on a rotation
        ActivityController<MLHBookingActivity> controller = Robolectric.buildActivity(MLHBookingActivity.class, booked.getIntent()).setup();
        waitUntil("the booking", () -> controller.get().findViewById(R.id.rlBookingDetailsContainer).getVisibility() == View.VISIBLE);
        // recreate destroys and rebuilds the activity as a configuration change does;
        // controller.get() afterwards gives the new instance.
        controller.recreate();
        MLHBookingActivity booking = controller.get();
        // The test waits again because the new instance shows its details container only once it
        // has loaded them again, and the reference must also be among its texts.
        waitUntil("the booking again", () -> booking.findViewById(R.id.rlBookingDetailsContainer).getVisibility() == View.VISIBLE
                && texts(booking).contains(reference));
        assertTrue(texts(booking).toString(), texts(booking).contains("Deluxe King"));
    }

    @Test
    public void backFromTheBookingShowsTheBookedHotelsPage() {
        signInWithACard();
        MLHBookingActivity booking = bookWithTheCard("Flexible rate");

        booking.getOnBackPressedDispatcher().onBackPressed();
        Intent back = nextStartedActivity();
        // The target class is checked before launching, so a back that goes elsewhere fails here
        // rather than timing out in the wait.
        assertEquals(DealInfoActivity.class.getName(), back.getComponent().getClassName());
        DealInfoActivity hotel = launch(back);
        waitUntil("the hotel's page", () -> textView(layout(hotel), HOTEL_DEAL) != null);
    }
}
