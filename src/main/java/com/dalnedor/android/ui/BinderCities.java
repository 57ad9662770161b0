/*
 * Binds each city row's name into its TextView and puts a forward icon at its right end only when
 * the row has children and no city id was given (-1).
 */
package com.dalnedor.android.ui;

import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AltCursorAdapter;

public class BinderCities implements AltCursorAdapter.ViewBinder {
	
	/**
	 * The value -1 means no city was passed in, and only then is the forward icon shown.
	 */
	private int mCityId = -1;

	public BinderCities(int cityId) {
		mCityId = cityId;
	}
	
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
    	switch (view.getId()) {
            case R.id.city_name:
            	TextView tvName = (TextView) view;
            	tvName.setText(cursor.getString(columnIndex));
            	if (!cursor.isNull(cursor.getColumnIndex("city_has_children")) 
            			&& (cursor.getInt(cursor.getColumnIndex("city_has_children")) == 1)
            			&& mCityId == -1) {
            		Drawable goIcon = MyApp.getContext().getResources().getDrawable(R.drawable.ic_go);
            		// The drawable needs explicit bounds, here 14 by 20, or setCompoundDrawables
            		// would draw nothing.
            		goIcon.setBounds(new Rect(0, 0, 14, 20));
            		tvName.setCompoundDrawables(null, null, goIcon, null);
            	} else {
            		// Clearing the icon here keeps a reused row view from holding the icon of an
            		// earlier row.
            		tvName.setCompoundDrawables(null, null, null, null);
            	}
            	break;
        }
        return false;
    }

	@Override
	public int getItemViewType(Cursor cursor, int position) {
		// Every row uses the same layout, so a single view type is enough.
		return 0;
	}

}
