package com.dalnedor.android.ui;

import android.database.Cursor;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.dalnedor.android.data.DB;

/**
 * Old-version screen: a local deal's reviews, opened from the rating row of
 * LocalDealDetailsFragment. It shows LocalDealReviewsFragment on the deal's stored row
 * (DB.LocalDeal, found by the LocalDeal_id extra), as LocalDealInfoActivity's reviews tab does.
 */
public class LocalDealsReviewsActivity extends BaseActivity {

    private static final String TAG_REVIEWS = "local_deals_reviews";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new LocalDealReviewsFragment(), TAG_REVIEWS)
                    .commitNow();
        }
        LoaderManager.getInstance(this).initLoader(0, null, dealCallbacks);
    }

    private final LoaderManager.LoaderCallbacks<Cursor> dealCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

        @NonNull
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            int dealId = getIntent().getIntExtra(LocalDealReviewsFragment.LOCAL_DEAL_ID, 0);
            return new CursorLoader(LocalDealsReviewsActivity.this, DB.LocalDeal.CONTENT_URI, null,
                    DB.LocalDeal.ID + "=?", new String[]{String.valueOf(dealId)}, null);
        }

        @Override
        public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor c) {
            LocalDealReviewsFragment reviews =
                    (LocalDealReviewsFragment) getSupportFragmentManager().findFragmentByTag(TAG_REVIEWS);
            if (reviews != null && c != null && c.moveToFirst()) {
                reviews.initVariablesUI(c);
            }
        }

        @Override
        public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        }
    };
}
