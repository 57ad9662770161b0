/*
 * Hosts a Top20Fragment in the layout's placeholder and hands it the launching intent's extras as
 * arguments. A tappable controls bar opens the search screen, and the settings menu item opens the
 * account screen. The activity forwards onTopDealsLoaded to the fragment; the retry, cancel and
 * settings callbacks do nothing. A saved-state flag makes a restored activity set
 * Top20Fragment.alreadySent to true.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.ErrorDialogFragment;

public class Top20Activity extends BaseActivity implements
        ErrorDialogFragment.OnErrorDialogListener {
    /**
     * Created anew in initUI on every onCreate; onTopDealsLoaded casts it, so it must stay a
     * Top20Fragment.
     */
    private Fragment topFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_traveals_top20);

        initUI();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getActionBarHelper().showDalnedorLogo(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.opt_travel_deals, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void initUI() {
        Bundle b = new Bundle();
        // getExtras returns null when the intent carries no extras, so an empty bundle is passed
        // and the fragment always receives non-null arguments.
        if (getIntent().getExtras() != null) {
            b.putAll(getIntent().getExtras());
        }

        topFragment = new Top20Fragment();
        topFragment.setArguments(b);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace swaps out whatever fragment the manager put in the placeholder, such as one
        // restored after recreation, for the new instance.
        ft.replace(R.id.placeholder, topFragment);
        ft.commit();

        final LinearLayout llControlsHolder = findViewById(R.id.llControlsHolder);
        llControlsHolder.setVisibility(View.VISIBLE);

        llControlsHolder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startSearchActivity();
            }
        });

    }


    private void startSearchActivity() {
        Intent intent = new Intent(this, SearchActivity.class);
        // If a SearchActivity is already in the task, the activities above it, this one included,
        // are finished rather than stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    @Override
    public void onTopDealsLoaded() {
        ((Top20Fragment) topFragment).onTopDealsLoaded();
    }

    @Override
    public void onRetryClick() {
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onSettingsClick() {
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only bundles saved by this activity carry the flag, so a restore reads true and a first
        // launch never reaches onRestoreInstanceState.
        outState.putBoolean("onSaveTZ", true);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState.getBoolean("onSaveTZ")) {
            // Static field, so every Top20Fragment instance sees the change.
            Top20Fragment.alreadySent = true;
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
            case R.id.menu_settings:
                Intent iSettings = new Intent(getApplication(),
                        MyAccountActivity.class);
                iSettings.setAction("app.activity.action.BACK");
                startActivity(iSettings);
                break;
            default:
                break;
        }
        // Every item, settings included, still returns super's result.
        return super.onOptionsItemSelected(item);
    }


}
