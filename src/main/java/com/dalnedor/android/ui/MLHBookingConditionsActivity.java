/*
 * Shows the booking conditions by placing a fragment built from the inherited mlhSearchData into
 * flFragmentHolder. Of the error and maintenance dialog callbacks, retry and cancel do nothing and
 * settings opens the system settings. When a child started with REQUEST_CODE_MLH_ACTIVITY returns
 * RESULT_OK, the result is passed back and this activity finishes.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;

public class MLHBookingConditionsActivity extends MLHActivity implements ErrorDialogFragment.OnErrorDialogListener,
		MaintenanceDialogFragment.OnMaintenanceDialogListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first so the transaction below can find flFragmentHolder.
		setContentView(R.layout.mlh_fragment_activity);

		showBookingConditions(mlhSearchData);
	}

	public void showBookingConditions(Bundle mlhSearchData) {
		Fragment frag = MLHBookingConditionsFragment.newInstance(mlhSearchData);
		FragmentManager fm = getSupportFragmentManager();
		if (frag != null) {
			// Replace rather than add, so a repeated call leaves only one fragment in the holder.
			fm.beginTransaction().replace(R.id.flFragmentHolder, frag, "hotelRoomTag").commit();
		}
	}

	@Override
	public void onRetryMaintenance(int loaderId) {
		// nothing

	}

	@Override
	public void onRetryClick() {
		// nothing

	}

	@Override
	public void onCancelClick() {
		// nothing from booking

	}

	@Override
	public void onSettingsClick() {
		Intent intent = new Intent("android.settings.SETTINGS");
		startActivityForResult(intent, 200);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_MLH_ACTIVITY && resultCode == RESULT_OK) {
			returnActivityResult();
			finish();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
