/*
 * Binds the columns of one hotel-list cursor row to the views of a list item, choosing the work by
 * the target view's id in setViewValue. Every call returns true, including for unknown ids, so the
 * adapter never applies its own default binding. Most text cases trim the value and either hide
 * the view or its parent container or blank the text when the value is empty. The hotel image is
 * downloaded, or replaced by a placeholder, and sized to a 2:1 box. VIP benefit icons are rebuilt
 * for each row and forward clicks to the listener. Several cases read extra columns by name, and
 * all downloads share one ImageDownloader.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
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

import java.util.LinkedHashMap;

public class BinderMLHHotels implements AltCursorAdapter.ViewBinder {
	/**
	 * One downloader is shared by the hotel image and every benefit icon, including the requests
	 * posted to the Handler below.
	 */
	private final ImageDownloader mImageDownloader = new ImageDownloader();
	private final Context context;
	private final OnVipBenefitsIconClickListener vipBenefitsIconClickListener;
	/**
	 * Converts dp to pixels for icon sizes and margins; for example, at density 2.0 a 40dp icon is
	 * 80 px wide.
	 */
	private final float mDensity;
	private final WindowManager wm;
    private final Display display;
	
	/**
	 * The icon click passes the benefit text and the clicked ImageView itself; only
	 * onVipBenefitsIconClick is invoked from this binder.
	 */
	public interface OnVipBenefitsIconClickListener {
		public void onVipBenefitsIconClick(String text, View iconView);
        public void onTooltipCloseRequested();
	}

	public BinderMLHHotels(Context context,
			OnVipBenefitsIconClickListener vipBenefitsIconClickListener) {
		this.context = context;
		this.vipBenefitsIconClickListener = vipBenefitsIconClickListener;
		mDensity = context.getResources().getDisplayMetrics().density;
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
	}

	@Override
	public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
		// Ids that no case handles fall through to default and are left untouched.
		switch (view.getId()) {
			case R.id.imgHotel: {
				ImageView iView = (ImageView) view;
				String imageUrl = cursor.getString(columnIndex);
				
				// Empty or null URLs get the bundled placeholder, which is brought to the front so
				// it draws above its siblings.
				if (TextUtils.isEmpty(imageUrl)){
					Drawable drawable = MyApp.getContext().getResources().getDrawable(R.drawable.noimg_dalnedor);
					iView.setImageDrawable(drawable);
                    iView.setScaleType(ScaleType.FIT_XY);
                    iView.bringToFront();
				} else {

                    // A comma-separated list keeps only its first entry, so "a.jpg,b.jpg" requests
                    // "a.jpg".
                    if(imageUrl.contains(",")){
                        String s[]  = imageUrl.split(",");
                        imageUrl = s[0];
                    }

					// The 124 by 62 request has the same 2:1 ratio that the layout below applies.
					mImageDownloader.getPicture(iView,
                            imageUrl,
							124,
							62,
                            mDensity, "/Android/data/com.dalnedor.android/cache/",-1);
					
					iView.setScaleType(ScaleType.FIT_XY);
					
					// When the view holds no BitmapDrawable right after the request, the
					// intro_loading sibling is raised above it; the cast requires the image's
					// parent to be a RelativeLayout.
					if (!(iView.getDrawable() instanceof BitmapDrawable)){
						RelativeLayout rl = (RelativeLayout)iView.getParent();
						rl.bringChildToFront(rl.findViewById(R.id.intro_loading));
					}
				}
                Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                // Portrait uses the display width and landscape the display height, so the short
                // side is taken either way: a 1080x1920 screen gives 1080 in both orientations,
                // and the height becomes 540.
                if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                    layoutParams.width = DisplayHelper.getWidth(display);
                else
                    layoutParams.width = DisplayHelper.getHeight(display);
                // Integer division, so an odd width such as 1081 gives a height of 540.
                layoutParams.height = layoutParams.width/2;
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                view.setLayoutParams(layoutParams);
				break;
			}
			case R.id.txtRatingPercentage: {
				TextView txtRatingPercentage = (TextView) view;
				String ratingPercentage = cursor.getString(columnIndex);
				int hasRatingValue = cursor.getInt(cursor.getColumnIndex("mlh_hotels_has_rating"));
				
				try {
					boolean hasRating = false;
					if(hasRatingValue == 1){
						hasRating = true;
					}
					// The percentage shows only when the has-rating flag is exactly 1 and the
					// value is at least 85: "90" gives "90%" with the container visible, while
					// "84" hides the container. A non-numeric value throws inside the try and
					// leaves the container's visibility unchanged.
					if (!TextUtils.isEmpty(ratingPercentage)
							&& Integer.valueOf(ratingPercentage) >= 85 && hasRating) {
						txtRatingPercentage.setText(ratingPercentage.trim() + "%");
					 	ViewGroup txtRatingPercentageParent = (ViewGroup)txtRatingPercentage.getParent();
	                    txtRatingPercentageParent.setVisibility(View.VISIBLE);
	                    
					} else {
					 	ViewGroup txtRatingPercentageParent = (ViewGroup)txtRatingPercentage.getParent();
	                    txtRatingPercentageParent.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					// No need to handle this.
				}
				break;
			}
			case R.id.txtNoOfReviews: {
				TextView txtNoOfRatings = (TextView) view;
				String noOfReviews = cursor.getString(columnIndex);
				
				try {
					// Empty or zero counts hide the view; unparsable counts leave the text and
					// visibility unchanged.
					if (!TextUtils.isEmpty(noOfReviews) && Integer.valueOf(noOfReviews) > 0) {
						txtNoOfRatings.setText(String.format(context.getString(R.string.no_of_ratings),
								noOfReviews.trim()));
						txtNoOfRatings.setVisibility(View.VISIBLE);
					} else {
						txtNoOfRatings.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					// No need to handle this.
				}
				break;
			}
			case R.id.txtHotelStyle: {
				TextView txtHotelStyle = (TextView) view;
				String hotelStyle = cursor.getString(columnIndex);
				if (!TextUtils.isEmpty(hotelStyle)) {
					Functions
						.setTextFromHtmlString(txtHotelStyle, hotelStyle, false);
					txtHotelStyle.setVisibility(View.VISIBLE);
				} else {
					txtHotelStyle.setVisibility(View.GONE);		
				}
				break;
			}
		case R.id.txtDistance: {
			TextView txtHotelDistance = (TextView) view;
			// The stored distance is converted by CountryUtils before the range check.
			float hotelDistance = cursor.getFloat(columnIndex);
			double finalHotelDistance = CountryUtils.getDistance(hotelDistance);
			// Only distances strictly between 0 and 100 are shown; anything else blanks the text
			// but leaves the view visible, unlike most cases here, which hide the view.
			if (finalHotelDistance > 0 && finalHotelDistance < 100) {
				txtHotelDistance.setText(CountryUtils
						.formatDistanceAsPerCountryMlh(finalHotelDistance));
			} else {
				txtHotelDistance.setText("");
			}
			break;
		}
			case R.id.txtHotelNeighborhood: {
				TextView txtNeighborhood = (TextView) view;
				String neighborhood = cursor.getString(columnIndex);
				
				// Rejects null, whitespace-only values and the literal string "null" in any letter
				// case.
				if (neighborhood != null && !TextUtils.isEmpty(neighborhood.trim()) && !neighborhood.equalsIgnoreCase("null")) {
					txtNeighborhood.setText(neighborhood.trim());
					txtNeighborhood.setVisibility(View.VISIBLE);
				} else {
					txtNeighborhood.setVisibility(View.GONE);
				}
				break;
			}
			case R.id.rbHotel: {
				RatingBar rbHotel = (RatingBar) view;
				float number = cursor.getFloat(columnIndex);
				rbHotel.setRating(number);
				// The bar is made visible for every row, whatever rating is read.
				rbHotel.setVisibility(View.VISIBLE);
				break;
			}
			case R.id.txtFromPrice: {
				TextView txtFromPrice = (TextView) view;
				String fromPrice = cursor.getString(columnIndex);
				if (!TextUtils.isEmpty(fromPrice)) {
					txtFromPrice.setText(Html.fromHtml(fromPrice.trim()));
				} else {
					txtFromPrice.setText("");				
				}
				break;
			}
			case R.id.txtStrikeThruPrice: {
				TextView txtStrikeThruPrice = (TextView) view;
				String strikeThruPriceConvertedAmount = cursor.getString(columnIndex);
				
				if (!TextUtils.isEmpty(strikeThruPriceConvertedAmount)) {
					txtStrikeThruPrice.setText(Html.fromHtml(strikeThruPriceConvertedAmount.trim()));
					// The strike-through flag is added to the existing paint flags; the empty
					// branch only blanks the text and leaves the flag set.
					txtStrikeThruPrice.setPaintFlags(txtStrikeThruPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);			
				} else {
					txtStrikeThruPrice.setText("");
				}
				break;
			}
			case R.id.txtDealAlert: {
				TextView txtDealAlert = (TextView) view;
				String dealAlert = cursor.getString(columnIndex);
				
				if (dealAlert != null && !TextUtils.isEmpty(dealAlert.trim()) && !dealAlert.equalsIgnoreCase("null")) {
					txtDealAlert.setText(Html.fromHtml(dealAlert.trim()));
					txtDealAlert.setVisibility(View.VISIBLE);
				} else {
					txtDealAlert.setVisibility(View.GONE);
				}						
				break;
			}
			case R.id.txtFreeExtras: {
				TextView txtFreeExtras = (TextView) view;
				String freeExtras = cursor.getString(columnIndex);
				// The "Includes " prefix is a fixed literal rather than a string resource.
				if (!TextUtils.isEmpty(freeExtras)) {
					// When extras are present, the label and its llHasFreeInExtras container
					// are made visible.
					txtFreeExtras.setText("Includes " + freeExtras.trim());
					View parent = (View) view.getParent();
					TextView txtInFreeExtras = (TextView) parent.findViewById(R.id.txtInFreeExtras);
					txtInFreeExtras.setVisibility(View.VISIBLE);
					LinearLayout llHasFreeInExtras = (LinearLayout)parent.findViewById(R.id.llHasFreeInExtras);
					llHasFreeInExtras.setVisibility(View.VISIBLE);
				} else {
					// In this branch the label itself keeps its visibility, and only the sibling
					// label and its container are hidden.
					View parent = (View) view.getParent();
					LinearLayout llHasFreeInExtras = (LinearLayout)parent.findViewById(R.id.llHasFreeInExtras);
					TextView txtInFreeExtras = (TextView) parent.findViewById(R.id.txtInFreeExtras);
					txtInFreeExtras.setVisibility(View.GONE);
					llHasFreeInExtras.setVisibility(View.GONE);	
				}
				break;
			}

			case R.id.txtWhen: {
				View parent = (View) view.getParent();			
				TextView txtWhen = (TextView) view;
				// The companion label is looked up in the same parent and is always toggled
				// together with txtWhen.
				TextView txt_when_exclusive_limited_time_deal = (TextView) parent.findViewById(R.id.txt_when_exclusive_limited_time_deal);
				String when = cursor.getString(columnIndex);
				
				// Unlike the neighborhood check, a whitespace-only value passes here and is shown
				// as an empty string.
				if (!TextUtils.isEmpty(when) && !when.equalsIgnoreCase("null")) {
					txtWhen.setText(when.trim());
					txtWhen.setVisibility(View.VISIBLE);
					txt_when_exclusive_limited_time_deal.setVisibility(View.VISIBLE);
				} else {
					txtWhen.setVisibility(View.GONE);
					txt_when_exclusive_limited_time_deal.setVisibility(View.GONE);
				}		
				break;					
			}	
			
			case R.id.txtHotelName: {
				TextView txtHotelName = (TextView) view;
				String hotelName = cursor.getString(columnIndex);
				if (!TextUtils.isEmpty(hotelName)) {
					txtHotelName.setText(hotelName.trim());
				} else {
					txtHotelName.setText("");				
				}
				break;
			}	
			case R.id.txtBuzzWords: {
				TextView txtBuzzWords = (TextView) view;
				String buzzWords = cursor.getString(columnIndex);
				if (!TextUtils.isEmpty(buzzWords)) {
					Functions.setTextFromHtmlString(txtBuzzWords, buzzWords, false); 
					ViewGroup txtBuzzWordsParent = (ViewGroup)txtBuzzWords.getParent();
					txtBuzzWordsParent.setVisibility(View.VISIBLE);
				} else {
				 	ViewGroup txtBuzzWordsParent = (ViewGroup)txtBuzzWords.getParent();
					txtBuzzWordsParent.setVisibility(View.GONE);
				}
				break;
			}
			case R.id.txtVIPBenefitsValue: {
				TextView txtVIPBenefitsValue = (TextView) view;
				String vipBenefitsValue = cursor.getString(columnIndex);
                // The parent is cast to LinearLayout before the empty check, so both branches
                // require it.
                LinearLayout llVipBenefitsInfo = (LinearLayout)txtVIPBenefitsValue.getParent();
				if (!TextUtils.isEmpty(vipBenefitsValue)) {
					Functions.setTextFromHtmlString(txtVIPBenefitsValue,
							String.format(context.getString(R.string.vip_benefits_value_sum),
									vipBenefitsValue), false); 
                    llVipBenefitsInfo.setVisibility(View.VISIBLE);
				} else {
                    llVipBenefitsInfo.setVisibility(View.GONE);
				}
				break;
			}
			case R.id.llVIPBenefitsIcons: {
				RelativeLayout llVIPBenefitsIcons = (RelativeLayout) view;
				// Clearing first stops icons from an earlier binding of this view from piling up,
				// because each call adds a fresh set.
				llVIPBenefitsIcons.removeAllViews();

				// Codes and texts are paired by index, and the texts may be shorter or missing.
				String[] iconCodes = Functions.convertStringToArray(
						cursor.getString(columnIndex));
				String[] iconTexts = Functions.convertStringToArray(
						cursor.getString(cursor.getColumnIndex(
								"mlh_hotels_vip_benefits_icon_texts")));
				int version = cursor.getInt(cursor.getColumnIndex("mlh_hotels_static_resources_version"));
				
				if (iconCodes != null && iconCodes.length > 0) {
				 	// iconSize is used only as the download size; the on-screen size is a fixed
				 	// 40dp square.
				 	int iconSize = MLHListFragment.getMLHVipBenefitsIconSize(mDensity);
				 	ImageView lastAddedImg = null;
	                for (int i = 0; i < iconCodes.length; i++) {
		                final String iconCode = iconCodes[i];
		                String tmpIconText = null;
		                try {
		                	tmpIconText = iconTexts[i];
		                } catch (Exception e) {
		                	// Icon has no text; clicks are ignored.
		                }
				 		final String iconText = tmpIconText;
				 		ImageView imgVipBenefitIcon = new ImageView(context);
				 		// A generated id is needed because the next icon's RIGHT_OF rule points at
				 		// this one. The first icon has no rule and sits at the left edge, so at
				 		// density 2 three icons start at x = 0, 86 and 172 (80 px each plus a 6 px
				 		// right margin).
				 		imgVipBenefitIcon.setId(Functions.generateViewId());
				 		RelativeLayout.LayoutParams iconLayoutParams =
				 				new RelativeLayout.LayoutParams((int) (40 * mDensity), (int) (40 * mDensity)); 
				 		iconLayoutParams.setMargins(0, 0, (int) (3 * mDensity), 0);

				 		if (lastAddedImg != null) {
				 			iconLayoutParams.addRule(RelativeLayout.RIGHT_OF, lastAddedImg.getId());
				 		}
				 		imgVipBenefitIcon.setLayoutParams(iconLayoutParams);
				 		llVIPBenefitsIcons.addView(imgVipBenefitIcon);
				 		
				 		lastAddedImg = imgVipBenefitIcon;
				 		
                        // LinkedHashMap keeps insertion order: the default-state URL (key value
                        // -1) comes first, then the pressed-state URL mapped to
                        // android.R.attr.state_pressed.
                        final LinkedHashMap<String, Integer> iconUrlStateMap = new LinkedHashMap<>();
                        final ImageView img = imgVipBenefitIcon;
                        final int icnSize = iconSize;
                        final float density = mDensity;

                        iconUrlStateMap.put(MLHListFragment.getMLHVipBenefitsIconUrlForState(iconCode,
                                -1, version, mDensity), -1);
                        iconUrlStateMap.put(MLHListFragment.getMLHVipBenefitsIconUrlForState(iconCode,
                                1, version, mDensity), android.R.attr.state_pressed);

                        // A no-argument Handler posts to the calling thread's looper, so the
                        // downloads start only after setViewValue returns. The final copies above
                        // let the anonymous Runnable capture these values.
                        Handler hnd = new Handler();
                        hnd.post(new Runnable(){
                            @Override
                            public void run(){
                                mImageDownloader.getStateDrawables(
                                        img,
                                        iconUrlStateMap,
                                        icnSize,
                                        icnSize,
                                        density, "/Android/data/com.dalnedor.android/cache/",-1);
                            }
                        });

				 		final ImageView lImg = imgVipBenefitIcon;
				 		imgVipBenefitIcon.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
						 		// Clicks do nothing when no listener was supplied or the icon has
						 		// no text.
						 		if (vipBenefitsIconClickListener != null && iconText != null) {
						 			vipBenefitsIconClickListener.onVipBenefitsIconClick(iconText, lImg);
						 		}
								
							}
				 		});
				 	}
				}
				break;
			}
			default:
				break;
		}

		return true;
	}

	@Override
	public int getItemViewType(Cursor cursor, int position) {
		// Every row uses the single view type 0.
		return 0;
	}
}
