/*
 * Hosts the confirm-booking fragment, built from the mlhSearchData held by the MLHActivity base
 * class. The fragment is created only on a fresh start, and the fragment manager restores it after
 * recreation. Only an OK result for REQUEST_CODE_MLH_ACTIVITY ends this screen early; every other
 * result is left to the base class.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;

/**
 * Confirm-booking screen: hosts ConfirmBookingFragment under "confirmBookingTag" with the search
 * data of the chosen rate. BaseMLHActivity starts it for REQUEST_CODE_MLH_ACTIVITY; a booking
 * shown on MLHBookingActivity comes back here as RESULT_OK and closes this screen with that result.
 */
public class ConfirmBookingActivity extends MLHActivity implements ErrorDialogFragment.OnErrorDialogListener,
		MaintenanceDialogFragment.OnMaintenanceDialogListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple_activity);
		setTitle(R.string.confirm_booking);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// After recreation the fragment manager already holds the restored fragment, and replacing
		// it here would throw away its state.
		if (savedInstanceState == null) {
			showConfirmBooking(mlhSearchData);
		}
	}

	public void showConfirmBooking(Bundle mlhSearchData) {
		Fragment fragment = ConfirmBookingFragment.newInstance(mlhSearchData);
		FragmentManager fragmentManager = getSupportFragmentManager();
		// The tag lets the fragment be found again under "confirmBookingTag"; replace leaves a
		// single fragment in the holder.
		fragmentManager.beginTransaction().replace(R.id.flFragmentHolder, fragment, "confirmBookingTag").commit();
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
		startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 200);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request code, or a booking result other than RESULT_OK, is passed on to the
		// base class unchanged.
		if (requestCode == REQUEST_CODE_MLH_ACTIVITY && resultCode == RESULT_OK) {
			returnActivityResult();
			finish();
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
