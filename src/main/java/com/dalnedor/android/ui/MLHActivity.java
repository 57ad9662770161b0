/*
 * Base for screens that carry a hotel search as one Bundle, mlhSearchData. The bundle is read from
 * the launching intent on a fresh start or from saved state on recreation, and saved back under
 * the same key. Subclasses change it through the replace methods, which create the bundle when
 * needed. For check-in and check-out dates they also refresh the derived formatted strings and the
 * stay duration. Results are reported to the parent activity when there is one.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalnedor.util.TimeUtils;

public abstract class MLHActivity extends BaseTabbedActivity {
    protected int finishedCursorLoadersCount;

    protected Bundle mlhSearchData;

    public static final int REQUEST_CODE_MLH_ACTIVITY = 1001;
    public static final int REQUEST_CODE_CHANGE_ROOM = 1002;
    public static final int REQUEST_CODE_LOGIN = 1003;
    public static final int REQUEST_CODE_LOGIN_OLD = 1004;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState == null) {
			getBundleValues(getIntent().getExtras());
		} else {
			getBundleValues(savedInstanceState);
		}
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// The bundle is reloaded before the superclass restores the view state.
		getBundleValues(savedInstanceState);
		super.onRestoreInstanceState(savedInstanceState);
	}

	public void returnActivityResult(int response) {
		Intent intent = new Intent();
		// When the activity runs inside a parent, the result is set on the parent so that it
		// reaches the parent's caller. The intent carries no data.
		if (getParent() == null) {
			setResult(response, intent);
		} else {
			getParent().setResult(response, intent);
		}
	}

	public void returnActivityResult() {
		returnActivityResult(Activity.RESULT_OK);
	}

    /**
     * Creates the bundle when it is missing, which lets each replace method put into it straight
     * after this call.
     */
    private void removeMlhSearchBundleValue(String key) {
        if (mlhSearchData == null)
            mlhSearchData = new Bundle();

        if (mlhSearchData.containsKey(key))
            mlhSearchData.remove(key);
    }

    protected void replaceMlhSearchBundleValue(String key, long value) {
        removeMlhSearchBundleValue(key);
        mlhSearchData.putLong(key, value);

        // synchronize send data on check in/out date changed for all friendly formats and stayDuration
        if (key.compareTo("com.dalnedor.android.ui.MLHListFragment.checkInDate") == 0) {
            removeMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForUI");
            mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForUI", TimeUtils.getMLHFormattedDate(value, true));

            removeMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForAPI");
            mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForAPI", TimeUtils.getMLHFormattedDate(value, false));

            mlhSearchData.putInt("com.dalnedor.android.ui.MLHListFragment.stayDuration", TimeUtils.daysBetween(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"), mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate")));
        }
        if (key.compareTo("com.dalnedor.android.ui.MLHListFragment.checkOutDate") == 0) {
            removeMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForUI");
            mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForUI", TimeUtils.getMLHFormattedDate(value, true));

            removeMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForAPI");
            mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForAPI", TimeUtils.getMLHFormattedDate(value, false));

            mlhSearchData.putInt("com.dalnedor.android.ui.MLHListFragment.stayDuration", TimeUtils.daysBetween(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"), mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate")));
        }
    }

    protected void replaceMlhSearchBundleValue(String key, int value) {
        removeMlhSearchBundleValue(key);
        mlhSearchData.putInt(key, value);
    }

    protected void replaceMlhSearchBundleValue(String key, String value) {
        removeMlhSearchBundleValue(key);
        mlhSearchData.putString(key, value);
    }

	/**
	 * mlhSearchData is replaced only when the key is present, so a bundle without it leaves the
	 * current value, possibly null.
	 */
	protected void getBundleValues(Bundle getBundle) {
		if (getBundle != null) {
			if (getBundle.containsKey("com.dalnedor.android.ui.MLHListFragment.mlhSearchData")) {
				mlhSearchData = getBundle.getBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData");
            }
		}
	}

    /**
     * Overrides Activity.setTitle so titles go to the support action bar; with no action bar the
     * call does nothing.
     */
    public void setTitle(CharSequence title) {
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setTitle(title);
        }
	}

    /**
     * Returns -1 when there is no bundle or it lacks the site edition key.
     */
    public int getSiteEdition() {
        if (mlhSearchData != null)
            return mlhSearchData.getInt("com.dalnedor.android.ui.DealResultsFragment.EXTRA_SITE_EDITION", -1);

        return -1;
	}

}
