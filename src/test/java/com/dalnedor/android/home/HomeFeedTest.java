/*
 * Tests the home feed against StubServer's seeded sections: tapping a deal card, a section's See
 * More, and the trending section. HomeFragment's filtering of sections is tested on its own with a
 * hand-written response. The static helpers resultsShowing, waitForTracking, rowOf and findText
 * are shared with the other home tests. Tests that open a results list end by waiting for the
 * tracking work, because WorkManager's work outlives the test.
 */
package com.dalnedor.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;

import com.dalnedor.android.AppTestBase;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.DealInfoActivity;
import com.dalnedor.android.ui.DealResultsFragment;
import com.dalnedor.android.ui.HomeFragment;
import com.dalnedor.android.ui.MainActivity;
import com.dalnedor.model.homescreen.GetHomeScreenItems;
import com.dalnedor.model.homescreen.Ite;
import com.dalnedor.stubserver.Req;
import com.dalnedor.stubserver.StubServer;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * Browsing the home feed: its sections come from the stand-in, a tapped deal opens the deal screen,
 * and the feed keeps only the sections it can show.
 */
@Config(qualifiers = "w411dp-h2400dp")
public class HomeFeedTest extends AppTestBase {

    @Test
    public void tappingAFeedDealOpensThatDeal() {
        MainActivity main = startApp();
        View feed = main.findViewById(R.id.listView);
        // findText skips hidden views, so this waits until the travel card's text is actually
        // shown; the text's parent, the card, is what then takes the tap.
        waitUntil("the home feed", () -> findText(feed, "Cancun All-Inclusive") != null);

        ((View) findText(feed, "Cancun All-Inclusive").getParent()).performClick();

        Intent deal = nextStartedActivity();
        assertEquals(DealInfoActivity.class.getName(), deal.getComponent().getClassName());
        assertEquals(2001, deal.getIntExtra("com.dalnedor.android.ui.DealInfoActivity.ID", 0));
        // The travel deal opens with deal type 0 and its own id.
        assertEquals(0, deal.getIntExtra("com.dalnedor.android.ui.DealInfoActivity.deal_type", -1));
        // the feed's impressions reach the backend through the tracking worker
        waitUntil("the impressions", () -> !StubServer.state().requests("/v1/track/recordimpressions").isEmpty());
    }

    @Test
    public void seeMoreUnderASectionListsTheSectionsSearchResults() {
        MainActivity main = startApp();
        waitUntil("the home feed", () -> textView(layout(main), "Top Travel Deals") != null);

        // The See More link sits in the section's header row, found by climbing from the title to
        // its list row.
        rowInList(textView(layout(main), "Top Travel Deals")).findViewById(R.id.tvSeeMore).performClick();

        List<String> shown = visibleTexts(resultsShowing(main, "Orlando Theme Park Hotel with Shuttle"));
        assertTrue(shown.toString(), shown.contains("Cancun All-Inclusive 5-Night Escape"));
        List<Req> searches = requests("/v1/search/searchapp");
        // The latest search is the one checked, since earlier searches may come before it; it must
        // carry filter id 3, and because the default is 0, a request without the field fails.
        assertEquals(3, searches.get(searches.size() - 1).num("categoryTagFilterId", 0));
        waitForTracking();
    }

    @Test
    public void theTrendingSectionShowsAndOpensItsTrendingCollection() {
        MainActivity main = startApp();
        waitUntil("the trending section", () -> textView(layout(main), "Trending Now") != null);
        View section = rowInList(textView(layout(main), "Trending Now"));
        assertTrue(visibleTexts(section).toString(), textView(section, "Roundtrip Flights to London") != null);

        section.findViewById(R.id.tvSeeMore).performClick();

        View collection = resultsShowing(main, "Roundtrip Flights to London");
        assertTrue(visibleTexts(collection).toString(), visibleTexts(collection).containsAll(List.of("Airfare", "Hotels")));
        // The collection's id goes out with the first request for the collection's items.
        assertEquals(3, requests("/v1/content/gettrendingdealscollectionitems").get(0).num("collectionId", 0));
        waitForTracking();
    }

    @Test
    public void feedKeepsSectionsWithDealsOrAShowableLinkAndReservesTheRecentDealsRow() {
        // Four sections go in: one with deals, one with no deal list, one with an empty list and
        // no link, and one with an empty list plus a link and an image.
        GetHomeScreenItems response = new Gson().fromJson("{\"ite\":["
                + "{\"hdl\":\"With deals\",\"typ\":1,\"ite\":[{\"id\":1,\"hdl\":\"A\"}]},"
                + "{\"hdl\":\"No deal list\",\"typ\":1},"
                + "{\"hdl\":\"Empty, no link\",\"typ\":1,\"ite\":[]},"
                + "{\"hdl\":\"Empty with link\",\"url\":\"https://www.deals.example/c\",\"typ\":1,"
                + "\"img\":{\"nam\":\"c.png\"},\"ite\":[]}]}", GetHomeScreenItems.class);

        List<Ite> sections = HomeFragment.mapHomeScreenItems(response);

        // The two sections with neither deals nor a showable link are dropped, and a row with no
        // headline is reserved second for recent deals: 4 - 2 + 1 = 3.
        assertEquals(3, sections.size());
        assertEquals("With deals", sections.get(0).getHdl());
        assertEquals(null, sections.get(1).getHdl());
        assertEquals("Empty with link", sections.get(2).getHdl());
    }

    /** The results screen the main screen shows, once its list shows the text. */
    static View resultsShowing(MainActivity main, String text) {
        // A one-element array lets the lambda hand back the view it found, since a lambda cannot
        // assign a local variable.
        View[] results = new View[1];
        waitUntil("results showing " + text, () -> {
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
            // The fragment in the frame is read again on each poll, because the results screen may
            // be added after the tap, and only a DealResultsFragment counts.
            results[0] = shown instanceof DealResultsFragment ? shown.getView() : null;
            // Lays the screen out again so that newly loaded rows exist before their text is
            // looked for.
            layout(main);
            return results[0] != null && textView(results[0], text) != null;
        });
        return results[0];
    }

    /**
     * Waits until WorkManager has run the tracking work the screens handed it: its instance outlives
     * the test, and work left waiting for the network holds back the next test's.
     */
    static void waitForTracking() {
        waitUntil("the tracking work", () -> {
            try {
                // Only ENQUEUED and RUNNING work is queried, so finished, failed or cancelled work
                // does not hold up the wait; each poll waits at most five seconds for the query.
                return WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfos(WorkQuery.fromStates(
                        WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING)).get(5, TimeUnit.SECONDS).isEmpty();
            } catch (Exception e) {
                // The checked exceptions of get are rethrown as an AssertionError because the
                // lambda cannot throw them, so the test fails instead of polling on.
                throw new AssertionError(e);
            }
        });
    }

    /** The list row (a RecyclerView's child) holding the view. */
    static View rowOf(View view) {
        // The view has to sit inside a RecyclerView's row; otherwise the climb runs past the top
        // of the view tree and fails.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The first shown TextView under the root whose text contains the given part. */
    static TextView findText(View root, String part) {
        return findText(root, text -> text.contains(part));
    }

    /** The first shown TextView under the root whose text matches. */
    static TextView findText(View root, Predicate<String> match) {
        // A view that is not VISIBLE hides its whole subtree, so text in GONE or INVISIBLE parts
        // never matches.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && match.test(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Children are searched in order, depth first, so the first match in layout order is
            // returned.
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
