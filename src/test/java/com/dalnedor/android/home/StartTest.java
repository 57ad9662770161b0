/*
 * Runs the app's start path against StubServer: the first launch, a failure during it, a later
 * launch, and changing the country. startApp runs the full first start, and the country it stores
 * makes later starts skip the country pick. The two country tests reach CountriesActivity the way
 * My Account does. One then follows the splash and main screens that the country change restarts.
 */
package com.dalnedor.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalnedor.android.AppTestBase;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.CountriesActivity;
import com.dalnedor.android.ui.MainActivity;
import com.dalnedor.db.DalnedorDatabase;
import com.dalnedor.db.entity.SiteEditionsCountriesListEntity;
import com.dalnedor.stubserver.StubServer;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start: the splash loads the editions, a first run picks the country, and the main screen
 * opens on the home feed of that country, filled from the backend stand-in.
 */
@Config(qualifiers = "w411dp-h2400dp")
public class StartTest extends AppTestBase {

    @Test
    public void firstRunPicksACountryAndShowsItsHomeFeed() {
        MainActivity main = startApp();

        // After the first run the chosen country is stored as 1 in the default preferences; 0 is
        // returned when nothing is stored.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(main).getInt("country", 0));
        View root = main.getWindow().getDecorView();
        // The texts are joined so that a section's title can be found whichever view shows it.
        waitUntil("the home feed", () -> String.join("\n", visibleTexts(root)).contains("Top Travel Deals"));
        String shown = String.join("\n", visibleTexts(root));
        assertTrue(shown, shown.contains("$599 Cancun All-Inclusive 5-Night Escape"));
        assertTrue(shown, shown.contains("Local Deals in New York"));
    }

    @Test
    public void aServerFailureAtStartOffersATryAgainThatGoesOn() {
        // Every request fails with HTTP 500, so the splash cannot load the editions and shows its
        // error dialog.
        StubServer.state().setHttpError(500);
        launch(launcher());
        waitUntil("the error dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());

        // The error is cleared before Try Again is tapped, so the retry succeeds and, as on any
        // first run, goes on to the country list.
        StubServer.state().setHttpError(0);
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertEquals(CountriesActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterStartGoesStraightToTheMainScreen() {
        startApp();

        // The earlier start stored a country, so a new launch goes straight past the country pick.
        launch(launcher());

        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changingTheCountryShowsThatCountrysFeed() {
        MainActivity main = startApp();
        waitUntil("the US feed", () -> HomeFeedTest.findText(main.findViewById(R.id.listView), "Top Travel Deals") != null);

        // My Account's "change country" entry
        CountriesActivity.startWithBackAction(main);
        CountriesActivity countries = launch(nextStartedActivity());
        RecyclerView list = countries.findViewById(R.id.recyclerView);
        waitUntil("the country list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        // The list is measured and laid out by hand at 720 by 2400 pixels so that its rows exist
        // and the United Kingdom row can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        // Tapping the country's row picks that country.
        HomeFeedTest.rowOf(HomeFeedTest.findText(list, "United Kingdom")).performClick();

        launch(nextStartedActivity()); // the splash, restarted for the new country
        MainActivity uk = launch(nextStartedActivity());
        View feed = uk.findViewById(R.id.listView);
        waitUntil("the UK feed", () -> HomeFeedTest.findText(feed, "Paris 3-Night Break") != null);
        // The US feed's section must be absent from the UK feed.
        assertEquals(null, HomeFeedTest.findText(feed, "Top Travel Deals"));
    }

    @Test
    public void aCountryTheServerNoLongerListsLeavesTheListOnRefresh() throws Exception {
        MainActivity main = startApp();
        // a country an earlier answer listed, still in the stored list
        SiteEditionsCountriesListEntity spain = new SiteEditionsCountriesListEntity(0, 1, 5, "ES", "Spain", "Spain", 1);
        // The insert runs on its own thread and is joined, so the row is stored before the screen
        // reads the list.
        Thread store = new Thread(() -> DalnedorDatabase.getInstance(main).siteEditionsCountriesListDao()
                .insertAll(Collections.singletonList(spain)));
        store.start();
        store.join();

        CountriesActivity.startWithBackAction(main);
        CountriesActivity countries = launch(nextStartedActivity());
        waitUntil("the stored list", () -> textView(layout(countries), "Spain") != null);
        SwipeRefreshLayout swipe = countries.findViewById(R.id.swipe_refresh_layout);
        // Refreshing is set first, so that its return to false marks the end of the refresh.
        swipe.setRefreshing(true);
        // The listener is read from the private mListener field and called directly, as a
        // pull-down would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitUntil("the refresh to finish", () -> !swipe.isRefreshing());

        List<String> shown = texts(countries);
        // After the refresh the shown list follows the server's answer: Spain is dropped and Hong
        // Kong, which the server lists, is shown.
        assertFalse(shown.toString(), shown.contains("Spain"));
        assertTrue(shown.toString(), shown.contains("Hong Kong"));
    }

    /**
     * Builds the launch Intent the system uses for the app's icon, which starts the app from the
     * beginning.
     */
    private static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }
}
