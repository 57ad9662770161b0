package com.dalnedor.android.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.AppTestBase;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.ConfirmBookingActivity;
import com.dalnedor.android.ui.DealInfoActivity;
import com.dalnedor.android.ui.MLHBookingActivity;
import com.dalnedor.android.ui.MLHCalendarActivity;
import com.dalnedor.android.ui.MLHRoomsActivity;
import com.dalnedor.android.ui.MainActivity;
import com.dalnedor.android.ui.PaymentMethodActivity;
import com.dalnedor.db.DalnedorDatabase;
import com.dalnedor.stubserver.State;
import com.dalnedor.stubserver.StubServer;
import com.google.gson.JsonParser;
import com.jalrenia.rangedatepicker.CalendarPickerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The steps the hotel tests share on the real screens: the member signed in with a saved card, the
 * hotel deal opened from the home feed, dates and guests picked on the calendar screen, the rooms
 * and rates screen it opens.
 */
abstract class HotelSteps extends AppTestBase {

    static final String EMAIL = "demo@deals.example";
    static final String HOTEL_DEAL = "The Park Avenue Hotel: 4-Star Midtown Stay";

    /**
     * The seeded member with a Visa ending 4242 saved on the stand-in, signed in as the app keeps a
     * sign-in (what UserUtils reads); the hotel search fetches the saved cards.
     */
    static State.Member signInWithACard() {
        State.Member member = StubServer.state().member(EMAIL);
        saveVisaCardEnding4242(member);
        keepSignedIn(member);
        return member;
    }

    /** The hotel deal tapped on the home feed, shown with its details loaded. */
    static DealInfoActivity openHotelDeal() {
        MainActivity main = startApp();
        waitUntil("the home feed", () -> textView(layout(main), HOTEL_DEAL) != null);
        tap(main, HOTEL_DEAL);
        DealInfoActivity deal = launch(nextStartedActivity());
        waitUntil("the deal's details", () -> deal.findViewById(R.id.dealDetailsLoading).getVisibility() == View.GONE);
        return deal;
    }

    /** The deal's "Check dates" button and the calendar screen it opens. */
    static MLHCalendarActivity checkDates(DealInfoActivity deal) {
        android.widget.Button button = deal.findViewById(R.id.btnGetDeal);
        assertEquals(deal.getString(R.string.check_dates), button.getText().toString());
        button.performClick();
        return launch(nextStartedActivity());
    }

