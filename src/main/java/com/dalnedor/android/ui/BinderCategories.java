/*
 * Sets category names from a cursor on category_name views, and shows the today_top_deals string
 * instead when the name is null or empty. The constructor ignores its context.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AltCursorAdapter;

public class BinderCategories implements AltCursorAdapter.ViewBinder {

    public BinderCategories(Context context) {

    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        switch (view.getId()) {
            case R.id.category_name:
                TextView tvName = (TextView) view;
                String name = cursor.getString(columnIndex);
                if (TextUtils.isEmpty(name)) {
                    // A row with no name shows the top-deals label instead of blank text.
                    tvName.setText(R.string.today_top_deals);
                } else {
                    tvName.setText(name);
                }
                break;
        }

        /**
         * Must return true in this block of code,
         * otherwise the function will not set the value for the view
         */
        return true;
    }

    @Override
    public int getItemViewType(Cursor cursor, int position) {
        // Every row uses the same single view type.
        return 0;
    }

}
