/*
 * Shows the room booking fragment for the inherited search bundle, under tag "hotelRoomTag", and
 * passes card selections on to that fragment. onStart sends a screen view whose name is built from
 * the location saved by MLHHotelsActivity and a saved hotel name. A child started with
 * REQUEST_CODE_MLH_ACTIVITY that returns OK makes this screen forward the result and close.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.util.AnalyticsUtils;

public class MLHRoomActivity extends MLHActivity implements ErrorDialogFragment.OnErrorDialogListener,
		MaintenanceDialogFragment.OnMaintenanceDialogListener, CreditCardFragment.OnCardSelectedListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mlh_fragment_activity);

		// Runs on every creation, so a recreated activity replaces any restored fragment with a
		// new one.
		showMLHHotelRoomDetails(mlhSearchData);
	}

	public void showMLHHotelRoomDetails(Bundle mlhSearchData) {

		Fragment fragment = MLHRoomFragment.newInstance(mlhSearchData);
		FragmentManager fragmentManager = getSupportFragmentManager();

		if (fragment != null) {
			fragmentManager.beginTransaction().replace(R.id.flFragmentHolder, fragment, "hotelRoomTag")
					.commit();
		}
	}

	@Override
	public void onRetryMaintenance(int loaderid) {
	}

	@Override
	public void onCancelClick() {
	}

	@Override
	public void onRetryClick() {
	}

	@Override
	public void onSettingsClick() {
		Intent intent = new Intent(Settings.ACTION_SETTINGS);
		// Request code 200 has no case below and is handled only by super.
		startActivityForResult(intent, 200);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_CODE_MLH_ACTIVITY:
			// A successful return forwards the result and closes. super is skipped on that path.
			if (resultCode == RESULT_OK) {
				returnActivityResult();
				finish();
				return;
			}
			break;

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCardSelected() {

		// Relies on the fragment added by showMLHHotelRoomDetails still being present under this
		// tag; the cast assumes it is a MLHRoomFragment.
		MLHRoomFragment f = (MLHRoomFragment) getSupportFragmentManager().findFragmentByTag("hotelRoomTag");

		f.onCardSelected();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Get tracker.
		MyApp app = (MyApp) getApplication();
		Tracker v3EasyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
		String selectedHotelName = prefs.getString("selectdHotelName", "");
		// Missing preferences fall back to "" for the hotel and "location" for the place.
		String selectedLocation = prefs.getString("mlhHotelLocation", "location");

		// For example, country "GB", location "Paris" and hotel "Grand" give
		// "gb/booking/hotels/confirm booking/Paris/Grand"; toLowerCase here uses the default
		// locale.
		v3EasyTracker.setScreenName(AnalyticsUtils.getCurrentCountryCode().toLowerCase() + "/booking/hotels/"
				+ "confirm booking/" + selectedLocation + "/" + selectedHotelName);

		// Send a screen view.
		v3EasyTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
}
