/*
 * Shows the vouchers fragment only to a user with login credentials. With credentials it builds
 * the fragment at once; otherwise it opens the login screen for a result. It builds the fragment
 * only if login returns RESULT_OK for request 1 and finishes on any other result. The activity's
 * intent extras become the fragment's arguments.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalnedor.android.R;
import com.dalnedor.util.UserUtils;

public class VouchersActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic);

		if (UserUtils.hasLoginCredentials() != null) {
			initUI();
		} else {
			final Intent iLogin = new Intent(getApplication(), LoginActivity.class);
			iLogin.putExtra("com.dalnedor.android.ui.LoginActivity.CALLER_URL", "Vouchers");
			iLogin.setAction("app.activity.action.BACK");
			// Request code 1 is the one onActivityResult accepts.
			startActivityForResult(iLogin, 1);
			UserUtils.hasCanceledVoucherLogin = 1;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled login or any other request code closes the screen.
		if (resultCode != RESULT_OK || requestCode != 1) {
			finish();
		} else {
			initUI();
		}
	}

	private void initUI(){
		final Bundle b = new Bundle();
		// getExtras can be null, so they are copied only when present; the fragment always gets a
		// non-null Bundle.
		if(getIntent().getExtras()!=null){
			b.putAll(getIntent().getExtras());
		}

		Fragment f = new VouchersFragment();
		f.setArguments(b);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.placeholder, f);
		ft.commit();
	}

}
