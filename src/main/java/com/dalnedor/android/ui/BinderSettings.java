/*
 * Binds SimpleAdapter map data to settings rows. The two text views are hidden when their text is
 * empty, and a chevron's visibility comes from a Boolean value. Any other view returns false, so
 * SimpleAdapter applies its default binding.
 */
package com.dalnedor.android.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dalnedor.android.R;

public class BinderSettings implements SimpleAdapter.ViewBinder {

    @Override
    public boolean setViewValue(View view, Object data, String textRepresentation) {
        boolean result = false;
        switch (view.getId()) {
            case R.id.tvItemName:
                TextView textView = (TextView) view;
                // Visibility is reset to VISIBLE first so that a reused view hidden for an earlier
                // empty value shows again once it gets text.
                textView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(textRepresentation)) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setText(textRepresentation);
                }
                result = true;
                break;
            case R.id.tvInfo:
                textView = (TextView) view;
                textView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(textRepresentation)) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setText(textRepresentation);
                }
                result = true;
                break;
            case R.id.ivChevron:
                int displayed;
                // A Boolean true shows the chevron and false removes it from layout; any other
                // value, including null, shows it.
                if (data instanceof Boolean) {
                    displayed = (Boolean) data ? View.VISIBLE : View.GONE;
                } else {
                    displayed = View.VISIBLE;
                }
                view.setVisibility(displayed);
                result = true;
                break;

            default:
                break;
        }

        return result;
    }
}
