package com.dalnedor.android.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;

/**
 * The account screen of the older screens' settings menu: it shows the My Account tab
 * (MyAccountActivityFragment) as a screen of its own.
 */
public class MyAccountActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated screen gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, MyAccountActivityFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
