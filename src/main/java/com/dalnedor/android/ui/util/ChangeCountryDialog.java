/*
 * Dialog asking the user to confirm a country switch, fed by countryId, countryName and
 * countryCode in its arguments bundle. Confirming writes the country to default shared
 * preferences, resets the discount settings and five recent-city slots, and reports the locale to
 * Kahuna user attributes. It then sends an analytics event, starts IntroActivity and finishes the
 * host activity. Cancelling only records the cancel and the offered country code. Arguments must
 * be set before onCreateView, which reads them.
 */
package com.dalnedor.android.ui.util;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.analytics.Tracker;
import com.kahuna.sdk.Kahuna;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.IntroActivity;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.Utils;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class ChangeCountryDialog extends DialogFragment {
	
	private Bundle args = null;

	public ChangeCountryDialog() {
		super();
	}

	/**
	 * Passing the bundle through setArguments lets the framework restore it when it recreates the
	 * dialog with the no-argument constructor.
	 */
	public ChangeCountryDialog(Bundle args) {
		super();
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		args = getArguments();

		View v = inflater.inflate(R.layout.change_country, container, false);

		Button button = (Button) v.findViewById(R.id.ok_button);
		Button cancelButton = (Button) v.findViewById(R.id.cancel_button);

		getDialog().setTitle(
				getResources().getString(R.string.change_country_title,
						args.getString("countryName")));

		// Bundle.getInt gives 0 when the key is absent, which the locale branch below handles.
		final int countryId = args.getInt("countryId");
		final String countryName = args.getString("countryName");
		final String countryCode = args.getString("countryCode");

		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(MyApp.getContext());
				
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("country", countryId);
				editor.putString("countryName", countryName);
				editor.putString("countryCode", countryCode);
				
				Map<String, String> attributes = new HashMap<String, String>();

				// A countryId of 0 is reported as locale "1"; any other id is sent as is, so id 7
				// becomes "7".
				String localeIDString = "1";

				if (countryId != 0) {
					localeIDString = String.valueOf(countryId);
				}

				attributes.put("localeId", localeIDString);

				Kahuna.getInstance().setUserAttributes(attributes);

				Utils.printLogInfo("COUNTRIES", "reset discount");

				// Discount values are reset to the literal string "null" rather than removed, and
				// the value type to 0.
				editor.putBoolean("UserDiscountCodeManually", false);
				editor.putString("UserDiscountCodeCode", "");
				editor.putString("userDiscountCode", "null");
				editor.putString("userDiscountPercentage", "null");
				editor.putString("userDiscountValue", "null");
				editor.putInt("userDiscountValueType", 0);

				// Clears recent-city slots 0 to 4: id 0 and empty name, latitude and longitude.
				for (int i = 0; i < 5; i++) {
					editor.putInt("latestCity_" + i, 0);
					editor.putString("latestCityNames_" + i,
							"");
					editor.putString(
							"latestCitiesLatitude_" + i, "");
					editor.putString(
							"latestCitiesLongitude_" + i, "");
				}
				// apply writes every put above as one batch, in the background.
				editor.apply();

				// Resets the loader's last-refresh marker so it starts from 0 after the country
				// change.
				LoaderUtils.lastRefreshLocation = 0;
				MyApp app = (MyApp) getActivity().getApplication();
				Tracker easyTracker = app
						.getTracker(MyApp.TrackerName.APP_TRACKER);
				easyTracker.send(AnalyticsUtils.createEvent("Change Country",
						"TAP", "Country - " + countryName, null));
				Intent iSplash = new Intent(MyApp.getContext(),
						IntroActivity.class);
				// The "settings" caller extra tells IntroActivity where the restart came from.
				iSplash.putExtra("com.dalnedor.android.ui.IntroActivity.CALLER", "settings");
				startActivity(iSplash);
				// The host activity is finished before the dialog is dismissed, so the user lands
				// in IntroActivity.
				getActivity().finish();
				dismiss();
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(MyApp.getContext());
				SharedPreferences.Editor editor = prefs.edit();
				// The cancelled choice and its country code are saved so that other code can tell
				// this offer was declined.
				editor.putBoolean("cancelPressedCountry", true);
				editor.putString("cancelPressedSelCountry", countryCode);
				editor.apply();
				dismiss();
			}
		});

		return v;
	}
}
