/*
 * Hosts a TravelDealsFragment built from the launching intent's extras and relays the deal-loaded
 * callbacks to it. For search results (intent extra "type" of -1) it shows a control bar that
 * returns to SearchActivity. It marks saved state so that a re-created instance sets
 * TravelDealsFragment.alreadySent. The action bar leads home to MainActivity or to
 * MyAccountActivity.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.ErrorDialogFragment;

public class TravelDealsActivity extends BaseActivity implements GetTodayDealsFragment.OnTodayDealsListener,
        ErrorDialogFragment.OnErrorDialogListener {

    /**
     * Once initUI has run this holds a TravelDealsFragment, which the casts in the load callbacks
     * rely on.
     */
    private Fragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_traveals_top20);
        // initUI runs on every onCreate, including re-creation, so a new fragment replaces
        // whatever the placeholder holds.
        initUI();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // show the custom view as well
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbarlogo);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.opt_travel_deals, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void initUI() {
        Bundle b = new Bundle();
        // getExtras is null when the intent has no extras, and then the fragment gets an empty
        // bundle.
        if (getIntent().getExtras() != null) {
            b.putAll(getIntent().getExtras());
        }
        fragment = new TravelDealsFragment();
        fragment.setArguments(b);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.placeholder, fragment);
        ft.commit();

        if (getIntent() != null) {
            // A missing extra defaults to 0, which leaves the control bar untouched.
            int type = getIntent().getIntExtra("type", 0);
            // search results show the controls that lead back to the search screen
            if (type == -1) {
                LinearLayout llControlsHolder = (LinearLayout) findViewById(R.id.llControlsHolder);
                llControlsHolder.setVisibility(View.VISIBLE);

                llControlsHolder.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        startSearchActivity();
                    }
                });
            }
        }
    }

    private void startSearchActivity() {
        Intent intent = new Intent(this, SearchActivity.class);
        // If SearchActivity is already in the task, the activities above it are finished instead
        // of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onRetryClick() {
    }

    @Override
    public void onSettingsClick() {
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onTodayDealsLoaded() {
        ((TravelDealsFragment) fragment).onTodayDealsLoaded();
    }

    @Override
    public void onTopDealsLoaded() {
        ((TravelDealsFragment) fragment).onTopDealsLoaded();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The flag is written on every save, so the check in onRestoreInstanceState is true after
        // any restore.
        outState.putBoolean("onSaveTZ", true);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState.getBoolean("onSaveTZ")) {
            // alreadySent is static, so this affects every TravelDealsFragment in the process.
            TravelDealsFragment.alreadySent = true;
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return super.onRetainCustomNonConfigurationInstance();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Extras from the launching intent are forwarded to MainActivity.
                Intent ETgoHome = new Intent(this, MainActivity.class);
                ETgoHome.setAction("app.activity.action.BACK");
                if (getIntent().getExtras() != null) {
                    ETgoHome.putExtras(getIntent().getExtras());
                }
                // CLEAR_TOP finishes the activities above an existing MainActivity, and NEW_TASK
                // starts it in a task when needed.
                ETgoHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(ETgoHome);
                break;
            case R.id.menu_settings:
                Intent iSettings = new Intent(getApplication(), MyAccountActivity.class);
                iSettings.setAction("app.activity.action.BACK");
                startActivity(iSettings);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
