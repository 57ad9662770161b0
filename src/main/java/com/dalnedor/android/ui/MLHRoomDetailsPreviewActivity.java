/*
 * Shows the room details preview fragment for the inherited search bundle in flFragmentHolder,
 * under tag "hotelRoomTag". It closes and forwards the result either when a
 * REQUEST_CODE_MLH_ACTIVITY child returns OK or on an expired cache. The dialog callbacks do
 * nothing, except settings, which opens the system settings screen.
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

public class MLHRoomDetailsPreviewActivity extends MLHActivity
		implements ErrorDialogFragment.OnErrorDialogListener, MaintenanceDialogFragment.OnMaintenanceDialogListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mlh_fragment_activity);

		// Runs on every creation, including recreation, replacing any restored fragment.
		showMLHHotelRoomDetailsPreview(mlhSearchData);
	}

	public void showMLHHotelRoomDetailsPreview(Bundle mlhSearchData) {

		Fragment fragment = MLHRoomDetailsPreviewFragment.newInstance(mlhSearchData);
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
		// Request code 200 does not match the close condition below, so it reaches super.
		startActivityForResult(intent, 200);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_CODE_CACHE_EXPIRED closes this screen for any request code
		if ((requestCode == REQUEST_CODE_MLH_ACTIVITY && resultCode == RESULT_OK) || resultCode == MLHListFragment.RESULT_CODE_CACHE_EXPIRED) {
			// Forwarding the result before finish lets the cache-expired code reach the caller
			// too, so MLHHotelsActivity can rebuild its list.
			returnActivityResult();
			finish();
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
