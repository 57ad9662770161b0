/*
 * Binds one pickup point row of a local deal from a cursor: the address parts, distance, phone and
 * website. The constructor's default phone and URL stand in whenever a row's value is empty or the
 * text "null". The phone and website become clickable spans that log analytics events and open a
 * dialer or browser. Each address part carries its own separator text. Click handlers cast the
 * stored context to FragmentActivity, so the binder must be built with an activity context of that
 * type.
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

public class BinderLocalDealPickupPoints implements AltCursorAdapter.ViewBinder {
    private final Context context;
    /**
     * Fallbacks for rows without a website or phone. If a fallback is empty too, the view is
     * hidden.
     */
    private final String defaultUrl, defaultPhone;
    
    public BinderLocalDealPickupPoints(Context context, String url, String phone) {
    	this.context = context;
    	defaultUrl = url;
    	defaultPhone = phone;
    }

	@Override
	public boolean setViewValue(final View view, final Cursor cursor, final int columnIndex) {
		switch (view.getId()) {
			case R.id.txt_ld_pp_line1:
	            TextView tvLine1 = (TextView) view;
	            final String line1 = cursor.getString(columnIndex);
	            if (!TextUtils.isEmpty(line1)) {
	            	tvLine1.setText(line1);
	            	tvLine1.setVisibility(View.VISIBLE);
	            } else {
	            	tvLine1.setVisibility(View.GONE);
	            }
				break;
			case R.id.txt_ld_pp_line2:
	            TextView tvAddressDesc = (TextView) view;
	            final String line2 = cursor.getString(columnIndex);
	            if (!TextUtils.isEmpty(line2)) {
	            	tvAddressDesc.setText(line2);
	            } else {
	            	tvAddressDesc.setVisibility(View.GONE);
	            }
				break;
			case R.id.txt_ld_pp_city:
	            TextView tvCity = (TextView) view;
	            final String city = cursor.getString(columnIndex);
	            if (!TextUtils.isEmpty(city)) {
	            	// Separators are built into each part: city "Austin", state "TX", zip "78701"
	            	// and country "US" give "Austin,", " TX", " 78701" and ", US", which read as
	            	// "Austin, TX 78701, US" when joined in that order.
	            	tvCity.setText(city + ",");
	            } else {
	            	tvCity.setVisibility(View.GONE);
	            }
				break;
			case R.id.txt_ld_pp_state:
	            TextView tvState= (TextView) view;
	            final String state = cursor.getString(columnIndex);
	            if (!TextUtils.isEmpty(state)) {
	            	tvState.setText(" " + state);
	            } else {
	            	tvState.setVisibility(View.GONE);
	            }
				break;
			case R.id.txt_ld_pp_zip_code:
	            TextView tvZipCode = (TextView) view;
	            final String zipCode = cursor.getString(columnIndex);
	            if (!TextUtils.isEmpty(zipCode)) {
	            	tvZipCode.setText(" " + zipCode);
	            } else {
	            	tvZipCode.setVisibility(View.GONE);
	            }
				break;
			case R.id.txt_ld_pp_country_code:
	            TextView tvCountryCode = (TextView) view;
	            final String countryCode = cursor.getString(columnIndex);
	            if (!TextUtils.isEmpty(countryCode)) {
	            	tvCountryCode.setText(", " + countryCode);
	            } else {
	            	tvCountryCode.setVisibility(View.GONE);
	            }
				break;
			case R.id.txt_ld_pp_distance:
				TextView tvDistance = (TextView) view;

                // Float.valueOf needs numeric text in the column: a null value throws
                // NullPointerException and non-numeric text throws NumberFormatException. Only a
                // converted distance above zero is shown.
                double dist = CountryUtils.getDistance(Float.valueOf(cursor.getString(columnIndex)));
                PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                if (dist > 0) {
                   tvDistance.setText(CountryUtils.formatDistanceAsPerCountry(dist));
                } else {
                    tvDistance.setVisibility(View.GONE);
                }
	            
				break;
			case R.id.txt_ld_pp_phone:
				TextView tvPhone = (TextView) view;
	            String tmpPhone = cursor.getString(columnIndex);
	            // An empty value, or "null" in any letter case, switches to the default phone.
	            if (TextUtils.isEmpty(tmpPhone) || tmpPhone.compareToIgnoreCase("null") == 0) {
	            	tmpPhone = defaultPhone;
	            }
	            
	            final String phone = tmpPhone;
	            if (!TextUtils.isEmpty(phone)) {
	            	tvPhone.setText(phone);
	            	
	            	// The span's handler runs later, on tap, and uses the phone value captured
	            	// here.
	            	Functions.setClickableSpan(context,tvPhone, new NonUnderlineClickableSpan() {
						
						@Override
		                public void onClick(View widget) {
							super.onClick(widget);
							// Needs an activity context of type FragmentActivity; the application
							// object supplies the analytics tracker.
							MyApp app = (MyApp) ((FragmentActivity)context).getApplication();
							Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);	
							easyTracker.send(AnalyticsUtils.createEvent("Local Deal", "TAP", "Phone Inquiry on Local Deal", null));	
							FlurryAgent.logEvent("Local Deal" + "-Phone Inquiry on Local Deal");	
							// Separators are stripped so the tel: URI holds only dialable
							// characters. ACTION_DIAL opens the dialer with the number filled in
							// and does not place the call.
							final String strPhone = PhoneNumberUtils.stripSeparators(phone);
							final String url = "tel:" + strPhone;
							final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
							// The intent is started only when some activity resolves it, so on a
							// device without a dialer the tap does nothing.
							if (context.getPackageManager().resolveActivity(intent, 0) != null) {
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
	            String tmpUrl = cursor.getString(columnIndex);
	            
	            // Same fallback rule as the phone: an empty value or any-case "null" takes the
	            // default URL.
	            if (TextUtils.isEmpty(tmpUrl) || tmpUrl.compareToIgnoreCase("null") == 0) {
	            	tmpUrl = defaultUrl;
	            }
	            
	            final String url = tmpUrl;	     
	            if (!TextUtils.isEmpty(url)) {
	            	tvUrl.setText(url);
	            	
	            	Functions.setClickableSpan(context,tvUrl, new NonUnderlineClickableSpan() {			
						@Override
		                public void onClick(View widget) {
							super.onClick(widget);
							MyApp app = (MyApp) ((FragmentActivity)context).getApplication();
							Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);	
							easyTracker.send(AnalyticsUtils.createEvent("Local Deal", "TAP", "Sign In ", null));	
							FlurryAgent.logEvent("Local Deal" + "-Sign In ");	
							// The URL is parsed as it stands, with no scheme added. startActivity
							// runs only when some activity can handle the view intent.
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
				            	context.startActivity(intent);
				            }		
						}
					});
	            	
	            } else {
	            	tvUrl.setVisibility(View.GONE);
	            }
	            	            
				break;

			default:
				break;
		}
		
		// Returns true for every view id.
		return true;
	}

	@Override
	public int getItemViewType(Cursor cursor, int position) {
		return 0;
	}

}
