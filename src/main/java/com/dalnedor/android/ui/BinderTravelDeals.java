/*
 * Binds travel-deal list rows from a cursor, with setViewValue choosing its work by view ID.
 * Constructor flags shape the output. The categories map turns category codes into display text,
 * hidePics removes the whole image area, and isTop20 switches the image to a screen-wide layout
 * with its own placeholder. A null or "0" category or provider hides that view, and a distance
 * that is not above zero hides the distance. Each call returns true and each row uses view type 0.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.DisplayHelper;
import com.dalnedor.util.Utils;

import java.util.HashMap;

public class BinderTravelDeals implements AltCursorAdapter.ViewBinder {

	/**
	 * Maps category codes to display text. A code missing from the map sets null text, which shows
	 * as empty.
	 */
	private final HashMap<String, String> mCategories;
	private final ImageDownloader mImageDownloader = new ImageDownloader();

	private Context mContext;
	private final float mDensity;
	private boolean mHidePics = false;
	private boolean mIsTop20 = false;
	/**
	 * Used only in the log calls of the provider and distance cases.
	 */
	private int mCategoryClass = 0;
	public BinderTravelDeals(final Context context, final HashMap<String, String> categories, final boolean hidePics, final boolean isTop20, final int categoryClass, final boolean isDistance) {
		super();
		mContext = context;
		mDensity = context.getResources().getDisplayMetrics().density;
		mCategories = categories;
		mHidePics = hidePics;
		mIsTop20 = isTop20; 
		mCategoryClass = categoryClass;

	}

	public boolean setViewValue(final View view, final Cursor cursor, final int columnIndex) {
		final int viewId = view.getId();
		switch (viewId) {
		case R.id.travel_deal_headline:
			final TextView tvName = (TextView) view;
			String title = cursor.getString(columnIndex);
			// Each asterisk becomes a small superscript before the title is parsed as HTML. For
			// example, "Paris*" renders with a raised small star.
			if(title.contains("*")) {
				title = title.replace("*", "<sup><small>*</small></sup>");
			}
			tvName.setText(Html.fromHtml(title));
			break;
		case R.id.travel_deal_category:
			// A null or "0" category hides the view.
			if (cursor.isNull(columnIndex) || cursor.getString(columnIndex).equals("0")) {
				view.setVisibility(View.GONE);
				break;
			}
			final TextView tvCategory = (TextView) view;
			tvCategory.setText(mCategories.get(cursor.getString(columnIndex)));
			tvCategory.setVisibility(View.VISIBLE);
			break;
		case R.id.travel_deal_provider:
			Utils.printLogInfo("TDCATEG", mCategoryClass);

			// Follows the same hiding rule as the category. A provider that passes is shown as
			// stored.
			if (cursor.isNull(columnIndex) || cursor.getString(columnIndex).equals("0")) {
				view.setVisibility(View.GONE);
				break;
			}
			final TextView tvProvider = (TextView) view;
			tvProvider.setText(cursor.getString(columnIndex));
			tvProvider.setVisibility(View.VISIBLE);
			break;
		case R.id.travel_deal_distance:
			Utils.printLogInfo("TDCATEG", mCategoryClass);
			final TextView tvDistance = (TextView) view;
			// The column is parsed from its string form and then converted by
			// CountryUtils.getDistance. Only a result above 0 is shown.
			double distance = CountryUtils.getDistance(Float.valueOf(cursor.getString(columnIndex)));
			PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());

			if (distance>0) {
				tvDistance.setText(CountryUtils.formatDistanceAsPerCountry(distance));
				tvDistance.setVisibility(View.VISIBLE);
			} else {
				tvDistance.setVisibility(View.GONE);
			}

			break;
		case R.id.travel_deal_image:
			ImageView iView = (ImageView) view;
			// Hiding pictures removes both the image and its parent container, and no download is
			// started.
			if (mHidePics) {
				iView.setVisibility(View.GONE);
				((View) iView.getParent()).setVisibility(View.GONE);
				break;
			}
			
			String url = cursor.getString(columnIndex);
			
			// An empty or "null" value falls back to the travel_deal_image_url column of the same
			// row. If that is also empty, a placeholder is shown, the Top 20 one when isTop20 is
			// set.
			if (TextUtils.isEmpty(url) || url.equals("null"))
				url = cursor.getString(cursor.getColumnIndex("travel_deal_image_url"));
			if (TextUtils.isEmpty(url) || url.equals("null")) {
				if (mIsTop20)
					iView.setImageResource(R.drawable.noimg_top20);
				else
					iView.setImageResource(R.drawable.noimg_dalnedor);
				iView.setScaleType(ImageView.ScaleType.FIT_XY);
				iView.bringToFront();
			} else {
				if (!mIsTop20) {
					// Normal rows request a 130x96 image. Top 20 rows take the else branch, which
					// requests 124x62 with an extra false argument and then stretches the view
					// across the screen.
					mImageDownloader.getPicture(iView, url, 130, 96, mDensity, "/Android/data/com.dalnedor.android/cache/", -1);
					iView.setScaleType(ImageView.ScaleType.FIT_XY);
					Utils.printLogInfo("IMAGEVIEW", iView.getDrawable());
					// Without a bitmap right after the request, the parent's loading indicator is
					// brought to the front.
					if (!(iView.getDrawable() instanceof BitmapDrawable)) {
						RelativeLayout rl = (RelativeLayout) iView.getParent();
						rl.bringChildToFront(rl.findViewById(R.id.intro_loading));
					}
				} else {
					Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
					mImageDownloader.getPicture(iView, url, 124, 62, mDensity, "/Android/data/com.dalnedor.android/cache/", -1, false);
					iView.setScaleType(ImageView.ScaleType.FIT_XY);

					// Image height is always half of its width.
					final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iView.getLayoutParams();
					if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
						// For example, a 720-pixel portrait width gives a 720x360 image. In
						// landscape the display height is used instead.
						layoutParams.width = DisplayHelper.getWidth(display);
						layoutParams.height = DisplayHelper.getWidth(display) / 2;
					} else {
						layoutParams.width = DisplayHelper.getHeight(display);
						layoutParams.height = DisplayHelper.getHeight(display) / 2;
					}
					iView.setLayoutParams(layoutParams);

					layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					iView.setScaleType(ImageView.ScaleType.FIT_XY);

					if (!(iView.getDrawable() instanceof BitmapDrawable)) {
						RelativeLayout rl = (RelativeLayout) iView.getParent();
						rl.bringChildToFront(rl.findViewById(R.id.intro_loading));
					}
				}
			}

			break;
		}
		return true;
	}

	/**
	 * All deal rows share a single view type.
	 */
	@Override
	public int getItemViewType(Cursor cursor, int position) {
		return 0;
	}
}
