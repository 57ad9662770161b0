/*
 * Cursor-backed adapter whose drop-down list hides row 0 and shows every other row at a fixed
 * height, while the columns are still bound by SimpleCursorAdapter.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.database.Cursor;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;

public class SpinnerAdapter extends SimpleCursorAdapter {

	public SpinnerAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
		super(context, layout, c, from, to, flags);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// The casts below require the root of spinner_item to be a CheckedTextView.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) MyApp.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.spinner_item, null);
		}
		// Views are recycled, so each branch must set both visibility and height. Otherwise a view
		// that last showed row 0 would stay hidden.
		if (position == 0) {
			((CheckedTextView) convertView).setVisibility(View.GONE);
			((CheckedTextView) convertView).setHeight(0);
		} else {
			((CheckedTextView) convertView).setVisibility(View.VISIBLE);
			// Converts 60 dp to pixels; at a density of 2.0 the row is 120 px tall.
			float density = MyApp.getContext().getResources().getDisplayMetrics().density;
			((CheckedTextView) convertView).setHeight((int) (60 * density));
		}
		// Because convertView is non-null, the superclass reuses it and only binds the cursor data
		// into it.
		return super.getDropDownView(position, convertView, parent);
	}
}
