/*
 * Checks the rules behind the search flow through SearchTestBase's helpers and the requests the
 * stub server logs. The what autocomplete queries only from three letters and is cleared by an
 * empty field. A keyword with no deals shows the empty view and hides the sort bar, and a failing
 * where request raises the error dialog. Top deals restores the first order after a price sort.
 * categoryQueries counts autocomplete requests, so a test can compare counts before and after
 * typing.
 */
package com.dalnedor.android.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.WhatSearchFragment;
import com.dalnedor.android.ui.WhatWhereActivity;
import com.dalnedor.stubserver.StubServer;

import org.junit.Test;

import java.util.Arrays;

/**
 * The rules the search jobs rest on: when the autocomplete asks the stand-in, what a search with no
 * deals shows, and the sort orders the results list is queried in.
 */
public class SearchRulesTest extends SearchTestBase {

    private static int categoryQueries() {
        return StubServer.state().requests("/v1/navigation/getcategorytagfilterautocomplete").size();
    }

    @Test
    public void theWhatAutocompleteAsksFromThreeLettersAndAnEmptyFieldClearsIt() {
        WhatWhereActivity search = openSearch();
        // The baseline is taken after openSearch, so requests made while the screen opened do not
        // count against the typing checks.
        int before = categoryQueries();

        type(search, R.id.etWhat, "sp");
        assertEquals("two letters ask nothing", before, categoryQueries());

        type(search, R.id.etWhat, "spa");
        waitUntil("the autocomplete", () -> text(search, "Spas") != null);
        // Indexing at the baseline picks the first request sent after it, which must carry the
        // three typed letters.
        assertEquals("spa", StubServer.state().requests("/v1/navigation/getcategorytagfilterautocomplete").get(before).str("query"));

        type(search, R.id.etWhat, "");
        assertNull("the autocomplete is gone", search.getSupportFragmentManager().findFragmentByTag(WhatSearchFragment.TAG));
        assertTrue("the category list is back", text(search, "Categories") != null);
        // Exactly one request over the whole test, so clearing the field sends none.
        assertEquals(before + 1, categoryQueries());
    }

    @Test
    public void aSearchWithoutDealsShowsTheNoDealsView() {
        WhatWhereActivity search = openSearch();
        type(search, R.id.etWhat, "zzz");
        type(search, R.id.etWhere, "new y");
        tap(search, "New York, NY");

        View results = results(search);

        assertEquals(View.VISIBLE, results.findViewById(R.id.noDealsLayout).getVisibility());
        // The sort options bar is GONE when there are no deals to sort.
        assertEquals(View.GONE, results.findViewById(R.id.abl_top_sort_options).getVisibility());
        assertEquals("zzz", lastSearch().str("Keyword"));
    }

    /** A where list the stand-in fails (HTTP 500) while online offers a retry, not an empty list. */
    @Test
    public void aRefusedWhereListWhileOnlineOffersARetry() {
        WhatWhereActivity search = openSearch();
        type(search, R.id.etWhat, "vac");
        waitUntil("the autocomplete", () -> text(search, "Vacations") != null);
        // The HTTP error is switched on only after the autocomplete answered, so only the request
        // triggered by tapping Vacations fails.
        StubServer.state().setHttpError(500);
        tap(search, "Vacations");

        // "dialog_error" is the tag ErrorDialogFragment.show uses when none is given.
        waitUntil("the error dialog", () -> search.getSupportFragmentManager().findFragmentByTag("dialog_error") != null);
    }

    @Test
    public void topDealsAfterAPriceSortGoesBackToTheRecommendedOrder() {
        WhatWhereActivity search = openSearch();
        type(search, R.id.etWhat, "vac");
        tap(search, "Vacations");
        tap(search, "Anywhere");
        View results = results(search);
        waitUntil("four vacations", () -> headlines(results).size() == 4);
        // Picking a category sends its id, 3 for Vacations here, and no keyword, unlike a typed
        // search.
        assertEquals(3, lastSearch().num("categoryTagFilterId", 0));
        assertNull(lastSearch().str("Keyword"));

        tap(main, "Price");
        tap(main, "Low to high");
        idleFor(300);
        waitUntil("the price order", () -> headlines(results).get(0).startsWith("Orlando"));
        tap(main, "Top deals");

        // Top deals must bring back the recommended order, which starts with Cancun and matches
        // neither price order.
        waitUntil("the recommended order", () -> headlines(results).get(0).startsWith("Cancun"));
        assertEquals(Arrays.asList("Cancun All-Inclusive 5-Night Escape",
                "Las Vegas Strip Hotel 3-Night Getaway", "Hawaii 6-Night Vacation with Airfare",
                "Orlando Theme Park Hotel with Shuttle"), headlines(results));
    }
}
