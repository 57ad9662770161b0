/*
 * Shows the hotel results list for the search bundle held by the base activity, and reacts to
 * results from the screens it opens. The list is built by replacing whatever is in
 * rlFragmentHolder with a new fragment tagged "hotelsTag". This happens on creation, when a child
 * reports an expired cache, and when the calendar returns. onStart writes the destination name to
 * default shared preferences under "mlhHotelLocation", which MLHRoomActivity later reads, and
 * sends an analytics screen view. Only one VIP-benefits tooltip is kept at a time, tracked in a
 * field that is cleared on close or click.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nhaarman.supertooltips.ToolTip;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.nhaarman.supertooltips.ToolTipView;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.util.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MLHHotelsActivity extends MLHActivity
		implements ErrorDialogFragment.OnErrorDialogListener, MaintenanceDialogFragment.OnMaintenanceDialogListener,
		ToolTipView.OnToolTipViewClickedListener, BinderMLHHotels.OnVipBenefitsIconClickListener {

	/**
	 * Lets getCurrentFragment choose between several visible content_frame fragments; when empty,
	 * the first visible one is used instead.
	 */
	private String curentFragmentTag;
	/**
	 * The tooltip on screen now, or null; it is kept so a new tooltip can replace it and a close
	 * request can remove it.
	 */
	private ToolTipView hotelVipBenefitToolTipView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mlh_hotels_activity);
		showMLHHotels(mlhSearchData);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Any exception, such as a null search bundle, falls back to the generic title; a missing
		// destination key does not throw, because getString returns null and format prints it.
		try {
			setTitle(String.format(getString(R.string.vip_hotels_in),
					mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.destinationName")));
		} catch (Exception e) {
			setTitle(getString(R.string.vip_hotels));
		}
	}

	public void showMLHHotels(Bundle mlhSearchData) {
		Fragment fragment = MLHHotelsFragment.newInstance(mlhSearchData);
		FragmentManager fragmentManager = getSupportFragmentManager();
		if (fragment != null) {
			// commitAllowingStateLoss lets this run even after state is saved, as it can when
			// called from onActivityResult, at the cost of losing the change if the activity is
			// later restored.
			fragmentManager.beginTransaction().replace(R.id.rlFragmentHolder, fragment, "hotelsTag")
					.commitAllowingStateLoss();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.opt_hotels_search, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onCancelClick() {
	}

	@Override
	public void onRetryClick() {
	}

	@Override
	public void onRetryMaintenance(int loaderid) {
	}

	@Override
	public void onSettingsClick() {
		Intent intent = new Intent(Settings.ACTION_SETTINGS);
		// No case below handles request code 200, so returning from settings only reaches
		// super.onActivityResult.
		startActivityForResult(intent, 200);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// For REQUEST_CODE_MLH_ACTIVITY, RESULT_OK passes the result up and closes,
		// RESULT_CODE_CACHE_EXPIRED rebuilds the list, and 1111 closes without a result. Both
		// closing paths return before super.
		case REQUEST_CODE_MLH_ACTIVITY:
			if (resultCode == RESULT_OK) {
				returnActivityResult();
				finish();
				return;
			} else if (resultCode == MLHListFragment.RESULT_CODE_CACHE_EXPIRED) {
				showMLHHotels(mlhSearchData);
			} else if (resultCode == 1111) {
				finish();
				return;
			}
			break;

		case 1005:

			// If the result has no data or no search extra, null is passed on to update.
			Bundle mlhSearchData = null;

			if (data != null && data.hasExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData")) {
				mlhSearchData = data.getBundleExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData");
			}

			// Falls back to the calendar dialog tag when no fragment in content_frame is found; if
			// neither lookup gives a MLHCalendarSearchFragment, the result is ignored.
			Fragment fragment = getCurrentFragment();
			if (fragment == null) {
				fragment = getSupportFragmentManager().findFragmentByTag("hotel_picker_calendar_dialog");
			}

			if (fragment instanceof MLHCalendarSearchFragment) {

				MLHCalendarSearchFragment mFragment = (MLHCalendarSearchFragment) fragment;
				mFragment.update(mlhSearchData);
			}

			break;

		case CalendarActivity.REQUEST_CODE_CALENDAR_ACTIVITY:

			// Keeps the previous search data when the extra is missing, but rebuilds the list
			// either way.
			if (data != null && data.hasExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData")) {
				this.mlhSearchData = data.getBundleExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData");
			}

			showMLHHotels(this.mlhSearchData);

			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onVipBenefitsIconClick(String tooltipText, View v) {

		// Remove previous tooltip
		if (hotelVipBenefitToolTipView != null) {
			hotelVipBenefitToolTipView.remove();
		}
		// Cleared even when nothing was shown, so the field never points at a removed view.
		hotelVipBenefitToolTipView = null;

		ToolTipRelativeLayout toolTipRelativeLayout = (ToolTipRelativeLayout) findViewById(
				R.id.hotelTooltipRelativeLayout);
		hotelVipBenefitToolTipView = toolTipRelativeLayout
				.showToolTipForView(new ToolTip().withText(tooltipText).withColor(0x00000000).withShadow()
						.withAnimationType(ToolTip.AnimationType.FROM_TOP), v);
		// Registering this activity lets a tap on the tooltip clear the field through
		// onToolTipViewClicked.
		hotelVipBenefitToolTipView.setOnToolTipViewClickedListener(this);
	}

	@Override
	public void onTooltipCloseRequested() {
		if (hotelVipBenefitToolTipView != null) {
			hotelVipBenefitToolTipView.remove();
		}
		hotelVipBenefitToolTipView = null;
	}

	@Override
	public void onToolTipViewClicked(ToolTipView toolTipView) {
		// A click on an older tooltip that has already been replaced leaves the current reference
		// in place.
		if (toolTipView == hotelVipBenefitToolTipView) {
			hotelVipBenefitToolTipView = null;
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
		SharedPreferences.Editor edit = prefs.edit();

		String hotelLocation = mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.destinationName");
		edit.putString("mlhHotelLocation", hotelLocation).apply();

		// Get tracker.
		MyApp app = (MyApp) getApplication();
		Tracker v3EasyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
		// For example, country "GB", location "Paris", 2 adults and dates "in" and "out" give
		// "gb/hotels/results/list/Paris/2/in-out"; a missing adults key adds 0.
		v3EasyTracker.setScreenName(
				AnalyticsUtils.getCurrentCountryCode().toLowerCase(Locale.getDefault()) + "/hotels/results/list/"
						+ hotelLocation + "/"
						+ mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults") + "/"
						+ mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForAPI")
						+ "-"
						+ mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForAPI"));

		v3EasyTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	/**
	 * Picks the visible fragment in content_frame: if exactly one is visible, it is returned. If
	 * several are visible, the first is returned when no tag is set; otherwise the others are
	 * hidden and the tagged one is returned. If none is visible, the tag lookup is tried alone.
	 * Returns null when nothing matches.
	 */
	public Fragment getCurrentFragment() {
		FragmentManager mFragmentManager = getSupportFragmentManager();

		List<Fragment> arrayFragments = mFragmentManager.getFragments();
		Fragment mFragment;

		if (arrayFragments != null) {
			List<Fragment> curentsVisibleFragments = new ArrayList<Fragment>();

			for (Fragment fragment : arrayFragments) {
				if (fragment != null && fragment.getId() == R.id.content_frame && fragment.isVisible()) {
					curentsVisibleFragments.add(fragment);
				}
			}

			if (curentsVisibleFragments.size() == 1) {
				mFragment = curentsVisibleFragments.get(0);
				return mFragment;

			} else if (curentsVisibleFragments.size() > 1) {
				if (TextUtils.isEmpty(curentFragmentTag)) {
					mFragment = curentsVisibleFragments.get(0);
					return mFragment;
				} else {
					// Side effect: every other visible content_frame fragment is hidden before the
					// tagged one is looked up.
					hideAllFragmentOfContentFrame(curentFragmentTag);
					mFragment = mFragmentManager.findFragmentByTag(curentFragmentTag);
					if (mFragment != null && mFragment.getId() == R.id.content_frame) {
						return mFragment;

					}
				}
			}
		}

		// Reached when no fragment is visible or the tagged lookup above failed.
		if (!TextUtils.isEmpty(curentFragmentTag)) {
			mFragment = mFragmentManager.findFragmentByTag(curentFragmentTag);
			if (mFragment != null && mFragment.getId() == R.id.content_frame) {
				return mFragment;
			}
		}

		return null;
	}

	/**
	 * Hides each added, visible fragment in content_frame whose tag differs from the given one; a
	 * null tag hides them all. Each hide is committed in its own transaction, allowing state loss.
	 */
	public void hideAllFragmentOfContentFrame(String curentFragmentTag) {
		FragmentManager mFragmentManager = getSupportFragmentManager();
		List<Fragment> arrayFragments = mFragmentManager.getFragments();
		if (arrayFragments != null) {
			for (Fragment mFragment : arrayFragments) {
				if (mFragment != null && mFragment.getId() == R.id.content_frame && mFragment.isAdded()
						&& mFragment.isVisible()) {
					if (curentFragmentTag == null || !curentFragmentTag.equals(mFragment.getTag())) {
						FragmentTransaction transaction = mFragmentManager.beginTransaction();
						transaction.hide(mFragment);
						transaction.commitAllowingStateLoss();
					}
				}
			}
		}
	}
}
