/*
 * Binds country rows from a cursor by requesting the flag image, setting the name, and showing a
 * check mark only on the row whose code matches the "countryCode" default preference, ignoring
 * case. Screen density is read once in the constructor and passed to every image request. All rows
 * share a single ImageDownloader instance.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.ImageDownloader;

public class BinderCountries implements AltCursorAdapter.ViewBinder {
    private final float mDensity;
    private Context mContext;
    private final ImageDownloader mImageDownloader = new ImageDownloader();

    public BinderCountries(Context context) {
        // Density is read once here, so every flag request uses the value that applied when the
        // binder was created.
        mDensity = context.getResources().getDisplayMetrics().density;
        mContext = context;
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        switch (view.getId()) {
            case R.id.country_flag:
                ImageView iView = (ImageView) view;
                // The flag mode is set on the shared downloader before every request, not once.
                mImageDownloader.setInCountryFlags(true);
                // The row's column value is passed as the image source, together with fixed 32 and
                // 22 arguments, the density and a cache folder path.
                mImageDownloader.getPicture(iView, cursor.getString(columnIndex), 32, 22, mDensity, "/Android/data/com.dalnedor.android/cache/", -1);
                break;
            case R.id.country_name:
                TextView tvName = (TextView) view;
                tvName.setText(cursor.getString(columnIndex));
                break;
            case R.id.checkMark:
                ImageView imageView = (ImageView) view;

                final String countryCode = cursor.getString(columnIndex);
                String userCountryCode = PreferenceManager.getDefaultSharedPreferences(mContext).getString("countryCode", "");
                // When the preference is empty or missing, no row gets the mark, and non-matching
                // rows are hidden explicitly so recycled views lose an old mark.
                if (!TextUtils.isEmpty(userCountryCode) && countryCode.equalsIgnoreCase(userCountryCode)) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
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
