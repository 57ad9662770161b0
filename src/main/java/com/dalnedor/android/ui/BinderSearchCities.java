/*
 * Binds a city search row: it puts the column's text into the view with ID search_city_name,
 * leaves any other view untouched, returns true for every view, and gives every row view type 0.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.ImageDownloader;

public class BinderSearchCities implements AltCursorAdapter.ViewBinder {

	private final ImageDownloader mImageDownloader = new ImageDownloader();
	/**
	 * Screen density, read once in the constructor.
	 */
	private final float mDensity;

	public BinderSearchCities(final Context context) {

		mDensity = context.getResources().getDisplayMetrics().density;
	}

	@Override
	public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
		final int viewId = view.getId();
		switch (viewId) {

		case R.id.search_city_name:

			final TextView tvName = (TextView) view;
			tvName.setText(cursor.getString(columnIndex));

			break;

		}

		return true;
	}

	@Override
	public int getItemViewType(Cursor cursor, int position) {
		return 0;
	}
}
