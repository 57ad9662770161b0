/*
 * Shows the purchasable sub-deals of one local deal in a list, read from the local deal content
 * provider through a CursorLoader. The launching intent's extras (dealId, dealParentBought,
 * fromLocalDeals) decide which rows the query selects. The loader is restarted on every onResume,
 * so the current time used as the expiry cutoff is fresh each time. Its cursor is bound to an
 * AltCursorAdapter whose BinderLocalDealsChildren draws each row. Tapping a row that is both
 * selling and a direct link opens TravelDealExternalInfoActivity with the deal's third-party URL
 * and merchant name.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.util.AnalyticsUtils;

import java.util.Date;

public class LocalDealChildrenActivity extends BaseActivity {

	private ListView mListView;
	/**
	 * Created with no cursor in initUI; onLoadFinished supplies its cursor once the query returns.
	 */
	private AltCursorAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_local_deal_children);
		getSupportActionBar().setTitle(R.string.app_name);

		// Must run before onResume starts the loader, because onLoadFinished dereferences mAdapter
		// and mListView.
		initUI();

	}

	@Override
	protected void onStart() {
		super.onStart();
		MyApp application = (MyApp) getApplication();
		// Sends one screen-view hit each time the activity becomes visible, named after the
		// current country code.
		Tracker mTracker = application
				.getTracker(MyApp.TrackerName.APP_TRACKER);
		mTracker.setScreenName(AnalyticsUtils.getCurrentCountryCode()
				+ " /purchase/local/choose your deal");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	public void onResume() {
		LoaderManager lm = getSupportLoaderManager();

		// Restarting rather than initialising discards any earlier result, so a deal that expired
		// while the screen was hidden drops out when the user comes back.
		lm.restartLoader(LoaderIds.CURSOR_LOCAL_DEAL_CHILDREN, null, cursorCallbacks);
		super.onResume();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle args) {
			CursorLoader loader = null;
			switch (id) {
			case LoaderIds.CURSOR_LOCAL_DEAL_CHILDREN:// local deals children

				String[] projectionChild = new String[] { "DISTINCT local_deal_id",
						"_id", "local_deal_headline",
						"local_deal_image_url",
						"local_deal_is_direct_link",
						"local_deal_price",
						"local_deal_price_text",
						"local_deal_url",
						"local_deal_city_id",
						"local_deal_selling_bool",
						"local_deal_expiry_date",
						"local_deal_is_direct_link",
						"local_deal_third_party_url",
						"local_deal_merchant_name",
						"local_deal_sort_order", };
				// getExtras() must not be null here. A missing dealParentBought reads as 0 and
				// takes this branch, which lists only rows whose parent is dealId.
				if (getIntent().getExtras().getInt("dealParentBought") == 0) {
					// The second argument is the current time in epoch milliseconds, so
					// local_deal_expiry_date must be stored in the same unit for the ">= ?" test
					// to drop expired rows.
					String[] selectionArgsChild = new String[] {
							String.valueOf(getIntent().getExtras().getInt(
									"dealId")),
							String.valueOf(new Date().getTime()) };
					loader = new CursorLoader(
							getApplicationContext(),
							DB.LocalDeal.CONTENT_URI,
							projectionChild,
							"local_deal_parent_deal_id"
									+ "=? AND "
									+ "local_deal_expiry_date"
									+ " NOT NULL AND "
									+ "local_deal_expiry_date"
									+ " >= ?", selectionArgsChild,
							"local_deal_sort_order" + " ASC");

				} else {
					/**
					 * If parent page was bought, we want to get father's
					 * children
					 */
					if(getIntent().getExtras().getBoolean("fromLocalDeals")) {
						// The four values fill the placeholders in order: the parent id, the same
						// id again for the parent's own row, the current time, and "1". This
						// returns the parent itself plus its children, but only rows flagged as
						// purchasable when the parent is bought.
						String[] selectionArgs = new String[] {
								String.valueOf(getIntent().getExtras().getInt("dealId")),
								String.valueOf(getIntent().getExtras().getInt("dealId")),
								String.valueOf(new Date().getTime()),
								"1" };
						loader = new CursorLoader(
								getApplicationContext(),
								DB.LocalDeal.CONTENT_URI,
								projectionChild,
								"("
										+ "local_deal_parent_deal_id"
										+ "=? or ("
										+ "local_deal_id"
										+ "=? "
										+ "))"
										+ " AND "
										+ "local_deal_expiry_date"
										+ " NOT NULL AND "
										+ "local_deal_expiry_date"
										+ " >= ?"
                                        + " AND " + "local_deal_can_be_purchased_if_parent" + " = ?",
								selectionArgs,
								"local_deal_sort_order" + " ASC");

					} else {
						// Builds the same selection and arguments as the fromLocalDeals branch.
						String[] selectionArgs = new String[] {
								String.valueOf(getIntent().getExtras().getInt("dealId")),
								String.valueOf(getIntent().getExtras().getInt("dealId")),
								String.valueOf(new Date().getTime()),
								"1" };
						loader = new CursorLoader(
								getApplicationContext(),
								DB.LocalDeal.CONTENT_URI,
								projectionChild,
								"("
										+ "local_deal_parent_deal_id"
										+ "=? or ("
										+ "local_deal_id"
										+ "=? "
										+ "))"
										+ " AND "
										+ "local_deal_expiry_date"
										+ " NOT NULL AND "
										+ "local_deal_expiry_date"
										+ " >= ?"
                                        + " AND " + "local_deal_can_be_purchased_if_parent" + " = ?",
								selectionArgs,
								"local_deal_sort_order" + " ASC");
					}

				}

				break;

			default:
				break;
			}
			// Stays null for any id other than CURSOR_LOCAL_DEAL_CHILDREN.
			return loader;
		}

		@Override
		public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
			switch (loader.getId()) {
			case LoaderIds.CURSOR_LOCAL_DEAL_CHILDREN:
				mAdapter.swapCursor(null);
				mAdapter.swapCursor(cursor);

				// If the adapter is already attached, the list is only told to redraw; otherwise
				// it is attached again.
				if (mAdapter.equals(mListView.getAdapter())) {
					mAdapter.notifyDataSetChanged();
				} else {
					mListView.setAdapter(mAdapter);
				}
				break;

			default:
				break;
			}
		}

		@Override
		public void onLoaderReset(Loader<Cursor> arg0) {
		}
	};

	private void initUI() {

		mListView = (ListView) findViewById(R.id.child_list);
		mListView.setItemsCanFocus(true);

		int white = getResources().getColor(android.R.color.white);
		// The cache colour hint matches the white background, so the list does not paint a
		// different colour behind rows while it scrolls.
		mListView.setCacheColorHint(white);
		mListView.setBackgroundColor(white);
		mListView.setDivider(new ColorDrawable(getResources().getColor(
				R.color.list_divider)));
		// This is one raw pixel, unlike the dp-based divider used in the fragment.
		mListView.setDividerHeight(1);

		// Only the headline and selling-flag columns are mapped to views; the binder set below
		// controls how those views are filled.
		mAdapter = new AltCursorAdapter(this, new int[] { R.layout.local_deal_children_item }, null, new String[] { "local_deal_headline", "local_deal_selling_bool" }, new int[] { R.id.local_deal_headline,
				R.id.local_deal_sold_out});
		// No refresh listener is passed and the country flag is fixed to false.
		mAdapter.setViewBinder(new BinderLocalDealsChildren(this,null ,false));
		mListView.setAdapter(mAdapter);

		AdapterView.OnItemClickListener onItemClickListener =

		new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				AltCursorAdapter altCA = (AltCursorAdapter) parent.getAdapter();
				Cursor c = altCA.getCursor();
				// The list position equals the cursor row index, so moving the cursor reads the
				// tapped deal's columns.
				c.moveToPosition(position);

				String dealId = c.getString(c
						.getColumnIndex("local_deal_id"));
				String cityId = c.getString(c
						.getColumnIndex("local_deal_city_id"));
				String headline = c.getString(c
						.getColumnIndex("local_deal_headline"));
				String urlSource = c.getString(c
						.getColumnIndex("local_deal_url"));

				float dealPrice = c.getFloat(c.getColumnIndex("local_deal_price"));
				String dealPriceText = c
						.getString(c.getColumnIndex("local_deal_price_text"));
				int isDirectLink = c
						.getInt(c
								.getColumnIndex("local_deal_is_direct_link"));
				String thirdPartyUrl = c
						.getString(c
								.getColumnIndex("local_deal_third_party_url"));
				String provider = c
						.getString(c
								.getColumnIndex("local_deal_merchant_name"));
				int dealsSelling = c
						.getInt(c
								.getColumnIndex("local_deal_selling_bool"));
				// Rows that are not selling, or not direct links, do nothing when tapped.
				if (dealsSelling == 1 && isDirectLink == 1) {
					Intent iDealInfo = new Intent(MyApp.getContext(),
							TravelDealExternalInfoActivity.class);
					iDealInfo
							.setAction("app.activity.action.BACK");

					String newUrl = thirdPartyUrl;
					if (!thirdPartyUrl.startsWith("http://")
							&& !thirdPartyUrl.startsWith("https://")) {
						newUrl = "http://" + thirdPartyUrl;
					}
					iDealInfo
							.putExtra(
									"com.dalnedor.android.ui.TravelDealExternalInfoActivity.URL", newUrl);
					iDealInfo.putExtra(
							"com.dalnedor.android.ui.TravelDealExternalInfoActivity.PROVIDER",
							provider);
					startActivity(iDealInfo);
				}
			}
		};
		mListView.setOnItemClickListener(onItemClickListener);
	}
}
