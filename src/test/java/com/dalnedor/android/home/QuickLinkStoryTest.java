/*
 * Taps the home feed's quick-link tiles and follows where they lead: a category tile to its search
 * results, the blog tile to the story list, and a story to its web page. tapQuickLink starts the
 * app, waits until the named tile can be found, and taps it. quickLink scrolls the tile row while
 * it searches, because only bound tiles have views. The checks then read the fragment in the main
 * frame, the requests StubServer recorded, and the next started Intent.
 */
package com.dalnedor.android.home;

import static com.dalnedor.android.home.HomeFeedTest.findText;
import static com.dalnedor.android.home.HomeFeedTest.resultsShowing;
import static com.dalnedor.android.home.HomeFeedTest.waitForTracking;
import static com.dalnedor.android.home.HomeFeedTest.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.AppTestBase;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.DealResultsFragment;
import com.dalnedor.android.ui.MainActivity;
import com.dalnedor.android.ui.StoryFragment;
import com.dalnedor.android.ui.TravelDealExternalInfoActivity;
import com.dalnedor.model.SearchCategory;
import com.dalnedor.stubserver.Req;
import com.dalnedor.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * The quick links of the home feed: a category opens its results, the blog link opens the story
 * list, and a story opens its page.
 */
@Config(qualifiers = "w411dp-h2400dp")
public class QuickLinkStoryTest extends AppTestBase {

    /**
     * Returns whatever fragment the main screen's frame holds at the time of the call, so callers
     * call it again after each change.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    private static MainActivity tapQuickLink(String name) {
        MainActivity main = startApp();
        RecyclerView feed = main.findViewById(R.id.listView);
        // quickLink returns null until the feed's first row and its tiles are bound, so the wait
        // retries until the tile exists.
        waitUntil("the quick link " + name, () -> quickLink(feed, name) != null);
        quickLink(feed, name).performClick();
        return main;
    }

    /** The tile of that name in the feed's quick-link row (the feed's first row), scrolled to. */
    private static View quickLink(RecyclerView feed, String name) {
        // The first adapter position holds the quick-link row; if that row is not bound yet, there
        // is nothing to search.
        RecyclerView.ViewHolder row = feed.findViewHolderForAdapterPosition(0);
        RecyclerView tiles = row == null ? null : findFirst(row.itemView, RecyclerView.class);
        if (tiles == null || tiles.getAdapter() == null) {
            return null;
        }
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            // Each tile is scrolled to and the looper idled, so the tile is laid out and bound
            // before its holder is looked up.
            tiles.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            RecyclerView.ViewHolder tile = tiles.findViewHolderForAdapterPosition(i);
            // The name has to match a tile's text exactly, not just be part of it.
            if (tile != null && findText(tile.itemView, name::equals) != null) {
                return tile.itemView;
            }
        }
        return null;
    }

    @Test
    public void aCategoryQuickLinkOpensItsResults() {
        MainActivity main = tapQuickLink("Restaurants");

        resultsShowing(main, "Chef's Tasting Menu for Two at Harbor Grill");
        // The results screen receives the tapped category in its arguments.
        SearchCategory category = shown(main).getArguments().getParcelable(DealResultsFragment.KEY_SEARCH_CATEGORY);
        assertEquals("Restaurants", category.getName());
        List<Req> searches = requests("/v1/search/searchapp");
        // The latest search carries filter id -2 for this category.
        assertEquals(-2, searches.get(searches.size() - 1).num("categoryTagFilterId", 0));
        waitForTracking();
    }

    @Test
    public void theBlogQuickLinkListsStoriesAndAStoryOpensItsPage() {
        MainActivity main = tapQuickLink("Blog");

        waitUntil("the story list", () -> shown(main) instanceof StoryFragment && shown(main).getView() != null
                && findText(shown(main).getView(), "10 Weekend Escapes") != null);
        // The story's row is the list child holding its headline, and tapping that row starts the
        // story's page.
        rowOf(findText(shown(main).getView(), "10 Weekend Escapes")).performClick();

        Intent page = nextStartedActivity();
        assertEquals(TravelDealExternalInfoActivity.class.getName(), page.getComponent().getClassName());
        // The page address carries the in-app flag.
        assertEquals("https://www.deals.example/blog/9001?inapp=1",
                page.getStringExtra("com.dalnedor.android.ui.TravelDealExternalInfoActivity.URL"));
        // The story list stays shown after the tap, because the page opens as a separate screen.
        assertNotNull(findText(shown(main).getView(), "How to Find Cheap Flights"));
        // the tap is recorded through the tracking worker
        waitUntil("the story click", () -> !StubServer.state().requests("/v1/track/recordclick").isEmpty());
    }
}
