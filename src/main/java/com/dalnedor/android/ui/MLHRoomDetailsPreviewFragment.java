/*
 * Shows a preview of one hotel room and lets the user pick it. After the activity is created, two
 * cursor loaders run: one for the room's details and one for its VIP benefits. Each result fills
 * its own section, and a shared counter reveals the content once both have finished, in either
 * order. The details result also stores the commission type and the formatted price in fields,
 * which the tracking loader reads later. Tapping the select button, or coming back from login with
 * RESULT_OK, sends analytics, starts the hotel-event tracking request, and returns the search data
 * to the calling activity before finishing it.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.AdapterLDTextList;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.ExpandablePanel;
import com.dalnedor.android.ui.util.Functions;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.model.User;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.DisplayHelper;
import com.dalnedor.util.StringUtils;
import com.dalnedor.util.TrackingUtils;
import com.dalnedor.util.UserUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * The list view built by the superclass is kept in the hierarchy but hidden, and the room preview
 * layout is shown in its place.
 */
public class MLHRoomDetailsPreviewFragment extends MLHListFragment {
	public static String FRAGMENT_TAG = "FRAGMENT_ROOM_DETAILS_PREVIEW";
	/**
	 * One for each cursor loader: room details and VIP benefits.
	 * finishedCursorLoadersCount is compared against this value.
	 */
	private static final int TOTAL_CURSORS_TO_LOAD = 2;
	/**
	 * Event type sent with the tracking request for an ordinary selection. The secondary type is
	 * used instead when the activity intent marks the user as coming from travel deals.
	 */
	private static final int PRIMARY_CLICK_EVENT_TYPE = 2;
	private static final int SECONDARY_CLICK_EVENT_TYPE = 3;
	private Button btnSelectThisRoom;
	/**
	 * Set from the room details cursor and used as the last segment of the analytics screen name.
	 */
	private String roomName;
	/**
	 * HTML-formatted price from the details cursor. It stays "" until that cursor delivers a
	 * non-empty value, and the tracking loader strips the currency from it.
	 */
	private String totalPriceConvertedFormatted = "";
	/**
	 * Read from the first row of the room details cursor. It stays 0 if that cursor is null or
	 * empty.
	 */
	private int commissionType = 0;
	/**
	 * Attached to the select button in initUI.
	 */
	private View.OnClickListener clSelectThisRoom = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			startRoomDetailsActivity();
		}
	};
	
	/**
	 * Nests the navigation bundle in the fragment arguments under the same key that
	 * startRoomDetailsActivity uses for the result intent.
	 */
	public static MLHRoomDetailsPreviewFragment newInstance(Bundle navigationData) {
		Bundle init = new Bundle();
		init.putBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", navigationData);
		MLHRoomDetailsPreviewFragment frag = new MLHRoomDetailsPreviewFragment();
		frag.setArguments(init);
		return frag;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getExtras(savedInstanceState);
		
		// Inflated without attaching to the container because the returned view becomes the
		// fragment's root.
		ViewGroup parent = (ViewGroup)inflater.inflate(R.layout.mlh_room_details_preview_fragment, container, false);
        
		//We'll use the Hotels list fragment's onCreateView to add the hotel list container to the main container
		View fragmentView = super.onCreateView(inflater, container, savedInstanceState);
		// The superclass view is wrapped in a full-size holder set to GONE. It still exists for
		// getListView and canScrollVertically but never shows.
		RelativeLayout rlListHolder = new RelativeLayout(getActivity());
	    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
	    		RelativeLayout.LayoutParams.MATCH_PARENT);
	    rlListHolder.setLayoutParams(lp);
	    rlListHolder.addView(fragmentView);
	    rlListHolder.setVisibility(View.GONE);
	    parent.addView(rlListHolder);
		
		return parent;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Reset before restarting the two cursor loaders. A count left from an earlier pass would
		// step past 2, and the content would never be revealed.
		finishedCursorLoadersCount = 0;
		// Each restart discards any earlier loader with the same id, so the database is queried
		// again. Results arrive in cursorCallbacks.onLoadFinished.
		loadRoomDetails();
		loadRoomVipBenefits();
	}
	
	/**
	 * Tracks the room selection and returns the search data to the calling activity
	 */
	private void startRoomDetailsActivity() {
		// A tap event goes to the app tracker first. The service-side hotel event follows through
		// the TRACK_HOTEL_EVENT loader.
		MyApp app = (MyApp) getActivity().getApplication();
		Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
		easyTracker.send(AnalyticsUtils.createEvent("hotel detail", "TAP",
				"room details-detail", null));
		
		//Send the hotel event tracking request
		LoaderManager lm = getLoaderManager();
		// The tracking loader reads commissionType and totalPriceConvertedFormatted, which are set when
		// the room details loader delivers its result. If the room has not loaded yet, the tracking request
		// uses 0 and "".
		lm.restartLoader(LoaderIds.TRACK_HOTEL_EVENT, null, loaderCallbacks);
		
		// The search data goes back under the key used by newInstance, so the caller's
		// onActivityResult receives it with RESULT_OK.
		Intent intent = new Intent();
		intent.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", this.mlhSearchData);
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}
	
	/**
	 * Loads room details info
	 */
	private void loadRoomDetails() {
		// Results are handled by the ROOM_DETAILS_DIALOG case in cursorCallbacks.
		LoaderManager lm = getLoaderManager();
		lm.restartLoader(LoaderIds.CURSOR_MLH_HOTEL_ROOM_DETAILS_DIALOG, null, cursorCallbacks);
	}

	/**
	 * Loads Room VIP Benefits
	 */
	private void loadRoomVipBenefits() {
		// Results are handled by the VIP_BENEFITS_DIALOG case in cursorCallbacks.
		LoaderManager lm = getLoaderManager();
		lm.restartLoader(LoaderIds.CURSOR_MLH_HOTEL_ROOM_VIP_BENEFITS_DIALOG, null, cursorCallbacks);
	}
	
	@Override
	protected void initUI() {
		// Starts with the spinner shown and the content hidden. cursorCallbacks swaps the two once
		// both cursors are counted.
		getView().findViewById(R.id.rlRoomDetailsDialogLoader).setVisibility(View.VISIBLE);
		getView().findViewById(R.id.rlRoomDetailsDialogContainer).setVisibility(View.GONE);
		
		// This field must be set before the second cursor finishes, because onLoadFinished makes
		// the button visible at that point.
		btnSelectThisRoom = (Button)getView().findViewById(R.id.btnSelectThisRoom);
		btnSelectThisRoom.setOnClickListener(clSelectThisRoom);
	}
	
	/**
	 * Reads only the first row. A null or empty cursor leaves every view at its layout default and
	 * skips the analytics screen view.
	 */
	private void initRoomDetailsUI(Cursor cursor) {
		if (cursor != null && cursor.moveToFirst()) {
			TextView txtRoomName = (TextView)getView().findViewById(R.id.txtRoomNameDialog);
			roomName = cursor.getString(cursor.getColumnIndex("mlh_hotel_rooms_name"));
			if (!TextUtils.isEmpty(roomName)) {
				txtRoomName.setText(roomName.trim());
				txtRoomName.setVisibility(View.VISIBLE);
			}
			
			//Show the currency disclaimer depending on the currency we have received from the service
			String userCurrencyCode = "USD";
			String hotelCurrencyCode = mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.hotelCurrencyCode");
			if (!TextUtils.isEmpty(hotelCurrencyCode)) {
				// Locale.ROOT keeps the upper-casing the same in every device locale, so the
				// comparison with "USD" is stable.
				hotelCurrencyCode = hotelCurrencyCode.toUpperCase(Locale.ROOT);
			}
				
			TextView txtRoomPrice = (TextView)getView().findViewById(R.id.txtRoomPriceDialog);
			// The value is kept in the field as well as shown, because the tracking loader reads
			// it later.
			totalPriceConvertedFormatted = cursor.getString(cursor.getColumnIndex(
					"mlh_hotel_rooms_average_nightly_price_including_taxes"));
			if (!TextUtils.isEmpty(totalPriceConvertedFormatted)) {
				txtRoomPrice.setText(Html.fromHtml(totalPriceConvertedFormatted.trim()));
				// The price's parent container is revealed only when a price is present.
				ViewGroup vgPriceContainer = (ViewGroup)txtRoomPrice.getParent();
				vgPriceContainer.setVisibility(View.VISIBLE);
				
				TextView txtPricePerNightWithDisclaimer = (TextView)getView().findViewById(R.id.txtPricePerNightWithDisclaimer);
				// An empty or matching hotel currency gets the plain per-night label. Any other
				// currency gets the label that carries the disclaimer wording.
				if (TextUtils.isEmpty(hotelCurrencyCode) || hotelCurrencyCode.compareTo(userCurrencyCode) == 0) {
					Functions.setTextFromHtmlString(txtPricePerNightWithDisclaimer, getString(R.string.price_per_night), false);
				} else {
					Functions.setTextFromHtmlString(txtPricePerNightWithDisclaimer, 
							getString(R.string.price_per_night_with_disclaimer), false);
				}
			}
			
			TextView txtCurrencyDisclaimer = (TextView)getView().findViewById(R.id.txtCurrencyDisclaimer);
			// The same test as for the label decides whether the standalone disclaimer, formatted
			// with the hotel currency code, is shown.
			if (TextUtils.isEmpty(hotelCurrencyCode) || hotelCurrencyCode.compareTo(userCurrencyCode) == 0) {
				txtCurrencyDisclaimer.setVisibility(View.GONE);
			} else {
				Functions.setTextFromHtmlString(txtCurrencyDisclaimer, 
						String.format(getString(R.string.currency_disclaimer), hotelCurrencyCode), false);
				txtCurrencyDisclaimer.setVisibility(View.VISIBLE);
			}

			TextView txtRoomDescription = (TextView)getView().findViewById(R.id.txtRoomDescriptionDialog);
			String roomDescription = cursor.getString(cursor.getColumnIndex("mlh_hotel_rooms_description"));
			if (!TextUtils.isEmpty(roomDescription)) {
				// "<br>" is rewritten to the self-closing "<br />" before Html.fromHtml parses the
				// description.
				txtRoomDescription.setText(Html.fromHtml(roomDescription.replace("<br>", "<br />").trim()));
				ViewGroup pnlRoomDescriptionGroup = (ViewGroup)txtRoomDescription.getParent();
				// The read more/less toggle is wired only when the parent really is an
				// ExpandablePanel. The handle view is assumed to be a Button.
				if (pnlRoomDescriptionGroup != null && pnlRoomDescriptionGroup instanceof ExpandablePanel) {
					ExpandablePanel pnlRoomDescription = (ExpandablePanel) pnlRoomDescriptionGroup;
					pnlRoomDescription.setOnExpandListener(new ExpandablePanel.OnExpandListener() {
						
						@Override
						public void onExpand(View handle, View content) {
							((Button)handle).setText(R.string.readless);
						}
						
						@Override
						public void onCollapse(View handle, View content) {
							((Button)handle).setText(R.string.readmore);
							
						}
					});
				}
				
				txtRoomDescription.setVisibility(View.VISIBLE);
			}
			
			Display display = ((WindowManager) getActivity().getSystemService(
					Context.WINDOW_SERVICE)).getDefaultDisplay();
			
			// Only the first URL in a comma-separated list is used. For example, "a.jpg,b.jpg"
			// becomes "a.jpg".
			String imageUrl = cursor.getString(cursor.getColumnIndex("mlh_hotel_rooms_image_url"));
			ImageView imgRoomDialog = (ImageView)getView().findViewById(R.id.imgRoomDialog);
			ImageDownloader mImageDownloader = new ImageDownloader();
			
			float density = getActivity().getResources().getDisplayMetrics().density;
			// With no URL, a bundled placeholder image is shown, stretched with FIT_XY and brought
			// to the front.
			if(TextUtils.isEmpty(imageUrl))  {
	        	imgRoomDialog.setImageDrawable(MyApp.getContext().getResources().getDrawable(
	        			R.drawable.noimg_dalnedor));
	        	imgRoomDialog.setScaleType(ImageView.ScaleType.FIT_XY);
	        	imgRoomDialog.bringToFront();
			} else {
				//Only the first of several comma separated image urls is shown
				if (imageUrl.contains(",")) {
					imageUrl = imageUrl.split(",")[0];
				}

				mImageDownloader.getPicture(imgRoomDialog, imageUrl);
				imgRoomDialog.setScaleType(ImageView.ScaleType.FIT_XY);
			}
			// The image box is 2:1 and centred horizontally. Portrait uses DisplayHelper.getWidth
			// and landscape uses getHeight, and the height is half that value. For example, 1080
			// gives 1080 by 540.
			RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams)imgRoomDialog.getLayoutParams();
			imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			if (getActivity().getResources().getConfiguration().orientation ==
					android.content.res.Configuration.ORIENTATION_PORTRAIT) {
				imageParams.width = DisplayHelper.getWidth(display);
				imageParams.height = DisplayHelper.getWidth(display) / 2;
			} else {
				imageParams.width = DisplayHelper.getHeight(display);
				imageParams.height = DisplayHelper.getHeight(display) / 2;
			}
			imgRoomDialog.setLayoutParams(imageParams);
			
			
			MyApp app = (MyApp) getActivity().getApplication();
       	 	Tracker v3EasyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
       	 	
       	 	// The hotel name and location come from default preferences, with fallbacks "" and
       	 	// "location".
       	 	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
       	 	String selectedHotelName = prefs.getString("selectdHotelName", "");
       	 	String selectedLocation  = prefs.getString("mlhHotelLocation",
       	 			"location");
	      
			// The screen name has the form "<country>/hotels/room
			// details/detail/<location>/<hotel>/<room>", with the country code lower-cased.
			v3EasyTracker.setScreenName("" + AnalyticsUtils.getCurrentCountryCode().toLowerCase(Locale.getDefault()) + "/hotels/room details/detail/" +
					selectedLocation + "/" + selectedHotelName + "/" + roomName);
			v3EasyTracker.send(new HitBuilders.ScreenViewBuilder().build());
			
		}
	}

	/**
	 * Builds one bulleted row per benefit description, in cursor order. It calls moveToFirst
	 * directly, so it expects a non-null cursor.
	 */
	private void initRoomVipBenefitsUI(Cursor cursor) {
		if (cursor.moveToFirst()) {
			List<String> tagValues = new ArrayList<String>();
			
			while (!cursor.isAfterLast()) {
				tagValues.add(cursor.getString(cursor.getColumnIndex("mlh_hotel_vip_benefits_description")));
				cursor.moveToNext();
			}
			
			LinearLayout llVipExtras = (LinearLayout)getView().findViewById(R.id.llRoomVipExtrasDialog);
			LinearLayout llRoomVIPExtrasContentDialog = (LinearLayout)getView().findViewById(
					R.id.llRoomVIPExtrasContentDialog);
			// Clears earlier rows so that a reload does not duplicate bullets.
			llRoomVIPExtrasContentDialog.removeAllViews();
			
			AdapterLDTextList adapterLDTextList = new AdapterLDTextList(getActivity(),
					tagValues, R.drawable.bullet, null);
			
			// The section, including its title, stays at its layout visibility when there are no
			// benefits.
			if (adapterLDTextList.getCount() > 0) {
				float density = 1.0f;
				if(getActivity() != null)
				{
					density = getActivity().getResources().getDisplayMetrics().density;
				}
			
				// Converts dp to pixels with rounding. At density 2.0, 6dp gives (int)(12 + 0.5) =
				// 12. Horizontal padding is always 0.
				int paddingHorizontal = (int) ((0f * density) + 0.5f);
				int paddingVertical = (int) ((6f * density) + 0.5f);
				
				for (int i = 0; i < adapterLDTextList.getCount(); i++) {
					View view = adapterLDTextList.getView(i, null, null);
					// The first row gets no top padding and the last gets no bottom padding. A
					// single row takes the first branch only, so it gets top 0 and bottom 6dp.
					if (i == 0) {
						view.setPadding(paddingHorizontal, 0, paddingHorizontal, paddingVertical);
					} else if (i == adapterLDTextList.getCount() - 1) {
						view.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, 0);
					} else {
						view.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
					}
					llRoomVIPExtrasContentDialog.addView(view);
				}
				
				TextView txtVipExtrasTitle = (TextView)getView().findViewById(R.id.txtRoomVipExtrasTitleDialog);
				
				// When the search data holds a benefits value, the title includes it through the
				// "worth" string. Otherwise the plain title is used.
				String vipBenefitsValueSum = mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.hotelVipBenefitsValue");
				if (!TextUtils.isEmpty(vipBenefitsValueSum)) {
					Functions.setTextFromHtmlString(txtVipExtrasTitle,
							String.format(getString(R.string.vip_free_extras_worth), vipBenefitsValueSum), false);
				} else {
					txtVipExtrasTitle.setText(getString(R.string.vip_free_extras));
				}
				txtVipExtrasTitle.setVisibility(View.VISIBLE);
				
				llVipExtras.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Splits the HTML on "</li>" and keeps pieces that contain visible text. For example,
	 * "<li>A</li><li>B</li>" gives "<li>A", "<li>B" and a trailing "", which is dropped.
	 */
	private void initRoomWhatsIncludedRateLevelUI(Cursor cursor) {
		if (cursor.moveToFirst()) {
			String whatsIncludedAndWhen = cursor.getString(cursor.getColumnIndex(
					"mlh_hotel_rooms_whats_included_rate_level"));
			if (!TextUtils.isEmpty(whatsIncludedAndWhen)) {
				List<String> tagValues = new ArrayList<String>();
				
				String[] liList = whatsIncludedAndWhen.split("</li>");
				
				//Keep only the list items that have visible text
				for (String curr : liList) {
					// The tags are stripped only to test for visible text. The original HTML piece
					// is what gets added.
					String val = Html.fromHtml(curr).toString();
					if (val.length() > 0) {
						tagValues.add(curr);
					}
				}
				
				// These views are looked up through the activity rather than the fragment view.
				LinearLayout llWhatsIncluded = (LinearLayout)getActivity().findViewById(R.id.llWhatsIncluded);
				LinearLayout llWhatsIncludedContent = (LinearLayout)getActivity().findViewById(
						R.id.llWhatsIncludedContent);
				// Clears earlier rows so that a reload does not duplicate bullets.
				llWhatsIncludedContent.removeAllViews();
				
				AdapterLDTextList adapterLDTextList = new AdapterLDTextList(getActivity(),
						tagValues, R.drawable.bullet, null);
				
				if (adapterLDTextList.getCount() > 0) {
					float density = 1.0f;
					if(getActivity() != null)
					{
						density = getActivity().getResources().getDisplayMetrics().density;
					}
				
					// Uses the same dp-to-pixel padding scheme as the VIP benefits rows.
					int paddingHorizontal = (int) ((0f * density) + 0.5f);
					int paddingVertical = (int) ((6f * density) + 0.5f);
					
					for (int i = 0; i < adapterLDTextList.getCount(); i++) {
						View view = adapterLDTextList.getView(i, null, null);
						if (i == 0) {
							view.setPadding(paddingHorizontal, 0, paddingHorizontal, paddingVertical);
						} else if (i == adapterLDTextList.getCount() - 1) {
							view.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, 0);
						} else {
							view.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
						}
						llWhatsIncludedContent.addView(view);
					}
					
					llWhatsIncluded.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	//Get the value for the is_from_travel_deals flag from the activity intent
	public boolean isFromTravelDeals() {
		// Defaults to false when the extra is absent, which selects PRIMARY_CLICK_EVENT_TYPE.
		return getActivity().getIntent().getBooleanExtra("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals", false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A successful result for REQUEST_CODE_LOGIN takes the same selection path as the button.
		if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
			startRoomDetailsActivity();
		}
	}
	
	@Override
	public void onStart() {
	   super.onStart();
	}
	 
	@Override
	public void onStop() {
	   super.onStop();
	}
	
	
	
	/**
	 * Loader with no need UI result.
	 */
	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

		// The tracking loader runs only for its side effect, so its payload and reset are ignored.
		@Override
		public void onLoaderReset(Loader<LoaderPayload> loader) {
		}

		@Override
		public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload data) {
		}

		@Override
		public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
			// Any id other than TRACK_HOTEL_EVENT yields a null loader.
			AsyncLoader<LoaderPayload> asyncLoader = null;

			switch (id) {
			case LoaderIds.TRACK_HOTEL_EVENT:
				// Read on the calling thread before the loader is built, then captured for the
				// background work.
				final boolean fromTravelDeals = isFromTravelDeals();
				asyncLoader = new AsyncLoader<LoaderPayload>(getActivity()) {

					@Override
					public LoaderPayload loadInBackground() {
						ServiceManager srvManager = ServiceManager.getInstance();
						LoaderPayload loaderPayload;
	
						try {
							// Hotel, rate and extra-value fields come from the search data. The
							// commission type and price come from fields set by the room details
							// loader.
							String hotelId = mlhSearchData.getString("HotelId");
							String ratePriceCurrency = mlhSearchData.getString("RatePriceCurrency");
							String hotelCommissionType = String.valueOf(commissionType);
							String extraValuePrice = mlhSearchData.getString("ExtraValuePrice");
							String extraValueCurrency = mlhSearchData.getString("ExtraValueCurrency");
							String totalPriceConverted = totalPriceConvertedFormatted;
							
							SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
							// Country id defaults to 0 when it is not stored.
							int countryId = prefs.getInt("country", 0);
				            User user = UserUtils.hasLoginCredentials();
				            
				            //Need to fill the hotel_data JSON param
							int eventType = PRIMARY_CLICK_EVENT_TYPE;
				            // Currency text is stripped from the formatted price before it goes
				            // into the hotel_data JSON.
				            totalPriceConverted = StringUtils.trimCurrency(totalPriceConverted);
							JSONArray jsonArray = TrackingUtils.createHotelDataForTracking(hotelId, totalPriceConverted,
									ratePriceCurrency, hotelCommissionType, extraValuePrice, extraValueCurrency);
							// A null JSON array is sent as a null hotelData.
							String hotelData = jsonArray == null ? null : jsonArray.toString();
							
							if (fromTravelDeals) {
			            		eventType = SECONDARY_CLICK_EVENT_TYPE;
			            	}
							
							srvManager.mlhTrackHotelEvent(user, eventType, countryId, hotelData);
							
					
							// The payload is 0 on success. A ConnectionException gives 1, with
							// -100 when its status code is 150 and 0 otherwise. A
							// MaintenanceException gives 2 with 1.
							loaderPayload = new LoaderPayload(0);
						} catch (ConnectionException excep) {
							loaderPayload = new LoaderPayload(1, excep.getStatusCode() == 150 ? -100 : 0);
						} catch (MaintenanceException excep) {
							loaderPayload = new LoaderPayload(2, 1);
						}
	
						return loaderPayload;
					}
					
				};
				
				break;
			}

			return asyncLoader;
		}
	};
	
	@Override
	public boolean canScrollVertically(int direction) {
		// Delegates to the hidden list view and returns false when there is none.
		return getListView() !=null && getListView().canScrollVertically(direction);
	}
	
	public final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

		@Override
		public void onLoaderReset(Loader<Cursor> loader) {
		}

		@Override
		public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
			// Either cursor may arrive first. Each case fills its section and bumps the shared
			// counter.
			switch (loader.getId()) {
			case LoaderIds.CURSOR_MLH_HOTEL_ROOM_DETAILS_DIALOG:
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						// Prints the first row to standard output before the commission type is
						// read from it.
						DatabaseUtils.dumpCurrentRow(cursor);
						commissionType = cursor.getInt(cursor
								.getColumnIndex("mlh_hotel_rooms_rate_commission_type"));
					}
				}
				initRoomDetailsUI(cursor);
				initRoomWhatsIncludedRateLevelUI(cursor);
				// The counter is bumped even for an empty cursor, so the content is still revealed
				// when no room row is found.
				finishedCursorLoadersCount++;
				break;
			case LoaderIds.CURSOR_MLH_HOTEL_ROOM_VIP_BENEFITS_DIALOG:
				initRoomVipBenefitsUI(cursor);
				finishedCursorLoadersCount++;
				break;
			}
			
			//If both cursor callbacks are done, show additional content after the main content is
			//ready
			if (finishedCursorLoadersCount == TOTAL_CURSORS_TO_LOAD) {
				btnSelectThisRoom.setVisibility(View.VISIBLE);
				
				getView().findViewById(R.id.rlRoomDetailsDialogLoader).setVisibility(View.GONE);
				getView().findViewById(R.id.rlRoomDetailsDialogContainer).setVisibility(View.VISIBLE);
				// When neither the what's-included section nor the VIP benefits section became
				// visible, the description panel is expanded and its toggle button hidden. This
				// case applies, for example, to a room with no benefits rows and no rate-level
				// HTML.
				if (getView().findViewById(R.id.llWhatsIncluded).getVisibility() == View.GONE
						&& getView().findViewById(R.id.llRoomVipExtrasDialog).getVisibility() == View.GONE) {
					TextView txtRoomDescription = (TextView)getView().findViewById(R.id.txtRoomDescriptionDialog);
					ViewGroup pnlRoomDescriptionGroup = (ViewGroup)txtRoomDescription.getParent();
					ExpandablePanel pnlRoomDescription = (ExpandablePanel) pnlRoomDescriptionGroup;
					pnlRoomDescription.expand();
					getView().findViewById(R.id.btnExpandRoomDescription).setVisibility(View.GONE);
				}
			}
		}

		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle args) {
			// Unknown ids yield a null loader.
			CursorLoader cLoader = null;

			switch (id) {
			case LoaderIds.CURSOR_MLH_HOTEL_ROOM_VIP_BENEFITS_DIALOG:
				//Get VIP Benefits based on the quote id
				String[] projectionVipBenefits = {"_id",
						"mlh_hotel_vip_benefits_description"};
				
				// Benefits are filtered by the room quote id taken from the search data.
				String[] selectionArgsVipBenefits = {String.valueOf(mlhSearchData.
						getString("com.dalnedor.android.ui.MLHListFragment.quoteId"))};
				
				cLoader = new CursorLoader(getActivity(), DB.HotelVipBenefits.CONTENT_URI, projectionVipBenefits,
						"mlh_hotel_vip_benefits_room_quote_id = ?",
						selectionArgsVipBenefits, null);
				break;
				
			case LoaderIds.CURSOR_MLH_HOTEL_ROOM_DETAILS_DIALOG:
				//Get room details info from the necessary columns from the hotel room info
				String[] projection = {
						"_id",
						"mlh_hotel_rooms_quote_id",
						"mlh_hotel_rooms_name",
						"mlh_hotel_rooms_average_nightly_price_including_taxes",
						"mlh_hotel_rooms_image_url",
						"mlh_hotel_rooms_description",
						"mlh_hotel_rooms_whats_included_rate_level",
						"mlh_hotel_rooms_rate_commission_type"};
				
				// The room row is matched on both the quote id and the hotel id. The hotel id is
				// read here as an int and passed as a string.
				String[] selectionArgs = {String.valueOf(mlhSearchData.
						getString("com.dalnedor.android.ui.MLHListFragment.quoteId")),
						String.valueOf(mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.hotelId"))};
				
				cLoader = new CursorLoader(getActivity(), DB.HotelRooms.CONTENT_URI, projection,
						"mlh_hotel_rooms_quote_id = ? AND mlh_hotel_rooms_hotel_id=?",
						selectionArgs, null);
				
				break;
			}

			return cLoader;
		}
	};
}
