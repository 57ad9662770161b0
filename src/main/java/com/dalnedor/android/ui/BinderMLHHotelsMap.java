/*
 * Binds one hotel-list row from a cursor for an AltCursorAdapter. setViewValue picks its work by
 * the view's ID, reads the single column it is handed, and sets text, rating, image, layout size
 * or visibility. Several cases reach past their own view to the parent or a sibling, so the row
 * layout must nest these views as the casts expect: a RelativeLayout around the image, and
 * ViewGroups around the buzz words, rating percentage and VIP benefits. Blank values, and in
 * several cases the literal text "null", hide a view rather than show empty text. Each call
 * returns true and each row reports view type 0.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.Functions;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.DisplayHelper;

public class BinderMLHHotelsMap implements AltCursorAdapter.ViewBinder {

	/**
	 * One downloader per binder, used for the image of every row it binds.
	 */
	private final ImageDownloader mImageDownloader = new ImageDownloader();
	private final Context context;
	private final OnVipBenefitsIconClickListener vipBenefitsIconClickListener;
	/**
	 * Screen density, passed to the downloader together with the requested image size.
	 */
	private final float mDensity;
	private final WindowManager wm;
	private final Display display;

	/**
	 * Density, window manager and default display are read once, when the binder is built.
	 */
	public BinderMLHHotelsMap(final Context context, OnVipBenefitsIconClickListener vipBenefitsIconClickListener) {
		this.context = context;
		this.vipBenefitsIconClickListener = vipBenefitsIconClickListener;
		mDensity = context.getResources().getDisplayMetrics().density;
		wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();
	}

	/**
	 * The cursor is already on the row being bound. The method returns true for every view ID,
	 * including IDs with no case here.
	 */
	@Override
	public boolean setViewValue(final View view, final Cursor cursor, final int columnIndex) {
		final int viewId = view.getId();
		switch (viewId) {

		case R.id.txtDealAlert:
			TextView txtDealAlert = (TextView) view;
			String txtDealAlertStr = cursor.getString(columnIndex);
			// A blank value, or "null" in any letter case, hides the alert. Otherwise the trimmed
			// text is rendered as HTML.
			if (TextUtils.isEmpty(txtDealAlertStr.trim()) || txtDealAlertStr.equalsIgnoreCase("null")) {
				txtDealAlert.setVisibility(View.GONE);
			} else {
				txtDealAlert.setText(Html.fromHtml(txtDealAlertStr.trim()));
				txtDealAlert.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.txtDistance:
			TextView txtHotelDistance = (TextView) view;
			float hotelDistance = cursor.getFloat(columnIndex);
			double finalHotelDistance = CountryUtils.getDistance(hotelDistance);

			// Only a converted distance strictly between 0 and 100 is shown. For example, 0, 100
			// or 250 all set empty text, and the view itself stays visible.
			if (finalHotelDistance>0 && finalHotelDistance < 100) {
				txtHotelDistance.setText(CountryUtils.formatDistanceAsPerCountryMlh(finalHotelDistance));
			} else {
				txtHotelDistance.setText("");
			}
			break;
		case R.id.txtHotelNeighborhood:
			TextView txtNeighborhood = (TextView) view;
			String neighborhood = cursor.getString(columnIndex);
			if (TextUtils.isEmpty(neighborhood.trim()) || neighborhood.equalsIgnoreCase("null")) {
				txtNeighborhood.setVisibility(View.GONE);
			} else {
				txtNeighborhood.setText(neighborhood.trim());
				txtNeighborhood.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.txtFreeExtras:
			TextView txtFreeExtras = (TextView) view;
			String txtFreeExtrasStr = cursor.getString(columnIndex);
			// When extras exist, the "Includes" line is set and the sibling label and container in
			// the same parent are shown. Otherwise both siblings are hidden, and this TextView's
			// own visibility is left as it was.
			if (!TextUtils.isEmpty(txtFreeExtrasStr)) {
				txtFreeExtras.setText("Includes " + txtFreeExtrasStr.trim());

				final View parent = (View) view.getParent();
				final TextView txtInFreeExtras = (TextView) parent.findViewById(R.id.txtInFreeExtras);
				txtInFreeExtras.setVisibility(View.VISIBLE);
				final LinearLayout llHasFreeInExtras = (LinearLayout) parent.findViewById(R.id.llHasFreeInExtras);
				llHasFreeInExtras.setVisibility(View.VISIBLE);
			} else {
				final View parent = (View) view.getParent();
				final LinearLayout llHasFreeInExtras = (LinearLayout) parent.findViewById(R.id.llHasFreeInExtras);

				final TextView txtInFreeExtras = (TextView) parent.findViewById(R.id.txtInFreeExtras);
				txtInFreeExtras.setVisibility(View.GONE);
				llHasFreeInExtras.setVisibility(View.GONE);
			}
			break;
		case R.id.txtWhen:
			// The date text and its sibling exclusive-deal label share one visibility: both are
			// shown when there is a date, and both are hidden on empty or "null".
			final View parent = (View) view.getParent();
			TextView txtWhen = (TextView) view;
			TextView txt_when_exclusive_limited_time_deal = (TextView) parent.findViewById(R.id.txt_when_exclusive_limited_time_deal);
			String txtWhentStr = cursor.getString(columnIndex);
			if (TextUtils.isEmpty(txtWhentStr) || txtWhentStr.equalsIgnoreCase("null")) {
				txtWhen.setVisibility(View.GONE);
				txt_when_exclusive_limited_time_deal.setVisibility(View.GONE);
			} else {
				txtWhen.setText(txtWhentStr.trim());
				txtWhen.setVisibility(View.VISIBLE);
				txt_when_exclusive_limited_time_deal.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.txtHotelName:
			TextView txtHotelName = (TextView) view;
			String hotelName = cursor.getString(columnIndex);
			// An empty name clears the text, so a row view that is bound again does not keep an
			// earlier hotel's name.
			if (!TextUtils.isEmpty(hotelName)) {
				txtHotelName.setText(hotelName.trim());
			} else {
				txtHotelName.setText("");
			}
			break;
		case R.id.txtHotelStyle:
			TextView txtHotelStyle = (TextView) view;
			String hotelTyle = cursor.getString(columnIndex);
			if (!TextUtils.isEmpty(hotelTyle)) {
				Functions.setTextFromHtmlString(txtHotelStyle, hotelTyle, false);
				txtHotelStyle.setVisibility(View.VISIBLE);
			} else {
				txtHotelStyle.setVisibility(View.GONE);
			}
			break;
		case R.id.txtBuzzWords:
			TextView txtBuzzWords = (TextView) view;
			String buzzWords = cursor.getString(columnIndex);
			// Visibility is toggled on the parent group rather than on the TextView, so the whole
			// buzz-word block appears or disappears.
			if (!TextUtils.isEmpty(buzzWords)) {
				Functions.setTextFromHtmlString(txtBuzzWords, buzzWords, false);
				ViewGroup llBuzzWords = (ViewGroup) txtBuzzWords.getParent();
				llBuzzWords.setVisibility(View.VISIBLE);
			} else {
				ViewGroup llBuzzWords = (ViewGroup) txtBuzzWords.getParent();
				llBuzzWords.setVisibility(View.GONE);
			}

			break;
		case R.id.imgHotel:
			ImageView iView = (ImageView) view;
			String url = cursor.getString(columnIndex);

			// With no URL, the placeholder is shown stretched and brought to the front.
			if (TextUtils.isEmpty(url)) {
				iView.setImageDrawable(MyApp.getContext().getResources().getDrawable(R.drawable.noimg_dalnedor));
				iView.setScaleType(ImageView.ScaleType.FIT_XY);
				iView.bringToFront();
			} else {
				// Only the first of several comma-separated images is shown.
				if (url.contains(",")) {
					url = url.split(",")[0];
				}
				// Requests a 124x62 image scaled by density, using the given cache path.
				mImageDownloader.getPicture(iView, url, 124, 62, mDensity, "/Android/data/com.dalnedor.android/cache/", -1);
				iView.setScaleType(ImageView.ScaleType.FIT_XY);
				// If the view holds no BitmapDrawable right after the request, the loading
				// indicator in the parent RelativeLayout is moved in front of the image.
				if (!(iView.getDrawable() instanceof BitmapDrawable)) {
					RelativeLayout rl = (RelativeLayout) iView.getParent();
					rl.bringChildToFront(rl.findViewById(R.id.intro_loading));
				}
			}
			Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
			// Image height is always half of its width.
			if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				// In portrait the image spans the display width. In landscape the display height
				// is used instead. For example, a 1080-pixel width gives 1080x540, and 1081 also
				// gives 540, because the division is integer.
				layoutParams.width = DisplayHelper.getWidth(display);
				layoutParams.height = DisplayHelper.getWidth(display) / 2;
			} else {
				layoutParams.width = DisplayHelper.getHeight(display);
				layoutParams.height = DisplayHelper.getHeight(display) / 2;
			}
			// Centers the resized image inside its parent RelativeLayout.
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			view.setLayoutParams(layoutParams);
			break;
		case R.id.rbHotel:
			RatingBar rbHotel = (RatingBar) view;
			// The rating is taken straight from the column, and the bar is always made visible.
			float number = cursor.getFloat(columnIndex);
			rbHotel.setRating(number);
			rbHotel.setVisibility(View.VISIBLE);
			break;
		case R.id.txtNoOfReviews:
			final TextView txtNoOfRatings = (TextView) view;
			final String strNoOfRatings = cursor.getString(columnIndex);
			// Only counts that parse above zero make the view visible. An empty or zero count
			// hides it, and a non-numeric count is swallowed by the catch.
			try {
				if (!TextUtils.isEmpty(strNoOfRatings) && Integer.valueOf(strNoOfRatings) > 0) {
					// Parsing uses the untrimmed string, so surrounding spaces fail it like
					// non-numeric text and leave visibility unchanged. Only the displayed count is
					// trimmed.
					txtNoOfRatings.setText(String.format(context.getString(R.string.no_of_ratings), strNoOfRatings.trim()));
					txtNoOfRatings.setVisibility(View.VISIBLE);
				} else {
					txtNoOfRatings.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				
			}
			break;
		case R.id.txtRatingPercentage:
			final TextView txtRatingPercentage = (TextView) view;
			final String strRatingPercentage = cursor.getString(columnIndex);
			// A second column is read by name from the same row. Only the value 1 counts as having
			// a rating.
			int hasRatingFlag = cursor.getInt(cursor.getColumnIndex("deals_search_temp_has_rating"));

			try {
				boolean hasRating = true;
				if (hasRatingFlag == 1) {
					hasRating = true;
				} else {
					hasRating = false;
				}

				// The parent group is shown only for a rated hotel whose percentage parses to at
				// least 85. For example, "92" shows "92%", while "84" or an unrated hotel hides
				// the group.
				if (!TextUtils.isEmpty(strRatingPercentage) && Integer.valueOf(strRatingPercentage) >= 85 && hasRating) {
					txtRatingPercentage.setText(strRatingPercentage.trim() + "" + "%");
					ViewGroup viewGroup = ((ViewGroup)txtRatingPercentage.getParent());
					viewGroup.setVisibility(View.VISIBLE);
				} else {
					ViewGroup viewGroup = ((ViewGroup)txtRatingPercentage.getParent());
					viewGroup.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				
			}
			break;
		case R.id.txtVIPBenefitsValue:
			TextView txtVIPBenefitsValue = (TextView) view;
			String vipBenefitsValue = cursor.getString(columnIndex);
			
			// The parent LinearLayout holds the whole VIP block, so it is what gets shown or
			// hidden.
			LinearLayout llVipBenefitsInfo = (LinearLayout) txtVIPBenefitsValue.getParent();
			if (!TextUtils.isEmpty(vipBenefitsValue)) {
				
				// The value is placed into the vip_benefits_value_sum string, and the result is
				// rendered as HTML.
				Functions.setTextFromHtmlString(txtVIPBenefitsValue, String.format(context.getString(R.string.vip_benefits_value_sum), vipBenefitsValue), false);

				llVipBenefitsInfo.setVisibility(View.VISIBLE);

			} else {

				llVipBenefitsInfo.setVisibility(View.GONE);

			}
			break;
		}
		return true;
	}

	/**
	 * All rows share a single view type.
	 */
	@Override
	public int getItemViewType(final Cursor cursor, final int position) {
		return 0;
	}

	/**
	 * Callback contract for a tap on the VIP benefits icon, which receives the value and its
	 * TextView, and for a request to close the tooltip.
	 */
	public interface OnVipBenefitsIconClickListener {

		public void onVipBenefitsIconClick(String vipBenefitsValue, View vipBenefitsValueTextView);
		public void onTooltipCloseRequested();
	}
}
