/*
 * Binds country names into checkable rows, checking only the row whose cursor position equals the
 * index passed to the constructor.
 */
package com.dalnedor.android.ui;

import android.database.Cursor;
import android.view.View;
import android.widget.CheckedTextView;

import com.dalnedor.android.ui.util.AltCursorAdapter;

public class BinderCountriesSettings implements AltCursorAdapter.ViewBinder {
    /**
     * Cursor position of the row to check; nothing here changes it after construction.
     */
    private int mSelectedItem;

    public BinderCountriesSettings(int selectedItem) {
        mSelectedItem = selectedItem;
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        switch (view.getId()) {
            case android.R.id.text1:
                CheckedTextView tvName = (CheckedTextView) view;

                // Every row is set explicitly to checked or unchecked, so a recycled view cannot
                // keep an old check.
                if (cursor.getPosition() == mSelectedItem) {
                    tvName.setChecked(true);
                } else {
                    tvName.setChecked(false);
                }

                // The name is always taken from the country_name column, whatever columnIndex was
                // passed in.
                tvName.setText(cursor.getString(cursor.getColumnIndex("country_name")));
                break;
        }

        return true;
    }

    @Override
    public int getItemViewType(Cursor cursor, int position) {
        return 0;
    }

}
