/*
 * Opens a deal of each kind (voucher, travel, hotel and a second hotel kind) from the home feed as
 * a user would. The deal screen is checked against the values seeded in StubServer. Two tests
 * instead start a deal directly, to check what happens when the deal is missing or the server
 * fails. tapOnHomeFeed is the shared path: it starts the app, waits for the feed, taps a headline
 * and opens the deal screen the tap started. Later taps on Get Deal, the map or the reviews are
 * checked through the next started Intent or the popup they show.
 */
package com.dalnedor.android.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.DealInfoActivity;
import com.dalnedor.android.ui.MLHCalendarActivity;
import com.dalnedor.android.ui.MainActivity;
import com.dalnedor.android.ui.MapDealsActivity;
import com.dalnedor.android.ui.TravelDealExternalInfoActivity;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.StartIntentHelper;
import com.dalnedor.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * A deal of each kind, tapped on the home feed, opens on the deal screen with what the stand-in's
 * seed (stubs/server/seed/deals.json, hotels.json) gives for it.
 */
public class DealViewTest extends DealTestBase {

    /**
     * Waits until the headline is laid out on the main screen before tapping, because the feed
     * loads after the start; openDeal then launches the Intent the tap queued and waits for the
     * details to load.
     */
    private static DealInfoActivity tapOnHomeFeed(String headline) {
        MainActivity main = startApp();
        waitUntil("the home feed", () -> textView(layout(main), headline) != null);
        tap(main, headline);
        return openDeal();
    }

    @Test
    public void voucherDealShowsItsTitlePriceSectionsAndReviews() {
        DealInfoActivity deal = tapOnHomeFeed("Chef's Tasting Menu for Two at Harbor Grill");
        List<String> texts = texts(deal);
        assertTrue(texts.toString(), texts.contains("Harbor Grill"));
        // the headline with its price once
        assertTrue(texts.toString(), texts.contains("$49—Chef's Tasting Menu for Two at Harbor Grill"));
        // Some single text has to show the $49 price together with the $110 one.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("$49") && t.contains("$110")));
        assertTrue(texts.toString(), texts.contains(deal.getString(R.string.terms_and_conditions)));
        assertTrue(texts.toString(), texts.contains(deal.getString(R.string.btn_txt_continue)));
        // Reviews stay hidden until the loved-this text is tapped; checking their absence first
        // lets the later check prove that the tap showed them.
        assertFalse(texts.toString(), texts.contains("Wonderful food and service."));

        tap(deal, deal.getString(R.string.loved_this));
        texts = texts(deal);
        assertTrue(texts.toString(), texts.contains("Wonderful food and service."));
        assertTrue(texts.toString(), texts.contains(deal.getString(R.string.booking_ease)));
    }

    @Test
    public void travelDealShowsItsHeadlineAndPrice() {
        DealInfoActivity deal = tapOnHomeFeed("Cancun All-Inclusive 5-Night Escape");
        List<String> texts = texts(deal);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Cancun All-Inclusive 5-Night Escape")));
        assertTrue(texts.toString(), texts.contains(deal.getString(R.string.when_you_can_go)));
        // The price is counted, not just looked for, so it must appear exactly once and a
        // duplicate fails.
        assertEquals(texts.toString(), 1, texts.stream().filter("$599"::equals).count());
        // This travel deal is not hotel-only, so that label must be absent.
        assertFalse(texts.toString(), texts.contains(deal.getString(R.string.hotel_only)));

        deal.findViewById(R.id.btnGetDeal).performClick();
        // Get Deal on a travel deal shows a popup tagged bookThisDeal instead of starting a
        // screen, and its button is tapped inside the popup's own view.
        waitUntil("the how-to-book popup", () -> deal.getSupportFragmentManager().findFragmentByTag("bookThisDeal") != null);
        tap(deal.getSupportFragmentManager().findFragmentByTag("bookThisDeal").requireView(), deal.getString(R.string.btn_txt_gotosite));
        Intent provider = nextStartedActivity();
        assertEquals(TravelDealExternalInfoActivity.class.getName(), provider.getComponent().getClassName());
        TravelDealExternalInfoActivity page = launch(provider);
        // The provider page loads the deal's booking address in the screen's WebView.
        assertEquals("https://www.deals.example/travel/2001/book",
                shadowOf((WebView) page.findViewById(R.id.travel_deal_external_info)).getLastLoadedUrl());
    }

