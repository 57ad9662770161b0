/*
 * Hosts the cancellation policy screen: it sets the layout and title, then places
 * MLHCancellationPolicyFragment in flFragmentHolder with the search data inherited from
 * MLHActivity. A settings click opens the system settings screen. An OK result for
 * REQUEST_CODE_MLH_ACTIVITY passes a result back and closes the screen.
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

public class MLHCancellationPolicyActivity extends MLHActivity implements ErrorDialogFragment.OnErrorDialogListener, MaintenanceDialogFragment.OnMaintenanceDialogListener {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mlh_fragment_activity);
        setTitle(R.string.cancellation_policy);
        // Runs on every onCreate; replace swaps out any fragment restored into the holder after
        // recreation.
        showCancellationPolicy(mlhSearchData);

    }

    public void  showCancellationPolicy(Bundle mlhSearchData){
        Fragment fragment = MLHCancellationPolicyFragment.newInstance(mlhSearchData);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // This null check is a guard only, since newInstance always constructs a fragment.
        if (null != fragment) {
            fragmentManager.beginTransaction().replace(R.id.flFragmentHolder, fragment, "hotelRoomTag").commit();
        }
    }


    @Override
    public void onRetryMaintenance(int loaderId) {

    }

    @Override
    public void onRetryClick() {

    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void onSettingsClick() {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        // Opens the system settings screen; when it returns, the result passes through
        // onActivityResult.
        startActivityForResult(intent, 200);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_CODE_MLH_ACTIVITY with RESULT_OK returns a result and closes this screen. Anything else
        // goes to super.
        if (requestCode == REQUEST_CODE_MLH_ACTIVITY && resultCode == RESULT_OK) {
            // returnActivityResult runs before finish, so the result is set while the activity is
            // still open.
            returnActivityResult();
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }



}
