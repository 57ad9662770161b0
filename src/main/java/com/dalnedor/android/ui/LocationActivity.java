/*
 * Shows a settings list for changing the stored country and city, reading and writing the default
 * shared preferences. Tapping the country row starts a cursor loader over the country content
 * provider; when it finishes, the cursor is kept in mCountries and a single-choice dialog built
 * from it is shown. Choosing a country rewrites the country preferences, clears the city,
 * deal-city and discount preferences, then runs a background loader that deletes stored credit
 * cards. When that loader finishes, the activity opens the intro screen and closes itself. Tapping
 * the city row opens the city picker for a result, and a successful result rebuilds the list.
 */
package com.dalnedor.android.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.android.ui.util.MergeAdapter;
import com.dalnedor.easytracker.EasyTracker;
import com.dalnedor.util.ApiLevel9;
import com.dalnedor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class LocationActivity extends BaseActivityNoActionBar {

	// dialog
	private static final int COUNTRIES_DIALOG_LOAD = 1;

	private ListView mListView;
	/**
	 * Declared as BaseAdapter but always created as a MergeAdapter, which initUI casts it to;
	 * assigning any other adapter type would break those casts.
	 */
	private BaseAdapter mAdapter;

	// content provider
	private Cursor mCountries;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EasyTracker.getTracker().setContext(this);
		// The adapter must exist before initUI runs, because initUI appends the title view and
		// rows to it.
		mAdapter = new MergeAdapter();
		this.initUI();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getTracker().trackActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getTracker().trackActivityStop(this);
	}

	/**
	 * Builds the whole screen from the current preferences and sets the content view again, so
	 * calling it a second time with a fresh adapter, as onActivityResult does, shows the updated
	 * values.
	 */
	private void initUI() {
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this.getApplication());

		this.setContentView(R.layout.settings);

		// hide info
		((RelativeLayout) this.findViewById(R.id.settings_info_loader))
				.setVisibility(View.GONE);

		mListView = ((ListView) this.findViewById(android.R.id.list));
		mListView.setVisibility(View.VISIBLE);

		mListView.setItemsCanFocus(false);

		// add the title
		final TextView tvTitle = (TextView) this.getLayoutInflater().inflate(
				R.layout.basic_title, null);
		tvTitle.setText(this.getText(R.string.change_location));
		((MergeAdapter) mAdapter).addView(tvTitle);

		// init listView
		String countryName = prefs.getString("countryName", "-");
		String cityName = prefs.getString("cityName", "-");

		// SimpleAdapter binds each key in from to the view id at the same index in to; "image"
		// holds a drawable resource id for the arrow icon.
		final String[] from = new String[] { "label", "name", "image" };
		final int[] to = new int[] { R.id.label, R.id.name, R.id.more_image };
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("label", this.getString(R.string.change_country));
		map.put("name", countryName);
		map.put("image", R.drawable.list_more_icon);
		data.add(map);

		map = new HashMap<String, Object>();
		map.put("label", this.getText(R.string.change_city).toString());
		// After a country change the city name is stored as an empty string, so it is shown as
		// "-", the same as a missing key.
		if ("".equals(cityName)) {
			cityName = "-";
		}
		map.put("name", cityName);
		map.put("image", R.drawable.list_more_icon);
		data.add(map);

		// The two rows are added after the title view, so they follow it in the merged list.
		final SimpleAdapter la = new SimpleAdapter(this, data,
				R.layout.settings_item, from, to);
		((MergeAdapter) mAdapter).addAdapter(la);

		mListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// Positions count the title view that was added first, so 1 is the country
						// row and 2 is the city row; position 0, the title, does nothing.
						switch (position) {
						case 1:
							// go country select list
							EasyTracker.getTracker().trackEvent("Change Location", "TAP", "Change Country", 0);
							
							LoaderManager lm = getSupportLoaderManager();
							// initLoader reuses an existing loader with this id, so on a later tap
							// the LoaderManager may deliver the already loaded cursor straight to
							// onLoadFinished instead of querying again.
							lm.initLoader(LoaderIds.CURSOR_COUNTRIES, null, cursorCallbacks);
							break;
						case 2:
							// go to cities
							EasyTracker.getTracker().trackEvent("Change Location", "TAP", "Change City", 0);
							
							final Intent iCities = new Intent(LocationActivity.this.getApplication(), CitiesActivity.class);
							iCities.putExtra("com.dalnedor.android.ui.CreditCardsActivity.TYPE", -2);
							iCities.setAction("app.activity.action.BACK");
							// Request code 1 is matched in onActivityResult, which rebuilds the
							// list after the city picker returns RESULT_OK.
							LocationActivity.this.startActivityForResult(iCities, 1);
							break;
						}
					}
				});

		mListView.setAdapter(mAdapter);
	}


	/**
	 * Reached through showDialog once the countries cursor has loaded, so mCountries must already
	 * be set. The Activity keeps managed dialogs by id, so this builds the dialog on the first
	 * showDialog call and later calls reuse it. The dialog lists country names and pre-checks the
	 * row whose country_id equals the stored "country" preference.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
		case COUNTRIES_DIALOG_LOAD:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(this.getString(R.string.change_country));

			// -1 leaves no item checked; it stays -1 when no row matches or the preference is
			// missing, since the preference also defaults to -1.
			int selectedItem = -1;
			// With an empty cursor no items are set and the dialog shows only its title.
			if (mCountries.moveToFirst()) {
				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(this.getApplication());
				// Linear scan over the cursor; for example, if the stored country id sits in the
				// third row, selectedItem becomes 2.
				while (!mCountries.isAfterLast()) {
					if (prefs.getInt("country", -1) == mCountries.getInt(mCountries.getColumnIndex("country_id"))) {
						selectedItem = mCountries.getPosition();
						break;
					}
					mCountries.moveToNext();
				}

				builder.setSingleChoiceItems(mCountries, selectedItem,
						"country_name", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								// which is the index of the clicked item, and it equals the cursor
								// position because the items come straight from this cursor.
								if (mCountries.moveToPosition(which)) {
									final int countryId = mCountries.getInt(mCountries
											.getColumnIndex("country_id"));
									final String countryName = mCountries
											.getString(mCountries
													.getColumnIndex("country_name"));
									final String countryCode = mCountries
											.getString(mCountries
													.getColumnIndex("country_code"));

									SharedPreferences prefs = PreferenceManager
											.getDefaultSharedPreferences(LocationActivity.this
													.getApplication());
									SharedPreferences.Editor editor = prefs.edit();
									editor.putInt("country", countryId);
									editor.putString("countryName",
											countryName);
									editor.putString("countryCode",
											countryCode);

									// City and deal-city choices belong to the old country, so
									// they are reset; the deal coordinates get "0" while the plain
									// city coordinates get empty strings.
									editor.putInt("city", 0);
									editor.putString("cityName", "");
									editor.putString("cityLat", "");
									editor.putString("cityLng", "");
									
									
									editor.putInt("cityDeal", 0);
									editor.putString("cityNameDeal", "");
									editor.putString("cityLatDeal", "0");
									editor.putString("cityLngDeal", "0");

									// clear discount details
									Utils.printLogInfo("COUNTRIES", "reset discount");
									// The discount fields are set to the literal text "null"
									// rather than being removed.
									editor.putString("userDiscountCode",
											"null");
									editor.putString("userDiscountPercentage",
											"null");
									editor.putString("userDiscountValue",
											"null");
									
									ApiLevel9.commitEdits(editor);
									EasyTracker.getTracker().trackEvent("Change Country", "TAP", "Country - " + countryName, 0);

									// clear stored credit cards and restart
									LoaderManager lm = getSupportLoaderManager();
									lm.initLoader(LoaderIds.ASYNC_DELETE_CREDIT_CARDS, null,
											loaderCallbacks);
						
								}
							}
						});
			}

			dialog = builder.create();
			break;
		default:
			break;
		}

		return dialog;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only successful results rebuild the list; a cancelled city picker leaves it as it is.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// recreate the list
				mAdapter = new MergeAdapter();
				initUI();
				break;
			default:
				break;
			}
		}
	}
	
	

	/**
	 * Define the callbacks to create the
	 * {@link androidx.loader.content.Loader} inner class that will use the
	 * result to update the UI after fetching data in the form of a
	 * {@link android.database.Cursor} in background.
	 */
	private final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

		/**
		 * @param loaderId
		 *            The loader id.
		 * @param bundle
		 *            Bundle containing any arguments
		 * @return A new Loader instance that is ready to start loading.
		 */
		public Loader<Cursor> onCreateLoader(int loaderId, Bundle bundle) {
			// Ids other than CURSOR_COUNTRIES fall through and return null.
			CursorLoader loader = null;
			switch (loaderId) {
			case LoaderIds.CURSOR_COUNTRIES:
				String[] projection = { "_id", "country_id",
						"country_name", "country_icon_url",
						"country_code", "country_default_locale" };

				// The query takes every country, with no selection, ordered by country id.
				String orderBy = "country_id ASC";
				loader = new CursorLoader(LocationActivity.this,
						DB.Country.CONTENT_URI, projection, null, null, orderBy);
			}

			return loader;
		}

		/**
		 * @param loader
		 *            The {@link androidx.loader.content.Loader} that has
		 *            finished.
		 * @param data
		 *            The loaded {@link android.database.Cursor}.
		 */
		public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
			switch (loader.getId()) {
			case LoaderIds.CURSOR_COUNTRIES:
				// The cursor is kept for the dialog and its click handler, which reads the chosen
				// row from it later.
				mCountries = data;
				showDialog(COUNTRIES_DIALOG_LOAD);
				break;
			}
		}

		/**
		 * @param loader
		 *            The {@link androidx.loader.content.Loader} that is
		 *            being reset.
		 */
		public void onLoaderReset(Loader<Cursor> loader) {
		}
	};

	
	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

		/**
		 * @param loaderId
		 *            The loader id.
		 * @param bundle
		 *            Bundle containing any arguments
		 * @return A new Loader instance that is ready to start loading.
		 */
		public Loader<LoaderPayload> onCreateLoader(final int loaderId,
				final Bundle bundle) {
			// Only ASYNC_DELETE_CREDIT_CARDS gets a loader; any other id returns null.
			AsyncLoader<LoaderPayload> loader = null;

			switch (loaderId) {
			case LoaderIds.ASYNC_DELETE_CREDIT_CARDS:
				loader = new AsyncLoader<LoaderPayload>(LocationActivity.this) {
					// Passes "1" as the selection, which in SQL is true for every row, so all
					// stored cards are removed; the payload carries only an OK status.
					@Override
					public LoaderPayload loadInBackground() {
						// remove stored credit cards
						getContentResolver().delete(DB.UserCreditCard.CONTENT_URI,
								"1", null);

						return new LoaderPayload(LoaderPayload.STATUS_OK, 0);
					}
				};
				break;
			default:
				break;
			}

			return loader;
		}

		/**
		 * @param loader
		 *            The {@link androidx.loader.content.Loader} that has
		 *            finished.
		 * @param payload
		 *            The loaded result.
		 */
		public void onLoadFinished(final Loader<LoaderPayload> loader,
				LoaderPayload payload) {
			switch (loader.getId()) {
			case LoaderIds.ASYNC_DELETE_CREDIT_CARDS:
				// show the intro screen
				final Intent iSplash = new Intent(LocationActivity.this
						.getApplication(), IntroActivity.class);
				// The intro screen is told it was opened from settings, and finishing this
				// activity takes it off the back stack.
				iSplash.putExtra(
						"com.dalnedor.android.ui.IntroActivity.CALLER", "settings");
				LocationActivity.this.startActivity(iSplash);

				// close the settings activity
				LocationActivity.this.finish();
				break;
			default:
				break;
			}
		}

		/**
		 * @param loader
		 *            The {@link androidx.loader.content.Loader} that is
		 *            being reset.
		 */
		public void onLoaderReset(final Loader<LoaderPayload> loader) {
		}
	};
	
	
}
