/*
 * Shows the VIP-benefits preview fragment for the inherited search bundle in flFragmentHolder,
 * under tag "hotelRoomTag". When a child started with REQUEST_CODE_MLH_ACTIVITY returns OK, it
 * forwards the result and closes. Of the dialog callbacks, only settings does anything: it opens
 * the system settings screen.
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

public class MLHIncludesVipBenefitsPreviewActivity extends MLHActivity
		implements ErrorDialogFragment.OnErrorDialogListener, MaintenanceDialogFragment.OnMaintenanceDialogListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mlh_fragment_activity);

		// Only on first creation; after recreation the fragment manager restores the fragment
		// already added.
		if (savedInstanceState == null) {
			showMLHIncludesVipBenefitsPreview(mlhSearchData);
		}
	}

	public void showMLHIncludesVipBenefitsPreview(Bundle mlhSearchData) {
		Fragment fragment = MLHIncludesVipBenefitsPreviewFragment.newInstance(mlhSearchData);
		FragmentManager fragmentManager = getSupportFragmentManager();

		if (fragment != null) {
			// Plain commit is used because this is only called from onCreate, before state can be
			// saved.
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
		// Request code 200 is not matched below and goes straight to super.
		startActivityForResult(intent, 200);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Only RESULT_OK for REQUEST_CODE_MLH_ACTIVITY closes and forwards the result. Everything else goes to super.
		case REQUEST_CODE_MLH_ACTIVITY:
			if (resultCode == RESULT_OK) {
				returnActivityResult();
				finish();
				return;
			}
			break;

		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
