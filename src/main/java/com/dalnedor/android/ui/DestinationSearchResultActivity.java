package com.dalnedor.android.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalnedor.android.R;

/**
 * Result screen of the destination search: hosts a single DestinationDealsFragment in
 * R.id.placeholder. The fragment reads the tapped "position" from this activity's intent.
 */
public class DestinationSearchResultActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.basic);
		if (savedInstanceState == null) {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.placeholder, new DestinationDealsFragment());
			ft.commit();
		}
	}
}
