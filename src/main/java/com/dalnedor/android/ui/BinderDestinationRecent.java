/*
 * Binds a recent destination's text to the name view of a row made by a SimpleAdapter. Only the
 * name id is handled, and the method returns true for it; any other view id returns false.
 */
package com.dalnedor.android.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dalnedor.android.R;

/**
 * This class implements data binding from a map to the name view of each
 * recent destination
 */
public class BinderDestinationRecent implements SimpleAdapter.ViewBinder {
    @Override
    public boolean setViewValue(View view, Object data, String textRepresentation) {

        boolean result = false;
        switch (view.getId()) {
            case R.id.name:
                TextView tvName = (TextView) view;
                // The view is made visible first, so a view hidden for an earlier empty value
                // shows again when it gets text.
                tvName.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(textRepresentation)) {
                    tvName.setVisibility(View.GONE);
                } else {
                    tvName.setText(textRepresentation);
                }
                result = true;
                break;
        }
        return result;
    }
}
