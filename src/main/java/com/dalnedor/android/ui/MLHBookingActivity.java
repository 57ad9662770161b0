/*
 * Shows booking details for a hotel search in one fragment tagged bookingTag, built from the
 * search bundle that MLHActivity loads. Whether it was opened from the user's bookings picks the
 * theme and the way back. When it was not, both back and the home button lead to other screens.
 * Cancel-booking dialog clicks are passed on to the fragment, and each resume logs a screen view
 * with the stored hotel name.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.CancelBookingDialogFragment;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.util.FirebaseEventsUtil;

public class MLHBookingActivity extends MLHActivity implements ErrorDialogFragment.OnErrorDialogListener, MaintenanceDialogFragment.OnMaintenanceDialogListener, CancelBookingDialogFragment.OnCancelBookingDialogListener {
	public final static String KEY_IS_FROM_MYBOOKINGS = "key_is_from_mybookings";
	private boolean isFromMyBookings;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        // The extra is read and the theme set before super.onCreate, so the theme applies to the
        // views created afterwards.
        isFromMyBookings = getIntent().getBooleanExtra(KEY_IS_FROM_MYBOOKINGS, false);
		if (isFromMyBookings) {
			setTheme(R.style.Theme_NoActionBar);
		} else {
			setTheme(R.style.Theme_Home_NoActionBar);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple_activity);

		setTitle(R.string.booking_details_activity);

		// Outside the bookings flow, back first opens the hotel detail screen. The callback then
		// disables itself and re-dispatches so the default back handling runs; while still enabled
		// it would receive that dispatch again.
		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				if (!isFromMyBookings) {
					startHotelDetailActivity();
				}

				setEnabled(false);
				getOnBackPressedDispatcher().onBackPressed();
			}
		});

		// On recreation the fragment manager restores the fragment, so it is added only on a fresh
		// start. By then mlhSearchData has been filled by super.onCreate.
		if (savedInstanceState == null) {
			showMLHBooking(mlhSearchData);
		}
	}

	public void showMLHBooking(Bundle mlhSearchData) {
        Fragment fragment = MLHBookingFragment.newInstance(mlhSearchData, isFromMyBookings);
		FragmentManager fm = getSupportFragmentManager();
		if (fragment != null) {
			fm.beginTransaction().replace(R.id.flFragmentHolder, fragment, "bookingTag").commit();
		}

	}

	@Override
	public void onSettingsClick() {
		// Request code 200 has no branch in onActivityResult, so the result goes to the
		// superclass.
		startActivityForResult(new Intent(android.provider.Settings.ACTION_SETTINGS), 200);
	}

	@Override
	public void onRetryClick() {
	}
	
	@Override
	public void onCancelClick() {
	}

	@Override
	public void onRetryMaintenance(int typeHint) {

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			if (isFromMyBookings) {
				super.onOptionsItemSelected(item);
			} else {
                // Outside the bookings flow, home returns to MainActivity with the back action and
                // this screen's extras, clearing activities above it. Execution then continues to
                // the super call after the switch.
                Intent intent = new Intent(this, MainActivity.class);
                intent.setAction("app.activity.action.BACK");
                intent.putExtras(getIntent().getExtras());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An OK result from a screen started with REQUEST_CODE_MLH_ACTIVITY is passed up as OK and
		// this screen closes, skipping the superclass handler.
		if (requestCode == REQUEST_CODE_MLH_ACTIVITY) {
			if (resultCode == Activity.RESULT_OK) {
				returnActivityResult();
				finish();
				return;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
		// The screen path ends with the hotel name stored under selectedHotelName in the default
		// preferences, or with nothing when it is absent.
		FirebaseEventsUtil.firebaseEventScreenView("/booking/hotels/confirm booking/" + preferences.getString("selectedHotelName", ""));
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Forwards the dialog's OK click to the booking fragment.
	 */
	@Override
	public void onOkClickBookingDialog() {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag("bookingTag");
		// When no fragment has the tag the click is dropped; the cast needs the fragment to
		// implement the dialog listener.
		if (fragment != null) {
			((CancelBookingDialogFragment.OnCancelBookingDialogListener) fragment).onOkClickBookingDialog();
		}
	}

	@Override
	public void onCancelClickBookingDialog() {
		// call onCancelClickBookingDialog() of MLHBookingFragment
		Fragment fragment = getSupportFragmentManager().findFragmentByTag("bookingTag");
		if (fragment != null) {
			((CancelBookingDialogFragment.OnCancelBookingDialogListener) fragment).onCancelClickBookingDialog();
		}
	}

    /**
     * CLEAR_TOP brings back an existing DealInfoActivity if one is in the stack. deal_type 2 goes
     * with the current search data; the ID is its hotel id, the id the hotel's details load under.
     */
    private void startHotelDetailActivity() {
        Intent intent = new Intent(this, DealInfoActivity.class);
        intent.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("app.activity.action.BACK");
        intent.putExtra("com.dalnedor.android.ui.DealInfoActivity.deal_type", 2);
        // mlhSearchData must be non-null here; a missing hotelId is sent as 0.
        intent.putExtra("com.dalnedor.android.ui.DealInfoActivity.ID", mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.hotelId", 0));
        startActivity(intent);
    }
}
