/*
 * Binds deal cursor columns to a destination deal row by view id: the image, the sold-out label,
 * the headline, the when text and the merchant text. Empty when and merchant values hide their
 * views, and an empty image URL hides the image container. setViewValue returns true for every
 * view id, including ids it does not handle. getItemViewType reports type 0 for each row.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.util.Utils;

/**
 * This class implements data binding from Cursor to custom named columns of each deal
 * 
 */
public class BinderDestinationDeals implements AltCursorAdapter.ViewBinder {

	private final ImageDownloader mImageDownloader = new ImageDownloader();
	/**
	 * Screen density, read once and passed to every image request.
	 */
	private final float mDensity;

	public BinderDestinationDeals(Context context) {
		mDensity = context.getResources().getDisplayMetrics().density;
	}

	@Override
	public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
		String str;
		switch (view.getId()) {

		case R.id.destination_image:
			ImageView iView = (ImageView) view;
			String uri = cursor.getString(columnIndex);
			// The URL is logged before the empty check, so a null value is logged too.
			Utils.printLogInfo("BINDERLOCALDEALS", uri);
			// An empty URL hides the whole image container. A non-empty one shows it again, as
			// recycled rows may have hidden it, with the loading indicator on top while loading.
			if (TextUtils.isEmpty(uri)) {
				RelativeLayout rl = (RelativeLayout) iView.getParent();
				rl.setVisibility(View.GONE);
			} else {
				mImageDownloader.getPicture(iView, uri, 124, 62, mDensity, "/Android/data/com.dalnedor.android/cache/", -1);
				iView.setScaleType(ImageView.ScaleType.FIT_XY);
				RelativeLayout rl = (RelativeLayout) iView.getParent();
				rl.setVisibility(View.VISIBLE);
				if (!(iView.getDrawable() instanceof BitmapDrawable)) {
					rl.bringChildToFront(rl.findViewById(R.id.intro_loading));
				}
			}
			return true;
		case R.id.destination_sold_out:
			int soldOut = cursor.getInt(columnIndex);
			TextView tvSoldOut = (TextView) view;
			// 1 - sold out, otherwise available; the label stays hidden either way
			if (soldOut == 1) {
				tvSoldOut.setVisibility(View.GONE);
			} else {
				tvSoldOut.setVisibility(View.GONE);
			}
			return true;
		case R.id.destination_headline:
			TextView tvName = (TextView) view;
			Utils.printLogInfo("LOCALDEALTITLE", cursor.getString(columnIndex));
			// The headline is set as-is, with no trimming and no handling of empty values.
			tvName.setText(cursor.getString(columnIndex));
			return true;
		case R.id.destination_when:
			str = cursor.getString(columnIndex);
			// An empty value hides the view; a non-empty one sets the text and makes it visible
			// again.
			if (TextUtils.isEmpty(str)) {
				view.setVisibility(View.GONE);
			} else {
				TextView tvWhen = (TextView) view;
				tvWhen.setText(str);
				tvWhen.setVisibility(View.VISIBLE);
			}
			return true;
		case R.id.destination_merchant:
			str = cursor.getString(columnIndex);
			if (TextUtils.isEmpty(str)) {
				view.setVisibility(View.GONE);
			} else {
				TextView tvMerchant = (TextView) view;
				tvMerchant.setText(str);
				tvMerchant.setVisibility(View.VISIBLE);
			}
			return true;

		default:
			return true;
		}
	}

	@Override
	public int getItemViewType(Cursor cursor, int position) {
		return 0;
	}
}