    /** Midnight of the day that many days from today. */
    static Calendar day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        return day;
    }

    /** Taps the toolbar's dates, then the two days in the calendar dialog it opens. */
    static void pickDates(FragmentActivity screen, Calendar checkIn, Calendar checkOut) {
        DialogFragment calendar = openCalendar(screen);
        tapDay(calendar.requireDialog(), checkIn);
        tapDay(calendar.requireDialog(), checkOut);
        // the dialog reports the dates and closes 200 ms after the second tap
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        waitUntil("the calendar to close", () -> screen.getSupportFragmentManager().findFragmentByTag("NewCalendarFragment") == null);
    }

    /** Taps the toolbar's dates; gives the calendar dialog they open. */
    static DialogFragment openCalendar(FragmentActivity screen) {
        screen.findViewById(R.id.tvTime).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment calendar = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("NewCalendarFragment");
        assertNotNull("the calendar", calendar);
        return calendar;
    }

    /** Taps the day's cell of the calendar (scrolling its month into view). */
    static void tapDay(Dialog dialog, Calendar day) {
        View root = dialog.getWindow().getDecorView();
        RecyclerView months = findFirst(root, CalendarPickerView.class);
        for (int i = 0; i < months.getAdapter().getItemCount(); i++) {
            months.scrollToPosition(i);
            measure(root);
            View cell = withTag(months, day.getTime());
            if (cell != null) {
                cell.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no day " + day.getTime());
    }

    private static View withTag(View view, Object tag) {
        if (tag.equals(view.getTag())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withTag(((ViewGroup) view).getChildAt(i), tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The calendar screen's search button and the rooms and rates screen it opens. */
    static MLHRoomsActivity search(MLHCalendarActivity calendar) {
        calendar.findViewById(R.id.btnSearch).performClick();
        Intent rooms = nextStartedActivity();
        assertEquals(MLHRoomsActivity.class.getName(), rooms.getComponent().getClassName());
        MLHRoomsActivity screen = launch(rooms);
        waitUntil("the rates", () -> textView(layout(screen), "Flexible rate") != null);
        return screen;
    }

    /** Taps the book button of the rate with that name; the app asks for the confirm-booking screen. */
    static ConfirmBookingActivity bookRate(MLHRoomsActivity rooms, String rate) {
        View row = textView(layout(rooms), rate);
        assertNotNull("rate " + rate, row);
        row = rowInList(row);
        row.findViewById(R.id.btnBookRoom).performClick();
        ShadowLooper.idleMainLooper();
        Intent confirm = nextStartedActivity();
        assertEquals(ConfirmBookingActivity.class.getName(), confirm.getComponent().getClassName());
        ConfirmBookingActivity screen = launch(confirm);
        waitUntil("the room's details", () -> screen.findViewById(R.id.rlRoomDetailsContainer) != null
                && screen.findViewById(R.id.rlRoomDetailsContainer).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** The confirm-booking screen of two nights for two guests from ten days on, with that rate. */
    static ConfirmBookingActivity openConfirmBooking(String rate) {
        MLHCalendarActivity calendar = checkDates(openHotelDeal());
        pickDates(calendar, day(10), day(12));
        return bookRate(search(calendar), rate);
    }

    /** Taps the payment method row, picks the card ending 4242 on the payment methods screen, and comes back. */
    static void chooseTheCard(ConfirmBookingActivity confirm) {
        ((View) confirm.findViewById(R.id.selected_credit_card).getParent()).performClick();
        Intent request = nextStartedActivity();
        assertEquals(PaymentMethodActivity.class.getName(), request.getComponent().getClassName());
        PaymentMethodActivity methods = launch(request);
        waitUntil("the saved card", () -> textView(layout(methods), "4242") != null);
        rowInList(textView(layout(methods), "4242")).performClick();
        returnResultWhateverItsCode(confirm, request, methods);
        waitUntil("the chosen card", () -> "*4242".equals(((TextView) confirm.findViewById(R.id.selected_credit_card)).getText().toString()));
    }

    /** Fills what the card does not give (phone, security code, the guest's name) and taps Book now. */
    static void bookNow(ConfirmBookingActivity confirm) {
        bookNow(confirm, "2125550199");
    }

    static void bookNow(ConfirmBookingActivity confirm, String phone) {
        ((TextView) confirm.findViewById(R.id.edtPhoneNumber)).setText(phone);
        ((TextView) confirm.findViewById(R.id.credit_card_securitycode)).setText("123");
        ((TextView) confirm.findViewById(R.id.edtGuestFirstName)).setText("Dana");
        ((TextView) confirm.findViewById(R.id.edtGuestLastName)).setText("Demo");
        confirm.findViewById(R.id.btnBookNow).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Books that rate with the card ending 4242, payments accepted; gives the booking details it opens. */
    static MLHBookingActivity bookWithTheCard(String rate) {
        StubServer.state().acceptPayments(true);
        ConfirmBookingActivity confirm = openConfirmBooking(rate);
        chooseTheCard(confirm);
        bookNow(confirm);
        Intent details = nextStartedActivity();
        assertEquals(MLHBookingActivity.class.getName(), details.getComponent().getClassName());
        MLHBookingActivity booking = launch(details);
        waitUntil("the booking", () -> booking.findViewById(R.id.rlBookingDetailsContainer).getVisibility() == View.VISIBLE);
        return booking;
    }

    /**
     * A booking the member made earlier, of that rate of The Park Avenue Hotel (hotel 501) for two
     * nights from ten days on: booked on the stand-in the way the app books, with the payment
     * accepted for that call only. Gives the booking's reference.
     */
    static String bookedEarlier(State.Member member, int rateId) {
        String checkIn = new SimpleDateFormat("yyyyMMdd", Locale.US).format(day(10).getTime());
        StubServer.state().acceptPayments(true);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    StubServer.baseUrl() + "/v1/purchase/bookhotelwithsavedpaymentmethod").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.getOutputStream().write(("{\"Token\":\"" + member.token + "\",\"TzLocale\":1,\"QuoteId\":\"Q501-"
                    + rateId + "-" + checkIn + "-2-2\",\"GuestFirstName\":\"Dana\",\"GuestLastName\":\"Demo\"}")
                    .getBytes(StandardCharsets.UTF_8));
            String answer = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(answer, answer.contains("\"suc\":true"));
            return new JsonParser().parse(answer).getAsJsonObject().get("ref").getAsString();
        } catch (IOException e) {
            throw new AssertionError(e);
        } finally {
            StubServer.state().acceptPayments(false);
        }
    }

    /** The purchases tab of the main screen, and the booking details its booking's row opens. */
    static MLHBookingActivity openBookingFromPurchases(String hotelName) {
        // the database instance is static: drop the bookings an earlier test of this class kept
        Thread clear = new Thread(() -> DalnedorDatabase.getInstance(RuntimeEnvironment.getApplication()).purchasesDao().deleteAll());
        clear.start();
        try {
            clear.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        MainActivity main = startApp();
        main.findViewById(R.id.navigation_purchases).performClick();
        View[] row = new View[1];
        waitUntil("the booking on the purchases tab", () -> (row[0] = textView(layout(main), hotelName)) != null);
        rowInList(row[0]).performClick();
        Intent details = nextStartedActivity();
        assertEquals(MLHBookingActivity.class.getName(), details.getComponent().getClassName());
        MLHBookingActivity booking = launch(details);
        waitUntil("the booking", () -> booking.findViewById(R.id.rlBookingDetailsContainer).getVisibility() == View.VISIBLE);
        return booking;
    }

    /** What the system does when a screen started for a result finishes (any result code; AppTestBase.returnResult wants RESULT_OK). */
    static void returnResultWhateverItsCode(Activity caller, Intent request, Activity finished) {
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        ShadowLooper.idleMainLooper();
    }
}
