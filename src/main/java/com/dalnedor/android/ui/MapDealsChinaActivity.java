/*
 * Shows deal locations as markers on a map drawn by a bundled HTML page in a WebView, and the page
 * pulls its data back through a JavaScript bridge. initMapMarker picks the source. Point lists or
 * a single latitude/longitude from the intent go straight through initUI; when neither is given, a
 * CursorLoader runs over search results or dashboard deals, chosen by EXTRA_HOMEPAGE. Both paths
 * append [title, lat, lng, index] entries to jsonLocations and set curLat/curLng to the center of
 * the points' bounds, which the bridge returns as strings. onStop clears this state, and onResume
 * calls initMapMarker again only when isFirstLoad is false and no city request is pending.
 */
package com.dalnedor.android.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.ImageUtils;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;

@SuppressLint("SetJavaScriptEnabled")
public class MapDealsChinaActivity extends BaseActivity {

	/**
	 * Intent extra keys. The category, title, latitude and longitude extras feed the markers built
	 * here, and EXTRA_HOMEPAGE both selects the dashboard loader and shows the home-page controls
	 * in onCreate.
	 */
	public static final String EXTRA_CATEGORY = "com.dalnedor.android.ui.MapDealsActivity.CATEGORY";
	public static final String EXTRA_HOMEPAGE = "com.dalnedor.android.ui.MapDealsActivity.HOMEPAGE";
	public static final String EXTRA_LATITUDE = "com.dalnedor.android.ui.MapDealsActivity.LATITUDE";
	public static final String EXTRA_LONGITUDE = "com.dalnedor.android.ui.MapDealsActivity.LONGITUDE";
	public static final String EXTRA_TITLE = "com.dalnedor.android.ui.MapDealsActivity.TITLE";
	public static final String EXTRA_PRICE = "com.dalnedor.android.ui.MapDealsActivity.PRICE";

	/**
	 * Each point list is one string of numbers separated by a comma and a space, for example
	 * "30.5, 31.0", and is split in initMapMarker. The two lists are paired by position, so the
	 * longitude list needs at least as many entries as the latitude list.
	 */
	public static final String EXTRA_LAT_POINTS = "com.dalnedor.android.ui.MapDealsActivity.LAT_POINTS";
	public static final String EXTRA_LONG_POINTS = "com.dalnedor.android.ui.MapDealsActivity.LONG_POINTS";

	public static final String EXTRA_LOCALDEALS = "com.dalnedor.android.ui.MapDealsActivity.LocalDeals";
	public static final String KEY_CATEGORY_CLASS = "com.dalnedor.android.ui.MapDealsActivity.key_category_class";

	/**
	 * Compared with citiChangeRequest. When they match, onResume skips rebuilding markers and
	 * onBackPressed saves the value to preferences.
	 */
	public static final int CITY_REQUEST = 10;

	/**
	 * Set from EXTRA_LOCALDEALS. The search loader can add a category filter only when this is
	 * true.
	 */
	boolean isFromLocalDeal = false;
	/**
	 * Starts true. While it is true, onResume does not rebuild markers and each finished load
	 * reloads the map page.
	 */
	boolean isFirstLoad = true;

	/**
	 * Stays -1 unless set to a request code. Any other value makes onLoadFinished reload the page,
	 * and the value CITY_REQUEST blocks the rebuild in onResume.
	 */
	private int citiChangeRequest = -1;
	WebView myBrowser;

	/**
	 * Each entry is [title, lat, lng, index]. onStop replaces it with an empty array before
	 * markers are rebuilt.
	 */
	public JSONArray jsonLocations = new JSONArray();
	/**
	 * Center of the bounds of all points added, returned by setLatitude and setLongtitude. It
	 * stays 0 when no point was added.
	 */
	public double curLat = 0;
	public double curLng = 0;

