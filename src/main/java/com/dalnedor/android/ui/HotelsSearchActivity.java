/*
 * Hosts a single MLHHomeFragment under the tag "mlhhome" in rlFragmentHolder, seeding it from the
 * EXTRA_MLH_SEARCH_DATA_TD bundle of the starting intent. When a child activity returns with
 * request code 1013 or 1015, its search bundle is passed to the existing fragment. If no fragment
 * is found under that tag, a new one is built from the bundle.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalnedor.android.R;

public class HotelsSearchActivity extends MLHActivity {
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mlh_hotels_activity);
		// Null when the intent carries no such extra; the null is passed on as is.
		Bundle mlhSearchData = this.getIntent().getBundleExtra("EXTRA_MLH_SEARCH_DATA_TD");
		showMlhSearchFragment(mlhSearchData);	
	}

	@Override
	public void returnActivityResult(int resultCode) {

		super.returnActivityResult(resultCode);
	}

	public void showMlhSearchFragment(Bundle mlhSearchData) {
		Fragment fragment = MLHHomeFragment.newInstance(mlhSearchData);

		String fragTag = "mlhhome";
		FragmentManager fm = this.getSupportFragmentManager();
		if (fragment != null)
			fm.beginTransaction()
					.replace(R.id.rlFragmentHolder, fragment, fragTag)
					.commit();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code is handled only by the superclass.
		if (requestCode == 1015 || requestCode == 1013) {
			
			// Stays null when the result carries no Intent, and the fragment then receives null.
			Bundle mlhSearchData = null;
			if (data != null) {
				mlhSearchData = data.getBundleExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData");
			}
			
			MLHHomeFragment fragment = (MLHHomeFragment) getSupportFragmentManager().findFragmentByTag("mlhhome");
			if(fragment != null){
				// The second update argument is true only for 1013 and false for 1015.
				if (requestCode == 1013)
					fragment.update(mlhSearchData,true);
				else 
					fragment.update(mlhSearchData,false);
			}else{
				// Reuses the same tag, so a later result finds this fragment through
				// findFragmentByTag.
				fragment = MLHHomeFragment.newInstance(mlhSearchData); 
				getSupportFragmentManager().beginTransaction().replace(R.id.rlFragmentHolder, fragment, "mlhhome").commit();
			}
		}
	}
}
