/*
 * Binds payment-method rows, which have an icon image and a name. The icon column holds a URL,
 * possibly a comma-separated list. A blank value falls back to a bundled placeholder drawable;
 * otherwise the first URL goes to an ImageDownloader that lives as long as the binder. Names are
 * trimmed, and a blank name leaves the text as it was.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.ImageDownloader;

public class BinderMLHHotelRoomPaymentMethods implements AltCursorAdapter.ViewBinder {

    /**
     * One downloader is created per binder and used for every row it binds.
     */
    private final ImageDownloader mImageDownloader;
    private Context context;

    public BinderMLHHotelRoomPaymentMethods(Context context) {
        mImageDownloader = new ImageDownloader();
        this.context = context;
    }

    @Override
    public int getItemViewType(Cursor cursor, int position) {
        return 0;
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        int id = view.getId();
        if (id == R.id.imgPaymentMethodIcon) {
            ImageView imageView = (ImageView) view;
            String url = cursor.getString(columnIndex);

            if (TextUtils.isEmpty(url)) {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.noimg_dalnedor);
                imageView.setImageDrawable(drawable);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.bringToFront();
            } else {
                // For "a.png,b.png" only "a.png" is requested, and a value with no comma is used
                // whole; a value starting with a comma yields an empty first element.
                if (url.contains(",")) {
                    url = url.split(",")[0];
                }
                mImageDownloader.getPicture(imageView, url);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        } else if (id == R.id.txtPaymentMethodName) {
            TextView textView = (TextView) view;
            String val = cursor.getString(columnIndex);

            if (!TextUtils.isEmpty(val)) {
                textView.setText(val.trim());
            }
        }
        return true;
    }
}
