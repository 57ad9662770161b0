/*
 * Shows the details of one local deal from the first row of a Cursor. onCreateView only inflates
 * the layout, with the loader visible and the content container hidden. initUI must run after that
 * view exists (it calls getView) and inside a LocalDealInfoActivity (it casts the host to that
 * class). It fills headline, price, sold-out state, merchant data, images, text sections, rating
 * and support button in views it looks up through the host activity. When the image column lists
 * several comma-separated URLs, initUI stores them in images, which the inner
 * ScreenSlidePagerAdapter and the page-change listener share to build a wrapping carousel with one
 * indicator dot per image.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.Tracker;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AdapterLDTextList;
import com.dalnedor.android.ui.util.DealInfoSlidePageFragment;
import com.dalnedor.android.ui.util.DealViewFragmentPager;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.ApiLevel17;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.DisplayHelper;
import com.dalnedor.util.ImageUtils;
import com.dalnedor.util.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Keeps state that initUI fills in and that later click and page callbacks read, so those
 * callbacks see the values from the last initUI call.
 */
public class LocalDealDetailsFragment extends Fragment {

	/**
	 * Comma-split image URLs, assigned only when the image column holds more than one entry; the
	 * pager adapter and the page-change listener both index into it.
	 */
	private String[] images;
	/**
	 * Set in initUI; until then setDealImageVisible does nothing.
	 */
	private ImageView ivDealImage;
	/**
	 * Filled only from the fallback latitude/longitude columns, and only when both parse;
	 * otherwise both stay 0.
	 */
	private double mDealLatitude;
	private double mDealLongitude;
	/**
	 * Set only to true, in initUI, when the deal has expired or its selling flag is 0.
	 */
	private boolean mDealSoldOut;
	/**
	 * Last position reported by onPageSelected; the idle-state handler reads it to decide whether
	 * to wrap the carousel.
	 */
	public int currentPage = 0;
	/**
	 * Static, so every instance of this fragment writes the same value.
	 */
	public static int currentDeal = 0;
	private CountDownTimer chron;
	// ReviewInfo
	private float mAmbianceRating, mBookingEaseRating, mCleanlinessRating, mFoodRating, mLocationRating,
			mServiceQualityRating, mValueForMoneyRating, mQualityActivityRating;
	/**
	 * These rating fields belong to this instance. Its own initUI decides what its rating click
	 * passes on.
	 */
	private int mCommentCountRating, mFeedbackCountRating;
	/**
	 * Captured from the row in initUI so the rating click listener can send them as intent extras.
	 */
	private int mDealId;
	private String mMerchantName, mRating;
	/**
	 * Sent under the key "RoomsRating", which, unlike the other rating extras, has no "LocalDeal_"
	 * prefix.
	 */
	private float mRoomRating;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * attachToRoot is false because the fragment system adds the returned view to container
	 * itself.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.local_deal_info, container, false);
		// Show loader by default
		root.findViewById(R.id.local_deal_info_loader).setVisibility(View.VISIBLE);
		root.findViewById(R.id.local_deal_info_container).setVisibility(View.GONE);
		return root;
	}

	/**
	 * INVISIBLE, not GONE, so the image keeps its space in the layout while hidden.
	 */
	public void setDealImageVisible(boolean isVisible) {
		if (ivDealImage != null) {
			ivDealImage.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * The timer is cancelled before super.onPause so it does not tick while the fragment is
	 * paused.
	 */
	@Override
	public void onPause() {
		if (chron != null)
			chron.cancel();
		super.onPause();
	}

	/**
	 * Reads only the first row. The cursor must supply every local_deal_* column used below. An
	 * empty cursor only logs and leaves all views untouched.
	 */
	public void initUI(Cursor c) {

		if (!c.moveToFirst()) {
			Utils.printLogInfo("DEALINFO", "Exit");
		} else {

		// Views are found through the activity's whole view hierarchy, not through this fragment's
		// root view.
		TextView tvSoldOut = (TextView) getActivity().findViewById(R.id.deal_sold_out);

		String headline = c.getString(c.getColumnIndex("local_deal_headline"));

		// Swaps the full-width yen sign for the standard one before the headline is compared and
		// shown.
		if (CountryUtils.isChina()) {
			headline = headline.replace("￥", "¥");
		}
		Utils.printLogInfo("DEALINFO", headline);

		SharedPreferences prefs;
		prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
		// Country key from the default shared preferences, 1 when unset; it picks the price
		// trimming, the headline styling, the date format and the time zone below.
		int country = prefs.getInt("country", 1);

		Spanned formattedPrice;
		// "&nbsp;" becomes a plain space before parsing, because Html.fromHtml would turn it into
		// a non-breaking space that never matches the plain spaces in the headline.
		String formattedPriceString = c.getString(c.getColumnIndex("local_deal_price_text"));
		formattedPriceString = formattedPriceString.replace("&nbsp;", " ");
		Utils.printLogInfo("LOCALDEAL", formattedPriceString);
		formattedPrice = Html.fromHtml(formattedPriceString);

		TextView tvHeadline = (TextView) getActivity().findViewById(R.id.deal_headline);


		Utils.printLogInfo("LOCALDEAL", formattedPrice);

		// Key 6 drops the first character of the parsed price and key 8 the first two, so the text
		// must be at least that long or subSequence throws.
		if (country == 6)
			formattedPrice = (Spanned) formattedPrice.subSequence(1, formattedPrice.length());

		if (country == 8)
			formattedPrice = (Spanned) formattedPrice.subSequence(2, formattedPrice.length());

		Spanned formattedWithComma = formattedPrice;
		// The comma-free copy lets "1,299" in the price match "1299" in the headline.
		SpannableString formattedWithoutComma = new SpannableString(formattedPrice.toString().replace(",", ""));
		Utils.printLogInfo("LOCALDEALHEADLINE", headline);
		Utils.printLogInfo("LOCALDEALFormatted", formattedWithoutComma);

		// For every key except 9 the headline is shown as plain text whichever of the three forms
		// of the price it contains. The third check also strips spaces, so "1 299" matches "1299".
		if (country != 9) {
			if (headline.contains(formattedWithoutComma)) {

				Spannable title = new SpannableString(headline);

				tvHeadline.setText(title);
			} else if (headline.contains(formattedWithComma)) {

				Spannable title = new SpannableString(headline);

				tvHeadline.setText(title);

			} else if (headline.contains(formattedWithoutComma.toString().replace(" ", ""))) {

				Spannable title = new SpannableString(headline);

				tvHeadline.setText(title);
			} else {
				tvHeadline.setText(headline);
			}
		} else {

			Spannable title = new SpannableString(headline);
			// Colors the headline red from index 0 for the length of the parsed price, which
			// assumes the headline starts with the price. For example, a price "1,000" colors
			// characters 0 to 4. setSpan throws if the price is longer than the headline.
			title.setSpan(new ForegroundColorSpan(Color.rgb(204, 0, 0)), 0, Html.fromHtml(formattedPriceString).length(),
					33);
			// Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
			tvHeadline.setText(title);
		}

		// Expiry is epoch milliseconds. getTimeInMillis is the same instant in any time zone, so
		// the GMT calendar only yields "now". An expiry equal to now counts as ended.
		long exp = c.getLong(c.getColumnIndex("local_deal_expiry_date"));
		Utils.printLogInfo("DEALINFO", exp);
		Utils.printLogInfo("DEALINFO", Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis());
		if (exp <= Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis()) {
			mDealSoldOut = true;
			// The expiry date is shown with an abbreviated month inside the sold_out_on string.
			String d = DateUtils.formatDateTime(getActivity(), exp, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
			tvSoldOut.setText(getString(R.string.sold_out_on, d));
		} else {
			// The selling flag is checked only for deals that have not expired; 0 marks the deal
			// as sold out with the plain sold_out text.
			int sellingBool = c.getInt(c.getColumnIndex("local_deal_selling_bool"));
			Utils.printLogInfo("DEALINFOSELLING", sellingBool);
			if (sellingBool == 0) {
				mDealSoldOut = true;
				tvSoldOut.setText(R.string.sold_out);
			}
		}
		// Otherwise the label keeps the visibility it has in the layout.
		if (mDealSoldOut)
			tvSoldOut.setVisibility(View.VISIBLE);

		// Merchant name
		TextView tvMerchant = (TextView) getActivity().findViewById(R.id.deal_merchant);
		// With hide_discounts set to 1, the merchant name gets the exclusive_deal prefix. Both
		// branches parse the name as HTML so entities render.
		if (c.getInt(c.getColumnIndex("local_deal_hide_discounts")) == 1) {
			tvMerchant.setText(Html.fromHtml(getString(R.string.exclusive_deal) + " "
					+ c.getString(c.getColumnIndex("local_deal_merchant_name"))));
		} else {
			tvMerchant.setText(Html.fromHtml(c.getString(c.getColumnIndex("local_deal_merchant_name"))));
		}
		// Merchant Phone
		TextView tvMerchantPhone = (TextView) getActivity().findViewById(R.id.deal_merchant_phone);
		tvMerchantPhone.setText(c.getString(c.getColumnIndex("local_deal_merchant_phone")));
		// Merchant URL
		TextView tvMerchantURL = (TextView) getActivity().findViewById(R.id.deal_merchant_url);
		// LinkMovementMethod makes any link spans in this text respond to taps.
		tvMerchantURL.setMovementMethod(LinkMovementMethod.getInstance());
		tvMerchantURL.setText(c.getString(c.getColumnIndex("local_deal_merchant_url")));
		// Merchant Address
		String merchantAddress = c.getString(c.getColumnIndex("local_deal_merchant_address"));
		TextView tvMerchantAddress = ((TextView) getActivity().findViewById(R.id.deal_merchant_address));
		// The literal string "null" counts as missing. ", ," collapses to ",", so "A, , B" becomes
		// "A, B".
		if (TextUtils.isEmpty(merchantAddress) || merchantAddress.equalsIgnoreCase("null")) {
			tvMerchantAddress.setVisibility(View.GONE);
		} else {
			merchantAddress = merchantAddress.replace(", ,", ",");
			tvMerchantAddress.setText(merchantAddress);
		}

		// Deal image
		ImageView iView = (ImageView) getActivity().findViewById(R.id.deal_image);
		ivDealImage = iView;
		RelativeLayout.LayoutParams p;

		Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		// Three cases follow: no URL shows the placeholder image, one URL shows a single tappable
		// image, and more than one builds the carousel.
		final String imageUrl = c.getString(c.getColumnIndex("local_deal_image_url"));
		if (TextUtils.isEmpty(imageUrl)) {
			iView.setVisibility(View.VISIBLE);
			getActivity().findViewById(R.id.carousel_layout).setVisibility(View.GONE);
			iView.setImageDrawable(getResources().getDrawable(R.drawable.noimg_deal_dalnedor));
			iView.setScaleType(ScaleType.FIT_XY);

			final RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) iView.getLayoutParams();

			// The image box is 2:1, based on the display width in portrait and its height in
			// landscape. For example, a width of 1080 in portrait gives 1080 by 540.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				p1.width = DisplayHelper.getWidth(display);
				p1.height = DisplayHelper.getWidth(display) / 2;
			} else {
				p1.width = DisplayHelper.getHeight(display);
				p1.height = DisplayHelper.getHeight(display) / 2;
			}
			iView.setLayoutParams(p1);
			iView.bringToFront();
			// p1 is the same object the view holds, so this rule still applies at the next layout
			// pass even though it is added after setLayoutParams.
			p1.addRule(RelativeLayout.CENTER_HORIZONTAL);
			getActivity().findViewById(R.id.local_deal_image_container).setVisibility(View.VISIBLE);
		} else {
			ImageDownloader mImageDownloader = new ImageDownloader();
			float density = getResources().getDisplayMetrics().density;

			// split drops trailing empty entries, so "a.jpg," also has length 1; replace then
			// strips the stray comma from the URL.
			if (imageUrl.split(",").length == 1) {
				getActivity().findViewById(R.id.carousel_layout).setVisibility(View.GONE);
				mImageDownloader.getPicture(iView, imageUrl.replace(",", ""), 124, 62, density,
						"/Android/data/com.dalnedor.android/cache/", -1, false);
				iView.setVisibility(View.VISIBLE);
				iView.setScaleType(ScaleType.FIT_XY);

				final RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) iView.getLayoutParams();

				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					p1.width = DisplayHelper.getWidth(display);
					p1.height = DisplayHelper.getWidth(display) / 2;
				} else {
					p1.width = DisplayHelper.getHeight(display);
					p1.height = DisplayHelper.getHeight(display) / 2;
				}
				iView.setLayoutParams(p1);
				p1.addRule(RelativeLayout.CENTER_HORIZONTAL);
				getActivity().findViewById(R.id.local_deal_image_container).setVisibility(View.VISIBLE);

				// A tap opens the large gallery with this one URL and logs the tap to both
				// analytics services.
				iView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent iLargeGallery = new Intent(getActivity(), LargeGalleryActivity.class);

						iLargeGallery.putExtra("com.dalnedor.android.ui.LargeGalleryActivity.EXTRA_LARGE_GALLERY_IMAGES",
								new String[] { imageUrl.replace(",", "") });
						startActivity(iLargeGallery);
						MyApp app = (MyApp) getActivity().getApplication();
						Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
						easyTracker.send(AnalyticsUtils.createEvent("Local Deal", "TAP", "Gallery", null));

						FlurryAgent.logEvent("Local Deal - Gallery");
					}
				});

			} else {
				getActivity().findViewById(R.id.carousel_layout).setVisibility(View.VISIBLE);
				// The offscreen limit keeps four pages on each side of the current one alive.
				final DealViewFragmentPager ll1 = (DealViewFragmentPager) getActivity().findViewById(R.id.deal_image_carousel);
				ll1.setOffscreenPageLimit(4);
				images = imageUrl.split(",");
				// The child fragment manager is used because the slide pages are nested inside
				// this fragment.
				ll1.setAdapter(new ScreenSlidePagerAdapter(getChildFragmentManager()));
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					p = new RelativeLayout.LayoutParams(DisplayHelper.getWidth(display),
							DisplayHelper.getWidth(display) / 2);
				} else {
					p = new RelativeLayout.LayoutParams(DisplayHelper.getHeight(display),
							DisplayHelper.getHeight(display) / 2);

				}
				p.addRule(RelativeLayout.CENTER_HORIZONTAL);
				p.addRule(RelativeLayout.BELOW, iView.getId());
				ll1.setLayoutParams(p);

				// The cast needs carousel_layout's parent to be a LinearLayout. The box gets the
				// same 2:1 size as the pager.
				LinearLayout.LayoutParams p1 = (LinearLayout.LayoutParams) ((RelativeLayout) getActivity().findViewById(
						R.id.carousel_layout)).getLayoutParams();
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					p1.width = DisplayHelper.getWidth(display);
					p1.height = DisplayHelper.getWidth(display) / 2;
				} else {
					p1.width = DisplayHelper.getHeight(display);
					p1.height = DisplayHelper.getHeight(display) / 2;
				}
				getActivity().findViewById(R.id.carousel_layout).setLayoutParams(p1);
				// One dot button per image, with the first filled to match the starting page.
				for (int i = 0; i < images.length; i++) {
					Button but = new Button(getActivity());
					// The dot size is 9 dp in pixels; a density of 2.0 gives 18 px.
					int buttonDimensions = (int) (9 * MyApp.getContext().getResources().getDisplayMetrics().density);
					((LinearLayout) getActivity().findViewById(R.id.button_container)).addView(but,
							new LinearLayout.LayoutParams(buttonDimensions, buttonDimensions));
					if (i == 0) {
						ApiLevel17
								.setBackground(but, MyApp.getContext().getResources().getDrawable(R.drawable.bulb_full));
					} else {
						ApiLevel17.setBackground(but, MyApp.getContext().getResources().getDrawable(R.drawable.bulb));
					}
				}
				// State 0 is the idle state, so wrapping happens only after a swipe settles. With
				// 3 images there are 5 pages, 0 to 4, showing images 0,1,2,0,1. Settling on 0
				// jumps to 3 and settling on 4 jumps to 1, and each pair shows the same image, so
				// the jump is not visible.
				ll1.setOnPageChangeListener(new OnPageChangeListener() {

					@Override
					public void onPageScrollStateChanged(int state) {

						if (state == 0) {

							// The adapter has two extra pages; jump from them back onto the real images
							int pageCount = images.length + 2;
							Utils.printLogInfo("TRAVELDEALINFO", "Nr deals in carousel: " + currentPage);

							if (currentPage == 0) {
								ll1.setCurrentItem(pageCount - 2, false);
							} else if (currentPage == pageCount - 1) {
								ll1.setCurrentItem(1, false);
							}

						}
					}

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

					}

					@Override
					public void onPageSelected(int position) {
						// Stored here so the idle handler above knows where the swipe ended.
						currentPage = position;
						currentDeal = position;

						LinearLayout butContainer = (LinearLayout) getActivity().findViewById(R.id.button_container);
						// The dot index is position modulo the image count; with 3 images, page 4
						// fills dot 1 and empties the others.
						for (int i = 0; i < images.length; i++) {
							if (butContainer != null) {
								int currentPos = 0;
								try {
									currentPos = position % images.length;
								} catch (Exception e) {
								}
								if (i == currentPos) {
									if (butContainer.getChildAt(i) != null) {
										ApiLevel17.setBackground(butContainer.getChildAt(i), MyApp.getContext()
												.getResources().getDrawable(R.drawable.bulb_full));
									}
								} else {
									if (butContainer.getChildAt(i) != null) {
										ApiLevel17.setBackground(butContainer.getChildAt(i),
												MyApp.getContext().getResources().getDrawable(R.drawable.bulb));
									}
								}
							}
						}

					}

				});
				// Starts on page 0 without animation; page 0 shows images[0], matching the filled
				// first dot.
				ll1.setCurrentItem(0, false);
			}
		}

		String latPoints = c.getString(c.getColumnIndex("local_deal_points_latitude"));
		String longPoints = c.getString(c.getColumnIndex("local_deal_points_longitude"));

		// The single latitude/longitude columns are read only when either points column is empty.
		// "null" and empty values are skipped, and a non-numeric value makes parseDouble throw.
		// The map menu item is hidden after this whatever coordinates were found.
		if (TextUtils.isEmpty(latPoints) || TextUtils.isEmpty(longPoints)) {
			String latitude = c.getString(c.getColumnIndex("local_deal_latitude"));
			String longitude = c.getString(c.getColumnIndex("local_deal_longitude"));
			if (!TextUtils.isEmpty(latitude) && !"null".equalsIgnoreCase(latitude) && !TextUtils.isEmpty(longitude)
					&& !"null".equalsIgnoreCase(longitude)) {
				mDealLatitude = Double.parseDouble(latitude);
				mDealLongitude = Double.parseDouble(longitude);
				if (mDealLatitude == 0 && mDealLongitude != 0) {
				}
			}
		}
		((LocalDealInfoActivity) getActivity()).getActionBarHelper().setVisible(R.id.menu_map_deal, false);

		// Discounts and Purchases

		TextView txtPriceSavingsSeparator = (TextView) getActivity().findViewById(R.id.txtPriceDiscountSeparator);
		LinearLayout llDiscountPurchases = (LinearLayout) getActivity().findViewById(R.id.llDiscountPurchases);
		TextView dis_pur_sep = (TextView) getActivity().findViewById(R.id.dis_pur_sep);

		TextView tvPurchaseCount = (TextView) getActivity().findViewById(R.id.deal_purchase_count);
		TextView tvPurchaseCountTitle = (TextView) getActivity().findViewById(R.id.deal_purchase_count_title);
		String purchaseCount = c.getString(c.getColumnIndex("local_deal_purchase_count"));

		tvPurchaseCount.setText(purchaseCount);

		String discount = null;
		TextView tvDiscount = (TextView) getActivity().findViewById(R.id.deal_discount);
		TextView tvDiscountTitle = (TextView) getActivity().findViewById(R.id.deal_discount_title);

		// Price
		String price = c.getString(c.getColumnIndex("local_deal_price"));
		TextView tvPrice = (TextView) getActivity().findViewById(R.id.deal_value);
		// Same preference key as country, read again to build the per-country currency keys.
		int localeId = prefs.getInt("country", 1);

		// Position 0 puts the symbol before the amount and any other value puts it after; the
		// symbol defaults to empty. For example, key 2 reads "currencyPosition_2".
		int currencyPos = prefs.getInt("currencyPosition_" + localeId, 0);
		String currencySymbol = prefs.getString("currencySymbol_" + localeId, "");

		if (currencyPos == 0)
			tvPrice.setText(currencySymbol + price);
		else
			tvPrice.setText(price + currencySymbol);

		// Hiding discounts hides the original value and leaves discount null, which the visibility
		// rules below then treat as missing.
		if (c.getInt(c.getColumnIndex("local_deal_hide_discounts")) == 1) {
			TextView tvValue = (TextView) getActivity().findViewById(R.id.deal_savings);
			tvValue.setVisibility(View.GONE);
		} else {
			String value = c.getString(c.getColumnIndex("local_deal_value"));
			TextView tvValue = (TextView) getActivity().findViewById(R.id.deal_savings);

			if (currencyPos == 0)
				tvValue.setText(currencySymbol + value);
			else
				tvValue.setText(value + currencySymbol);

			// Adds strike-through while keeping the flags already set on the paint.
			tvValue.setPaintFlags(tvValue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

			discount = c.getString(c.getColumnIndex("local_deal_discount"));
			tvDiscount.setText(discount);
		}

		// Both present shows everything. Only a discount hides the purchase views and the
		// separator, only a purchase count hides the discount views, and neither hides the whole
		// row and its separator.
		if (TextUtils.isEmpty(purchaseCount) && !TextUtils.isEmpty(discount)) {
			dis_pur_sep.setVisibility(View.GONE);
			tvPurchaseCount.setVisibility(View.GONE);
			tvPurchaseCountTitle.setVisibility(View.GONE);

		}
		if (!TextUtils.isEmpty(purchaseCount) && TextUtils.isEmpty(discount)) {
			dis_pur_sep.setVisibility(View.GONE);

			tvDiscount.setVisibility(View.GONE);
			tvDiscountTitle.setVisibility(View.GONE);

		}
		if (TextUtils.isEmpty(purchaseCount) && TextUtils.isEmpty(discount)) {
			txtPriceSavingsSeparator.setVisibility(View.GONE);
			llDiscountPurchases.setVisibility(View.GONE);
		}

		int suppressCounter = c.getInt(c.getColumnIndex("local_deal_suppress_deal_counter"));

		// A suppressed counter hides the purchase views even when a count exists.
		if (suppressCounter == 1) {
			dis_pur_sep.setVisibility(View.GONE);
			tvPurchaseCount.setVisibility(View.GONE);
			tvPurchaseCountTitle.setVisibility(View.GONE);
		}

		// Update
		TextView tvUpdateTitle = (TextView) getActivity().findViewById(R.id.deal_update_title);
		TextView tvUpdateTime = (TextView) getActivity().findViewById(R.id.deal_update_time);
		TextView tvUpdateDescription = (TextView) getActivity().findViewById(R.id.deal_update_text);

		String updateText = c.getString(c.getColumnIndex("local_deal_update"));
		String updateTime = c.getString(c.getColumnIndex("local_deal_update_time"));

		// The update block is shown only when update text exists; the time line stays empty when
		// no time is given.
		if (!TextUtils.isEmpty(updateText)) {
			tvUpdateTitle.setText("Update ");

			String updateTimeText = "";

			if (!TextUtils.isEmpty(updateTime)) {
				DateFormat df;

				int countryKey = prefs.getInt("country", 1);
				// Key 1 uses a US 12-hour format, key 3 a German 24-hour format, and every other
				// key the same 24-hour pattern with US month names.
				if (countryKey == 1) {
					df = new SimpleDateFormat("h:mm aa MMMM dd", Locale.US);
				} else {
					if (countryKey == 3) {
						df = new SimpleDateFormat("HH:mm dd. MMMM", Locale.GERMAN);
					} else {
						df = new SimpleDateFormat("HH:mm dd. MMMM", Locale.US);
					}
				}

				TimeZone tz;
				switch (countryKey) {
				case 1:
					tz = TimeZone.getTimeZone("America/Chicago");
					break;
				case 2:
					tz = TimeZone.getTimeZone("Europe/London");
					break;
				case 3:
					tz = TimeZone.getTimeZone("CET");
					break;
				case 5:
					tz = TimeZone.getTimeZone("CET");
					break;
				case 6:
					tz = TimeZone.getTimeZone("Canada/Central");
					break;
				case 7:
					tz = TimeZone.getTimeZone("CET");
					break;
				case 8:
					tz = TimeZone.getTimeZone("Asia/Hong_Kong");
					break;
				case 9:
					tz = TimeZone.getTimeZone("Japan");
					break;
				case 10:
					tz = TimeZone.getTimeZone("Australia/Adelaide");
					break;
				case 12:
					tz = TimeZone.getTimeZone("Asia/Shanghai");
					break;
				// Keys not listed above, for example 4 or 11, fall back to America/Chicago.
				default:
					tz = TimeZone.getTimeZone("America/Chicago");
				}
				df.setTimeZone(tz);

				// The update time must be epoch milliseconds as a decimal string, or parseLong
				// throws.
				updateTimeText = df.format(new Date(Long.parseLong(updateTime)));

				// Only the key-1 pattern produces AM/PM, so "3:05 PM June 01" becomes "3:05 p.m.
				// June 01".
				updateTimeText = updateTimeText.replace("AM", "a.m.");
				updateTimeText = updateTimeText.replace("PM", "p.m.");
			}
			tvUpdateTime.setText(updateTimeText);

			tvUpdateDescription.setText(updateText);

			LinearLayout llUpdate = (LinearLayout) getActivity().findViewById(R.id.ll_deal_update);
			llUpdate.setVisibility(View.VISIBLE);
		}

		// Description
		String description = c.getString(c.getColumnIndex("local_deal_short_description"));
		// Set description
		TextView tvDescription = (TextView) getActivity().findViewById(R.id.deal_description);

		// Order matters: "<ul><li>" is replaced before "<li>", so "<ul><li>A<li>B" becomes
		// "&bull;A<br />&bull;B", with no break before the first bullet.
		if (!TextUtils.isEmpty(description)) {

			description = description.replace("<ul><li>", "&bull;");
			description = description.replace("\r\n", "<br />");
			description = description.replace("<li>", "<br />&bull;");
			description = description.replace("<STRONG>", "<b>");
			description = description.replace("</STRONG>", "</b>");
			description = description.replace("<strong>", "<b>");
			description = description.replace("</strong>", "</b>");
			description = description.replace("<br>", "<br />");
			description = description.replace("<p", " <p style='margin:0; padding:0;' ");
			description = description.replace("<br /><br /><br />", "<br />");

			// The last "<div" becomes "<span" and the closing "</div>" is cut, so "<div>x</div>"
			// becomes "<span>x". With no "<div" the substring throws and is only logged, and the
			// last six characters are still cut.
			if (description.endsWith("</div>")) {
				int idx = description.lastIndexOf("<div");
				try {
					description = description.substring(0, idx) + "<span"
							+ description.substring(idx + "<div".length(), description.length());
				} catch (Exception e) {
					Utils.printLogInfo("DESCR", "Something went wrong in substr");
				}
				description = description.substring(0, description.length() - 6);
			}
			// Each trailing tag is removed at most once, in this order: "</font>" is 7 characters,
			// "<br />" is 6 and "</p>" is 4.
			if (description.endsWith("</font>")) {
				description = description.substring(0, description.length() - 7);
			}
			if (description.endsWith("<br />")) {
				description = description.substring(0, description.length() - 6);
			}
			if (description.endsWith("</p>")) {
				description = description.substring(0, description.length() - 4);
			}

			Utils.printLogInfo("DESCRAFTER", description);
			try {

				// Trying to set description
				tvDescription.setText(Html.fromHtml(description));

			} catch (Exception e1) {

				// If parsing fails, spaces are put around the <i> and <b> tags, the same clean-up
				// runs again, and the second parse below has no catch of its own.
				description = description.replace("<i>", " <i> ");
				description = description.replace("</i>", " </i> ");
				description = description.replace("<b>", " <b> ");
				description = description.replace("</b>", " </b> ");

				description = description.replace("<br>", "<br />");
				description = description.replace("<p", " <p style='margin:0; padding:0;' ");
				description = description.replace("<br /><br /><br />", "<br />");

				if (description.endsWith("</div>")) {
					int idx = description.lastIndexOf("<div");
					try {
						description = description.substring(0, idx) + "<span"
								+ description.substring(idx + "<div".length(), description.length());
					} catch (Exception e) {
						Utils.printLogInfo("DESCR", "Something went wrong in substr");
					}
					description = description.substring(0, description.length() - 6);
				}
				if (description.endsWith("</font>")) {
					description = description.substring(0, description.length() - 7);
				}
				if (description.endsWith("<br />")) {
					description = description.substring(0, description.length() - 6);
				}
				if (description.endsWith("</p>")) {
					description = description.substring(0, description.length() - 4);
				}

				tvDescription.setText(Html.fromHtml(description));
			}
			// Set after the text so anchors in the description respond to taps.
			tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
		}

		// Producer
		TextView tvProducer = (TextView) getActivity().findViewById(R.id.deal_producer_local);
		String producer = c.getString(c.getColumnIndex("local_deal_producer"));
		// The credit line is hidden when the producer is empty or contains either upper-case
		// marker; the check is case-sensitive.
		if (!TextUtils.isEmpty(producer) && !producer.contains("DALNEDOR") && !producer.contains("STAFF")) {
			tvProducer.setText(getString(R.string.by) + " " + c.getString(c.getColumnIndex("local_deal_producer")));
		} else {
			tvProducer.setVisibility(View.GONE);
		}

		// An empty description hides its title and block. These two lookups go through this
		// fragment's own view rather than the activity.
		if (TextUtils.isEmpty(tvDescription.getText().toString())) {
			TextView txtDealDescriptionTitle = (TextView) this.getView().findViewById(R.id.deal_description_title);
			txtDealDescriptionTitle.setVisibility(View.GONE);
			LinearLayout llDealDescription = (LinearLayout) this.getView().findViewById(R.id.ll_deal_description);
			llDealDescription.setVisibility(View.GONE);
		}

		// When
		String when = c.getString(c.getColumnIndex("local_deal_when"));
		// The "when" section stays in its layout state unless the column has text, which is parsed
		// as HTML.
		if (!TextUtils.isEmpty(when)) {
			getActivity().findViewById(R.id.deal_when_title).setVisibility(View.VISIBLE);
			((TextView) getActivity().findViewById(R.id.deal_when)).setText(Html.fromHtml(when));
			getActivity().findViewById(R.id.deal_when).setVisibility(View.VISIBLE);
		}

		// RATING
		mRating = c.getString(c.getColumnIndex("local_deal_positive_percentage_rating"));
		mAmbianceRating = c.getFloat(c.getColumnIndex("local_deal_Ambiance"));
		mBookingEaseRating = c.getFloat(c.getColumnIndex("local_deal_BookingEase"));
		mCleanlinessRating = c.getFloat(c.getColumnIndex("local_deal_Cleanliness"));
		mFoodRating = c.getFloat(c.getColumnIndex("local_deal_Food"));
		mLocationRating = c.getFloat(c.getColumnIndex("local_deal_Location"));
		mServiceQualityRating = c.getFloat(c.getColumnIndex("local_deal_ServiceQuality"));
		mValueForMoneyRating = c.getFloat(c.getColumnIndex("local_deal_ValueForTheMoney"));
		mRoomRating = c.getFloat(c.getColumnIndex("local_deal_Rooms"));
		mQualityActivityRating = c.getFloat(c.getColumnIndex("local_deal_QualityActivity"));
		mCommentCountRating = c
				.getInt(c.getColumnIndex("local_deal_CommentCount"));
		mFeedbackCountRating = c.getInt(c.getColumnIndex("local_deal_FeedbackCount"));
		mMerchantName = c.getString(c.getColumnIndex("local_deal_merchant_name"));
		mDealId = c.getInt(c.getColumnIndex("local_deal_id"));
		ViewGroup ratingLL = (ViewGroup) getActivity().findViewById(R.id.flow_container);
		// With no percentage rating, the rating row and reviews count are hidden and no click
		// listener is attached.
		if (TextUtils.isEmpty(mRating)) {
			((LinearLayout) getActivity().findViewById(R.id.ld_deal_rating_layout)).setVisibility(View.GONE);
			((TextView) getActivity().findViewById(R.id.ld_deal_reviews)).setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(mRating)) {
			((TextView) getActivity().findViewById(R.id.ld_deal_rating)).setText(mRating + "%");
			// A non-zero count shows as, for example, "(12 reviews)", using the reviews string.
			if (mCommentCountRating == 0) {
				((TextView) getActivity().findViewById(R.id.ld_deal_reviews)).setVisibility(View.GONE);
			} else {
				((TextView) getActivity().findViewById(R.id.ld_deal_reviews)).setText("(" + mCommentCountRating + " " + getActivity().getString(R.string.reviews) + ")");
			}
			// The listener reads the fields when tapped, so it sends the values from the latest
			// initUI call, logs the tap to both analytics services and opens the reviews screen.
			ratingLL.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					MyApp app = (MyApp) getActivity().getApplication();
					Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
					easyTracker.send(AnalyticsUtils.createEvent("Local Deal", "TAP", "Rating Review", null));
					FlurryAgent.logEvent("Local Deal - Rating Review");
					Intent ireviews = new Intent(getActivity(), LocalDealsReviewsActivity.class);
					ireviews.setAction("app.activity.action.BACK");
					ireviews.putExtra("LocalDeal_Ambiance", mAmbianceRating);
					ireviews.putExtra("LocalDeal_BookingEaseRating", mBookingEaseRating);
					ireviews.putExtra("LocalDeal_CleanlinessRating", mCleanlinessRating);
					ireviews.putExtra("LocalDeal_FoodRating", mFoodRating);
					ireviews.putExtra("LocalDeal_LocationRating", mLocationRating);
					ireviews.putExtra("LocalDeal_ServiceQualityRating", mServiceQualityRating);
					ireviews.putExtra("LocalDeal_ValueForMoneyRating", mValueForMoneyRating);
					ireviews.putExtra("LocalDeal_QualityActivityRating", mQualityActivityRating);
					ireviews.putExtra("LocalDeal_CommentCountRating", mCommentCountRating);
					ireviews.putExtra("LocalDeal_FeedbackCountRating", mFeedbackCountRating);
					ireviews.putExtra("RoomsRating", mRoomRating);
					ireviews.putExtra("LocalDeal_id", mDealId);
					ireviews.putExtra("MerchantName", mMerchantName);
					ireviews.putExtra("Rating", mRating);

					startActivity(ireviews);
				}
			});
		}
		// Highlight list tags are removed rather than turned into bullets, because each row gets
		// its bullet drawable from the adapter. Leading "<li>" is removed first.
		String highlights = c.getString(c.getColumnIndex("local_deal_why_we_love_it"));
		if (!TextUtils.isEmpty(highlights)) {
			LinearLayout llWhyWeLoveIt = (LinearLayout) getActivity().findViewById(R.id.ll_why_we_love_it);
			getActivity().findViewById(R.id.deal_highlights_title).setVisibility(View.VISIBLE);
			if (highlights.startsWith("<li>")) {
				highlights = highlights.replaceFirst("<li>", "");
			}
			highlights = highlights.replace("<ul><li>", "");
			highlights = highlights.replace("\r\n", "<br />");
			highlights = highlights.replace("<li>", "");
			highlights = highlights.replace("<STRONG>", "<b>");
			highlights = highlights.replace("</STRONG>", "</b>");
			highlights = highlights.replace("<strong>", "<b>");
			highlights = highlights.replace("</strong>", "</b>");
			highlights = highlights.replace("<br>", "<br />");
			highlights = highlights.replace("<p", " <p style='margin:0; padding:0;' ");
			highlights = highlights.replace("<br /><br /><br />", "<br />");
			// replaceAll treats its first argument as a regex; this one has no special characters,
			// so every occurrence of the exact href text is removed.
			highlights = highlights.replaceAll("href=\"#samplemenu\"", "");
			List<String> tagValues = new ArrayList<String>();
			Utils.printLogInfo("LOCAL_DEALS", "highlights: " + highlights);
			// Rows come from "<br />" splits. Empty rows, and rows whose HTML renders to nothing
			// such as "<b></b>", are skipped; a row whose parse throws is kept.
			String[] strings = highlights.split("<br />");
			for (int i = 0; i < strings.length; i++) {
				if (!TextUtils.isEmpty(strings[i])) {
					try {
						if (TextUtils.isEmpty(Html.fromHtml(strings[i]))) {
							continue;
						}
					} catch (Exception e) {

					}
					Utils.printLogInfo("LOCAL_DEALS", "strings[" + i + "]: " + strings[i]);
					tagValues.add(strings[i]);

				}
			}

			// Old rows are cleared so calling initUI again does not duplicate them. Each row comes
			// from the adapter with no convertView and no parent, and the block shows only when at
			// least one row exists.
			llWhyWeLoveIt.removeAllViews();
			AdapterLDTextList adapter = new AdapterLDTextList(getActivity(), tagValues, R.drawable.bullet, null);
			if (adapter.getCount() > 0) {
				for (int i = 0; i < adapter.getCount(); i++) {
					View item = adapter.getView(i, null, null);
					llWhyWeLoveIt.addView(item);
				}
				llWhyWeLoveIt.setVisibility(View.VISIBLE);
			}
		}
		// Tips are handled like highlights, except that "<li>" turns into a break, so each list
		// item becomes its own row.
		String tzTips = c.getString(c.getColumnIndex("local_deal_tz_tips"));

		if (!TextUtils.isEmpty(tzTips)) {
			getActivity().findViewById(R.id.deal_tztips_title).setVisibility(View.VISIBLE);

			tzTips = tzTips.replace("<ul><li>", "");
			tzTips = tzTips.replace("\r\n", "<br />");
			tzTips = tzTips.replace("<li>", "<br />");
			tzTips = tzTips.replace("<STRONG>", "<b>");
			tzTips = tzTips.replace("</STRONG>", "</b>");
			tzTips = tzTips.replace("<strong>", "<b>");
			tzTips = tzTips.replace("</strong>", "</b>");
			tzTips = tzTips.replace("<br>", "<br />");
			tzTips = tzTips.replace("<p", " <p style='margin:0; padding:0;' ");
			tzTips = tzTips.replace("<br /><br /><br />", "<br />");

			// This parse only tests the text and its result is dropped; on failure the tags get
			// spaces around them as in the description.
			try {
				Html.fromHtml(tzTips);
			} catch (Exception e) {
				tzTips = tzTips.replace("<i>", " <i> ");
				tzTips = tzTips.replace("</i>", " </i> ");
				tzTips = tzTips.replace("<b>", " <b> ");
				tzTips = tzTips.replace("</b>", " </b> ");

				tzTips = tzTips.replace("<br>", "<br />");
				tzTips = tzTips.replace("<p", " <p style='margin:0; padding:0;' ");
				tzTips = tzTips.replace("<br /><br /><br />", "<br />");
			}

			LinearLayout llTzTips = (LinearLayout) getActivity().findViewById(R.id.ll_deal_tz_tips);
			List<String> tagValues = new ArrayList<String>();
			String[] strings = tzTips.split("<br />");
			for (int i = 0; i < strings.length; i++) {
				try {
					if (TextUtils.isEmpty(Html.fromHtml(strings[i]))) {
						continue;
					}
				} catch (Exception e) {

				}
				if (!TextUtils.isEmpty(strings[i])) {
					tagValues.add(strings[i]);
				}

			}

			llTzTips.removeAllViews();
			AdapterLDTextList adapter = new AdapterLDTextList(getActivity(), tagValues, R.drawable.bullet, null);
			if (adapter.getCount() > 0) {

				for (int i = 0; i < adapter.getCount(); i++) {
					View item = adapter.getView(i, null, null);
					llTzTips.addView(item);
				}
				llTzTips.setVisibility(View.VISIBLE);
			}
		}

		// The questions block is always shown; its button logs the tap and opens customer support.
		LinearLayout lldealQuestions = (LinearLayout) getActivity().findViewById(R.id.ll_deal_questions);
		lldealQuestions.setVisibility(View.VISIBLE);

		Button supportTV = (Button) getActivity().findViewById(R.id.deal_support);
		supportTV.setText(R.string.question_local_deal);
		supportTV.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MyApp app = (MyApp) getActivity().getApplication();
				Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
				easyTracker.send(AnalyticsUtils.createEvent("Local Deal", "TAP", "Customer Support", null));
				FlurryAgent.logEvent("Local Deal - Customer Support");
				Intent iSupport = new Intent(getActivity(), CustomerSupportActivity.class);
				iSupport.setAction("app.activity.action.BACK");
				startActivity(iSupport);
			}
		});
		c.getString(c.getColumnIndex("local_deal_discount"));

		// Reads the activity's static sold-out flag, not this fragment's field, and sets a 5-pixel
		// bottom margin on the scroll view.
		if (LocalDealInfoActivity.mDealSoldOut) {

			ScrollView svd = (ScrollView) getActivity().findViewById(R.id.scroll_view_deal);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) svd.getLayoutParams();
			lp.setMargins(0, 0, 0, 5);
			svd.setLayoutParams(lp);
		}

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Drawables are unbound while getView still returns the view, before super tears it down.
	 */
	@Override
	public void onDestroyView() {
		// Clean up from memory
		ImageUtils.unbindDrawables(getView());
		super.onDestroyView();
	}

	/**
	 * Serves carousel pages from images. The count has two extra pages and positions map to images
	 * by modulo, so with 3 images, position 4 gives images[1]. images must be set before this
	 * adapter is attached.
	 */
	private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
		public ScreenSlidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fr;
			fr = new DealInfoSlidePageFragment();
			Bundle b = new Bundle();
			int i = 0;
			try {
				i = position % images.length;
			} catch (Exception e) {
			}

			// Each page gets its own URL plus the full array.
			b.putString("image", images[i]);
			b.putStringArray("images", images);

			fr.setArguments(b);

			return fr;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
			// so all pages are rebuilt.
			return POSITION_NONE;
		}

		@Override
		public int getCount() {
			// Two extra pages let the carousel wrap around
			return images.length + 2;
		}
	}

}
