/*
 * Binds one deal row of a list from a cursor: the image, headline, category, provider, distance,
 * rating and sold-out views, each chosen by view id in setViewValue. The constructor flags decide
 * whether a missing image is hidden or replaced by a placeholder, and which placeholder is used.
 * The categories map turns category ids into labels. Distance and sold-out display depend on
 * shared preferences and the static LoaderUtils.hasFoundLocation flag as well as on the row, so
 * the same cursor can render differently as location state changes. Several cases show or hide the
 * parent of the bound view rather than the view itself.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.text.Html;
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
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.Utils;

import java.util.HashMap;

public class BinderHomeDeals implements AltCursorAdapter.ViewBinder {
    private final float mDensity;
    /**
     * Maps category ids, as strings read from the cursor, to display labels.
     */
    private final HashMap<String, String> mCategories;

    private final ImageDownloader mImageDownloader = new ImageDownloader();

    /**
     * Set from the isImage argument. When true, a row with no image URL hides the image and its
     * parent instead of showing a placeholder.
     */
    private boolean mHidePics = false;
    /**
     * Chooses which placeholder drawable a row with no image URL shows.
     */
    private boolean mIsTop20 = false;
    private int mCategoryClass = 0;

    public BinderHomeDeals(Context context, HashMap<String, String> categories, boolean isImage, boolean isTop20, int categoryClass, boolean isDistance) {
        mDensity = context.getResources().getDisplayMetrics().density;
        mCategories = categories;
        mHidePics = isImage;
        mIsTop20 = isTop20;
        mCategoryClass = categoryClass;
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {

        switch (view.getId()) {
            case R.id.travel_deal_image:
                ImageView iView = (ImageView) view;
                // The bound column is tried first. An empty value or the literal text "null" falls
                // back to the dashboard image column, which gets the same check just below.
                String url = cursor.getString(columnIndex);
                if (TextUtils.isEmpty(url) || url.equals("null")) {
                    url = cursor.getString(cursor.getColumnIndex("deals_search_dashboard_image_url"));
                }
                if (TextUtils.isEmpty(url) || url.equals("null")) {
                    if (mHidePics) {
                        iView.setVisibility(View.GONE);
                        ((View) iView.getParent()).setVisibility(View.GONE);
                    } else {
                        if (mIsTop20) {
                            iView.setImageResource(R.drawable.noimg_top20);
                        } else {
                            iView.setImageResource(R.drawable.noimg_dalnedor);
                        }
                        iView.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                    // The image is raised in both the placeholder path and the hidden path.
                    iView.bringToFront();
                } else {
                    // Visibility of the image and its parent is restored here because the
                    // missing-image path can hide both.
                    iView.setVisibility(View.VISIBLE);
                    ((View) iView.getParent()).setVisibility(View.VISIBLE);
                    // Requests a 130 by 96 image scaled by density, with the cache directory and
                    // -1 as the remaining arguments.
                    mImageDownloader.getPicture(iView, url, 130, 96, mDensity,
                            "/Android/data/com.dalnedor.android/cache/", -1);
                    iView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Utils.printLogInfo("IMAGEVIEW", iView.getDrawable());
                    // If the drawable is not a BitmapDrawable after the request, the sibling
                    // loading indicator is raised. The parent must be a RelativeLayout that holds
                    // it.
                    if (!(iView.getDrawable() instanceof BitmapDrawable)) {
                        RelativeLayout rl = (RelativeLayout)iView.getParent();
                        rl.bringChildToFront(rl.findViewById(R.id.intro_loading));
                    }
                }
                
                break;
            case R.id.travel_deal_headline:
                TextView tvName = (TextView) view;
                String title = cursor.getString(columnIndex);
                String newTitle = title;
                // Each asterisk becomes a small superscript before the text is parsed as HTML, so
                // "Rome*" renders as Rome with a raised small star. An empty or null title clears
                // the text.
                if (!TextUtils.isEmpty(title) && title.contains("*")) {
                    newTitle = title.replace("*", "<sup><small>*</small></sup>");
                }
                if (!TextUtils.isEmpty(newTitle)) {
                    tvName.setText(Html.fromHtml(newTitle));
                } else {
                    tvName.setText("");
                }
            break;
            case R.id.travel_deal_category:
                // A null category or "0" hides the view. Any other value is looked up by its
                // string id, and an unknown id sets null text.
                if (!cursor.isNull(columnIndex) && !cursor.getString(columnIndex).equals("0")) {

                    TextView tvCategory = (TextView) view;
                    tvCategory.setText(mCategories.get(cursor.getString(columnIndex)));
                    tvCategory.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
                break;

            case R.id.travel_deal_provider:
                Utils.printLogInfo("TDCATEG", mCategoryClass);
                // Same rule as the category: a null value or "0" hides the provider, and any other
                // text is shown as it is.
                if (!cursor.isNull(columnIndex) && !cursor.getString(columnIndex).equals("0")) {

                    TextView tvProvider = (TextView) view;
                    tvProvider.setText(cursor.getString(columnIndex));
                    tvProvider.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
                break;
            case R.id.travel_deal_distance:
                Utils.printLogInfo("TDCATEG", mCategoryClass);
                    TextView tvDistance = (TextView) view;

                    // The stored float goes through CountryUtils.getDistance, and only a result
                    // above zero can be displayed.
                    double dist = CountryUtils.getDistance(cursor.getFloat(columnIndex));
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                    sp.getInt("country", 0);
                    // The two defaults differ, 1 for the chosen country and 0 for the located one.
                    // So if neither preference has been written, the values never match and the
                    // distance stays hidden.
                    int countryChosen = sp.getInt("country", 1);
                    int backgroundLocationCountryID = sp.getInt("locationBackgroundCountry", 0);
                    
                    // distance is only shown when the chosen country matches the located one
                    if (dist > 0 && LoaderUtils.hasFoundLocation && countryChosen == backgroundLocationCountryID) {
                    	// When the deal is not selling, a red sold-out label follows the distance
                    	// after four non-breaking spaces, in the same text view.
                    	int selling_bool = cursor.getInt(cursor.getColumnIndex("deals_search_dashboard_selling_bool"));
                        if(selling_bool == 0){
                        	String str = "<font color=\"red\">"+MyApp.getContext().getResources().getString(R.string.sold_out)+"</font>";
                        	tvDistance.setText(Html.fromHtml(CountryUtils.formatDistanceAsPerCountry(dist)+"&nbsp;&nbsp;&nbsp;&nbsp;"+str),TextView.BufferType.SPANNABLE);
                        }else{
                        	tvDistance.setText(CountryUtils.formatDistanceAsPerCountry(dist));
                        }
                        tvDistance.setVisibility(View.VISIBLE);
                    } else {
                        tvDistance.setVisibility(View.GONE);
                    }
                break;
            case R.id.travel_deal_ratings:
            	String mRating = cursor.getString(columnIndex);
                TextView rating = (TextView)view;
                
                // An empty value, or "null" or "0" in any letter case, hides the parent group.
                // Otherwise the value gets a percent sign, so "92" shows as "92%".
                if(TextUtils.isEmpty(mRating) || "null".equalsIgnoreCase(mRating) || "0".equalsIgnoreCase(mRating) ){
                	((ViewGroup)rating.getParent()).setVisibility(View.GONE);
                }else{
                	rating.setText(mRating + "%");
                	((ViewGroup)rating.getParent()).setVisibility(View.VISIBLE);
                }

                break;
            case R.id.home_deal_sold_out:
                TextView tvSoldout = (TextView) view;
               
                int selling_bool = cursor.getInt(columnIndex);
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                // A positive distance hides this label whatever the selling flag says. With no
                // distance, the label is shown only when the flag is 0.
                if(CountryUtils.getDistance(cursor.getFloat(cursor.getColumnIndex("deals_search_dashboard_distance"))) > 0){
                	tvSoldout.setVisibility(View.GONE);
                }else{
                	if(selling_bool == 0){
                		tvSoldout.setVisibility(View.VISIBLE);
                	}else{
                		tvSoldout.setVisibility(View.GONE);
                	}
                }
                break;
            default:
                break;
        }

        // Returns true for every view id, including ones no case matches.
        return true;
    }

	@Override
	public int getItemViewType(Cursor cursor, int position) {
		return 0;
	}
}
