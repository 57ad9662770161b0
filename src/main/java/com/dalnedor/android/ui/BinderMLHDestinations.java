/*
 * Binds a destination row by setting the trimmed city name on its city_name view and ignoring
 * every other view id.
 */
package com.dalnedor.android.ui;

import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AltCursorAdapter;

public class BinderMLHDestinations implements AltCursorAdapter.ViewBinder {

	@Override
	public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
		switch (view.getId()) {
		case R.id.city_name:
			TextView tvName = (TextView) view;
			String name = cursor.getString(columnIndex);
			// An empty or null name leaves the view's current text as it is.
			if (!TextUtils.isEmpty(name)) {
				tvName.setText(name.trim());
			}
			break;
		default:
			// Unhandled case
			break;
		}
		return true;
	}

	@Override
	public int getItemViewType(Cursor cursor, int position) {
		// No item types used.
		return 0;
	}

}
