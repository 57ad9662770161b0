/*
 * Shows the user's hotel bookings in two tabs, active and past, each holding an
 * MLHBookingsFragment. On resume it either starts an async loader or starts two cursor loaders on
 * DB.HotelBookings.CONTENT_URI. The async loader fetches all bookings from ServiceManager for the
 * stored country and turns the outcome or error into a LoaderPayload. The two cursor queries split
 * the rows by a check-out cutoff and the cancelled flag, and each finished cursor goes to the
 * fragment on the matching pager page. A successful result from a booking screen is passed on and
 * closes this activity.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.CollectedData;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.model.User;
import com.dalnedor.util.TimeUtils;
import com.dalnedor.util.UserUtils;

public class MLHBookingsActivity extends MLHTabbedActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mlh_bookings_activity);
		initUi();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The current-bookings loader exists only after loadLocalData has run in this activity; until then the
		// bookings are fetched from the server first. The past loader is not checked because loadLocalData
		// always starts both.
		if (getSupportLoaderManager().getLoader(LoaderIds.CURSOR_MLH_HOTEL_BOOKINGS_CURRENT) == null) {
			requestAsyncData(LoaderIds.ASYNC_MLH_HOTEL_BOOKINGS);
		} else {
			loadLocalData();
		}
	}

	private void initUi() {
		// Tab order fixes the page indices used in the cursor callbacks: page 0 gets the active
		// query, page 1 the past query.
		addTab(getString(R.string.vouchers_active), "mlh_current_bookings", MLHBookingsFragment.class);
		addTab(getString(R.string.vouchers_past), "mlh_past_bookings", MLHBookingsFragment.class);
	}

	/**
	 * Callbacks for the single network loader; any id other than ASYNC_MLH_HOTEL_BOOKINGS yields a
	 * null loader.
	 */
	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

		@Override
		public Loader<LoaderPayload> onCreateLoader(int id, Bundle data) {
			Loader<LoaderPayload> loader = null;
            switch (id) {
            	case LoaderIds.ASYNC_MLH_HOTEL_BOOKINGS:
            		loader = new AsyncLoader<LoaderPayload>(MLHBookingsActivity.this) {
            			@Override
            			public LoaderPayload loadInBackground() {
            		        int errorCode = 0;
            				// Falls back to country 0 when no "country" preference has been
            				// stored.
            				int countryId = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", 0);
            				ServiceManager srvManager = ServiceManager.getInstance();
            				LoaderPayload payload;
        		            try {
            					User user = UserUtils.hasLoginCredentials();
        	        			CollectedData cData = srvManager.mlhGetAllBookings(user, countryId);
        	   	            	// A non-empty user-friendly message marks an API error and is
        	   	            	// carried in the payload; a null result or an empty message counts
        	   	            	// as success.
        	   	            	if (cData != null && !TextUtils.isEmpty(cData.getUserFriendlyMessage())) {
        	   	            	    // error
        	   	            	    payload = new LoaderPayload(LoaderPayload.STATUS_API_ERROR, null, cData.getUserFriendlyMessage());
        	   	            	} else {
        	   	            		payload = new LoaderPayload(LoaderPayload.STATUS_OK);
        	   	            	}
        		            } catch (ConnectionException ce) {
        		            	// failure
        		            	errorCode = (ce.getStatusCode() == 150) ? -100 : errorCode;
    		    				// Only status code 150 changes the code: 150 gives -100, and any
    		    				// other status leaves 0, so a status of 500 yields STATUS_ERROR
    		    				// with code 0.
    		    				payload = new LoaderPayload(LoaderPayload.STATUS_ERROR, errorCode);
    						} catch (MaintenanceException e1) {
    							// failure
    							payload = new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
    						}
                			// Exceptions other than these two are not caught here and leave the
                			// method.
                			return payload;
            			}
            		};
            		break;
            }
            return loader;
		}

		@Override
		public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload payload) {
			switch (loader.getId()) {
				case LoaderIds.ASYNC_MLH_HOTEL_BOOKINGS:
            		// Hands the payload to the shared onAsyncDataLoaded handler along with the
            		// loader id.
            		onAsyncDataLoaded(loader.getId(), payload);
            		break;
			}
		}

		@Override
		public void onLoaderReset(Loader<LoaderPayload> loader) {}
	};

	@Override
	protected void requestAsyncData(int loaderId) {
		if (loaderId == LoaderIds.ASYNC_MLH_HOTEL_BOOKINGS) {
			LoaderManager lm = getSupportLoaderManager();
			// restartLoader rather than initLoader, so every request drops any earlier load and
			// fetches again; other loader ids are ignored.
			lm.restartLoader(LoaderIds.ASYNC_MLH_HOTEL_BOOKINGS, null, loaderCallbacks);
		}
	}


    /**
     * Callbacks for the two local queries; both use the same column list and
     * newest-check-out-first order and differ only in the filter.
     */
    private final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            Loader<Cursor> loader = null;
            String[] projection = null, selectionArgs = null;
            String selection = null, sortOrder;
            switch (id) {
            	case LoaderIds.CURSOR_MLH_HOTEL_BOOKINGS_CURRENT:
                    projection = new String[] {"_id",
                                               "mlh_bookings_id",
                                               "mlh_bookings_booking_reference",
                                               "mlh_bookings_hotel_name",
                                               "mlh_bookings_room_type",
                                               "mlh_bookings_stay_duration",
                                               "mlh_bookings_total_price",
                                               "mlh_bookings_is_cancelled",
                                               "mlh_bookings_photo_url",
                                               "mlh_bookings_hotel_star_rating",
                                               "mlh_bookings_check_in_date",
                                               "mlh_bookings_check_out_date",
                    							"mlh_bookings_average_nightly_price"
                                               };
                    // Active means not cancelled and checking out on or after the cutoff, so a
                    // stay whose check-out equals the cutoff value still counts as active.
                    selection = "mlh_bookings_check_out_date >= ? AND mlh_bookings_is_cancelled = ?";
                    // The cutoff is taken when the loader is created, and initLoader reuses an
                    // existing loader, so the cutoff only moves once that loader is rebuilt.
                    selectionArgs = new String[] { String.valueOf(TimeUtils.getDatePartInMillis(0)), "0" };
                    sortOrder = "mlh_bookings_check_out_date DESC";
                    loader = new CursorLoader(MLHBookingsActivity.this, DB.HotelBookings.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
            		break;
            	case LoaderIds.CURSOR_MLH_HOTEL_BOOKINGS_PAST:
                    projection = new String[] {"_id",
                                               "mlh_bookings_id",
                                               "mlh_bookings_booking_reference",
                                               "mlh_bookings_hotel_name",
                                               "mlh_bookings_room_type",
                                               "mlh_bookings_stay_duration",
                                               "mlh_bookings_total_price",
                                               "mlh_bookings_is_cancelled",
                                               "mlh_bookings_photo_url",
                                               "mlh_bookings_hotel_star_rating",
                                               "mlh_bookings_check_in_date",
                                               "mlh_bookings_check_out_date",
                    							"mlh_bookings_average_nightly_price"
                                               };
                    // This filter is the negation of the active one, so a row with is_cancelled 0
                    // or 1 and a non-null check-out lands in exactly one tab. For example, a
                    // cancelled booking with a future check-out is past, and so is an uncancelled
                    // one checking out before the cutoff.
                    selection = "mlh_bookings_check_out_date < ? OR mlh_bookings_is_cancelled = ?";
                    selectionArgs = new String[] { String.valueOf(TimeUtils.getDatePartInMillis(0)), "1" };
                    sortOrder = "mlh_bookings_check_out_date DESC";
                    loader = new CursorLoader(MLHBookingsActivity.this, DB.HotelBookings.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
            		break;
            }
            // Ids other than the two booking cursors return null.
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
        	ViewPager pager = (ViewPager) findViewById(R.id.pager);
            switch(loader.getId()) {
            	case LoaderIds.CURSOR_MLH_HOTEL_BOOKINGS_CURRENT:
            		// pager fragments are found by their switcher tag and page index
            		String tag1 = "android:switcher:" + pager.getId() + ":0";
            		// The ":0" and ":1" suffixes must stay in step with the tab order in initUi,
            		// or each cursor lands in the wrong tab.
            		MLHBookingsFragment f1 = (MLHBookingsFragment) getSupportFragmentManager().findFragmentByTag(tag1);
            		f1.initBookingsUI(c);
                    break;
            	case LoaderIds.CURSOR_MLH_HOTEL_BOOKINGS_PAST:
            		String tag2 = "android:switcher:" + pager.getId() + ":1";
            		MLHBookingsFragment f2 = (MLHBookingsFragment) getSupportFragmentManager().findFragmentByTag(tag2);
            		f2.initBookingsUI(c);
                    break;
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {}

    };

    @Override
	protected void loadLocalData() {
		LoaderManager lm = getSupportLoaderManager();
		// The first call creates both loaders, which is what the getLoader check in onResume
		// relies on. Later calls keep the existing loaders and redeliver their last cursors
		// instead of querying again.
		lm.initLoader(LoaderIds.CURSOR_MLH_HOTEL_BOOKINGS_CURRENT, null, cursorCallbacks);
		lm.initLoader(LoaderIds.CURSOR_MLH_HOTEL_BOOKINGS_PAST, null, cursorCallbacks); 
	}

    
	@Override
	protected void onBottomButtonClick() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful return for request REQUEST_CODE_MLH_ACTIVITY passes the result on and closes this screen.
		// Anything else, including results for fragment-started requests, goes to super for
		// dispatch.
		if ( requestCode == REQUEST_CODE_MLH_ACTIVITY && resultCode == RESULT_OK ) {
			// returnActivityResult runs before finish, so its effect is in place when this screen
			// closes.
			returnActivityResult();
			finish();
		} else {
			super.onActivityResult(requestCode, resultCode, data);			
		}
	}
	
}
