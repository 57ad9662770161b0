/*
 * Binds one hotel-booking row from a cursor, choosing by target view id what to show: a star
 * rating, the hotel name, a total price with a per-night suffix rendered as HTML, a booking image
 * sized from the display width, and check-in and check-out dates. The image uses the first of
 * possibly several comma-separated URLs, or a placeholder when the URL is empty. Each date hides
 * its view unless it is positive. The default display and the density are read once in the
 * constructor and reused on each bind.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.Functions;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.util.DisplayHelper;
import com.dalnedor.util.TimeUtils;

public class BinderMLHHotelBookings implements AltCursorAdapter.ViewBinder {

	private final ImageDownloader mImageDownloader = new ImageDownloader();
	private final float mDensity;
	private final WindowManager wm;
	private final Display display;
	private final Context context;

	public BinderMLHHotelBookings(Context context) {
		this.context = context;
		mDensity = context.getResources().getDisplayMetrics().density;

		wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		display = wm.getDefaultDisplay();

	}

	@Override
	public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
		switch (view.getId()) {
		case R.id.rbHotel:
			RatingBar rbHotel = (RatingBar) view;
			// Rating and star count both come from the same column, so a value of 4 draws four
			// filled stars out of four.
			rbHotel.setRating(cursor.getInt(columnIndex));
			rbHotel.setNumStars(cursor.getInt(columnIndex));
			rbHotel.setVisibility(View.VISIBLE);
			break;
		case R.id.txtHotelName:
			TextView txtHotelName = (TextView) view;
			String hotelName = cursor.getString(columnIndex);

			if (!TextUtils.isEmpty(hotelName)) {
				txtHotelName.setText(hotelName.trim());
			}
			break;
		case R.id.txtTotalPrice:
			TextView txtTotalPrice = (TextView) view;
			String totalPrice = cursor.getString(columnIndex);

			// The trimmed price is joined with a space and the price_per_night string before HTML
			// rendering, so "120" gives "120 " followed by that string. An empty price leaves the
			// view unchanged.
			if (!TextUtils.isEmpty(totalPrice)) {
				Functions.setTextFromHtmlString(txtTotalPrice, totalPrice
						.trim()
						+ " "
						+ context.getString(R.string.price_per_night), false);
				txtTotalPrice.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.imgBooking:
			ImageView iView = (ImageView) view;
			String imageUrl = cursor.getString(columnIndex);

			if (TextUtils.isEmpty(imageUrl)) {
				iView.setImageDrawable(MyApp.getContext().getResources()
						.getDrawable(R.drawable.noimg_dalnedor));
				iView.setScaleType(ImageView.ScaleType.FIT_XY);
				iView.bringToFront();
				// This break leaves the switch early, so the placeholder skips the resizing below
				// and keeps its existing size.
				break;
			} else {

				// Only the first URL of a comma-separated list is requested.
				if (imageUrl.contains(",")) {
					imageUrl = imageUrl.split(",")[0];
				}

				mImageDownloader.getPicture(iView, imageUrl,
						143,
						70, mDensity,
						"/Android/data/com.dalnedor.android/cache/", -1);

				iView.setScaleType(ImageView.ScaleType.FIT_XY);

				// If the drawable is not a BitmapDrawable after the request, the intro_loading
				// sibling is raised over the image. This cast needs a RelativeLayout parent.
				if (!(iView.getDrawable() instanceof BitmapDrawable)) {
					RelativeLayout rl = (RelativeLayout) iView.getParent();

					View ld = rl.findViewById(R.id.intro_loading);
					rl.bringChildToFront(ld);
				}
			}

			// Width is half the display width and height a quarter of it, so a 1080-pixel display
			// gives 540 by 270.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (view
					.getLayoutParams());

			/* Row height */
			layoutParams.width = DisplayHelper.getWidth(display) / 2;
			layoutParams.height = DisplayHelper.getWidth(display) / 4;

			view.setLayoutParams(layoutParams);
			break;
		case R.id.txtCheckInDate:
			TextView txtCheckInDate = (TextView) view;
			long checkInDate = cursor.getLong(columnIndex);

			// A date of 0 or less hides the view; a positive date sets the text and shows
			// the view.
			if (checkInDate > 0) {
				txtCheckInDate.setVisibility(View.VISIBLE);
				txtCheckInDate.setText(context
						.getString(R.string.check_in_title)
						+ " "
						+ TimeUtils
								.getMLHFormattedDateMonthAndDay(checkInDate));
			} else {
				view.setVisibility(View.GONE);
			}
			break;
		case R.id.txtCheckOutDate:
			TextView txtCheckOutDate = (TextView) view;
			long checkOutDate = cursor.getLong(columnIndex);

			// The check-in rule applies here too: a positive time is formatted after the
			// check_out_title string, and any other value hides the view.
			if (checkOutDate > 0) {
				txtCheckOutDate.setVisibility(View.VISIBLE);
				txtCheckOutDate.setText(context
						.getString(R.string.check_out_title)
						+ " "
						+ TimeUtils
								.getMLHFormattedDateMonthAndDay(checkOutDate));
			} else {
				view.setVisibility(View.GONE);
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
