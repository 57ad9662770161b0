/*
 * Binds rows of a cursor into one list item layout that can show either a section header or a deal
 * card. The column bound to the parentContainer view holds a row type: 1 for a header, 2 for a
 * deal. For a header row, the searchType given at construction decides how the title, the flag
 * image and the map link appear, using counts from SearchDealActivityFragment. For a deal row, the
 * binder walks viewList in order and fills each child view from named columns, hiding any block
 * whose value is empty. setViewValue returns true for every view. Map link clicks go to the
 * listener passed in, if there is one.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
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

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.FlowLayout;
import com.dalnedor.android.ui.util.Functions;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.DisplayHelper;
import com.dalnedor.util.SearchCategoryUtils;

import java.util.Arrays;
import java.util.List;

public class BinderDealsSearchTemp implements AltCursorAdapter.ViewBinder {
    /**
     * One downloader serves every row this binder fills, so all image requests go through the same
     * instance.
     */
    private final ImageDownloader mImageDownloader = new ImageDownloader();
    /**
     * Screen density, read once at construction and passed to every getPicture call.
     */
    private final float mDensity;
    private final Context context;
    private final WindowManager wm;
    private final Display display;
    /**
     * May be null. The one-argument constructor leaves it null, and a map link click then does
     * nothing.
     */
    View.OnClickListener clickListenere;
    /**
     * Stays 0 with the one-argument constructor. No case in the header switch matches 0, so header
     * rows then keep the headline text, and the map link and flag visibility are left as they are.
     */
    private int searchType;
    /**
     * Deal rows are filled in this order, and only the ids listed here are visited by the loop. A
     * new deal view needs both an entry here and a matching case in the switch below.
     */
    private final List<Integer> viewList = Arrays.asList(R.id.txtHeadline, R.id.imgContainer, R.id.txtProvider, R.id.txtFromPrice,
            R.id.txtStrikeThruPrice, R.id.txtRatingPercentage, R.id.txtNoOfReviews,
            R.id.txtHotelStyle, R.id.rbHotel,
            R.id.txtHotelNeighborhood, R.id.txtFreeExtras, R.id.txtDistance, R.id.txtDealAlert);

    /**
     * Constructor for callers with no map listener and no search type.
     */
    public BinderDealsSearchTemp(Context context) {
        this.context = context;
        mDensity = context.getResources().getDisplayMetrics().density;
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
    }

    /**
     * Search types 1 and 5 get country-aware count headers. Type 5 also hides the map link and
     * shows distances on deal rows. Types 2 to 4 show plain headline headers.
     */
    public BinderDealsSearchTemp(Context context, View.OnClickListener clickListenere, int searchType) {
        this.context = context;
        this.searchType = searchType;
        mDensity = context.getResources().getDisplayMetrics().density;
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
        this.clickListenere = clickListenere;
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        // Only the parentContainer view triggers binding; any other view passed in is returned
        // true without changes. The row type is read from the column index the adapter supplies
        // for this view.
        if (view.getId() == R.id.parentContainer) {
            int type = cursor.getInt(columnIndex);
            // type 1: title row, type 2: deal row
            if (type == 1) {
                // Both containers have their visibility set on every bind, so the view shows
                // correctly whatever row type it displayed before.
                view.findViewById(R.id.childContainer).setVisibility(View.GONE);
                view.findViewById(R.id.titleContainer).setVisibility(View.VISIBLE);
                // The headline is the default title; for search types 1 and 5 it is replaced below
                // by a count string.
                String title = cursor.getString(cursor.getColumnIndex("deals_search_temp_headline"));
                cursor.getInt(cursor.getColumnIndex("deals_search_temp_category_id"));
                // This code is compared with the stored country code and is also used as a
                // drawable name for the flag.
                String code = cursor.getString(cursor.getColumnIndex("deals_search_temp_code"));
                TextView titleText = (TextView) view.findViewById(R.id.txtNumberOfDeals);
                titleText.setText(title);
                ImageView imgTitle = (ImageView) view.findViewById(R.id.imgTitle);
                TextView txtMapView = (TextView) view.findViewById(R.id.txtMapView);
                switch (searchType) {
                    case 1:
                    case 5:
                        // A count of zero hides the whole title container, so a category with no
                        // deals shows no header at all.
                        int count = SearchDealActivityFragment.categoryClassCount(context, code);
                        if (count == 0) {
                            view.findViewById(R.id.titleContainer).setVisibility(View.GONE);
                        } else {
                            // With more than one country, every header gets a country count string
                            // and a flag. The flag is looked up by name: a code of "fr" resolves
                            // "drawable/fr" in this package, and getIdentifier returns 0 when no
                            // such resource exists.
                            if (SearchDealActivityFragment.categoryCountryCodeNumber(context) > 1) {
                                String countText = SearchCategoryUtils.getCountryString(code, count);
                                titleText.setText(countText);
                                txtMapView.setVisibility(View.GONE);
                                String name = "drawable/" + code;
                                imgTitle.setImageResource(context.getResources().getIdentifier(name, null, context.getPackageName()));
                                imgTitle.setVisibility(View.VISIBLE);
                            } else {
                                // With a single country, the header's code is compared with the
                                // saved "countryCode" preference. A saved "GB" is mapped to "uk"
                                // first, so a header code of "uk" counts as the home country.
                                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                                sharedPrefs.getInt("country", 0);
                                String apiCountry = sharedPrefs.getString("countryCode", "");
                                if (apiCountry.equalsIgnoreCase("GB"))
                                    apiCountry = "uk";
                                // A foreign code gets the country count string and its flag. The
                                // home country gets a plain deal count with no flag.
                                if (!code.equalsIgnoreCase(apiCountry)) {
                                    String countText = SearchCategoryUtils.getCountryString(code, count);
                                    titleText.setText(countText);
                                    String name = "drawable/" + code;
                                    imgTitle.setImageResource(context.getResources().getIdentifier(name, null, context.getPackageName()));
                                    imgTitle.setVisibility(View.VISIBLE);
                                } else {
                                    String countText = SearchCategoryUtils.getNumberOfDealsString(count);
                                    titleText.setText(countText);
                                    imgTitle.setVisibility(View.GONE);
                                }
                            }

                            // This check runs only when count is non-zero. The map link stays
                            // visible only if the fragment's static showMapButton is set and the
                            // search type is 1, never 5.
                            if (!SearchDealActivityFragment.showMapButton || searchType == 5) {
                                txtMapView.setVisibility(View.GONE);
                            }
                        }
                        break;
                    // Types 2, 3 and 4 keep the headline title and show neither a map link nor a
                    // flag.
                    case 2:
                        txtMapView.setVisibility(View.GONE);
                        imgTitle.setVisibility(View.GONE);
                        break;
                    case 3:
                        txtMapView.setVisibility(View.GONE);
                        imgTitle.setVisibility(View.GONE);
                        break;
                    case 4:
                        txtMapView.setVisibility(View.GONE);
                        imgTitle.setVisibility(View.GONE);
                        break;
                }
                // The listener is attached on every header bind, and clickListenere is checked
                // only when a click happens.
                txtMapView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (clickListenere != null)
                            clickListenere.onClick(v);
                    }
                });
            } else if (type == 2) {
                // Deal row: the card is shown and the header is hidden. Then each id in viewList
                // is filled in list order.
                view.findViewById(R.id.childContainer).setVisibility(View.VISIBLE);
                view.findViewById(R.id.titleContainer).setVisibility(View.GONE);
                int id;
                for (Integer integer : viewList) {
                    id = integer;
                    switch (id) {
                        case R.id.txtHeadline:
                            TextView txtHeadline = (TextView) view.findViewById(R.id.txtHeadline);
                            String headLine = cursor.getString(cursor.getColumnIndex("deals_search_temp_headline"));
                            if (!TextUtils.isEmpty(headLine)) {
                                txtHeadline.setText(headLine.trim());
                            } else {
                                txtHeadline.setText("");
                            }
                            break;
                        case R.id.imgContainer:
                            ImageView iView = (ImageView) view.findViewById(R.id.imgContainer);
                            RelativeLayout rlImageHolder = (RelativeLayout) view.findViewById(R.id.llImageContainer);
                            // An empty URL hides the whole image holder. When the column holds
                            // several comma-separated URLs, only the first is used: "a.jpg,b.jpg"
                            // loads "a.jpg".
                            String uri = cursor.getString(cursor.getColumnIndex("deals_search_temp_image_url"));
                            if (TextUtils.isEmpty(uri)) {
                                rlImageHolder.setVisibility(View.GONE);
                            } else {
                                if (uri.contains(","))
                                    uri = uri.split(",")[0];
                                mImageDownloader.getPicture(iView, uri, 124, 62, mDensity, "/Android/data/com.dalnedor.android/cache/", -1);
                                iView.setScaleType(ImageView.ScaleType.FIT_XY);
                                // If the downloader has not put a bitmap into the view yet, the
                                // loading indicator inside the image's parent is brought in front
                                // of it.
                                if (!(iView.getDrawable() instanceof BitmapDrawable)) {
                                    RelativeLayout rl = (RelativeLayout) iView.getParent();
                                    rl.bringChildToFront(rl.findViewById(R.id.intro_loading));
                                }
                                rlImageHolder.setVisibility(View.VISIBLE);
                            }

                            // The image size is set even when the holder is hidden. In portrait
                            // the width comes from DisplayHelper.getWidth, and in landscape from
                            // DisplayHelper.getHeight. The height is half that value, so a value
                            // of 720 gives 720 by 360.
                            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iView.getLayoutParams();
                            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                params.width = DisplayHelper.getWidth(display);
                                params.height = (DisplayHelper.getWidth(display) / 2);
                            } else {
                                params.width = DisplayHelper.getHeight(display);
                                params.height = (DisplayHelper.getHeight(display) / 2);
                            }
                            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            iView.setLayoutParams(params);
                            break;
                        case R.id.txtProvider:
                            TextView provider = (TextView) view.findViewById(R.id.txtProvider);
                            // An empty provider hides its view and clears the old text.
                            String providerString = cursor.getString(cursor.getColumnIndex("deals_search_temp_provider"));
                            if (!TextUtils.isEmpty(providerString)) {
                                provider.setText(providerString.trim());
                                provider.setVisibility(View.VISIBLE);
                            } else {
                                provider.setText("");
                                provider.setVisibility(View.GONE);
                            }
                            break;
                        case R.id.txtFromPrice:
                            TextView txtFromPrice = (TextView) view.findViewById(R.id.txtFromPrice);
                            LinearLayout hotelPrice = (LinearLayout) view.findViewById(R.id.hotelPrice);
                            // The formatted price is parsed as HTML. An empty value hides the
                            // whole hotelPrice block, not just the text view.
                            String convertedAmount = cursor.getString(cursor.getColumnIndex("deals_search_temp_cheapest_rate_converted_formatted"));
                            if (!TextUtils.isEmpty(convertedAmount)) {
                                txtFromPrice.setText(Html.fromHtml(convertedAmount.trim()));
                                hotelPrice.setVisibility(View.VISIBLE);
                            } else {
                                txtFromPrice.setText("");
                                hotelPrice.setVisibility(View.GONE);
                            }
                            break;
                        case R.id.txtStrikeThruPrice:
                            TextView txtStrikeThruPrice = (TextView) view.findViewById(R.id.txtStrikeThruPrice);
                            String strikeThruPriceConvertedAmount = cursor.getString(cursor.getColumnIndex("deals_search_temp_strike_through_price"));
                            if (!TextUtils.isEmpty(strikeThruPriceConvertedAmount)) {
                                txtStrikeThruPrice.setVisibility(View.VISIBLE);
                                txtStrikeThruPrice.setText(Html.fromHtml(strikeThruPriceConvertedAmount.trim()));
                                // The strike-through flag is ORed into the existing paint flags,
                                // so the other flags are kept and binding again changes nothing.
                                txtStrikeThruPrice.setPaintFlags(txtStrikeThruPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            } else {
                                txtStrikeThruPrice.setVisibility(View.GONE);
                                txtStrikeThruPrice.setText("");
                            }
                            break;
                        case R.id.txtRatingPercentage:
                            View imgGradientOverlay = view.findViewById(R.id.imgGradientOverlay);
                            TextView txtRatingPercentage = (TextView) view.findViewById(R.id.txtRatingPercentage);
                            String ratingPercentage = cursor.getString(cursor.getColumnIndex("deals_search_temp_feedback_rating"));
                            // A value Integer.valueOf cannot parse, including one with spaces
                            // around it, throws a NumberFormatException. It is caught here, and
                            // the badge and gradient are hidden.
                            try {
                                // The badge needs a rating of at least 85: "85" shows "85%" with
                                // the gradient overlay, and "84" hides both. The badge's parent
                                // group is what gets shown or hidden.
                                if (!TextUtils.isEmpty(ratingPercentage) && Integer.valueOf(ratingPercentage) >= 85) {
                                    txtRatingPercentage.setText(ratingPercentage.trim() + "%");
                                    ((ViewGroup) txtRatingPercentage.getParent()).setVisibility(View.VISIBLE);
                                    imgGradientOverlay.setVisibility(View.VISIBLE);
                                } else {
                                    ((ViewGroup) txtRatingPercentage.getParent()).setVisibility(View.GONE);
                                    imgGradientOverlay.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                ((ViewGroup) txtRatingPercentage.getParent()).setVisibility(View.GONE);
                                imgGradientOverlay.setVisibility(View.GONE);
                            }
                            break;
                        case R.id.txtNoOfReviews:
                            TextView txtNoOfRatings = (TextView) view.findViewById(R.id.txtNoOfReviews);
                            String reviewCount = cursor.getString(cursor.getColumnIndex("deals_search_temp_review_feedback_count"));
                            try {
                                // Only a count above zero is shown, inserted trimmed into the
                                // no_of_ratings format string. "0", an empty value or one that
                                // will not parse hides the view.
                                if (!TextUtils.isEmpty(reviewCount) && Integer.valueOf(reviewCount) > 0) {
                                    txtNoOfRatings.setText(String.format(context.getString(R.string.no_of_ratings), reviewCount.trim()));
                                    txtNoOfRatings.setVisibility(View.VISIBLE);
                                } else {
                                    txtNoOfRatings.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                txtNoOfRatings.setVisibility(View.GONE);
                            }
                            break;
                        case R.id.txtHotelStyle:
                            TextView txtHotelStyle = (TextView) view.findViewById(R.id.txtHotelStyle);
                            String hotelStyle = cursor.getString(cursor.getColumnIndex("deals_search_temp_style"));
                            if (!TextUtils.isEmpty(hotelStyle)) {
                                // The style text goes through Functions.setTextFromHtmlString. An
                                // empty style hides the view.
                                Functions.setTextFromHtmlString(txtHotelStyle, hotelStyle, false);
                                txtHotelStyle.setVisibility(View.VISIBLE);
                            } else {
                                txtHotelStyle.setVisibility(View.GONE);
                            }
                            break;
                        case R.id.rbHotel:
                            RatingBar rbHotel = (RatingBar) view.findViewById(R.id.rbHotel);
                            // The star bar is made visible on every deal row, whatever value the
                            // column holds.
                            float rating = cursor.getFloat(cursor.getColumnIndex("deals_search_temp_star_rating_decimal"));
                            rbHotel.setRating(rating);
                            rbHotel.setVisibility(View.VISIBLE);
                            break;
                        case R.id.txtHotelNeighborhood:
                            TextView txtNeighborhood = (TextView) view.findViewById(R.id.txtHotelNeighborhood);
                            FlowLayout hotelNeighborhood = (FlowLayout) view.findViewById(R.id.hotelNeighborhood);
                            String neighborhood = cursor.getString(cursor.getColumnIndex("deals_search_temp_neighbourhood"));
                            // A null column hides the neighbourhood block.
                            if (neighborhood != null) {
                                // A column holding the literal text "null", in any case, is
                                // treated as empty as well.
                                if (!TextUtils.isEmpty(neighborhood) && !neighborhood.equalsIgnoreCase("null")) {
                                    txtNeighborhood.setText(neighborhood.trim());
                                    hotelNeighborhood.setVisibility(View.VISIBLE);
                                } else {
                                    hotelNeighborhood.setVisibility(View.GONE);
                                }
                            } else {
                                hotelNeighborhood.setVisibility(View.GONE);
                            }
                            break;
                        case R.id.txtFreeExtras:
                            TextView txtFreeExtras = (TextView) view.findViewById(R.id.txtFreeExtras);
                            LinearLayout llHasFreeInExtras = (LinearLayout) view.findViewById(R.id.llHasFreeInExtras);
                            // The summed VIP benefits value is shown as HTML after an "Includes "
                            // prefix. An empty value hides the whole llHasFreeInExtras block.
                            String vipBenefits = cursor.getString(cursor.getColumnIndex("deals_search_temp_vip_benefits_value_sum"));
                            if (!TextUtils.isEmpty(vipBenefits)) {
                                txtFreeExtras.setText(Html.fromHtml("Includes " + vipBenefits.trim()));
                                llHasFreeInExtras.setVisibility(View.VISIBLE);
                            } else {
                                llHasFreeInExtras.setVisibility(View.GONE);
                            }
                            break;
                        case R.id.txtWhen:
                            View parent = (View) view.getParent();
                            TextView txtWhen = (TextView) view;
                            TextView txtExclusiveLimitedTimeDeal = (TextView) parent.findViewById(R.id.txt_when_exclusive_limited_time_deal);
                            String when = cursor.getString(columnIndex);
                            if (!TextUtils.isEmpty(when) && !when.equalsIgnoreCase("null")) {
                                txtWhen.setText(when.trim());
                                txtWhen.setVisibility(View.VISIBLE);
                                txtExclusiveLimitedTimeDeal.setVisibility(View.VISIBLE);
                            } else {
                                txtWhen.setVisibility(View.GONE);
                                txtExclusiveLimitedTimeDeal.setVisibility(View.GONE);
                            }
                            break;
                        case R.id.txtBuzzWords:
                            TextView txtBuzzWords = (TextView) view;
                            String buzzWords = cursor.getString(columnIndex);
                            if (!TextUtils.isEmpty(buzzWords)) {
                                Functions.setTextFromHtmlString(txtBuzzWords, buzzWords, false);
                                ((ViewGroup) txtBuzzWords.getParent()).setVisibility(View.VISIBLE);
                            } else {
                                ((ViewGroup) txtBuzzWords.getParent()).setVisibility(View.GONE);
                            }
                            break;
                        case R.id.txtVIPBenefitsValue:
                            TextView txtVIPBenefitsValue = (TextView) view.findViewById(R.id.txtVIPBenefitsValue);
                            String vipBenefitsValue = cursor.getString(cursor.getColumnIndex("deals_search_temp_vip_benefits_value_sum"));
                            LinearLayout llVipBenefitsInfo = (LinearLayout) txtVIPBenefitsValue.getParent();
                            if (!TextUtils.isEmpty(vipBenefitsValue)) {
                                Functions.setTextFromHtmlString(txtVIPBenefitsValue,
                                        String.format(context.getString(R.string.vip_benefits_value_sum), vipBenefitsValue), false);
                                llVipBenefitsInfo.setVisibility(View.VISIBLE);
                            } else {
                                llVipBenefitsInfo.setVisibility(View.GONE);
                            }
                            break;
                        case R.id.txtDistance:
                            TextView txtDistance = (TextView) view.findViewById(R.id.txtDistance);
                            // Distance is shown only for search type 5. The raw column value goes
                            // through CountryUtils.getDistance and is then formatted with
                            // CountryUtils. Every other type hides the view.
                            if (searchType == 5) {
                                float distance = cursor.getFloat(cursor.getColumnIndex("deals_search_temp_distance"));
                                txtDistance.setText(CountryUtils.formatDistanceAsPerCountryMlh(CountryUtils.getDistance(distance)));
                                txtDistance.setVisibility(View.VISIBLE);
                            } else {
                                txtDistance.setVisibility(View.GONE);
                            }
                            break;
                        case R.id.txtDealAlert:
                            TextView txtDealAlert = (TextView) view.findViewById(R.id.txtDealAlert);
                            String dealAlert = cursor.getString(cursor.getColumnIndex("deals_search_temp_deal_alert"));
                            // The deal alert is rendered as HTML. An empty value or the literal
                            // "null" hides it.
                            if (!TextUtils.isEmpty(dealAlert) && !dealAlert.equalsIgnoreCase("null")) {
                                txtDealAlert.setText(Html.fromHtml(dealAlert.trim()));
                                txtDealAlert.setVisibility(View.VISIBLE);
                            } else {
                                txtDealAlert.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
            }
        }
        // True is returned for every view and every row type, including an unknown type value.
        return true;
    }

    /**
     * Header and deal rows share one layout and differ only in container visibility, so every
     * position reports view type 0.
     */
    @Override
    public int getItemViewType(Cursor cursor, int position) {
        return 0;
    }
}
