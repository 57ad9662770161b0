/*
 * Shows the user's favorite deals in two tabs, one for active deals and one for past deals, with
 * an edit mode switched from the action bar. On resume with no fetch loader present,
 * requestFavoriteDeals hides both tab lists and runs an async loader that calls the favorites
 * service. When that loader finishes, whatever its outcome, startCursor restarts two cursor
 * loaders over the local favorites table, split at the current time. Each cursor is turned into a
 * FavoriteEntity list and handed to the tab at position 0 or 1. Once both have reported, the edit
 * or cancel menu is shown only if either tab has rows.
 */
package com.dalnedor.android.ui;

import android.database.Cursor;
import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.db.entity.FavoriteEntity;
import com.dalnedor.model.User;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.loader.LoaderIds;

import java.util.ArrayList;
import java.util.List;

/**
 * This activity shows the user's active and past favorite deals and lets him edit them. Extends
 * {@link BaseTabbedActivity}.
 */

public class FavoritesActivity extends BaseTabbedActivity {

    private final String TAG = "FavoritesAlertsActivity";

    /**
     * Static, so it is shared by every instance; onCreateOptionsMenu reads it to choose between
     * the edit and cancel items. onDestroy and onBackPressed reset it to false so a new screen
     * starts outside edit mode.
     */
    public static boolean isEditMode = false;
    /**
     * Per-tab row flags set by the cursor callbacks. shouldShowActionMenu is derived from the two
     * flags only after every cursor in a round has reported.
     */
    public boolean shouldShowActionMenuForPast = false;
    public boolean shouldShowActionMenuForPresent = false;
    public boolean shouldShowActionMenu = false;
    /**
     * Cursor results delivered since the last startCursor call. It is compared with
     * CURSORS_TO_LOAD to decide when the menu can be rebuilt.
     */
    private int finishedCursorCount;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.favorites_list );

        initUI();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The screen name is the current country code followed by the account favorites path, sent
        // as a screen view each time the activity becomes visible.
        MyApp application = (MyApp) getApplication();
        Tracker v3EasyTracker = application.getTracker( MyApp.TrackerName.APP_TRACKER );
        // Set screen name.
        v3EasyTracker.setScreenName( AnalyticsUtils.getCurrentCountryCode() + " " + " /account/my favorites" );

        // Send a screen view.
        v3EasyTracker.send( new HitBuilders.ScreenViewBuilder().build() );
    }

    @Override
    protected void onStop() {
        super.onStop();
        LoaderManager lm = getSupportLoaderManager();
        // Destroying loader ASYNC_LOADER_GET_FAVORITES here makes onResume after a stop fetch from
        // the server again. A resume without a stop only requeries the local table.
        if ( lm.getLoader( LoaderIds.ASYNC_LOADER_GET_FAVORITES ) != null ) {
            lm.destroyLoader( LoaderIds.ASYNC_LOADER_GET_FAVORITES );
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A missing loader means this is the first resume or that onStop destroyed it, so the
        // server is asked again. Otherwise only the two local cursors are rerun.
        if ( getSupportLoaderManager().getLoader( LoaderIds.ASYNC_LOADER_GET_FAVORITES ) == null ) {
            requestFavoriteDeals();
        } else {
            startCursor();
        }
    }

    @Override
    protected void onDestroy() {
        isEditMode = false;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        isEditMode = false;
        super.onBackPressed();
    }

    /** {@inheritDoc} */
    @Override
    public boolean onCreateOptionsMenu( Menu menu ) {

        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();
        // The edit or cancel item is added only after a cursor round found rows in at least one
        // tab. The item shown depends on whether edit mode is on.
        if ( shouldShowActionMenu ) {
            if ( !isEditMode ) {
                inflater.inflate( R.menu.edit_action, menu );
            } else {
                inflater.inflate( R.menu.cancel_action, menu );
            }
        } else {
            MenuItem itemEdit = menu.findItem( R.menu.edit_action );
            if ( itemEdit != null ) {
                itemEdit.setVisible( false );
            }
            MenuItem itemCancel = menu.findItem( R.menu.cancel_action );
            if ( itemCancel != null ) {
                itemCancel.setVisible( false );
            }
        }
        return super.onCreateOptionsMenu( menu );
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        boolean result = true;

        switch ( item.getItemId() ) {
            // Both cases flip the shared edit flag. invalidateOptionsMenu makes
            // onCreateOptionsMenu run again, which swaps edit for cancel or back. refreshTabUI
            // then has each tab refresh its adapter.
            case R.id.action_cancel: {
                isEditMode = false;

                invalidateOptionsMenu();
                refreshTabUI();
                break;
            }
            case R.id.action_edit: {
                isEditMode = true;

                invalidateOptionsMenu();
                refreshTabUI();
                break;
            }
            default:
                result = super.onOptionsItemSelected( item );
                break;
        }
        return result;
    }

    private void refreshTabUI() {
        // Finds the tab fragments by the tag built from the pager id and the tab position.
        // Position 0 is the active tab and 1 is the past tab, following the order of the addTab
        // calls in initUI.
        ViewPager pager = (ViewPager) findViewById( R.id.pager );
        String fragmentTag = "android:switcher:" + pager.getId() + ":" + 0;
        FavoritesActivityTabFragment f = (FavoritesActivityTabFragment) this.getSupportFragmentManager().findFragmentByTag( fragmentTag );
        f.refreshAdapter();
        fragmentTag = "android:switcher:" + pager.getId() + ":" + 1;
        f = (FavoritesActivityTabFragment) this.getSupportFragmentManager().findFragmentByTag( fragmentTag );
        f.refreshAdapter();
    }

    /**
     * Initialize the user interface.
     */
    private void initUI() {
        // Two tabs of the same fragment class are added. The active tab must come first because
        // every lookup here treats position 0 as active and 1 as past.
        addTab( getString( R.string.vouchers_active ), "mlh_current_bookings", FavoritesActivityTabFragment.class );
        addTab( getString( R.string.vouchers_past ), "mlh_past_bookings", FavoritesActivityTabFragment.class );
    }

    public void requestFavoriteDeals() {
        ViewPager pager = (ViewPager) findViewById( R.id.pager );

        String fragmentTag = "android:switcher:" + pager.getId() + ":" + 0;
        FavoritesActivityTabFragment f = (FavoritesActivityTabFragment) this.getSupportFragmentManager().findFragmentByTag( fragmentTag );
        // The fragments may not exist yet, for example on the first resume, so a missing tab is
        // skipped.
        if ( f != null ) {
            f.setListShown( false );
        }

        fragmentTag = "android:switcher:" + pager.getId() + ":" + 1;
        f = (FavoritesActivityTabFragment) this.getSupportFragmentManager().findFragmentByTag( fragmentTag );
        if ( f != null ) {
            f.setListShown( false );
        }

        LoaderManager lm = getSupportLoaderManager();

        // restartLoader rather than initLoader, so any earlier fetch is dropped and a fresh
        // request always runs.
        lm.restartLoader( LoaderIds.ASYNC_LOADER_GET_FAVORITES, null, asyncLoaderCallbacks );
    }

    /**
     * Must equal the number of cursor loaders started in startCursor (CURSOR_GET_FAVORITES_ACTIVE
     * and CURSOR_GET_FAVORITES_PAST).
     */
    public static int CURSORS_TO_LOAD = 2;

    public void startCursor() {
        // The count is reset before the loaders restart, so the menu update waits for both of the
        // new results. Restarting also rebuilds each query with a fresh current time.
        finishedCursorCount = 0;
        // Init the loader that will receive the data.
        LoaderManager lm = getSupportLoaderManager();
        lm.restartLoader( LoaderIds.CURSOR_GET_FAVORITES_ACTIVE, null, cursorCallbacks );
        lm.restartLoader( LoaderIds.CURSOR_GET_FAVORITES_PAST, null, cursorCallbacks );
    }

    /**
     * Called when the {@link LoaderManager} is requesting loaders.
     */
    public final LoaderManager.LoaderCallbacks<LoaderPayload> asyncLoaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
        @Override
        public Loader<LoaderPayload> onCreateLoader( int id, Bundle args ) {
            // Only the favorites fetch id is handled; any other id returns null.
            AsyncLoader<LoaderPayload> loader = null;
            switch ( id ) {
                case LoaderIds.ASYNC_LOADER_GET_FAVORITES:
                    loader = new AsyncLoader<LoaderPayload>( FavoritesActivity.this.getApplication() ) {
                        @Override
                        public LoaderPayload loadInBackground() {
                            LoaderPayload payload;
                            ServiceManager srvManager = ServiceManager.getInstance();
                            try {
                                // Fetches favorites for the user from the saved credentials. The
                                // payload records the outcome: a connection error with status code
                                // 150 gives reason -100, any other connection error gives 0, and
                                // maintenance gives its own payload.
                                User user = UserUtils.hasLoginCredentials();
                                srvManager.getFavoriteDealsActive( user );
                                payload = new LoaderPayload( 0, 1 );
                            } catch ( ConnectionException e ) {
                                int reason;
                                if ( e.getStatusCode() == 150 ) {
                                    reason = -100;
                                } else {
                                    reason = 0;
                                }
                                payload = new LoaderPayload( 1, reason );
                            } catch ( MaintenanceException e ) {
                                payload = new LoaderPayload( 2, 1 );
                            }
                            return payload;
                        }
                    };
                    break;
            }
            return loader;
        }

        @Override
        public void onLoadFinished( Loader<LoaderPayload> loader, LoaderPayload payload ) {
            // The payload is not inspected. The local cursors are started after success and after
            // failure alike, so the tabs still show what the local table holds.
            switch ( loader.getId() ) {
                case LoaderIds.ASYNC_LOADER_GET_FAVORITES:
                    startCursor();
                    break;
            }
        }

        @Override
        public void onLoaderReset( Loader<LoaderPayload> loader ) {
            // Nothing to do.
        }
    };

    private final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

        @Override
        public Loader<Cursor> onCreateLoader( int id, Bundle args ) {
            CursorLoader loader = null;
            switch ( id ) {
                case LoaderIds.CURSOR_GET_FAVORITES_ACTIVE:
                case LoaderIds.CURSOR_GET_FAVORITES_PAST:

                    String[] projection = new String[] { "_id", "favorites_ad_url", "favorites_category_url",
                            "favorites_expiration_date_utc", "favorites_headline", "favorites_image_url", "favorites_local_deal_id",
                            "favorites_source", "favorites_travel_deal_id", "favorites_hotel_id" };

                    // Rows are split at the current time in milliseconds. Loader CURSOR_GET_FAVORITES_ACTIVE takes
                    // expiration > now (active) and CURSOR_GET_FAVORITES_PAST takes expiration <=
                    // now (past). With now = 1000, a row at 1001 is active and a row at 1000 is
                    // past.
                    String criteria = "favorites_expiration_date_utc > ?";
                    String[] clauseArgs = new String[] { String.valueOf( System.currentTimeMillis() ) };
                    // Newest expiration first. For example, deals expiring at 3000, 2000 and 1500
                    // are listed in that order.
                    String sort = "favorites_expiration_date_utc DESC";
                    if ( id == LoaderIds.CURSOR_GET_FAVORITES_PAST ) {
                        criteria = "favorites_expiration_date_utc <= ?";
                    }

                    // Both tabs query the same content URI with the same columns and order; only
                    // the comparison in the criteria differs.
                    loader = new CursorLoader( getApplication(), DB.Favorites.CONTENT_URI, projection, criteria, clauseArgs, sort );
                    break;
            }
            return loader;
        }

        @Override
        public void onLoadFinished( Loader<Cursor> loader, Cursor cursor ) {
            ViewPager pager = (ViewPager) FavoritesActivity.this.findViewById( R.id.pager );
            String fragmentTag;
            FavoritesActivityTabFragment f;
            switch ( loader.getId() ) {
                case LoaderIds.CURSOR_GET_FAVORITES_ACTIVE: {
                    // Set the adapter.
                    if ( cursor.getCount() > 0 ) {
                        shouldShowActionMenuForPresent = true;
                    } else {
                        shouldShowActionMenuForPresent = false;
                    }
                    fragmentTag = "android:switcher:" + pager.getId() + ":" + 0;
                    f = (FavoritesActivityTabFragment) FavoritesActivity.this.getSupportFragmentManager().findFragmentByTag( fragmentTag );
                    // If the tab fragment is not found, its data is not shown. The callback still
                    // counts toward finishedCursorCount, so the menu update is not held back.
                    if ( f != null ) {
                        // The boolean tells the fragment which tab it is filling: true for active
                        // here, false for past below.
                        f.initFavoritesTabUI( toFavorites( cursor ), true );
                    }
                    break;
                }
                case LoaderIds.CURSOR_GET_FAVORITES_PAST: {
                    // Set the adapter.
                    if ( cursor.getCount() > 0 ) {
                        shouldShowActionMenuForPast = true;
                    } else {
                        shouldShowActionMenuForPast = false;
                    }
                    fragmentTag = "android:switcher:" + pager.getId() + ":" + 1;
                    f = (FavoritesActivityTabFragment) FavoritesActivity.this.getSupportFragmentManager().findFragmentByTag( fragmentTag );
                    if ( f != null ) {
                        f.initFavoritesTabUI( toFavorites( cursor ), false );
                    }

                    break;
                }
            }
            finishedCursorCount++;
            // The check uses >= so that any later redelivery of a cursor in the same round still
            // rebuilds the menu. For example, if the active cursor has 0 rows and the past cursor
            // has 3, the second callback sets shouldShowActionMenu to true and the edit item
            // appears.
            if ( finishedCursorCount >= CURSORS_TO_LOAD ) {
                shouldShowActionMenu = ( shouldShowActionMenuForPast || shouldShowActionMenuForPresent ) ? true : false;
                FavoritesActivity.this.invalidateOptionsMenu();
            }
        }

        @Override
        public void onLoaderReset( Loader<Cursor> loader ) {
            // Nothing to do.
        }
    };

    /**
     * The favorites table rows the cursor holds, as the entries the tab fragment shows.
     */
    private static List<FavoriteEntity> toFavorites( Cursor cursor ) {
        List<FavoriteEntity> favorites = new ArrayList<>();
        // An empty cursor makes moveToFirst return false, so the loop never runs and an empty list
        // is returned. Otherwise it reads each row once, from first to last.
        for ( boolean row = cursor.moveToFirst(); row; row = cursor.moveToNext() ) {
            FavoriteEntity favorite = new FavoriteEntity();
            // Each column is looked up by the names in the cursor loader's projection;
            // getColumnIndexOrThrow throws IllegalArgumentException if one is missing. Integer and
            // long getters are used for the id, expiration and deal id columns, and strings for
            // the rest.
            favorite.id = cursor.getInt( cursor.getColumnIndexOrThrow( "_id" ) );
            favorite.ad_url = cursor.getString( cursor.getColumnIndexOrThrow( "favorites_ad_url" ) );
            favorite.category_url = cursor.getString( cursor.getColumnIndexOrThrow( "favorites_category_url" ) );
            favorite.expiration_date = cursor.getLong( cursor.getColumnIndexOrThrow( "favorites_expiration_date_utc" ) );
            favorite.headline = cursor.getString( cursor.getColumnIndexOrThrow( "favorites_headline" ) );
            favorite.image_url = cursor.getString( cursor.getColumnIndexOrThrow( "favorites_image_url" ) );
            favorite.local_deal_id = cursor.getInt( cursor.getColumnIndexOrThrow( "favorites_local_deal_id" ) );
            favorite.source = cursor.getString( cursor.getColumnIndexOrThrow( "favorites_source" ) );
            favorite.travel_deal_id = cursor.getInt( cursor.getColumnIndexOrThrow( "favorites_travel_deal_id" ) );
            favorite.hotel_id = cursor.getInt( cursor.getColumnIndexOrThrow( "favorites_hotel_id" ) );
            favorites.add( favorite );
        }
        return favorites;
    }
}
