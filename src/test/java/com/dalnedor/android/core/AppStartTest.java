/*
 * Checks that application start has set up the libraries the app uses: Firebase with the
 * configured app id, the Facebook SDK with its app id, WorkManager and the app's worker
 * components, the Room database, the API client and the time zone rules. It relies on
 * MyApp.onCreate having already run when the test's application is created.
 */
package com.dalnedor.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.work.WorkManager;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.db.DatabaseCreator;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.threeten.bp.ZoneId;

/** MyApp.onCreate as the app starts: every library it sets up is ready. */
public class AppStartTest extends CoreTestBase {

    @Test
    public void appStartSetsUpTheLibraries() {
        // The cast fails if the test application is not MyApp, so it also checks that the
        // manifest's application class is the one in use.
        MyApp application = (MyApp) app();

        assertFalse(FirebaseApp.getApps(application).isEmpty());
        assertEquals(application.getString(R.string.google_app_id), FirebaseApp.getInstance().getOptions().getApplicationId());
        assertTrue(FacebookSdk.isInitialized());
        assertEquals(application.getString(R.string.facebook_app_id), FacebookSdk.getApplicationId());
        assertNotNull(WorkManager.getInstance(application));
        assertNotNull(MyApp.getAppComponent(application).worker());
        assertNotNull(MyApp.getWorkerComponent(application));
        assertNotNull(DatabaseCreator.getInstance(application).getDatabase());
        assertNotNull(MyApp.api);
        // ZoneId.of throws when no zone rules provider has been set up, so resolving a region id
        // shows that the time zone data was initialised.
        assertEquals("Europe/Paris", ZoneId.of("Europe/Paris").getId());
    }
}