    @Test
    public void theAddressMapOpensTheMapAtTheDealsPlace() {
        DealInfoActivity deal = tapOnHomeFeed("Chef's Tasting Menu for Two at Harbor Grill");
        layout(deal).findViewById(R.id.ivMap).performClick();

        Intent map = nextStartedActivity();
        assertEquals(MapDealsActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("Harbor Grill", map.getStringExtra(MapDealsActivity.EXTRA_TITLE));
        // Coordinates are compared within 1e-4; getDoubleExtra falls back to 0 when the extra is
        // missing, which would fail both checks.
        assertEquals(40.7128, map.getDoubleExtra(MapDealsActivity.EXTRA_LATITUDE, 0), 1e-4);
        assertEquals(-74.006, map.getDoubleExtra(MapDealsActivity.EXTRA_LONGITUDE, 0), 1e-4);
        // Launching the map screen with these extras has to work and show its title.
        assertTrue(texts(launch(map)).contains(deal.getString(R.string.map)));
    }

    @Test
    public void hotelDealShowsTheHotelAndAsksForDates() {
        DealInfoActivity deal = tapOnHomeFeed("The Park Avenue Hotel: 4-Star Midtown Stay");
        List<String> texts = texts(deal);
        assertTrue(texts.toString(), texts.contains("The Park Avenue Hotel"));
        assertTrue(texts.toString(), texts.contains(deal.getString(R.string.check_dates)));

        // A hotel deal's Get Deal asks for dates first: the calendar screen receives the hotel id
        // inside a bundle, not as an extra of its own.
        deal.findViewById(R.id.btnGetDeal).performClick();
        Intent dates = nextStartedActivity();
        assertEquals(MLHCalendarActivity.class.getName(), dates.getComponent().getClassName());
        assertEquals(501, dates.getBundleExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData")
                .getInt("com.dalnedor.android.ui.MLHListFragment.hotelId"));
    }

    @Test
    public void meeHotelDealShowsTheHotel() {
        DealInfoActivity deal = tapOnHomeFeed("Desert Springs Resort & Spa: 4-Star Stay with $100 Credit");
        List<String> texts = texts(deal);
        assertTrue(texts.toString(), texts.contains("Desert Springs Resort & Spa"));
    }

    @Test
    public void aDealTheServerNoLongerHasSaysSoAndCloses() {
        MainActivity main = startApp();
        // 999999 is an id the seed lacks; startVoucherDeal queues the deal screen's Intent
        // directly, without the feed.
        StartIntentHelper.startVoucherDeal(main, "Gone", 999999, "", 1, null);
        DealInfoActivity deal = launch(nextStartedActivity());
        // For a missing deal the screen closes itself and shows the load-failed toast.
        waitUntil("the screen closed", deal::isFinishing);
        assertEquals(deal.getString(R.string.error_failed_to_load_deal), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aServerErrorShowsTheErrorDialog() {
        MainActivity main = startApp();
        // Every request fails with HTTP 500 from here on, so the deal details never arrive.
        StubServer.state().setHttpError(500);
        StartIntentHelper.startVoucherDeal(main, "Harbor Grill", 1001, "", 1, null);
        DealInfoActivity deal = launch(nextStartedActivity());
        waitUntil("the error dialog", () -> deal.getSupportFragmentManager().findFragmentByTag("dialog_error") instanceof ErrorDialogFragment);
        // The loading view stays visible behind the error dialog, because the details were never
        // shown.
        assertEquals(View.VISIBLE, deal.findViewById(R.id.dealDetailsLoading).getVisibility());
    }
}
