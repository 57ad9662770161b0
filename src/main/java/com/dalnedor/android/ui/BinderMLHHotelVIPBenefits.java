/*
 * Binds VIP benefit descriptions from a cursor into a text view, with a single view type 0 for all
 * rows.
 */
package com.dalnedor.android.ui;

import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AltCursorAdapter;

public class BinderMLHHotelVIPBenefits implements AltCursorAdapter.ViewBinder {

    public BinderMLHHotelVIPBenefits() { }

    @Override
    public int getItemViewType(Cursor cursor, int position) {
        return 0;
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        int id = view.getId();
        if (id == R.id.txtVipBenefitDescription) {
            TextView textView = (TextView) view;
            String val = cursor.getString(columnIndex);
            // A null or empty value clears the text.
            if (!TextUtils.isEmpty(val)) {
                // Leading and trailing whitespace is stripped before display.
                textView.setText(val.trim());
            } else {
                textView.setText("");
            }
        }
        // The method returns true for every view id, so the result does not show which views were
        // actually bound.
        return true;
    }
}
