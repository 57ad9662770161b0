/*
 * Fills a deal overview screen from one database cursor row. It turns an HTML highlights string
 * into bullet rows, sets the merchant text and picks a coordinate pair for a map marker. A child
 * SupportMapFragment is set up in onCreateView and again on each resume. The GoogleMap arrives
 * asynchronously into a field, so initUI either draws the marker at once or defers it to
 * showDealMarker through getMapAsync. Support phone and hours arrive through
 * onFinishCursorCustomerSupportInfo. All map clicks go to the host LocalDealInfoActivity, so the
 * fragment must be attached to that activity type.
 */
package com.dalnedor.android.ui;

import android.database.Cursor;
import android.graphics.Point;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AdapterLDTextList;
import com.dalnedor.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocalDealOverviewFragment extends BaseTabFragment{
	
	/**
	 * Deal coordinates chosen by initUI; the pair (0, 0) is treated as no location and hides the
	 * map holder.
	 */
	private double mDealLatitude;
	private double mDealLongitude;
	/**
	 * Support phone and hours are cached from the customer support cursor until initService writes
	 * them into views.
	 */
	private String mSupportPhones;
	private String mSupportHours;	
	/**
	 * Scroll view found in onCreateView; canScrollVertically delegates to it.
	 */
	View view;
	/**
	 * Set only by map-ready callbacks; while null, initUI cannot draw the marker directly.
	 */
	GoogleMap googleMap;
	SupportMapFragment mMapFragment;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View viewRoot = inflater.inflate(R.layout.fragment_local_deal_overview, container, false);
		
		startCustomerSupport();
		
		// Stored so canScrollVertically can answer; it stays null until onCreateView runs.
		view = viewRoot.findViewById(R.id.scroll_view_deal);
	
		initilizeMap();
		
		return viewRoot;
	}
	
    private void initilizeMap() {    	
        // Reuses a child map fragment already in flMapHolder, so a second one is not added when it
        // exists.
        mMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.flMapHolder);
        if (mMapFragment == null) {        	
        	FragmentManager fragmentManager = getChildFragmentManager();
        	FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        	mMapFragment = SupportMapFragment.newInstance();
            // commit is asynchronous, so the fragment is added later on the main thread, not
            // before this method returns.
            fragmentTransaction.replace(R.id.flMapHolder, mMapFragment).commit();            
       }
        if (mMapFragment != null) {
        	// Try to obtain the map from the SupportMapFragment.
        	googleMap = null; // getMap() is gone from play-services-maps: getMapAsync below delivers it
        	// Check if we were successful in obtaining the map.
        	if (googleMap == null) {
        		// The callback only stores the map; no marker is added here.
        		mMapFragment.getMapAsync(new OnMapReadyCallback() {

        			@Override
        			public void onMapReady(GoogleMap mgoogleMap) {
        				googleMap = mgoogleMap;
        			}
        		});
        	}
        }

    }
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs the setup again on each resume; when the child fragment is found, this only
		// requests the map again through getMapAsync.
		initilizeMap();
	}
	
	@Override
	public boolean canScrollVertically(int i) {
		// Reports whether the scroll view can still scroll in direction i (negative for up,
		// positive for down); false before the view exists.
		if (view != null && view.canScrollVertically(i))  {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Reads the row the caller has already positioned the cursor on. Every view is looked up
	 * through getActivity, so the fragment must be attached and its layout must be in the
	 * activity's hierarchy.
	 */
	public void initUI(Cursor c) {		
		String highlights = c.getString(c
				.getColumnIndex("local_deal_why_we_love_it"));
		if (!TextUtils.isEmpty(highlights)) {
			LinearLayout llWhyWeLoveIt = ((LinearLayout) getActivity()
					.findViewById(R.id.ll_why_we_love_it));
			getActivity().findViewById(R.id.deal_highlights_title).setVisibility(View.VISIBLE);
			
			if (highlights.startsWith("<li>")) {
				highlights = highlights.replaceFirst("<li>", "");
			}
			
			// Normalizes list and break markup so every item boundary becomes "<br />", the one
			// delimiter split on below; for example "<ul><li>Fresh<br>Fast" becomes "Fresh<br
			// />Fast" and yields two rows.
			highlights = highlights.replace("<ul><li>", "");
			highlights = highlights.replace("\r\n", "<br />");
			highlights = highlights.replace("<li>", "");
			
			// Both letter cases of the strong tag are mapped to <b> for Html.fromHtml.
			highlights = highlights.replace("<STRONG>", "<b>");
			highlights = highlights.replace("</STRONG>", "</b>");
			highlights = highlights.replace("<strong>", "<b>");
			highlights = highlights.replace("</strong>", "</b>");
			
			highlights = highlights.replace("<br>", "<br />");
			// Each <p opening gets an inline zero margin and padding style.
			highlights = highlights.replace("<p", " <p style='margin:0; padding:0;' ");
			// Triple breaks collapse to one; any remaining double breaks split into empty strings,
			// which the isEmpty check below drops.
			highlights = highlights.replace("<br /><br /><br />", "<br />");
			
			highlights = highlights.replaceAll("href=\"#samplemenu\"", "") ;
			
			List<String> tagValues = new ArrayList<String>();
			
			Utils.printLogInfo("LOCAL_DEALS", "highlights: "	+ highlights);
			String[] strings = highlights.split("<br />");
			for (int i = 0; i < strings.length; i++) {
				
				if (!TextUtils.isEmpty(strings[i])) {
					
					// Skip entries that render to no visible text
					try {
						// Entries that are only markup render to empty text and are skipped; if
						// parsing throws, the entry is kept.
						if (TextUtils.isEmpty(Html.fromHtml(strings[i]))) {
							continue;
						}
					} catch (Exception e) {											
					}
					
					Utils.printLogInfo("LOCAL_DEALS",
							"strings[" + i + "]: " + strings[i]);
					tagValues.add(strings[i]);
				}
			}
			// Clears rows from earlier calls so a repeated initUI does not duplicate bullets.
			llWhyWeLoveIt.removeAllViews();
			AdapterLDTextList adapter = new AdapterLDTextList(getActivity(),
					tagValues, R.drawable.bullet, null);
			
			if (adapter.getCount() > 0) {
				for (int i = 0; i < adapter.getCount(); i++) {
					// The adapter serves only as a view factory: each row is built with no
					// convertView and no parent, then added to the linear layout directly.
					View item = adapter.getView(i, null, null);
					llWhyWeLoveIt.addView(item);
				}
				// The container is made visible only when at least one row exists.
				llWhyWeLoveIt.setVisibility(View.VISIBLE);
			}
		}		
		String when = c.getString(c
				.getColumnIndex("local_deal_when"));
		if (!TextUtils.isEmpty(when)) {
			getActivity().findViewById(R.id.deal_when_title).setVisibility(
					View.VISIBLE);
			
			((TextView) getActivity().findViewById(R.id.deal_when))
					.setText(Html.fromHtml(when));
			getActivity().findViewById(R.id.deal_when).setVisibility(
					View.VISIBLE);
		}		
		TextView tvMerchant = (TextView) getActivity().findViewById(
				R.id.deal_merchant);
		// When the hide discounts flag is 1, the merchant name is prefixed with the exclusive deal
		// string; both branches render the name as HTML.
		if (c.getInt(c.getColumnIndex("local_deal_hide_discounts")) == 1) {
			tvMerchant.setText(Html.fromHtml(getString(R.string.exclusive_deal) + " "
					+ c.getString(c.getColumnIndex("local_deal_merchant_name"))));
		} else {
			tvMerchant.setText(Html.fromHtml(c.getString(c.getColumnIndex("local_deal_merchant_name"))));
		}
		final TextView tvMerchantPhone = (TextView) getActivity()
				.findViewById(R.id.deal_merchant_phone);
		tvMerchantPhone.setText(c.getString(c
				.getColumnIndex("local_deal_merchant_phone")));
		final TextView tvMerchantURL = (TextView) getActivity()
				.findViewById(R.id.deal_merchant_url);		
		// LinkMovementMethod lets link spans in this text view respond to taps.
		tvMerchantURL.setMovementMethod(LinkMovementMethod.getInstance());
		tvMerchantURL.setText(c.getString(c
				.getColumnIndex("local_deal_merchant_url")));

		String merchantAddress = c.getString(c
				.getColumnIndex("local_deal_merchant_address"));
		TextView tvMerchantAddress = (TextView) getActivity().findViewById(
				R.id.deal_merchant_address);
		// The address is hidden when empty or the literal text "null"; otherwise ", " pairs left
		// by blank parts collapse, so "Main St, , Springfield" becomes "Main St, Springfield".
		if (TextUtils.isEmpty(merchantAddress)
				|| merchantAddress.equalsIgnoreCase("null")) {
			tvMerchantAddress.setVisibility(View.GONE);
		} else {
			merchantAddress = merchantAddress.replace(", ,", ",");
			tvMerchantAddress.setText(merchantAddress);
		}
		String latitude = c.getString(c
				.getColumnIndex("local_deal_latitude"));
		String longitude = c
				.getString(c
						.getColumnIndex("local_deal_longitude"));

		String latPointsText = c.getString(c
				.getColumnIndex("local_deal_points_latitude"));
		String longPointsText = c.getString(c
				.getColumnIndex("local_deal_points_longitude"));
		
		// Direct latitude and longitude win; otherwise the first entry of each ", " separated
		// points list is used, e.g. "12.5, 13.0" and "45.1, 46.2" give 12.5 and 45.1; otherwise
		// (0, 0). parseDouble throws NumberFormatException on non-numeric text.
		if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
			mDealLatitude = Double.parseDouble(latitude);
			mDealLongitude = Double.parseDouble(longitude);
		} else if (!TextUtils.isEmpty(latPointsText)
				&& !TextUtils.isEmpty(longPointsText)
				&& !latPointsText.equalsIgnoreCase("null")
				&& !longPointsText.equalsIgnoreCase("null")) {
			String[] latPoints = TextUtils.split(latPointsText, ", ");
			String[] longPoints = TextUtils.split(longPointsText, ", ");
			mDealLatitude = Double.parseDouble(latPoints[0]);
			mDealLongitude = Double.parseDouble(longPoints[0]);
		} else {
			mDealLatitude = 0;
			mDealLongitude = 0;
		}		
		
		FrameLayout flMapHolder = (FrameLayout) getActivity().findViewById(R.id.flMapHolder);
				
		ImageView ivMapHolder = ((ImageView)getActivity().findViewById(R.id.mapFragmentImageView));		
		
		// A location exactly at (0, 0) is indistinguishable from no location and also hides the
		// map.
		if (mDealLatitude == 0 && mDealLongitude == 0) {			
			flMapHolder.setVisibility(View.GONE);
		} else {
			
			// Asks the map fragment for the map and shows the deal marker once it is ready.
			if(googleMap==null){       
				if(mMapFragment != null)
					mMapFragment.getMapAsync(map -> flMapHolder.post(() -> showDealMarker(map, flMapHolder, ivMapHolder)));
			}		
            // The immediate path, when a map was already delivered by an earlier callback.
            if (googleMap != null) {		            	
            	ivMapHolder.setVisibility(View.GONE);
                Marker mMarker = googleMap.addMarker(new MarkerOptions().position(new LatLng(mDealLatitude, mDealLongitude))				                        
		                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin)));
                
                // Zoom level 15 centred on the marker, the same level the static image uses.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mMarker.getPosition(), 15));
                
                googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
					
					@Override
					public boolean onMarkerClick(Marker marker) {
						((LocalDealInfoActivity)getActivity()).onMapFragmentClicked();
						// Returning true consumes the click, so the map's default marker handling
						// does not run.
						return true;
					}
				});
                googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
					
					@Override
					public void onMapClick(LatLng latLng) {
						((LocalDealInfoActivity)getActivity()).onMapFragmentClicked();						
					}
				});
            }else{
    			
			// The holder is hidden while the map is pending; showDealMarker makes it visible again
			// when the posted callback runs.
			flMapHolder.setVisibility(View.GONE);

			// Chinese locale: show a static map image instead of the interactive map
			if (getResources().getConfiguration().locale.getLanguage()
					.startsWith(Locale.CHINA.getLanguage())) {
								
				ivMapHolder.setVisibility(View.VISIBLE);

				// The static image height is fixed at 180 and its width is the display width
				// passed through Utils.convertPixelsToDp and rounded.
				int height = 180;
				Display display = getActivity().getWindowManager()
						.getDefaultDisplay();
				Point size = new Point();
				display.getSize(size);
				int width = size.x;

				width = Math.round(Utils.convertPixelsToDp(width));

				// A Static Maps request centred on and marked at the deal; %7C is the URL-encoded
				// pipe separating the marker style from its location.
				String url = "https://maps.googleapis.com/maps/api/staticmap?"
						+ "center=" + mDealLatitude + "," + mDealLongitude
						+ "&zoom=15" + "&size=" + width + "x" + height
						+ "&scale=5" + "&markers=color:blue" + "%7C"
						+ mDealLatitude + "," + mDealLongitude + "&sensor=false";

				// The downloaded image is placed into ivMapHolder by Utils.DownloadImageTask.
				new Utils.DownloadImageTask(ivMapHolder)
						.execute(new String[] { url });

				ivMapHolder.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						((LocalDealInfoActivity)getActivity()).onMapFragmentClicked();
					}
				});
			}
		}
}
	}
	
	/**
	 * Runs on the UI thread through the post in initUI. It stores the map so a later initUI takes
	 * the immediate path, shows the holder, hides the static image and adds the marker as that
	 * path does; each call adds another marker.
	 */
	private void showDealMarker(GoogleMap map, FrameLayout flMapHolder, ImageView ivMapHolder) {
		googleMap = map;
		flMapHolder.setVisibility(View.VISIBLE);
		ivMapHolder.setVisibility(View.GONE);
		Marker mMarker = map.addMarker(new MarkerOptions().position(new LatLng(mDealLatitude, mDealLongitude))
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin)));
		map.animateCamera(CameraUpdateFactory.newLatLngZoom(mMarker.getPosition(), 15));
		map.setOnMarkerClickListener(marker -> {
			((LocalDealInfoActivity)getActivity()).onMapFragmentClicked();
			return true;
		});
		map.setOnMapClickListener(latLng -> ((LocalDealInfoActivity)getActivity()).onMapFragmentClicked());
	}
	
	/**
	 * Writes the cached support phone and hours into views; it needs an attached activity
	 * containing those views.
	 */
	private void initService() {
		TextView view = (TextView) getActivity().findViewById(R.id.deal_support);
		
		final TextView supportPhone = (TextView) getActivity().findViewById(
				R.id.deal_support_phone);		
		supportPhone.setText(mSupportPhones);
		
		TextView supportHours = (TextView) getActivity().findViewById(R.id.deal_support_hours);
		supportHours.setText(mSupportHours);
	}
	
	@Override
	public void onFinishCursorCustomerSupportInfo(Cursor c) {
		// A null or empty cursor leaves the fields and views unchanged; only the first row is
		// read.
		if (c!=null && c.getCount()>0) {
			c.moveToFirst();
			mSupportPhones = 
				c.getString(c.getColumnIndex("customter_support_info_support_phone"));
			mSupportHours = 
				c.getString(c.getColumnIndex("customter_support_info_operation_hours_short"));
			
			initService();
		}
	}
}
