/*
 * Shows a calendar picker fragment for a search bundle taken from the launching intent's extras,
 * and hands the edited bundle back to the caller as the activity result. The extras are wrapped
 * under a fixed key and given to the fragment. When the fragment reports a search through either
 * listener interface, the bundle goes back under the same key with RESULT_OK and the activity
 * finishes. Back and Up presses go to the fragment first.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AppCompatActivity;
import android.view.MenuItem;

import com.dalnedor.android.R;
import com.dalnedor.util.Utils;

public class CalendarActivity extends AppCompatActivity implements MLHCalendarPickerFragment.OnSearchClickListener,AirfareHotelSearchBaseFragment.Callback {

	public static final String KEY_HEIGHT = "key_height";
	private Bundle mlhSearchData;

	public static final int REQUEST_CODE_CALENDAR_ACTIVITY = 1013;

	protected void onCreate(Bundle savedInstanceState) {
		Utils.changeLocale(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_activity_layout);
		setTitle(R.string.calendar_activity);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
		}
		mlhSearchData = this.getIntent().getExtras();
		// Only on first creation: after recreation the fragment manager restores the existing
		// fragment, so adding it again would stack a duplicate.
		if (savedInstanceState == null) {
			showCalendar();
		}
	}

	@Override
	public void OnSearchClick(Bundle mlhSearchData) {
		Intent intent = new Intent();
		intent.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
		setResult(RESULT_OK,intent);
		finish();
	}

	@Override
	public void onHotelSearch(Bundle mlhSearchData, boolean fromDate) {
		// The fromDate flag is not used here; both callbacks end the same way.
		OnSearchClick(mlhSearchData);
	}

	private void showCalendar() {

		Bundle args = new Bundle();
		args.putBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
		args.putBoolean("com.dalnedor.android.ui.AirfareHotelSearchBaseFragment.extra_disable_destination_check", true);
		Fragment fragment = MLHCalendarPickerFragment.newInstance(args);
		FragmentManager fragmentManager = getSupportFragmentManager();

		if (fragment != null) {
			fragmentManager
					.beginTransaction()
					.replace(R.id.fmCalendarPickerContainer,
							fragment,
							"hotel_picker_calendar_dialog").commitAllowingStateLoss();
		}
	}


	@Override
	public void onBackPressed() {
		// The tag matches the one used in showCalendar. A true return means the fragment consumed
		// the press; only false falls through to the default handling.
		MLHCalendarPickerFragment mMLHCalendarPickerFragment = (MLHCalendarPickerFragment) getSupportFragmentManager()
				.findFragmentByTag("hotel_picker_calendar_dialog");
		if (mMLHCalendarPickerFragment != null ) {
			if (!mMLHCalendarPickerFragment.onBackPressed()) {
				super.onBackPressed();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Up is routed through the same back logic so the fragment can intercept it.
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
