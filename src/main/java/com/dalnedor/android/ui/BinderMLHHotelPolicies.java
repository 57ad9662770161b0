/*
 * Copies a policy's name and description from a cursor row into two text views, trimming each
 * value. An empty or null value is skipped, so the view keeps whatever text and visibility it
 * already had. The binder returns true for every view and reports a single view type.
 */
package com.dalnedor.android.ui;

import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AltCursorAdapter;

public class BinderMLHHotelPolicies implements AltCursorAdapter.ViewBinder {

    public BinderMLHHotelPolicies() {

    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {

        switch (view.getId()) {
            case R.id.txtPolicyName:
                TextView txtPolicyName = ((TextView) view);

                String policyName = cursor.getString(columnIndex);
                // No else branch: nothing clears or hides the view here when the name is empty.
                if (!TextUtils.isEmpty(policyName)) {
                    txtPolicyName.setText(policyName.trim());
                }

                break;

            case R.id.txtPolicyDescription:
                TextView txtDescription = ((TextView) view);

                String description = cursor.getString(columnIndex);
                if (!TextUtils.isEmpty(description)) {
                    txtDescription.setText(description.trim());
                }

                break;

        }

        return true;

    }

    @Override
    public int getItemViewType(Cursor cursor, int position) {
        return 0;
    }

}
