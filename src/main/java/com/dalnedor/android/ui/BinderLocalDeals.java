/*
 * Binds one local-deal row from a cursor, choosing by target view id how the column value is
 * shown: headline text, a sold-out label, a percentage rating, an image requested through
 * ImageDownloader with a placeholder when the URL is empty, and an optional merchant name. Each
 * call handles one view, every path returns true, and ids outside the switch are left untouched.
 * The rating field is overwritten on each rating bind and read only within that same call.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.util.Utils;

public class BinderLocalDeals implements AltCursorAdapter.ViewBinder {

	/**
	 * One downloader instance serves every image this binder requests.
	 */
	private final ImageDownloader mImageDownloader = new ImageDownloader();
	private String mRating = "";
	/**
	 * Screen density is read once at construction and passed with each image request.
	 */
	private final float mDensity;

	public BinderLocalDeals(Context context) {
		mDensity = context.getResources().getDisplayMetrics().density;
	}

	@Override
	public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
		switch (view.getId()) {
		case R.id.local_deal_headline:
			TextView tvName = (TextView) view;
			Utils.printLogInfo("LOCALDEALTITLE", cursor.getString(columnIndex));
			tvName.setText(cursor.getString(columnIndex));
			break;
		case R.id.local_deal_sold_out:
			int soldOut = cursor.getInt(columnIndex);
			TextView tvSoldOut = (TextView) view;
			// Any value other than 1 shows the sold-out label; only 1 hides it.
			if (soldOut != 1) {
				tvSoldOut.setVisibility(View.VISIBLE);
				
			} else {
				tvSoldOut.setVisibility(View.GONE);
			}
			break;
		case R.id.ld_deal_rating :
			 mRating  = cursor.getString(columnIndex);
			TextView rating = (TextView) view;
			((ViewGroup) rating.getParent()).setVisibility(View.GONE);
			
			// The rating row is hidden first and shown again only for a real value. The text
			// "null", a null value and an empty string all keep it hidden, while "85" becomes
			// "85%" and the row appears.
			if (("null".equalsIgnoreCase(mRating) || mRating == null || "".equalsIgnoreCase(mRating)))
			{
				((ViewGroup) rating.getParent()).setVisibility(View.GONE);
			} else {
				rating.setText(mRating + "%");
				((ViewGroup) rating.getParent()).setVisibility(View.VISIBLE);
			}
			
			
			break;
		case R.id.local_deal_image:
			ImageView iView = (ImageView) view;
			String imageUrl = cursor.getString(columnIndex);
			Utils.printLogInfo("BINDERLOCALDEALS", imageUrl);
			// An empty or null URL shows the bundled placeholder, raised above its siblings,
			// instead of making a request.
			if (TextUtils.isEmpty(imageUrl)) {
				iView.setImageDrawable(MyApp.getContext().getResources()
						.getDrawable(R.drawable.noimg_dalnedor));
				iView.setScaleType(ImageView.ScaleType.FIT_XY);
				iView.bringToFront();
			} else {
				mImageDownloader.getPicture(iView, imageUrl,
						124,
						62, mDensity,
						"/Android/data/com.dalnedor.android/cache/", -1);
				iView.setScaleType(ImageView.ScaleType.FIT_XY);

				// If the view's drawable is not a BitmapDrawable after the request, the
				// intro_loading sibling is raised over it. The cast needs the image's parent to be
				// a RelativeLayout.
				if (!(iView.getDrawable() instanceof BitmapDrawable)) {
					RelativeLayout rl = (RelativeLayout) iView.getParent();

					View ld = rl.findViewById(R.id.intro_loading);
					rl.bringChildToFront(ld);
				}
			}

			break;
		case R.id.local_deal_merchant:
			String merchant = cursor.getString(columnIndex);
			// An empty merchant hides the view, and a non-empty one shows it again.
			if (TextUtils.isEmpty(merchant)) {
				view.setVisibility(View.GONE);
			} else {
				TextView tvMerchant = (TextView) view;
				tvMerchant.setText(merchant);
				tvMerchant.setVisibility(View.VISIBLE);
			}
			break;
		default:
			// Unhandled case
			break;
		}
		return true;
	}

	@Override
	public int getItemViewType(Cursor cursor, int position) {
		// No item types used.
		return 0;
	}
}
