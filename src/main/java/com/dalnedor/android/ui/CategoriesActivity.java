/*
 * Hosts one CategoriesFragment in the placeholder of the basic layout and hands it the launching
 * intent's extras as arguments. Results for request code 1005 (any result code) or 1013 (RESULT_OK
 * only) pass their returned search bundle to that fragment's updateUi.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalnedor.android.R;

public class CategoriesActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.basic);
		initUI();
	}

	private void initUI() {
		Bundle b = new Bundle();
		// The fragment reads its parent id, name and category class from these copied extras.
		b.putAll(getIntent().getExtras());

		Fragment f = new CategoriesFragment();

		f.setArguments(b);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.placeholder, f, CategoriesFragment.TAG);
		ft.commit();
	}
	
	public Fragment getCurrentFragment() {

		return getSupportFragmentManager().findFragmentByTag(CategoriesFragment.TAG);

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// For example, 1013 with RESULT_CANCELED is ignored, while 1005 with RESULT_CANCELED is
		// still handled.
		if( (requestCode==1005) || (requestCode == 1013 && resultCode==RESULT_OK))
		{
			if(data!=null)
			{
				Bundle mlhSearchData =  data.getExtras().getBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData");
				// Update Categories fragment with the returned search data
				Fragment frag = getCurrentFragment();
				// If no fragment is found under the tag, the one in content_frame is tried
				// instead.
				if( frag==null)
				{
					FragmentManager fm = getSupportFragmentManager();				
					frag = fm.findFragmentById(R.id.content_frame);					
				}	
				if( frag instanceof CategoriesFragment)
				{
					CategoriesFragment catFrag = (CategoriesFragment)frag;
					// Only 1013 passes true to updateUi.
					if(requestCode == 1013)
					{
						catFrag.updateUi(mlhSearchData, true);
					}
					else
					{
						catFrag.updateUi(mlhSearchData, false);
					}
				}
			}
		}
	}
}
