/*
 * Binds one nearby-hotel row from a cursor, choosing by target view id what to show: a hero image
 * sized to the screen, a rating percentage, a from-price, the hotel name, a price label and HTML
 * buzz words. The image uses the first of possibly several comma-separated URLs and falls back to
 * a bundled placeholder. The rating, price label and buzz words hide themselves or their container
 * when they have no usable value. Density and the default display are read once at construction
 * and reused on every bind.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.Functions;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.util.DisplayHelper;

public class BinderMLHDealsNearby implements AltCursorAdapter.ViewBinder {

	private final ImageDownloader mImageDownloader = new ImageDownloader();
	private final float mDensity;
	private final WindowManager wm;
	private final Display display;
	private final Context context;

	public BinderMLHDealsNearby(Context context) {
		this.context = context;
		mDensity = context.getResources().getDisplayMetrics().density;

		wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		display = wm.getDefaultDisplay();

	}

	@Override
	public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
		switch (view.getId()) {
		case R.id.imgHotel:
			ImageView iView = (ImageView) view;
			String imageUrl = cursor.getString(columnIndex);

			// An empty URL shows the placeholder raised above its siblings. The sizing below runs
			// in both cases.
			if (TextUtils.isEmpty(imageUrl)) {
				iView.setImageDrawable(MyApp.getContext().getResources()
						.getDrawable(R.drawable.noimg_dalnedor));
				iView.setScaleType(ImageView.ScaleType.FIT_XY);
				iView.bringToFront();
			} else {

				// Only the first URL of a list is requested, so "a.jpg,b.jpg" loads "a.jpg".
				if (imageUrl.contains(",")) {
					imageUrl = imageUrl.split(",")[0];
				}

				mImageDownloader.getPicture(iView, imageUrl,
						640,
						320, mDensity,
						"/Android/data/com.dalnedor.android/cache/", -1);

				iView.setScaleType(ImageView.ScaleType.FIT_XY);

				// If the drawable is not a BitmapDrawable after the request, the intro_loading
				// sibling is raised over the image. This cast needs the parent to be a
				// RelativeLayout.
				if (!(iView.getDrawable() instanceof BitmapDrawable)) {
					RelativeLayout rl = (RelativeLayout) iView.getParent();

					View ld = rl.findViewById(R.id.intro_loading);
					rl.bringChildToFront(ld);
				}
			}

			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (view
					.getLayoutParams());

			// The image spans the display width in portrait and the display height otherwise, and
			// is always half as tall as it is wide. A 1080-pixel width gives 1080 by 540. The
			// layout params must be RelativeLayout params for the cast above.
			if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				/* portrait */
				layoutParams.width = DisplayHelper.getWidth(display);
				layoutParams.height = DisplayHelper.getWidth(display) / 2;
			} else {
				/* landscape */
				layoutParams.width = DisplayHelper.getHeight(display);
				layoutParams.height = DisplayHelper.getHeight(display) / 2;
			}

			view.setLayoutParams(layoutParams);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			break;
		case R.id.txtRatingPercentage:
			TextView txtRatingPercentage = (TextView) view;
			String ratingPercentage = cursor.getString(columnIndex);

			// Text such as "87.5" or " 87" is read as a number. Text that is not a number, or a
			// value of 0 or less, hides the rating.
			try {
				if (!TextUtils.isEmpty(ratingPercentage)
						&& Double.valueOf(ratingPercentage.trim()) > 0) {
					txtRatingPercentage.setText(ratingPercentage.trim() + "%");
					((ViewGroup) txtRatingPercentage.getParent())
							.setVisibility(View.VISIBLE);
				} else {
					((ViewGroup) txtRatingPercentage.getParent())
							.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				// not a number: hide the rating
				((ViewGroup) txtRatingPercentage.getParent())
						.setVisibility(View.GONE);
			}
			break;
		case R.id.txtFromPrice:
			TextView txtFromPrice = (TextView) view;
			String fromPrice = cursor.getString(columnIndex);

			// An empty price keeps whatever text the view already holds rather than clearing it.
			if (!TextUtils.isEmpty(fromPrice)) {
				txtFromPrice.setText(fromPrice.trim());
			}
			break;
		case R.id.txtHotelName:
			TextView txtHotelName = (TextView) view;
			String hotelName = cursor.getString(columnIndex);

			// An empty name likewise leaves the view's existing text in place.
			if (!TextUtils.isEmpty(hotelName)) {
				txtHotelName.setText(hotelName.trim());
			}
			break;
		case R.id.txtPriceLabel:
			TextView txtPriceLabel = (TextView) view;
			String priceLabel = cursor.getString(columnIndex);

			// An empty label hides the view.
			if (!TextUtils.isEmpty(priceLabel)) {
				txtPriceLabel.setText(priceLabel.trim());
				txtPriceLabel.setVisibility(View.VISIBLE);
			} else {
				txtPriceLabel.setVisibility(View.GONE);
			}
			break;
		case R.id.txtBuzzWords:
			TextView txtBuzzWords = (TextView) view;
			String buzzWords = cursor.getString(columnIndex);

			// Empty buzz words hide the parent container; non-empty text shows it.
			if (!TextUtils.isEmpty(buzzWords)) {
				Functions.setTextFromHtmlString(txtBuzzWords, buzzWords, false);
				((ViewGroup) txtBuzzWords.getParent())
						.setVisibility(View.VISIBLE);
			} else {
				((ViewGroup) txtBuzzWords.getParent())
						.setVisibility(View.GONE);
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
