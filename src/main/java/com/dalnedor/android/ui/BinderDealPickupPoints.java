/*
 * Fills the views of one pickup-point row from the current cursor row, handling one view per call
 * as chosen by the view's id. Address fields get separators (a comma after the city, a space
 * before state and zip, a comma before the country code) and are hidden when empty. Phone and
 * website fall back to the constructor defaults when the column is empty or holds the text "null".
 * They then become tappable spans that log the tap to analytics and launch a dial or view intent
 * if an activity resolves it. setViewValue always returns true, so the adapter does no binding of
 * its own.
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

/**
 * This uses an CursorAdapter and cursor and maps it onto the deal pickup
 * points.
 */
public class BinderDealPickupPoints implements AltCursorAdapter.ViewBinder {

	/**
	 * Used for spans and for starting activities; the click handlers cast it to FragmentActivity,
	 * so a tap fails with a ClassCastException if it is any other kind of context.
	 */
	private final Context context;
	/**
	 * Fallbacks for the website and phone columns; if a fallback is also empty, its view is
	 * hidden.
	 */
	private final String defaultUrl;
	private final String defaultPhone;

	public BinderDealPickupPoints(final Context context, final String defaultUrl, final String defaultPhone) {
		this.context = context;
		this.defaultUrl = defaultUrl;
		this.defaultPhone = defaultPhone;
	}

	@Override
	public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
		// Ids with no case here are left untouched but are still reported as bound by the return
		// value below.
		switch (view.getId()) {
		case R.id.txt_pp_line1:
			TextView tvLine1 = (TextView) view;
			final String line1 = cursor.getString(columnIndex);
			if (!TextUtils.isEmpty(line1)) {
				// Setting VISIBLE explicitly lets a reused row view show line1 again after an
				// earlier row hid it.
				tvLine1.setVisibility(View.VISIBLE);
				tvLine1.setText(line1);
			} else {
				tvLine1.setVisibility(View.GONE);
			}
			break;

		case R.id.txt_pp_line2:
			TextView tvAddressDesc = (TextView) view;
			final String line2 = cursor.getString(columnIndex);
			if (!TextUtils.isEmpty(line2)) {
				tvAddressDesc.setText(line2);
			} else {
				tvAddressDesc.setVisibility(View.GONE);
			}
			break;

		case R.id.txt_pp_city:
			TextView tvCity = (TextView) view;
			final String city = cursor.getString(columnIndex);
			if (!TextUtils.isEmpty(city)) {
				// For example, "Austin", "TX", "78701" and "US" render across the four views as
				// "Austin, TX 78701, US".
				tvCity.setText(city + ",");
			} else {
				tvCity.setVisibility(View.GONE);
			}
			break;

		case R.id.txt_pp_state:
			TextView tvState = (TextView) view;
			final String state = cursor.getString(columnIndex);
			if (!TextUtils.isEmpty(state)) {
				tvState.setText(" " + state);
			} else {
				tvState.setVisibility(View.GONE);
			}
			break;
		case R.id.txt_pp_zip_code:
			TextView tvZipCode = (TextView) view;
			final String zipCode = cursor.getString(columnIndex);
			if (!TextUtils.isEmpty(zipCode)) {
				tvZipCode.setText(" " + zipCode);
			} else {
				tvZipCode.setVisibility(View.GONE);
			}
			break;
		case R.id.txt_pp_country_code:
			TextView tvCountryCode = (TextView) view;
			final String countryCode = cursor.getString(columnIndex);

			if (!TextUtils.isEmpty(countryCode)) {
				tvCountryCode.setText(", " + countryCode);
			} else {
				tvCountryCode.setVisibility(View.GONE);
			}

			break;

		case R.id.txt_pp_distance:
			final TextView tvDistance = (TextView) view;
			// The column text is parsed as a float; non-numeric text throws NumberFormatException
			// and a null value throws NullPointerException.
			double distance = CountryUtils.getDistance(Float.valueOf(cursor.getString(columnIndex)));
			PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());

			if (distance > 0) {
				tvDistance.setVisibility(View.GONE);
			} else {
				tvDistance.setVisibility(View.GONE);
			}

			break;

		case R.id.txt_pp_phone:
			TextView tvPhone = (TextView) view;
			String tmpPhone = cursor.getString(columnIndex);
			// Treats the literal text "null", in any case, like an empty value, so a cursor value
			// "NULL" falls back to defaultPhone.
			if (TextUtils.isEmpty(tmpPhone) || (tmpPhone.compareToIgnoreCase("null") == 0)) {
				tmpPhone = defaultPhone;
			}
			// A final copy lets the anonymous click span capture the chosen number.
			final String phone = tmpPhone;
			if (!TextUtils.isEmpty(phone)) {
				tvPhone.setVisibility(View.VISIBLE);
				tvPhone.setText(phone);
				Functions.setClickableSpan(context, tvPhone, new NonUnderlineClickableSpan() {
					@Override
					public void onClick(View widget) {
						super.onClick(widget);
						MyApp application = (MyApp) ((FragmentActivity) context).getApplication();
						Tracker easyTracker = application.getTracker(MyApp.TrackerName.APP_TRACKER);
						easyTracker.send(AnalyticsUtils.createEvent("Local Deal", "TAP",
								"Phone Inquiry on Local Deal", null));
						FlurryAgent.logEvent("Local Deal-Phone Inquiry on Local Deal");

						// For example, "(555) 123-4567" becomes "5551234567", giving
						// "tel:5551234567". ACTION_DIAL opens the dialer with the number filled in
						// but does not place the call.
						final String stripped = PhoneNumberUtils.stripSeparators(phone);
						final String uri = "tel:" + stripped;
						final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
						// Verify it resolves
						if (context.getPackageManager().resolveActivity(intent, 0) != null) {
							// Reached only when a handler exists; starting an intent that has no
							// handler would throw ActivityNotFoundException.
							context.startActivity(intent);
						}

					}
				});
			} else {
				tvPhone.setVisibility(View.GONE);
			}
			break;
		case R.id.txt_pp_website:
			TextView tvUrl = (TextView) view;
			String tmpUrl = cursor.getString(columnIndex);
			// This uses the same empty-or-"null" check as the phone case, falling back to
			// defaultUrl.
			if (TextUtils.isEmpty(tmpUrl) || (tmpUrl.compareToIgnoreCase("null") == 0)) {
				tmpUrl = defaultUrl;
			}
			final String url = tmpUrl;
			if (!TextUtils.isEmpty(url)) {
				tvUrl.setVisibility(View.VISIBLE);
				tvUrl.setText(url);
				Functions.setClickableSpan(context, tvUrl, new NonUnderlineClickableSpan() {
					@Override
					public void onClick(View widget) {
						super.onClick(widget);
						MyApp application = (MyApp) ((FragmentActivity) context).getApplication();
						Tracker easyTracker = application.getTracker(MyApp.TrackerName.APP_TRACKER);
						easyTracker.send(AnalyticsUtils.createEvent("Local Deal", "TAP", "Sign In ", null));
						FlurryAgent.logEvent("Local Deal-Sign In ");
						// The url text is parsed unchanged; if no activity resolves the intent,
						// the tap only sends the two analytics events.
						final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						// Verify it resolves
						if (context.getPackageManager().resolveActivity(intent, 0) != null) {
							context.startActivity(intent);
						}
					}
				});

			} else {
				tvUrl.setVisibility(View.GONE);
			}
			break;
		}
		return true;
	}

	@Override
	public int getItemViewType(final Cursor cursor, int position) {
		// Every row reports view type 0, so all rows share one layout.
		return 0;
	}

}
