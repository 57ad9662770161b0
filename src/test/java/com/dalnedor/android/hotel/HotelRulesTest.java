/*
 * Checks the edge rules of hotel booking on the real screens. Some screens are reached through
 * HotelSteps; others are launched directly with the search Bundle extras the app's own screens
 * pass. The tests cover the guest count sent to GetHotel, repair of a stored check-out that is not
 * after the check-in, and an expired quote ending the confirm screen with a result code. Two
 * guest-detail checks stop a booking before any booking request reaches the stub server.
 */
package com.dalnedor.android.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.ConfirmBookingActivity;
import com.dalnedor.android.ui.MLHCalendarActivity;
import com.dalnedor.android.ui.MLHRoomsActivity;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.stubserver.Req;
import com.dalnedor.stubserver.StubServer;
import com.jalrenia.rangedatepicker.CalendarPickerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The rules the hotel booking rests on: the guests searched for, the stored dates, the quote, the guest details. */
public class HotelRulesTest extends HotelSteps {

    @Test
    public void aThirdGuestSearchesForThreeAndLeavesOutTheRoomsForTwo() {
        MLHCalendarActivity calendar = checkDates(openHotelDeal());
        pickDates(calendar, day(10), day(12));
        // One tap of plus takes the guest count from its starting 2 to 3.
        calendar.findViewById(R.id.btn_GuestsNumber_plus).performClick();
        MLHRoomsActivity rooms = search(calendar);

        List<Req> getHotel = requests("/v1/deal/hotel/GetHotel");
        // The last GetHotel request is the one this search sent.
        assertEquals(3, getHotel.get(getHotel.size() - 1).num("guests", 0));
        List<String> texts = texts(rooms);
        assertTrue(texts.toString(), texts.contains("Double Queen"));
        // Deluxe King is the room listed for two guests in BookHotelTest, so its absence shows
        // that the three-guest search leaves it out.
        assertFalse(texts.toString(), texts.contains("Deluxe King"));
    }

    @Test
    public void aStoredCheckOutBeforeTheCheckInBecomesTheNightAfterIt() {
        Bundle search = new Bundle();
        // The keys are the names the app's screens use for the search Bundle; hotel 501 is the
        // hotel bookedEarlier books.
        search.putInt("com.dalnedor.android.ui.MLHListFragment.hotelId", 501);
        search.putLong("com.dalnedor.android.ui.MLHListFragment.checkInDate", day(10).getTimeInMillis());
        // The check-out, day 5, is five days before the check-in, day 10.
        search.putLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate", day(5).getTimeInMillis());
        // as BaseMLHActivity.showCalendarActivity starts the calendar screen
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MLHCalendarActivity.class);
        intent.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", search);
        MLHCalendarActivity calendar = launch(intent);

        DialogFragment dialog = openCalendar(calendar);
        CalendarPickerView picker = findFirst(dialog.requireDialog().getWindow().getDecorView(), CalendarPickerView.class);
        // The picker holds day 10 and day 11: the bad check-out has been replaced by the night
        // after check-in, giving a one-night stay.
        assertEquals(Arrays.asList(day(10).getTime(), day(11).getTime()), picker.getSelectedDates());
    }

    @Test
    public void anExpiredQuoteShowsTheExpiredDialogAndEndsTheBooking() {
        signInWithACard();
        Bundle search = new Bundle();
        search.putInt("com.dalnedor.android.ui.MLHListFragment.hotelId", 501);
        // The quote id has the shape bookedEarlier builds for hotel 501 and rate 5010101, but its
        // check-in part is fixed instead of built from day(10). The server answers this quote as
        // expired.
        search.putString("com.dalnedor.android.ui.MLHListFragment.quoteId", "Q501-5010101-20200110-2-2");
        // as BaseMLHActivity starts the confirm-booking screen for the picked rate
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmBookingActivity.class);
        intent.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", search);
        ConfirmBookingActivity confirm = launch(intent);

        // The error dialog is a fragment tagged dialog_error_cache_expired, so polling for that
        // tag waits until the quote's answer has arrived.
        waitUntil("the expired dialog", () -> confirm.getSupportFragmentManager().findFragmentByTag("dialog_error_cache_expired") != null);
        AlertDialog dialog = (AlertDialog) ((ErrorDialogFragment) confirm.getSupportFragmentManager()
                .findFragmentByTag("dialog_error_cache_expired")).requireDialog();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("This rate is no longer available. Please search again."));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the click's handling finish the activity before the checks
        // run.
        ShadowLooper.idleMainLooper();
        assertTrue(confirm.isFinishing());
        // The test pins the exact result code the screen hands back to whoever started it.
        assertEquals(1101, shadowOf(confirm).getResultCode());
    }

    @Test
    public void aBookingWithoutThePhoneNumberIsNotSent() {
        signInWithACard();
        StubServer.state().acceptPayments(true);
        ConfirmBookingActivity confirm = openConfirmBooking("Flexible rate");
        chooseTheCard(confirm);
        // The phone number is empty, while every other field is filled as bookNow normally does.
        bookNow(confirm, "");

        assertEquals(confirm.getString(R.string.pls_enter_valid_phone), ShadowToast.getTextOfLatestToast());
        // No booking request was recorded, so the app stopped the booking before making any call.
        assertTrue(StubServer.state().requests("/v1/purchase/bookhotelwithsavedpaymentmethod").isEmpty());
        assertTrue(StubServer.state().bookings().isEmpty());
    }

    @Test
    public void aSpecialRequestOverTheLimitIsRefusedWithAMessage() {
        signInWithACard();
        StubServer.state().acceptPayments(true);
        ConfirmBookingActivity confirm = openConfirmBooking("Flexible rate");
        chooseTheCard(confirm);
        // Tapping the panel holder opens the special-request panel before its text field is filled
        // with 179 characters, more than the app accepts.
        confirm.findViewById(R.id.EANSpecialRequestPanelHolder).performClick();
        ((TextView) confirm.findViewById(R.id.EANSpecialRequestEditText)).setText("a".repeat(179));
        bookNow(confirm);

        assertEquals(confirm.getString(R.string.ean_special_request_error), ShadowToast.getTextOfLatestToast());
        // Book now is still shown, so the member stays on the form and can shorten the request.
        assertTrue(confirm.findViewById(R.id.btnBookNow).isShown());
        assertTrue(StubServer.state().requests("/v1/purchase/bookhotelwithsavedpaymentmethod").isEmpty());
        assertTrue(StubServer.state().bookings().isEmpty());
    }
}
