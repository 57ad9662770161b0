/*
 * Exercises the search flow from the home search field through WhatWhereActivity to the results
 * shown in MainActivity, using SearchTestBase's helpers to type, tap and read headlines. Each test
 * fills the what and where fields or picks list entries, then hands the search screen's result
 * back so the main screen's results fragment loads. The stub server logs each deal search, so
 * lastSearch can check the keyword and location sent. Further tests sort by price, switch to the
 * map fragment, open the map activity straight from stored rows, and tap a result to check the
 * DealInfoActivity intent.
 */
package com.dalnedor.android.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.dalnedor.android.R;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.DealInfoActivity;
import com.dalnedor.android.ui.MapDealsChinaActivity;
import com.dalnedor.android.ui.MapDealsChinaFragment;
import com.dalnedor.android.ui.WhatWhereActivity;
import com.dalnedor.stubserver.Req;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.List;

/**
 * The search jobs from the main screen's search field: what and where with the stand-in's autocomplete,
 * the results, their sort, the map of the results and a result opening its deal.
 */
public class SearchJobsTest extends SearchTestBase {

    /**
     * The spa search in New York expects this headline as its only result; the stored-row test
     * below reuses it as the row's headline.
     */
    private static final String SPA_DAY = "Spa Day with Massage & Facial (Reg. $180)";

    /** Vacations anywhere: the category from the what autocomplete, "Anywhere" from the where list. */
    private View vacationsAnywhere() {
        WhatWhereActivity search = openSearch();
        type(search, R.id.etWhat, "vac");
        tap(search, "Vacations");
        tap(search, "Anywhere");
        return results(search);
    }

    @Test
    public void typedWhatAndAPickedPlaceListOnlyTheMatchingDeals() {
        WhatWhereActivity search = openSearch();
        type(search, R.id.etWhat, "spa");
        waitUntil("the what autocomplete", () -> text(search, "Spas") != null);
        type(search, R.id.etWhere, "new y");
        waitUntil("the where autocomplete", () -> text(search, "New York, NY") != null);
        assertNull("only matching places", text(search, "Los Angeles, CA"));
        tap(search, "New York, NY");

        List<String> shown = headlines(results(search));

        assertEquals(Arrays.asList(SPA_DAY), shown);
        Req sent = lastSearch();
        assertEquals("spa", sent.str("Keyword"));
        // The place picked from the list is sent as locationId 10 rather than as the typed text.
        assertEquals(10, sent.num("locationId", 0));
    }

    @Test
    public void sortingByPriceHighToLowReordersTheResults() {
        View results = vacationsAnywhere();
        // Waiting for all four vacations before sorting stops the later order check from running
        // on a half-filled list.
        waitUntil("four vacations", () -> headlines(results).size() == 4);

        tap(main, "Price");
        tap(main, "High to low");
        // The sort buttons act after a delay, so the looper is advanced 300 ms before the new
        // order is read.
        idleFor(300);

        // Waiting for Hawaii at the top and then comparing the whole list separates the re-query
        // finishing from the order being right.
        waitUntil("the price order", () -> headlines(results).get(0).startsWith("Hawaii"));
        assertEquals(Arrays.asList("Hawaii 6-Night Vacation with Airfare", "Cancun All-Inclusive 5-Night Escape",
                "Las Vegas Strip Hotel 3-Night Getaway", "Orlando Theme Park Hotel with Shuttle"), headlines(results));
    }

    /** The host has no Play services (MyApp then sets the China flag), so the map is MapDealsChinaFragment. */
    @Test
    public void theMapOfTheResultsHasAMarkerPerDeal() {
        View results = vacationsAnywhere();
        waitUntil("four vacations", () -> headlines(results).size() == 4);

        tap(main, "Map");

        waitUntil("the map", () -> main.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof MapDealsChinaFragment);
        MapDealsChinaFragment map = (MapDealsChinaFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        // Four entries mean one marker per listed vacation, and the Cancun check shows the
        // headlines travel with the points.
        waitUntil("the markers", () -> map.jsonLocations != null && map.jsonLocations.length() == 4);
        assertTrue(map.jsonLocations.toString().contains("Cancun All-Inclusive"));
    }

    /** The older results list opens the China map without points: its markers come from the stored results. */
    @Test
    public void theChinaMapOfStoredResultsReloadsItsPageWithTheirMarkers() {
        // One search row with coordinates is inserted through the content resolver before the
        // activity starts, so the map finds it when EXTRA_LOCALDEALS tells it to use stored
        // results.
        ContentValues row = new ContentValues();
        row.put(DB.DealsSearchTemp.TYPE, 2);
        row.put(DB.DealsSearchTemp.HEADLINE, SPA_DAY);
        row.put(DB.DealsSearchTemp.LATITUDE, "40.7128");
        row.put(DB.DealsSearchTemp.LONGITUDE, "-74.006");
        RuntimeEnvironment.getApplication().getContentResolver().insert(DB.DealsSearchTemp.CONTENT_URI, row);
        // as SearchDealActivityFragment's map button starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapDealsChinaActivity.class);
        intent.putExtra(MapDealsChinaActivity.EXTRA_LOCALDEALS, true);
        intent.putExtra("key_category_class", 101);
        ActivityController<MapDealsChinaActivity> map = Robolectric.buildActivity(MapDealsChinaActivity.class, intent).create();
        ShadowWebView page = shadowOf((WebView) map.get().findViewById(R.id.mybrowser));
        // The JavaScript interface registered during create is kept, so a different object after
        // the later lifecycle steps proves the page was loaded again.
        Object firstLoad = page.getJavascriptInterface("AndroidFunction");
        map.start().postCreate(null).resume().visible();

        // The comparison is by identity: the wait ends only once a new interface instance is
        // registered.
        waitUntil("the page loaded again", () -> page.getJavascriptInterface("AndroidFunction") != firstLoad);
        // The reloaded interface's setLocations output must include the inserted row's headline.
        assertTrue(((MapDealsChinaActivity.MyJavaScriptInterface) page.getJavascriptInterface("AndroidFunction")).setLocations().contains(SPA_DAY));
    }

    @Test
    public void tappingAResultOpensItsDeal() {
        WhatWhereActivity search = openSearch();
        type(search, R.id.etWhat, "spa");
        type(search, R.id.etWhere, "new y");
        tap(search, "New York, NY");
        // results() is called only to hand the result back and wait for the list; the tap below
        // searches the main window, not this view.
        results(search);

        tap(main, SPA_DAY);

        Intent deal = nextStartedActivity();
        assertEquals(DealInfoActivity.class.getName(), deal.getComponent().getClassName());
        // The deal id and type are read with the defaults 0 and -1, so a missing extra fails the
        // check.
        assertEquals(1002, deal.getIntExtra("com.dalnedor.android.ui.DealInfoActivity.ID", 0));
        assertEquals(1, deal.getIntExtra("com.dalnedor.android.ui.DealInfoActivity.deal_type", -1));
    }
}
