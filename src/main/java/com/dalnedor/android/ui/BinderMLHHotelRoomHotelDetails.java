/*
 * Binds cursor values onto hotel detail list items for an AltCursorAdapter, with every row
 * reported as view type 0. Only the hotel name view is filled.
 */
package com.dalnedor.android.ui;

import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AltCursorAdapter;

public class BinderMLHHotelRoomHotelDetails implements AltCursorAdapter.ViewBinder {
    @Override
    public int getItemViewType(Cursor cursor, int position) {
        return 0;
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        int id = view.getId();

        if (id == R.id.txtHotelName) {
            TextView textView = (TextView) view;
            String val = cursor.getString(columnIndex);

            // A null or empty name leaves the view's existing text unchanged; otherwise
            // surrounding whitespace is trimmed.
            if (!TextUtils.isEmpty(val)) {
                textView.setText(val.trim());
            }
        }
        return true;
    }
}
