/*
 * Binds recent city entries for a SimpleAdapter, showing each entry's text in name views and
 * hiding the view when the text is empty. It returns true only for name views, which leaves the
 * adapter to bind any other view its own way.
 */
package com.dalnedor.android.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dalnedor.android.R;

public class BinderCitiesRecent implements SimpleAdapter.ViewBinder {

    @Override
    public boolean setViewValue(View view, Object data, String textRepresentation) {
        boolean result = false;

        switch (view.getId()) {
            case R.id.name:
                TextView tvName = (TextView) view;
                // Visibility is reset first, because a recycled view may have been hidden by an
                // earlier empty entry.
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
