package com.dalnedor.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.dalnedor.android.AppTestBase;
import com.dalnedor.android.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's start: the splash loads the editions, a first run picks the country, and the main screen
 * opens on the home feed of that country, filled from the backend stand-in.
 */
@Config(qualifiers = "w411dp-h2400dp")
public class StartTest extends AppTestBase {

    @Test
    public void firstRunPicksACountryAndShowsItsHomeFeed() {
        MainActivity main = startApp();

        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(main).getInt("country", 0));
        View root = main.getWindow().getDecorView();
        waitUntil("the home feed", () -> String.join("\n", visibleTexts(root)).contains("Top Travel Deals"));
        String shown = String.join("\n", visibleTexts(root));
        assertTrue(shown, shown.contains("Cancun All-Inclusive 5-Night Escape"));
        assertTrue(shown, shown.contains("Local Deals Near You"));
    }

    @Test
    public void laterStartGoesStraightToTheMainScreen() {
        startApp();

        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        launch(launcher);

        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
