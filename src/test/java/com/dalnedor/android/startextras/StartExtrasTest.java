/*
 * Walks two start-up paths through the activities the app launches. With the android_force_signin
 * resource set, a first launch passes the intro and country screens until some other screen opens,
 * which must be LoginActivity. From My Account, the edition row opens the country list, whose
 * choice restarts through IntroActivity into MainActivity with the new country stored in default
 * shared preferences. pickCountry lays out the country RecyclerView at a fixed size so that a
 * row's view holder exists to be clicked.
 */
package com.dalnedor.android.startextras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.AppTestBase;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.CountriesActivity;
import com.dalnedor.android.ui.IntroActivity;
import com.dalnedor.android.ui.LoginActivity;
import com.dalnedor.android.ui.MainActivity;
import com.dalnedor.model.ItemMyAccount;
import com.dalnedor.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Two jobs of the start: the forced sign-in of an edition that asks for it, and the change of
 * country from My Account, after which the app starts again on the new edition.
 */
public class StartExtrasTest extends AppTestBase {

    @Test
    public void editionForcingSignInOpensTheSignInScreenOnAFirstStart() {
        StubServer.state().setResource("android_force_signin", "1");
        launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));

        String next = null;
        // At most six screens are followed: IntroActivity and CountriesActivity are launched and
        // passed through, the country list taking position 1, and the first other screen ends the
        // loop.
        for (int step = 0; step < 6; step++) {
            Intent intent = nextStartedActivity();
            next = intent.getComponent().getClassName();
            if (!next.equals(IntroActivity.class.getName()) && !next.equals(CountriesActivity.class.getName())) {
                break;
            }
            Activity shown = launch(intent);
            if (shown instanceof CountriesActivity) {
                pickCountry(shown, 1);
            }
        }

        assertEquals(LoginActivity.class.getName(), next);
    }

    @Test
    public void changingTheCountryFromMyAccountRestartsOnTheNewEdition() {
        MainActivity main = startApp();
        main.findViewById(R.id.navigation_account).performClick();
        // A one-element array lets the lambda keep the ListView it finds, since a lambda cannot
        // assign a local variable.
        ListView[] account = new ListView[1];
        waitUntil("the account list", () -> (account[0] = findFirst(main.getWindow().getDecorView(), ListView.class)) != null
                && account[0].getCount() > 1);
        ListView list = account[0];
        String edition = main.getString(R.string.myaccount_edition);
        // Rows are matched by their ItemMyAccount title against the edition string, and items of
        // other types are passed over.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ItemMyAccount && edition.equals(((ItemMyAccount) item).getTitle())) {
                list.performItemClick(null, i, i);
            }
        }

        Activity countries = launch(nextStartedActivity());
        assertEquals(CountriesActivity.class, countries.getClass());
        pickCountry(countries, 2);
        Intent restart = nextStartedActivity();
        assertEquals(IntroActivity.class.getName(), restart.getComponent().getClassName());
        launch(restart);

        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        // Picking row 2 must leave country 2 and code GB in default preferences; the defaults 0
        // and the empty string make unset keys fail.
        assertEquals(2, prefs.getInt("country", 0));
        assertEquals("GB", prefs.getString("countryCode", ""));
    }

    /** Taps the row at the position of the country list, laid out as on a phone. */
    private static void pickCountry(Activity countries, int position) {
        RecyclerView list = findFirst(countries.getWindow().getDecorView(), RecyclerView.class);
        waitUntil("the country list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // Until it is measured and laid out the RecyclerView has created no rows, so
        // findViewHolderForAdapterPosition would have nothing to return; a fixed 720 by 1280 pixel
        // area is used.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("a country row", holder);
        holder.itemView.performClick();
    }
}
