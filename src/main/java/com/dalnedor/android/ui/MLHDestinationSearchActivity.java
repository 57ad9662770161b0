package com.dalnedor.android.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.dalnedor.android.R;

/**
 * Hotel destination search of the older hotel screens (MLHHomeFragment, MLHCalendarSearchFragment):
 * hosts MLHDestinationsFragment with the caller's search data; the fragment sets the picked
 * destination as this activity's result and finishes it.
 */
public class MLHDestinationSearchActivity extends MLHActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mlh_fragment_activity);

		if (savedInstanceState == null) {
			FragmentManager fm = getSupportFragmentManager();
			fm.beginTransaction().replace(R.id.flFragmentHolder, MLHDestinationsFragment.newInstance(mlhSearchData),
					"mlhDestinationsTag").commit();
		}
	}
}
