/*
 * Sets city names from a cursor on city_name views and logs the "cityNotAvailableSelected"
 * preference, which defaults to 0, on each bind. It returns false for every view, including the
 * ones it has just set.
 */
package com.dalnedor.android.ui;

import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.util.Utils;

public class BinderCitiesNew implements AltCursorAdapter.ViewBinder {

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        switch (view.getId()) {

            case R.id.city_name:
                TextView tvName = (TextView) view;
                tvName.setText(cursor.getString(columnIndex));
                // Read on every city bind, but only used for the log line below; it does not
                // change what is shown.
                int selectedCityNotAvailable = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("cityNotAvailableSelected", 0);
                Utils.printLogInfo("SELECTED_CITY_NOT_AVAIL_OPTION", selectedCityNotAvailable);

                break;
        }

        // Unlike the other cursor binders here, this one reports false even for views it has
        // filled.
        return false;
    }

    @Override
    public int getItemViewType(Cursor cursor, int position) {
        return 0;
    }

}
