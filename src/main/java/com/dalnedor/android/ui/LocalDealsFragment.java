/*
 * Shows local deals as one list made of a title label, the deal rows and an empty-state message,
 * all merged into one adapter. Two sets of loader callbacks work in sequence. An async loader asks
 * the service manager for deals, either by city or by stored coordinates. When it succeeds, it
 * restarts a cursor loader that reads the deals from the content provider, nearest first, and
 * swaps them into the deal adapter. The isNearby flag, set by refresh and sortBy, picks the title
 * wording. A failed fetch opens a retry dialog that restarts the same async loader.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.fragment.app.ListFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.android.ui.util.MergeAdapter;
import com.dalnedor.android.ui.util.SackOfViewsAdapter;
import com.dalnedor.easytracker.EasyTracker;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.ParameterLoaderTZImpl;
import com.dalnedor.util.Utils;

public class LocalDealsFragment extends ListFragment {

	public static final String EXTRA_CITY_ID = "city_id";
	/**
	 * Chooses between the deals_nearby and deals_in title strings; refresh and sortBy(0) set it
	 * false and sortBy(1) sets it true, and it is read both in initUI and each time a cursor load
	 * finishes.
	 */
	public boolean isNearby = false;
	private BaseAdapter mAdapter;
	/**
	 * Index into the merge adapter's list, which follows the order of initUI: title view at 0,
	 * deal cursor adapter at 1, empty message at 2; onLoadFinished and onLoaderReset depend on
	 * that order.
	 */
	private final static int ADAPTER_DEALS = 1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The tracker gets its context here, before onStart and onStop report activity start and
		// stop through it.
		EasyTracker.getTracker().setContext(getActivity(),
				new ParameterLoaderTZImpl(getActivity()));
		Utils.printLogInfo("HOME", "On create");

		initUI(savedInstanceState);
		// The cursor loader is attached only when the deals are already marked as fetched;
		// otherwise the list stays hidden, as initUI leaves it, until dealsLoaded, refresh or
		// sortBy starts a load.
		if (LoaderUtils.hasFinishedLocalDeals) {
			LoaderManager lm = getLoaderManager();
			lm.initLoader(LoaderIds.CURSOR_LOCAL_DEALS, null, cursorCallbacks);
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getTracker().trackActivityStart(getActivity());
	}

	/**
	 * Uses restartLoader rather than initLoader so the query runs again even if a cursor loader
	 * with this id already exists.
	 */
	protected void dealsLoaded() {
		LoaderManager lm = getLoaderManager();
		lm.restartLoader(LoaderIds.CURSOR_LOCAL_DEALS, null, cursorCallbacks);

	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getTracker().trackActivityStop(getActivity());
	}

	private void initUI(Bundle savedInstanceState) {
		getListView().setItemsCanFocus(false);
		// Merges the title label, the local deals list and the empty message
		mAdapter = new MergeAdapter();

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getActivity().getApplication());
		String cityName = prefs.getString("cityName", "");

		// The deal city name wins over the plain city name; with both empty the nearby wording
		// gets an empty argument. Example: cityNameDeal "" and cityName "Lyon" with isNearby false
		// gives deals_in formatted with "Lyon".
		String cityDealsName = prefs.getString("cityNameDeal", "");

		TextView tvPics = (TextView) getLayoutInflater(savedInstanceState)
				.inflate(R.layout.basic_title, null);
		if (!cityDealsName.equals("")) {
			if (isNearby) {
				tvPics.setText(getString(R.string.deals_nearby, cityDealsName));
			} else {
				tvPics.setText(getString(R.string.deals_in, cityDealsName));
			}
		} else {
			if (!cityName.equals("")) {
				if (isNearby) {
					tvPics.setText(getString(R.string.deals_nearby, cityName));
				} else {
					tvPics.setText(getString(R.string.deals_in, cityName));
				}

			} else {
				tvPics.setText(getString(R.string.deals_nearby, ""));
			}

		}

		((MergeAdapter) mAdapter).addView(tvPics);

		// Adapter to display the local deals items
		AltCursorAdapter listAdapter = new AltCursorAdapter(
				getActivity(),
				new int[] { R.layout.local_deals_item },
				null,
				new String[] {
						DB.LocalDeal.HEADLINE,
						DB.LocalDeal.IMAGE_URL,
						DB.LocalDeal.MERCHANT_NAME },
				new int[] { R.id.local_deal_headline, R.id.local_deal_image,
						R.id.local_deal_merchant });
		// The adapter starts with a null cursor and gets its data only through swapCursor in
		// onLoadFinished; the three columns bind in order to the headline, image and merchant
		// views via the binder.
		listAdapter.setViewBinder(new BinderLocalDeals(getActivity()));
		((MergeAdapter) mAdapter).addAdapter(listAdapter);

		// Message when no local deals were found
		TextView tvEmpty = (TextView) getActivity().getLayoutInflater()
				.inflate(R.layout.empty, null);
		// Hidden until a finished load finds no rows; onLoadFinished switches it on and off.
		tvEmpty.setVisibility(View.GONE);
		((MergeAdapter) mAdapter).addView(tvEmpty);

		setListAdapter(mAdapter);
		// Shows progress instead of the list until the first cursor load finishes.
		setListShown(false);

		int white = getResources().getColor(android.R.color.white);

		// The cache color hint matches the white background.
		getListView().setCacheColorHint(white);
		getListView().setBackgroundColor(white);
		getListView().setDivider(
				new ColorDrawable(getResources().getColor(R.color.list_divider)));
		getListView().setDividerHeight(1);
	}

	@Override
	public void onResume() {

		// Clears the static order list on every resume, before the visible rows are asked to lay
		// out again.
		BuyActivity.orders = null;
		for (int i = 0; i < getListView().getChildCount(); i++) {
			getListView().getChildAt(i).requestLayout();
		}
		super.onResume();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// The clicked row's item is the deal cursor moved to that row, so the deal ID and headline
		// read here belong to the tapped deal and go to the detail screen as extras.
		Cursor c = (Cursor) l.getItemAtPosition(position);
		int dealId = c.getInt(c.getColumnIndex(DB.LocalDeal.ID));
		String dealTitle = c.getString(c
				.getColumnIndex(DB.LocalDeal.HEADLINE));
		Intent iDealInfo = new Intent(getActivity(), LocalDealInfoActivity.class);
		iDealInfo.setAction("app.activity.action.BACK");
		iDealInfo.putExtra("com.dalnedor.android.ui.LocalDealInfoActivity.TITLE", dealTitle);
		iDealInfo.putExtra("com.dalnedor.android.ui.LocalDealInfoActivity.ID", dealId);
		iDealInfo.putExtra("com.dalnedor.android.ui.LocalDealInfoActivity.FROM_LOCAL_DEALS", true);
		startActivity(iDealInfo);

	}

	private final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle data) {
			Loader<Cursor> loader = null;

			switch (id) {
			case LoaderIds.CURSOR_LOCAL_DEALS:
				String[] projection = new String[] { "_id",
						DB.LocalDeal.ID,
						DB.LocalDeal.HEADLINE,
						DB.LocalDeal.IMAGE_URL,
						DB.LocalDeal.IS_DIRECT_LINK,
						DB.LocalDeal.MERCHANT_NAME };
				// Both values are bound as strings, so the parent-id test compares against the
				// text null rather than testing IS NULL; the flag must equal "1", and results are
				// ordered by distance, nearest first.
				String[] selectionArgs = new String[] { "null", "1" };
				loader = new CursorLoader(
						getActivity(),
						DB.LocalDeal.CONTENT_URI,
						projection,
						DB.LocalDeal.PARENT_DEAL_ID
								+ "=? AND "
								+ DB.LocalDeal.IS_FROM_LOCAL_DEALS + "=?",
						selectionArgs,
						DB.LocalDeal.DISTANCE + " ASC");
				break;
			}
			return loader;
		}

		@Override
		public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
			switch (loader.getId()) {
			case LoaderIds.CURSOR_LOCAL_DEALS:
				// Swap value for the cursor received
				AltCursorAdapter adapterLocalDeals = (AltCursorAdapter) ((MergeAdapter) mAdapter)
						.getAdapters().get(ADAPTER_DEALS);
				// Puts the new rows into the deal adapter at index ADAPTER_DEALS.
				adapterLocalDeals.swapCursor(c);
				// Converts the empty message height from dp to pixels: with density 1.5, 80
				// becomes 120 px.
				float density = MyApp.getContext().getResources()
						.getDisplayMetrics().density;
				// Update the label
				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(getActivity()
								.getApplication());
				String cityName = prefs.getString("cityName", "");
				String cityDealsName = prefs.getString("cityNameDeal", "");

				// Position 0 of the merged list is the title view; its text is rebuilt because the
				// preferences or isNearby may have changed since initUI.
				TextView tvPics = (TextView) ((MergeAdapter) mAdapter).getView(
						0, null, null);
				if (!cityDealsName.equals("")) {
					if (isNearby) {
						tvPics.setText(getString(R.string.deals_nearby,
								cityDealsName));
					} else {
						tvPics.setText(getString(R.string.deals_in,
								cityDealsName));
					}
				} else {
					if (!cityName.equals("")) {
						if (isNearby) {
							tvPics.setText(getString(R.string.deals_nearby,
									cityName));
						} else {
							tvPics.setText(getString(R.string.deals_in,
									cityName));
						}

					} else {
						tvPics.setText(getString(R.string.deals_nearby, ""));

					}
				}

				MergeAdapter ma = (MergeAdapter) mAdapter;

				// moveToFirst returns false only for a cursor with no rows; then the empty message
				// gets its height and shows, otherwise it is hidden and set to height 0 so it
				// takes no space.
				if (c.moveToFirst() == false) {
					((TextView) ((SackOfViewsAdapter) ma.getAdapters().get(2))
							.getItem(0)).setHeight((int) (80 * density));
					((View) ((SackOfViewsAdapter) ma.getAdapters().get(2))
							.getItem(0)).setVisibility(View.VISIBLE);
				} else {

					((View) ((SackOfViewsAdapter) ma.getAdapters().get(2))
							.getItem(0)).setVisibility(View.GONE);
					((TextView) ((SackOfViewsAdapter) ma.getAdapters().get(2))
							.getItem(0)).setHeight(0);

				}
				break;

			}
			// Animates the list in only while the fragment is resumed; otherwise it appears at
			// once.
			if (LocalDealsFragment.this.isResumed()) {
				setListShown(true);
			} else {
				setListShownNoAnimation(true);
			}
		}

		@Override
		public void onLoaderReset(Loader<Cursor> loader) {
			// Guards the index-1 access in case the merge adapter does not yet hold the deal
			// adapter.
			if (((MergeAdapter) mAdapter).getAdapters().size() > 1) {
				((AltCursorAdapter) ((MergeAdapter) mAdapter).getAdapters().get(
						1)).swapCursor(null);
			}

		}

	};

	protected void refresh() {
		// Goes back to the city wording and fetches by city id through ASYNC_LOCAL_DEALS.
		isNearby = false;
		LoaderManager lm = getLoaderManager();
		lm.restartLoader(LoaderIds.ASYNC_LOCAL_DEALS, null, loaderCallbacks);

	}

	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

		@Override
		public Loader<LoaderPayload> onCreateLoader(int id, Bundle data) {
			// Hides the list whenever a new async loader is created; it reappears after the cursor
			// load that follows, or from the dialog's cancel button.
			setListShown(false);
			AsyncLoader<LoaderPayload> loader = null;

			switch (id) {
			case LoaderIds.ASYNC_LOCAL_DEALS:
				loader = new AsyncLoader<LoaderPayload>(getActivity()) {

					@Override
					public LoaderPayload loadInBackground() {
						ServiceManager srvManager = ServiceManager.getInstance();
						LoaderPayload payload;
						try {
							SharedPreferences prefs = PreferenceManager
									.getDefaultSharedPreferences(getContext());

							// Country and city default to 0 when unset; this path passes 0 for
							// both coordinates together with the city id.
							int countryId = prefs.getInt("country", 0);
							int cityId = prefs.getInt("cityDeal", 0);
							srvManager.getLocalDeals(countryId, 0, 0, cityId,
									50);

							payload = new LoaderPayload(LoaderPayload.STATUS_OK, 0);
						} catch (ConnectionException e) {

							// Status code 150 becomes reason -100 and every other failure becomes
							// 0; onLoadFinished uses that reason to pick which dialog to show.
							payload = new LoaderPayload(
									LoaderPayload.STATUS_ERROR,
									(e.getStatusCode() == 150) ? -100
											: 0);
						}
						return payload;
					}

				};
				break;
			// Sends the same request as ASYNC_LOCAL_DEALS under its own id, so a retry from the
			// dialog repeats this mode.
			case LoaderIds.ASYNC_LOCAL_DEALS_CITY:
				loader = new AsyncLoader<LoaderPayload>(getActivity()) {

					@Override
					public LoaderPayload loadInBackground() {
						ServiceManager srvManager = ServiceManager.getInstance();
						LoaderPayload payload;
						try {

							SharedPreferences prefs = PreferenceManager
									.getDefaultSharedPreferences(getContext());
							int countryId = prefs.getInt("country", 0);
							int cityId = prefs.getInt("cityDeal", 0);
							srvManager.getLocalDeals(countryId, 0, 0, cityId,
									50);

							payload = new LoaderPayload(LoaderPayload.STATUS_OK, 0);
						} catch (ConnectionException e) {

							payload = new LoaderPayload(
									LoaderPayload.STATUS_ERROR,
									(e.getStatusCode() == 150) ? -100
											: 0);
						}
						return payload;
					}

				};
				break;
			case LoaderIds.ASYNC_LOCAL_DEALS_NEARBY:
				loader = new AsyncLoader<LoaderPayload>(getActivity()) {

					@Override
					public LoaderPayload loadInBackground() {
						ServiceManager srvManager = ServiceManager.getInstance();
						LoaderPayload payload;
						try {

							SharedPreferences prefs = PreferenceManager
									.getDefaultSharedPreferences(getContext());
							int countryId = prefs.getInt("country", 0);

							// Coordinates are stored as strings, defaulting to "0"; this path
							// passes -1 as the city id and 100 as the last argument.
							String cityLat = prefs.getString("cityLatDeal", "0");
							String cityLng = prefs.getString("cityLngDeal", "0");

							// If a coordinate fails to parse, no request is sent, but the payload
							// is still STATUS_OK, so the cursor loader runs again over whatever
							// rows already exist.
							try {
								srvManager.getLocalDeals(countryId,
										Double.parseDouble(cityLat),
										Double.parseDouble(cityLng), -1, 100);
							} catch (NumberFormatException e) {

							}
							payload = new LoaderPayload(LoaderPayload.STATUS_OK, 0);
						} catch (ConnectionException e) {

							payload = new LoaderPayload(
									LoaderPayload.STATUS_ERROR,
									(e.getStatusCode() == 150) ? -100
											: 0);
						}
						return payload;
					}

				};
				break;
			}
			return loader;
		}

		@Override
		public void onLoadFinished(final Loader<LoaderPayload> loader,
				LoaderPayload payload) {
			switch (loader.getId()) {
			case LoaderIds.ASYNC_LOCAL_DEALS:
			case LoaderIds.ASYNC_LOCAL_DEALS_CITY:
			case LoaderIds.ASYNC_LOCAL_DEALS_NEARBY:
				// On success the stored deals are read again; the list is shown once that cursor
				// load finishes.
				if (payload.getStatus() == LoaderPayload.STATUS_OK) {
					LoaderManager lm = getLoaderManager();
					lm.restartLoader(LoaderIds.CURSOR_LOCAL_DEALS, null, cursorCallbacks);
				} else {
					Utils.printLogInfo("LOCALDEALS",
							"ERROR while retrieving local deals!");

					// Reason -100 selects the dialog built with -90 under the tag
					// dialog_error_timeout; any other failure gets the plain error dialog.
					if (payload.getReason() != -100) {
						// Showing the dialog is posted to the handler instead of done inside
						// onLoadFinished, because the framework does not allow fragment
						// transactions to be committed from a loader callback.
						Handler h = new Handler();
						h.post(new Runnable() {
							@Override
							public void run() {
								ErrorDialogFragment edf = new ErrorDialogFragment(
										new ErrorDialogFragment.OnErrorDialogListener() {

											@Override
											public void onRetryClick() {
												// Restarts the loader id captured from the failed
												// load, so the same fetch mode (city, default or
												// nearby) is tried again.
												LoaderManager lm = getLoaderManager();
												lm.restartLoader(loader.getId(),
														null, loaderCallbacks);

											}

											@Override
											public void onCancelClick() {
												// Cancel shows the list again with whatever rows it
												// already held.
												setListShown(true);
											}

										});
								edf.show(getFragmentManager(), "dialog_error");
							}
						});

					} else {
						Handler h = new Handler();
						h.post(new Runnable() {
							@Override
							public void run() {
								ErrorDialogFragment edf = new ErrorDialogFragment(
										-90,
										new ErrorDialogFragment.OnErrorDialogListener() {

											@Override
											public void onRetryClick() {
												// Same retry as the other dialog: the failed
												// loader's id is restarted.
												LoaderManager lm = getLoaderManager();
												lm.restartLoader(loader.getId(),
														null, loaderCallbacks);

											}

											@Override
											public void onCancelClick() {
												setListShown(true);
											}

										});
								edf.show(getFragmentManager(),
										"dialog_error_timeout");
							}
						});

					}
				}
				break;

			}

		}

		@Override
		public void onLoaderReset(Loader<LoaderPayload> loader) {

		}

	};

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Position 0 fetches by city and 1 fetches by coordinates; any other position changes neither
	 * isNearby nor the loaders.
	 */
	protected void sortBy(int pos) {
		LoaderManager lm = getLoaderManager();

		switch (pos) {
		case 0:
			isNearby = false;

			lm.restartLoader(LoaderIds.ASYNC_LOCAL_DEALS_CITY, null, loaderCallbacks);
			break;

		case 1: // by Distance
			isNearby = true;

			lm.restartLoader(LoaderIds.ASYNC_LOCAL_DEALS_NEARBY, null, loaderCallbacks);
			break;

		}

	}
}