	// category class used to filter local deals; 101 means no filter
	protected int categoryClass = 101;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_china_deals);
		// The category class is read only together with the local-deals flag, under the plain key
		// "key_category_class", and falls back to 101 (no filter).
		if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(EXTRA_LOCALDEALS)) {
			this.isFromLocalDeal = getIntent().getExtras().getBoolean(EXTRA_LOCALDEALS);
			categoryClass = getIntent().getExtras().getInt("key_category_class", 101);
		}

		// Runs before the page loads, so extras-based markers are already in jsonLocations when
		// the page asks for them. The loader path delivers later and reloads the page itself.
		initMapMarker();

		myBrowser = (WebView) findViewById(R.id.mybrowser);
		// The bridge is registered before loadUrl because objects added to a WebView become
		// visible to scripts only from the next page load. The page reaches the bridge as
		// AndroidFunction.
		myBrowser.addJavascriptInterface(new MyJavaScriptInterface(this), "AndroidFunction");
		myBrowser.getSettings().setJavaScriptEnabled(true);
		myBrowser.loadUrl("file:///android_asset/china_map.html");

		if (getIntent().getExtras().getBoolean(EXTRA_HOMEPAGE)) {
			findViewById(R.id.dashboard_search_top20).setVisibility(View.VISIBLE);
			final TextView currentLocationNew = (TextView) findViewById(R.id.tvCurrentLocation);
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
			int currentCountryID = prefs.getInt("country", 0);
			int currentBackgroundCountryID = prefs.getInt("locationBackgroundCountry", 0);
			// The label reads "deals nearby" only when a location fix exists and the chosen
			// country matches the background-location country. Otherwise it names the chosen
			// country. Both preferences default to 0.
			if (LoaderUtils.hasFoundLocation && (currentCountryID == currentBackgroundCountryID)) {
				currentLocationNew.setText(getString(R.string.deals_nearby, ""));
			} else {
				String name = CountryUtils.getLocationNameForLocale(currentCountryID);
				currentLocationNew.setText(getString(R.string.deals_in, name));
			}

			View btnSearch = findViewById(R.id.btnSearch);
			btnSearch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Search replaces this screen, since finish follows startActivity. Top 20
					// below opens on top of this screen with type -1.
					Intent ETgoCategory = new Intent(MapDealsChinaActivity.this, SearchActivity.class);
					ETgoCategory.setAction("app.activity.action.BACK");
					startActivity(ETgoCategory);
					finish();
				}
			});

			View btnTop20 = findViewById(R.id.btnTop20);
			btnTop20.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent iTopToday = new Intent(MapDealsChinaActivity.this,TravelDealsActivity.class);
					iTopToday.setAction("app.activity.action.BACK");
					iTopToday.putExtra("type", -1);
					startActivity(iTopToday);
				}
			});

			final TextView btn_map = (TextView) findViewById(R.id.btn_map);
			// On the home page this button gets the view-list label, and clicking it only closes
			// this screen.
			btn_map.setText(R.string.dashboard_view_list);
			btn_map.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.opt_map, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		// Up goes to MainActivity with this screen's extras. CLEAR_TOP drops any activities above
		// an existing MainActivity instead of stacking a new copy.
		if (item.getItemId() == android.R.id.home) {
			Intent ETgoHome = new Intent(this, MainActivity.class);
			ETgoHome.setAction("app.activity.action.BACK");
			ETgoHome.putExtras(getIntent().getExtras());
			ETgoHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK			| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(ETgoHome);
			finish();
		} else {
			ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}

	/**
	 * Builds and consumes the two map loaders. Both produce the same columns under different table
	 * prefixes, so onLoadFinished picks column names by loader id.
	 */
	private final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle args) {
			CursorLoader loader = null;
			switch (id) {
			case LoaderIds.CURSOR_MAP_DEALS: // search results shown on the map
				String[] projection = new String[] { "_id", "deals_search_temp_td_deal_id",
						"deals_search_temp_headline", "deals_search_temp_price_text",
						"deals_search_temp_ld_deal_id", "deals_search_temp_latitude", "deals_search_temp_longitude",
						"deals_search_temp_points_latitude", "deals_search_temp_points_longitude",	
						"deals_search_temp_parent_deal_id", 
						"deals_search_temp_category_class" }; //not get all the fields
				
				// Only rows of type 2 are selected. For example, coming from local deals with
				// categoryClass 5 adds a second placeholder with arguments ["2", "5"]; with 101
				// there is no category filter.
				String select = "deals_search_temp_type=?";
        		String[] selectionArg ;  
        			
        			selectionArg = new String[] { String.valueOf(2) };
            	if(isFromLocalDeal){
        			if (MapDealsChinaActivity.this.categoryClass != 101) {
        				select += " AND deals_search_temp_category_class=? ";
        				selectionArg = new String[] { String.valueOf(2), String.valueOf(categoryClass) };
        			}      		
        		}
				if(loader==null){
					loader = new CursorLoader(MapDealsChinaActivity.this, DB.DealsSearchTemp.CONTENT_URI, projection, select, selectionArg,null);
					}
				break;

			case LoaderIds.CURSOR_MAP_DEALS_HOMEPAGE: // dashboard deals shown on the map
				projection = new String[] { "_id", "deals_search_dashboard_td_deal_id",
						"deals_search_dashboard_headline", 
						"deals_search_dashboard_price_text",
						"deals_search_dashboard_ld_deal_id", "deals_search_dashboard_latitude",
						"deals_search_dashboard_longitude", 
						"deals_search_dashboard_points_latitude", "deals_search_dashboard_points_longitude", 			
						"deals_search_dashboard_parent_deal_id",
						"deals_search_dashboard_category_class" }; //not get all the fields

				// Dashboard deals are taken with no selection and no sort order.
				loader = new CursorLoader(MapDealsChinaActivity.this, DB.DealsSearchDashboard.CONTENT_URI, projection, null, null,null);
				break;
			}
			return loader;
		}

		@Override
		public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

			switch (loader.getId()) {
			case LoaderIds.CURSOR_MAP_DEALS:
			case LoaderIds.CURSOR_MAP_DEALS_HOMEPAGE:
				ArrayList<Double> averageLat = new ArrayList<Double>();
				ArrayList<Double> averageLng = new ArrayList<Double>();
				String dealTitle = "";
				LatLng centerPoint = null;
				int maxLat = 0;
				int maxLng = 0;
				String latPointsText = "";
				String longPointsText = "";
				LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

				// A null or empty cursor is not parsed, but the page reload below still runs.
				if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
					// ii counts rows from 1 and becomes the marker index for rows that use the
					// single-location columns.
					int ii = 0;
					while (!cursor.isAfterLast()) {
						ii += 1;
						
        				// Column indexes are looked up on each row by loader id. A missing column
        				// gives -1, and the matching value then keeps the previous row's text.
        				int cSinglePointValue = 
        						(loader.getId()==LoaderIds.CURSOR_MAP_DEALS)?cursor.getColumnIndex("deals_search_temp_parent_deal_id"):
            						cursor.getColumnIndex("deals_search_dashboard_parent_deal_id");
            			int cTitlePos = 
            					(loader.getId()==LoaderIds.CURSOR_MAP_DEALS)?
            							cursor.getColumnIndex("deals_search_temp_headline"):
            								cursor.getColumnIndex("deals_search_dashboard_headline");

            			int cLatPointsPos = (loader.getId()==LoaderIds.CURSOR_MAP_DEALS)?
                			cursor.getColumnIndex("deals_search_temp_points_latitude"):
                				cursor.getColumnIndex("deals_search_dashboard_points_latitude");
                			
            			int cLongPointsPos = (loader.getId()==LoaderIds.CURSOR_MAP_DEALS)?
        						cursor.getColumnIndex("deals_search_temp_points_longitude"):
            					cursor.getColumnIndex("deals_search_dashboard_points_longitude");
            			
        				if (cTitlePos >= 0) {
        					dealTitle = cursor.getString(cTitlePos);
        				}
        				if( cLatPointsPos>= 0){
        					latPointsText = cursor.getString(cLatPointsPos);
        				}
        				if( cLongPointsPos>= 0){
        					longPointsText = cursor.getString(cLongPointsPos);
        				}
        				// A row with both point lists adds one marker per pair, indexed from 0
        				// within the row; otherwise the row's single latitude/longitude columns
        				// are used. For example, "31.2, 31.4" with "121.4, 121.5" adds [title,
        				// 31.2, 121.4, 0] and [title, 31.4, 121.5, 1].
        				if (!TextUtils.isEmpty(latPointsText) && !TextUtils.isEmpty(longPointsText) ) {
        				
        					Utils.printLogInfo("MAP","added lat points: ",latPointsText );
        					Utils.printLogInfo("MAP","added long points: ",longPointsText );

							String[] latPoints =  TextUtils.split(latPointsText, ", ");
							String[] longPoints = TextUtils.split(longPointsText, ", ");
							for (int i = 0; i < latPoints.length; i++) {
								double lat = Double.parseDouble(latPoints[i]);
								double lng = Double.parseDouble(longPoints[i]);
								averageLat.add(lat);
								averageLng.add(lng);
								// Truncated to whole degrees. maxLat and maxLng record the largest
								// whole-degree gap from centerPoint; for example, a center
								// latitude of 31.0 and a point at 33.5 give 2.
								LatLng point = new LatLng((int) lat, (int) lng);
								if (cursor.isFirst() || centerPoint == null) {
									centerPoint = point;
								}
								if (centerPoint != null) {
									if ((int) Math.abs(lat - centerPoint.latitude) > maxLat) {
										maxLat = (int) Math.abs(lat- centerPoint.latitude);
									}
									if ((int) Math.abs(lng - centerPoint.longitude) > maxLng) {
										maxLng = (int) Math.abs(lng- centerPoint.longitude);
									}
								}
								JSONArray location = new JSONArray();
								location.put(dealTitle);
								location.put(Double.valueOf(lat));
								location.put(Double.valueOf(lng));
								location.put(i);
								jsonLocations.put(location);
								// The bounds use full-precision coordinates, so the computed
								// center is not truncated.
								boundsBuilder.include(new LatLng(lat, lng));
								
							}
							
						} else {
						
							String latitude = cursor.getString(cursor
									.getColumnIndex((loader.getId()==LoaderIds.CURSOR_MAP_DEALS)?"deals_search_temp_latitude":"deals_search_dashboard_latitude"));
							String longitude = cursor.getString(cursor
									.getColumnIndex((loader.getId()==LoaderIds.CURSOR_MAP_DEALS)?"deals_search_temp_longitude":"deals_search_dashboard_longitude"));
	
							// An empty value or the literal text "null" in either column skips the
							// row. A (0, 0) pair is still parsed but gets no marker.
							if (!TextUtils.isEmpty(latitude) && !"null".equalsIgnoreCase(latitude) && !TextUtils.isEmpty(longitude)
									&& !"null".equalsIgnoreCase(longitude)) {
								double lat = Double.parseDouble(latitude);
								double lng = Double.parseDouble(longitude);
								averageLat.add(lat);
								averageLng.add(lng);
								if (lat != 0 || lng != 0) {
									LatLng point = new LatLng((int) lat, (int) lng);
									if (cursor != null || cursor.isFirst() || centerPoint == null) {
										centerPoint = point;
									}
									JSONArray location = new JSONArray();
									location.put(dealTitle);
									location.put(Double.valueOf(lat));
									location.put(Double.valueOf(lng));
									location.put(ii);
									jsonLocations.put(location);
									boundsBuilder.include(new LatLng(lat, lng));
									if (centerPoint != null) {
										if ((int) Math.abs(lat - centerPoint.latitude) > maxLat) {
											maxLat = (int) Math.abs(lat- centerPoint.latitude);
										}
										if ((int) Math.abs(lng - centerPoint.longitude) > maxLng) {
											maxLng = (int) Math.abs(lng- centerPoint.longitude);
										}
									}
									Utils.printLogInfo("MAP","added lat: ",latitude );
	        				        Utils.printLogInfo("MAP","added long: ",longitude );
								}
							}
						}
						cursor.moveToNext();
					}
					
					// For example, points (30, 120) and (32, 122) give a center of (31, 121).
					try {
						LatLngBounds bounds = boundsBuilder.build();
						curLat = bounds.getCenter().latitude;
						curLng = bounds.getCenter().longitude;
					} catch (IllegalStateException e) {
						// no points, so the center keeps its default value
					}

				}
				// Reloading the page makes it fetch the new locations and center through the
				// bridge: onCreate loaded it before the loader delivered them.
				if (isFirstLoad || citiChangeRequest != -1) {
					// A fresh bridge instance replaces the one registered in onCreate under the
					// same name.
					myBrowser.addJavascriptInterface(new MyJavaScriptInterface(MapDealsChinaActivity.this), "AndroidFunction");
					myBrowser.getSettings().setJavaScriptEnabled(true);
					myBrowser.loadUrl("file:///android_asset/china_map.html");
				}
				break;
			}

		}

		@Override
		public void onLoaderReset(Loader<Cursor> loader) {
		}

	};


	@Override
	protected void onStart() {
		super.onStart();

		// Each start sends one screen view tagged with the current country code and opens a Flurry
		// session that onStop closes. A return within 20 seconds continues the previous session.
		MyApp app = (MyApp) getApplication();
		Tracker v3EasyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
		v3EasyTracker.setScreenName(AnalyticsUtils.getCurrentCountryCode() + " /dealsOnMap");
		v3EasyTracker.send(new HitBuilders.ScreenViewBuilder().build());

		FlurryAgent.setContinueSessionMillis(20000);

		FlurryAgent.onStartSession(MapDealsChinaActivity.this, Utils.FLURRY_ANALYTICS);	
		FlurryAgent.onPageView();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Resetting here makes the next marker build start from an empty list instead of appending
		// to the old entries.
		jsonLocations = new JSONArray();
		curLat = 0;
		curLng = 0;
		    
		FlurryAgent.onEndSession(MapDealsChinaActivity.this);
		
	}

	public void initMapMarker() {

		// Extras are used in this order: both point lists when non-empty, then a single
		// latitude/longitude pair, then the database.
		if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_LAT_POINTS)) && !TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_LONG_POINTS))) {
			Utils.printLogInfo("MAP","lat points1: ",getIntent().getStringExtra(EXTRA_LAT_POINTS) );
			Utils.printLogInfo("MAP","long points1: ",getIntent().getStringExtra(EXTRA_LONG_POINTS) );

			
			String[] latPoints = TextUtils.split(getIntent().getStringExtra(EXTRA_LAT_POINTS), ", ");
			String[] longPoints = TextUtils.split(	getIntent().getStringExtra(EXTRA_LONG_POINTS), ", ");

			int categoryNames = ImageUtils.localDealCategoryName(getIntent().getStringExtra(EXTRA_CATEGORY));

			initUI(latPoints, longPoints, categoryNames);


		} else if (getIntent().hasExtra(EXTRA_LATITUDE) && getIntent().hasExtra(EXTRA_LONGITUDE)) {
			Utils.printLogInfo("MAP","lat1: ",getIntent().getDoubleExtra(EXTRA_LATITUDE, 0) );
			Utils.printLogInfo("MAP","long1: ",getIntent().getDoubleExtra(EXTRA_LONGITUDE, 0) );
			

			int categoryName = ImageUtils.localDealCategoryName(getIntent()
					.getStringExtra(EXTRA_CATEGORY));
			initUI(null, null, categoryName);

		} else {
			LoaderManager lm;
	
			// restartLoader discards any earlier loader with the same id, so each call queries
			// again instead of reusing a cached cursor.
			if(getIntent().getExtras().getBoolean(EXTRA_HOMEPAGE, false)){
    		    lm = getSupportLoaderManager();
	    		lm.restartLoader(LoaderIds.CURSOR_MAP_DEALS_HOMEPAGE, null, cursorCallbacks);	    
	        }
	        else{
	        	lm = getSupportLoaderManager();
	        	lm.restartLoader(LoaderIds.CURSOR_MAP_DEALS, null, cursorCallbacks);
	        }
			
			
		}

	}

	/**
	 * Appends entries titled with EXTRA_TITLE, then computes the bounds center. With null arrays
	 * it uses the single latitude/longitude extras, each defaulting to 0, with index 1. A point
	 * that is not a number throws NumberFormatException.
	 */
	private void initUI(String[] latPoints, String[] longPoints, int categoryIconResource) {
		LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
		if (latPoints != null && longPoints != null) {
			for (int i = 0; i < latPoints.length; i++) {
				double lat = Double.parseDouble(latPoints[i]);
				double lng = Double.parseDouble(longPoints[i]);
				JSONArray location = new JSONArray();
				location.put(getIntent().getStringExtra(EXTRA_TITLE));
				location.put(Double.valueOf(lat));
				location.put(Double.valueOf(lng));
				location.put(i);
				jsonLocations.put(location);
				boundsBuilder.include(new LatLng(lat, lng));
			}

		} else {
			double lat = getIntent().getDoubleExtra(EXTRA_LATITUDE, 0);
			double lng = getIntent().getDoubleExtra(EXTRA_LONGITUDE, 0);
			JSONArray location = new JSONArray();
			location.put(getIntent().getStringExtra(EXTRA_TITLE));
			location.put(Double.valueOf(lat));
			location.put(Double.valueOf(lng));
			location.put(1);
			jsonLocations.put(location);
			boundsBuilder.include(new LatLng(lat, lng));
		}

		try {
			LatLngBounds bounds = boundsBuilder.build();
			curLat = bounds.getCenter().latitude;
			curLng = bounds.getCenter().longitude;
		} catch (IllegalStateException e) {
			// no points, so the center keeps its default value
		}

	}

	@Override
	@SuppressLint("NewApi")
	protected void onResume() {
		super.onResume();
		if (jsonLocations == null) {
			jsonLocations = new JSONArray();
		}

		// Markers are rebuilt only after the first load, and only when no city change is pending.
		if (!isFirstLoad) {
			if (citiChangeRequest != CITY_REQUEST) {
				initMapMarker();
			}
		}

		// Asks the framework to rebuild the options menu on each resume.
		invalidateOptionsMenu();
	}

	@Override
	public void onBackPressed() {
			if (citiChangeRequest == CITY_REQUEST) {
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
					SharedPreferences.Editor editor = prefs.edit();
					// Saved with apply, which writes asynchronously, just before the activity
					// finishes.
					editor.putInt("citiChangeRequest", citiChangeRequest);
					editor.apply();

		    }
			
			super.onBackPressed();
	}

	public class MyJavaScriptInterface {
		Context mContext;

		/** Instantiate the interface and set the context */
		MyJavaScriptInterface(Context c) {
			mContext = c;
		}

		/** Show a toast from the web page */
		@JavascriptInterface
		public void showToast(String toast) {
			Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
		}

		/** Returns two fixed sample locations as JSON */
		@JavascriptInterface
		public String setBeaches() {
			JSONArray json = new JSONArray();
			JSONArray json1 = new JSONArray();
			json1.put("Bondi Beach");
			json1.put(Double.valueOf(-33.890542));
			json1.put(Double.valueOf(151.259052));
			json1.put(1);
			json.put(json1);
			JSONArray json2 = new JSONArray();

			json2.put("Coogee Beach");
			json2.put(Double.valueOf(-33.923036));
			json2.put(Double.valueOf(151.259052));
			json2.put(2);
			json.put(json2);

			return json.toString();
		}

		@JavascriptInterface
		public String setLocations() {
			// Returns the JSON text of the current entries, for example [["Deal",31.2,121.4,0]].
			// It returns "[]" before any entry is added or after onStop.
			return jsonLocations.toString();
		}

		@JavascriptInterface
		public String setLatitude() {
			// Returns "0.0" until a center has been computed.
			return String.valueOf(curLat);
		}

		@JavascriptInterface
		public String setLongtitude() {
			return String.valueOf(curLng);
		}
	}
}
