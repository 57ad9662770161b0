/*
 * Shows the rooms of one hotel, read from the local HotelRooms content provider and filtered by
 * the hotel foreign id in mlhSearchData. onActivityCreated calls loadHotelRooms, which hides the
 * list and starts a CursorLoader. When that load finishes, the cursor is swapped into the room
 * adapter that initUI wrapped in a MergeAdapter, and the list is shown. A row click and a book
 * button click both store the room's quote id and open the details preview through the host
 * activity. A second set of callbacks builds a background loader that reports a hotel click event
 * with the cheapest room's rate and commission type.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.android.ui.util.MergeAdapter;
import com.dalnedor.model.User;
import com.dalnedor.util.StringUtils;
import com.dalnedor.util.TrackingUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.loader.LoaderIds;

import org.json.JSONArray;

public class MLHRoomsFragment extends MLHListFragment implements BinderMLHHotelRooms.OnBookButtonClickListener {
	/**
	 * Prefix for bundle and intent keys, all of the form ns + "MLHListFragment.<name>".
	 */
	private static final String ns = "com.dalnedor.android.ui.";
	/**
	 * Event type code sent to mlhTrackHotelEvent for the hotel click report.
	 */
	private static final int PRIMARY_CLICK_EVENT_TYPE = 2;

	private BaseAdapter mAdapter;
	private AltCursorAdapter hotelRoomsAdapter;
	private Parcelable listState;
	private String selectedRoomQuoteId;

	/**
	 * Nests the caller's search bundle under the mlhSearchData key, the same key this class uses
	 * when forwarding the bundle to the details screen.
	 */
	public static MLHRoomsFragment newInstance(Bundle mlhSearchData) {
		Bundle init = new Bundle();
		init.putBundle(ns + "MLHListFragment.mlhSearchData", mlhSearchData);		
		MLHRoomsFragment fragment = new MLHRoomsFragment();
		fragment.setArguments(init);
		return fragment;
	}

	public MLHRoomsFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The fragment layout is inflated without attaching, and the superclass's list view goes
		// inside a full-size RelativeLayout that is appended to it, so the inflated layout's own
		// children stay above the list.
		ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.mlh_rooms_fragment, container, false);
		View contentView = super.onCreateView(inflater, container, savedInstanceState);

		RelativeLayout rlListHolder = new RelativeLayout(getActivity());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		rlListHolder.setLayoutParams(layoutParams);
		rlListHolder.addView(contentView);

		parent.addView(rlListHolder);
		return parent;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		loadHotelRooms();	
	}
	

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Cursor cursor = (Cursor) l.getItemAtPosition(position);
		// The row is a Cursor because the list is backed by the cursor adapter; the column lookup
		// depends on the loader projection including the quote id.
		selectedRoomQuoteId = cursor.getString(cursor.getColumnIndex("mlh_hotel_rooms_quote_id"));
		
		// The activity type is checked only here, so inside any other host the quote id is stored
		// but no screen opens.
		if (this != null && isAdded() && getActivity() != null && (getActivity() instanceof MLHRoomsActivity) ) {
			/* A room of the list is clicked: 
			 * show the detailed room info screen for its quoteId
			 */
			startRoomDetailsPreviewActivity();
		}
	}
	

	@Override
	public void onBookButtonClickListener(String clickedRoomQuoteId) {
		// Unlike a row click, this path opens the details screen inside any host activity.
		selectedRoomQuoteId = clickedRoomQuoteId;

		if (this != null && isAdded() && getActivity() != null) 
		{
			/* The book button of a room is clicked: 
			 * show the detailed room info screen for its quoteId
			 */
			startRoomDetailsPreviewActivity();
		}
	}

	/**
	 * The quote id is written into mlhSearchData before that bundle goes into the intent, so the
	 * details screen receives it. Started through the activity so the result reaches the
	 * activity's onActivityResult.
	 */
	private void startRoomDetailsPreviewActivity() {
		replaceMlhSearchBundleValue(ns + "MLHListFragment.quoteId", selectedRoomQuoteId);
		
		Intent intent = new Intent(getActivity(), MLHRoomDetailsPreviewActivity.class);
		intent.putExtra(ns + "MLHListFragment.isFromTravelDeals", isFromTravelDeals());
		intent.putExtra(ns + "MLHListFragment.mlhSearchData", mlhSearchData);
		intent.setAction("app.activity.action.BACK");
		// Uses MLHActivity's request code, so the host's result handling treats this like its
		// other MLH screens.
		getActivity().startActivityForResult(intent, MLHActivity.REQUEST_CODE_MLH_ACTIVITY);
	}


	@Override
	public void setListShown(boolean shown) {
		super.setListShown(shown);

		// Called both to hide and to show the list, so the booking info text is hidden in either
		// case; getView() must already exist when this runs.
		TextView txtBookingInfo = (TextView) getView().findViewById(R.id.txtBookingInfo);
		if (txtBookingInfo != null) {
			txtBookingInfo.setVisibility(View.GONE);
		}
	}
	
	public boolean isFromTravelDeals() {
		// Reads the flag from the host activity's intent (false if absent) so it can be passed on
		// unchanged to the details screen.
		return getActivity().getIntent().getBooleanExtra(ns + "MLHListFragment.isFromTravelDeals", false);
	}
	
	// return the lowest price of the rooms
	private String getCheapestRoomRate() {
		// Runs its own query on the UI caller's thread; with no rows the result stays 0 and "0.0"
		// is passed to trimCurrency.
		double currPrice = 0d;
    	String[] selectionArgsRooms = { String.valueOf(mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.hotelForeignId")) };
		Cursor hotelRoomsCursor = getActivity().getContentResolver().query(DB.HotelRooms.CONTENT_URI, null, "mlh_hotel_rooms_hotel_id = ? ", selectionArgsRooms, null);
		
		if (hotelRoomsCursor != null && hotelRoomsCursor.moveToFirst()) {
			// -1 marks "no price seen yet", so the first row always sets the minimum.
			currPrice = -1d;
			
			do {
				String priceString = hotelRoomsCursor.getString(hotelRoomsCursor.getColumnIndex("mlh_hotel_rooms_average_nightly_price_including_taxes"));
				// Keeps only digits and dots, e.g. "EUR 1,234.00" becomes "1234.00"; an unparsable
				// leftover leaves price at 0, which then wins as the lowest.
				priceString = priceString.replaceAll("[^\\d.]", "");
				double price = 0;
				try {
					price = Double.parseDouble(priceString);
				} catch (Exception e) {
					// ignore
				}
				// Strict comparison keeps the first row on ties, e.g. prices 99, 120.5, 99 give
				// 99.0.
				if (currPrice == -1d || currPrice > price)
					currPrice = price;
			} while (hotelRoomsCursor.moveToNext());
		}
		
		if (hotelRoomsCursor != null)
			hotelRoomsCursor.close();
		return StringUtils.trimCurrency(String.valueOf(currPrice));
    }
	
	
	// If there are different prices for the room, show the commission type of the lowest priced room  
		private String getCheapestCommisionType() {
			// Repeats the cheapest-rate scan but returns the commission type of the row that set
			// the minimum; with no rows it returns the empty string.
			String mPriceString = "";
			double currPrice = 0d;
	    	String[] selectionArgsRooms = { String.valueOf(mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.hotelForeignId")) };
			Cursor hotelRoomsCursor = getActivity().getContentResolver().query(DB.HotelRooms.CONTENT_URI, null, "mlh_hotel_rooms_hotel_id = ? ", selectionArgsRooms, null);
			
			if (hotelRoomsCursor != null && hotelRoomsCursor.moveToFirst()) {
				currPrice = -1d;
				
				do {
					String priceString = hotelRoomsCursor.getString(hotelRoomsCursor.getColumnIndex("mlh_hotel_rooms_average_nightly_price_including_taxes"));
					priceString = priceString.replaceAll("[^\\d.]", "");
					double price = 0;
					try {
						price = Double.parseDouble(priceString);
					} catch (Exception e) {
						// ignore
					}
					// Same tie rule as the rate scan, so both methods pick the same row for the
					// same data.
					if (currPrice == -1d || currPrice > price){
						 mPriceString = hotelRoomsCursor.getString(hotelRoomsCursor.getColumnIndex("mlh_hotel_rooms_rate_commission_type"));
						currPrice = price;
					}
				} while (hotelRoomsCursor.moveToNext());
			}
			
			if (hotelRoomsCursor != null)
				hotelRoomsCursor.close();
			return mPriceString;
	    }
	
	public void loadHotelRooms() {
		if (getActivity() != null) {
			// Hides the list on the UI thread before loading; any exception from setListShown is
			// swallowed.
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					try {
						// Should be visible only after data is loaded
						setListShown(false);
					} catch (Exception e) {
						// ignore
					}
				}
			});
		}

		LoaderManager manager = getLoaderManager();
		// initLoader reuses an existing loader with this id, so calling again does not requery and
		// delivers the data already loaded.
		manager.initLoader(LoaderIds.CURSOR_MLH_HOTEL_ROOMS, null, cursorCallbacks);
	}
	
	@Override
	protected void initUI() {	
		getListView().setItemsCanFocus(false);

		// Starts with a null cursor; rows appear only after onLoadFinished swaps in the loaded
		// cursor.
		mAdapter = new MergeAdapter();
		// Create the rooms adapter
		hotelRoomsAdapter = new AltCursorAdapter(getActivity(), // Context
															new int[] { R.layout.mlh_rooms_item },
															null, 
															new String[] { "mlh_hotel_rooms_name", "mlh_hotel_rooms_average_nightly_price_including_taxes",
																"mlh_hotel_rooms_image_url" },
															new int[] { R.id.txtRoomName, R.id.txtRoomPrice, R.id.imgRoom });	 												  
		// The binder receives this fragment as its book button listener, which routes clicks to
		// onBookButtonClickListener.
		hotelRoomsAdapter.setViewBinder(new BinderMLHHotelRooms(getActivity(), this));
		((MergeAdapter) mAdapter).addAdapter(hotelRoomsAdapter);

		setListAdapter(mAdapter);

		// Should be visible only after data is loaded
		setListShown(false);

		// Cache color hint matches the white background so scrolling draws no mismatched fill.
		int white = getResources().getColor(android.R.color.white);
		getListView().setCacheColorHint(white);
		getListView().setBackgroundColor(white);
		getListView().setSelector(R.drawable.list_selector_holo_dark);
		getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.transparent)));
		getListView().setDividerHeight(1);
	}
	
	// Cursor loaders.
	private final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
		@Override
		public CursorLoader onCreateLoader(int id, Bundle args) {
			CursorLoader cursorLoader = null;
			// Only the rooms id creates a loader; any other id returns null.
			switch (id) {
			case LoaderIds.CURSOR_MLH_HOTEL_ROOMS:
				// _id is required by the cursor adapter; quote id feeds row clicks; the other
				// columns feed the bound views.
				String[] projectionRooms = new String[] { "_id", "mlh_hotel_rooms_quote_id", "mlh_hotel_rooms_name", "mlh_hotel_rooms_average_nightly_price_including_taxes",
					"mlh_hotel_rooms_image_url", "mlh_hotel_rooms_rate_commission_type" };
				String[] selectionArgsRooms = { String.valueOf(mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.hotelForeignId")) };
				
				cursorLoader = new CursorLoader(getActivity(), DB.HotelRooms.CONTENT_URI, projectionRooms, "mlh_hotel_rooms_hotel_id = ? ",
						selectionArgsRooms, null);
				break;
			default:
				break;
			}
			return cursorLoader;
		}

		@Override
		public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
			final int loadedID = loader.getId();
			switch (loadedID) {
			case LoaderIds.CURSOR_MLH_HOTEL_ROOMS:
				// The adapter now reads the new cursor; the list is shown afterwards, on the UI
				// thread.
				hotelRoomsAdapter.swapCursor(data);
				hotelRoomsAdapter.notifyDataSetChanged();
				
				if (listState != null) {
					getListView().onRestoreInstanceState(listState);
				}
				if (getActivity() != null) {
					getActivity().runOnUiThread(new Runnable() {
						public void run() {
							setListShown(true);
						}
					});
				}
				break;
			default:
				// Do nothing
				break;
			}
		}

		@Override
		public void onLoaderReset(Loader<Cursor> loader) {
			// Drops the adapter's cursor so it no longer reads data the loader is releasing.
			hotelRoomsAdapter.swapCursor(null);
		}
	};

	// Hotel event tracking.
	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
		@Override
		public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
			AsyncLoader asyncLoader = null;
			switch (id) {
			case LoaderIds.TRACK_HOTEL_EVENT:
				// Runs off the UI thread: each of the two cheapest-room scans issues its own
				// provider query, and the resident country defaults to 0 when unset.
				asyncLoader = new AsyncLoader<LoaderPayload>(getActivity()) {
					@Override
					public LoaderPayload loadInBackground() {
						LoaderPayload result = null;
						ServiceManager srvManager = ServiceManager.getInstance();
						try {
							String hotelId = mlhSearchData.getString("HotelId");
							String currencyCode = mlhSearchData.getString("RatePriceCurrency");
							
							String HotelCommissionType = getCheapestCommisionType();
							String extraValuePrice = mlhSearchData.getString("ExtraValuePrice");
							String extraValueCurrency = mlhSearchData.getString("ExtraValueCurrency");
							
							SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
							int userResidentCountry = settings.getInt("country", 0);
							
							User user = UserUtils.hasLoginCredentials();
							// A null hotelData array is sent as a null string rather than skipped.
							JSONArray hotelData = TrackingUtils.createHotelDataForTracking(hotelId, getCheapestRoomRate(), currencyCode, HotelCommissionType, extraValuePrice, extraValueCurrency);
							srvManager.mlhTrackHotelEvent(user, PRIMARY_CLICK_EVENT_TYPE, userResidentCountry,
									hotelData == null ? null : hotelData.toString());
							
							// Result codes: 0 on success, (1, -100) for connection status 150, (1,
							// 0) for other connection errors, (2, 1) for maintenance;
							// onLoadFinished ignores them.
							result = new LoaderPayload(0);
						} catch (ConnectionException e) {
							if (e.getStatusCode() == 150)
								result = new LoaderPayload(1, -100);
							else
								result = new LoaderPayload(1, 0);
						} catch (MaintenanceException e) {
							result = new LoaderPayload(2, 1);
						}
						return result;
					}
				};
				break;
			default:
				// Do nothing
				break;
			}
			return asyncLoader;
		}

		@Override
		public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload data) {
		}
		
		@Override
		public void onLoaderReset(Loader<LoaderPayload> loader) {
		}

	};

	@Override
	public boolean canScrollVertically(int direction) {
	    // Reports false when there is no list view, so callers treat a missing list as not
	    // scrollable.
	    return getListView() != null && getListView().canScrollVertically(direction);
	}
}
