/*
 * Binds one pickup-point row of a voucher deal to its views, one view id at a time, as a cursor
 * adapter binder. Address parts are shown with their own separators and hidden when empty. Phone
 * and website fall back to the deal-wide defaults given to the constructor. Phone, website and
 * directions become tappable links that log analytics events and then open the dialer, browser or
 * maps. The context passed in must be a FragmentActivity, because each tap handler casts it to
 * reach the application's tracker.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import androidx.fragment.app.FragmentActivity;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.Tracker;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.Functions;
import com.dalnedor.android.ui.util.NonUnderlineClickableSpan;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.CountryUtils;

public class BinderVoucherDealPickupPoints implements
		AltCursorAdapter.ViewBinder {
	/**
	 * Used both to attach clickable spans and to start the dialer, browser or maps activities.
	 */
	private final Context context;
	/**
	 * Deal-wide fallbacks used when the row lacks its own website, phone or coordinates.
	 */
	private final String defaultUrl;
	private final String defaultPhone;
	private final String defaultLong;
	private final String defaultLat;
	
	public BinderVoucherDealPickupPoints (Context context, String defaultUrl, String defaultPhone,String longtitude,String latitude) {
		this.context = context;
		this.defaultUrl = defaultUrl;
		this.defaultPhone = defaultPhone;
		this.defaultLong = longtitude;
		this.defaultLat = latitude;
	}


	@Override
	public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
		String tmpPhone, tmpUrl;
		final String phone, url;

		switch (view.getId()) {
		case R.id.txt_ld_pp_line1:
			TextView tvLine1 = (TextView) view;
			String line1 = cursor.getString(columnIndex);
			if(!TextUtils.isEmpty(line1))
			{
				tvLine1.setVisibility(View.VISIBLE);
				tvLine1.setText(line1);
			}
			else
			{
				tvLine1.setVisibility(View.GONE);
			}
			break;
		case R.id.txt_ld_pp_line2:
			TextView tvAddressDesc = (TextView) view;
			String line2 = cursor.getString(columnIndex);
			if(!TextUtils.isEmpty(line2))
			{
				tvAddressDesc.setVisibility(View.VISIBLE);
				tvAddressDesc.setText(line2);
			}
			else
			{
				tvAddressDesc.setVisibility(View.GONE);
			}
			break;
		case R.id.txt_ld_pp_city:
			TextView tvCity = (TextView) view;
			String city = cursor.getString(columnIndex);
			if(!TextUtils.isEmpty(city))
			{
				tvCity.setVisibility(View.VISIBLE);
				// The separators added here and below join the address parts into one line, e.g.
				// "Austin," + " TX" + " 78701" + ", US" reads "Austin, TX 78701, US".
				tvCity.setText(city+",");
			}
			else
			{
				tvCity.setVisibility(View.GONE);
			}
			break;
		case R.id.txt_ld_pp_state:
			TextView tvState = (TextView) view;
			String state = cursor.getString(columnIndex);
			if(!TextUtils.isEmpty(state))
			{
				tvState.setVisibility(View.VISIBLE);
				tvState.setText(" "+state);
			}
			else
			{
				tvState.setVisibility(View.GONE);
			}
			break;
		case R.id.txt_ld_pp_zip_code:
			TextView tvZipCode = (TextView) view;
			String zipCode = cursor.getString(columnIndex);
			if(!TextUtils.isEmpty(zipCode))
			{
				tvZipCode.setVisibility(View.VISIBLE);
				tvZipCode.setText(" "+zipCode);
			}
			else
			{
				tvZipCode.setVisibility(View.GONE);
			}
			break;
		case R.id.txt_ld_pp_country_code:
			TextView tvCountryCode = (TextView) view;
			String countryCode = cursor.getString(columnIndex);
			if(!TextUtils.isEmpty(countryCode))
			{
				tvCountryCode.setVisibility(View.VISIBLE);
				tvCountryCode.setText(", "+countryCode);
				
			}
			else
			{
				tvCountryCode.setVisibility(View.GONE);
			}
			break;
		case R.id.txt_ld_pp_distance:
			TextView tvDistance = (TextView) view;
			// The column must hold a numeric string for Float.valueOf to parse; CountryUtils
			// converts it before formatting.
			double distance = CountryUtils.getDistance(Float.valueOf(cursor
					.getString(columnIndex)));

			PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());

			// A converted distance of zero or less hides the view rather than showing "0".
			if (distance > 0) {
				tvDistance.setVisibility(View.VISIBLE);
				tvDistance
						.setText(CountryUtils.formatDistanceAsPerCountry(distance));
			} else {
				tvDistance.setVisibility(View.GONE);
			}
			
			break;
		case R.id.txt_ld_pp_phone:
			TextView tvPhone = (TextView) view;
			tmpPhone = cursor.getString(columnIndex);

			// A literal "null" string, in any letter case, counts as missing just like an empty
			// value, so the deal's default phone is used instead.
			if (TextUtils.isEmpty(tmpPhone)
					|| tmpPhone.compareToIgnoreCase("null") == 0) {
				tmpPhone = this.defaultPhone;
			}
			 // Copied into a final local so the anonymous click handler can capture it.
			 phone = tmpPhone;

			if (!TextUtils.isEmpty(phone)) {
				tvPhone.setVisibility(View.VISIBLE);
				tvPhone.setText(phone);
				Functions.setClickableSpan(context, tvPhone,
						new NonUnderlineClickableSpan() {
							@Override
							public void onClick(View widget) {
								super.onClick(widget);
								MyApp application = (MyApp) ((FragmentActivity) context)
										.getApplication();
								Tracker easyTracker = application
										.getTracker(MyApp.TrackerName.APP_TRACKER);
								easyTracker.send(AnalyticsUtils
										.createEvent("Local Deal", "TAP",
												"Phone Inquiry on Local Deal",
												null));

								FlurryAgent
										.logEvent("Local Deal-Phone Inquiry on Local Deal");
								// Separators are removed before building the tel: URI, e.g. "(212)
								// 555-0100" becomes "2125550100".
								String strippedPhone = PhoneNumberUtils
										.stripSeparators(phone);
								String uri = "tel:" + strippedPhone;
								Intent intent = new Intent(
										Intent.ACTION_DIAL, Uri.parse(uri));

								// The dial intent is started only when some installed activity can
								// handle it; otherwise the tap does nothing beyond logging.
								if (context.getPackageManager()
										.resolveActivity(intent, 0) != null) {
									context.startActivity(intent);
								}

							}
						});
			} else {
				tvPhone.setVisibility(View.GONE);
			}
			break;
		case R.id.txt_ld_pp_website:
			TextView tvUrl = (TextView) view;
			tmpUrl = cursor.getString(columnIndex);

			// Same fallback rule as the phone: an empty value or the text "null" switches to the
			// deal's default URL.
			if (TextUtils.isEmpty(tmpUrl)
					|| tmpUrl.compareToIgnoreCase("null") == 0) {
				tmpUrl = this.defaultUrl;
			}
			 url = tmpUrl;

			if (!TextUtils.isEmpty(url)) {
				tvUrl.setVisibility(View.VISIBLE);
				tvUrl.setText(url);
				Functions.setClickableSpan(context, tvUrl,
						new NonUnderlineClickableSpan() {
							@Override
							public void onClick(View widget) {
								super.onClick(widget);
								MyApp application = (MyApp) ((FragmentActivity) context)
										.getApplication();
								Tracker easyTracker = application
										.getTracker(MyApp.TrackerName.APP_TRACKER);
								easyTracker.send(AnalyticsUtils.createEvent(
										"Local Deal", "TAP", "Sign In ", null));

								FlurryAgent.logEvent("Local Deal-Sign In ");
								// The URL is parsed as shown, so it must carry its own scheme for
								// a browser to resolve it.
								Intent intent = new Intent(
										Intent.ACTION_VIEW, Uri.parse(url));

								if (context.getPackageManager()
										.resolveActivity(intent, 0) != null) {
									context.startActivity(intent);
								}

							}
						});
			} else {
				tvUrl.setVisibility(View.GONE);
			}
			break;
		case R.id.txt_ld_pp_directions:
			TextView tvdirections = (TextView) view;
			// The coordinates are read by column name rather than through columnIndex, since this
			// view is mapped to only one column.
			final String lat = cursor.getString(cursor.getColumnIndex("local_deal_pickup_points_latitude"));
			final String lon = cursor.getString(cursor.getColumnIndex("local_deal_pickup_points_longitude"));
			
			// The link is hidden only when the row and the defaults both lack coordinates.
			if(TextUtils.isEmpty(lat) && TextUtils.isEmpty(lon) && 
					TextUtils.isEmpty(this.defaultLat) && TextUtils.isEmpty(this.defaultLong))
			{
				tvdirections.setVisibility(View.GONE);
			}
			else
			{
				tvdirections.setVisibility(View.VISIBLE);
				Functions.setClickableSpan(context, tvdirections,
						new NonUnderlineClickableSpan() {
							@Override
							public void onClick(View widget) {
								super.onClick(widget);
								MyApp application = (MyApp) ((FragmentActivity) context)
										.getApplication();
								Tracker easyTracker = application
										.getTracker(MyApp.TrackerName.APP_TRACKER);
								easyTracker.send(AnalyticsUtils.createEvent(
										"Local Deal", "TAP", "Sign In ", null));

								FlurryAgent.logEvent("Local Deal-Sign In ");
								super.onClick(widget);
								String uri ;
								// Use the pickup point's coordinates, else the deal's default ones
								if((!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)))
								{
									uri = "http://maps.google.com/maps?f=d&daddr=" + lat + "," + lon;
								}
								else
								{
									uri = "http://maps.google.com/maps?f=d&daddr=" + defaultLat + "," + defaultLong;
								}
								Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(uri));

								// Unlike the phone and website handlers, this intent is started
								// without a resolveActivity check.
								context.startActivity(intent);
							}
						});

			}
			break;
		}
		// True is returned for every view id, including ids that match no case.
		return true;
	}
	@Override
	public int getItemViewType(Cursor cursor, int position) {
		// One view type serves every row.
		return 0;
	}
}
