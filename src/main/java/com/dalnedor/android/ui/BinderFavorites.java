/*
 * Fills one favorites list row from a cursor: the headline, merchant and image views get text or a
 * downloaded picture, and the close icon appears only in edit mode, where a tap passes the row's
 * deal id and type to the listener given at construction. setViewValue handles one child view per
 * call, chosen by its view id, and reads its columns by name rather than through the index it is
 * passed. The image case also sizes the view from the display and the current orientation.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.util.DisplayHelper;

public class BinderFavorites implements AltCursorAdapter.ViewBinder {
    
    /**
     * Receives taps on the close icon; it is checked for null before each call, so a null listener
     * turns removal callbacks off.
     */
    OnRemoveFavoriteClickListener mOnRemoveFavoriteClickListener;

    /**
     * Screen density, passed to the image downloader along with the requested 124 by 62 size.
     */
    private final float mDensity;
    private final Context mContext;
    private final ImageDownloader mImageDownloader = new ImageDownloader();
    

    public interface OnRemoveFavoriteClickListener {       
        void onRemoveFavoriteClick(int favId, int categoryId, View v);
    }
    
    /**
     * The ListView argument is not stored.
     */
    public BinderFavorites(Context context, OnRemoveFavoriteClickListener listener, ListView listView) {
        super();
        mDensity = context.getResources().getDisplayMetrics().density;
        mContext = context;
        mOnRemoveFavoriteClickListener = listener;
    }

    @Override
    public boolean setViewValue(final View view, final Cursor cursor, final int columnIndex) {

        switch (view.getId()) {
        case R.id.favorites_deals_headline:
            TextView tvHeadline = (TextView) view;
            tvHeadline.setText(cursor.getString(cursor.getColumnIndex("favorites_headline")));
            break;
        case R.id.favorites_deals_image:                    
            ImageView iView = (ImageView) view;
            String url = cursor.getString(cursor.getColumnIndex("favorites_image_url"));
            // An empty or null URL shows the bundled placeholder stretched to fill the view, and
            // skips the download and resizing below.
            if (TextUtils.isEmpty(url)) {
                iView.setImageDrawable(MyApp.getContext().getResources().getDrawable(R.drawable.noimg_dalnedor));
                iView.setScaleType(ImageView.ScaleType.FIT_XY);
                iView.bringToFront();
            } else {
                String finalImageUrl = url;
                // A value with no http or https scheme is treated as a relative path and gets the
                // fixed image host prefix. Any commas are then removed from the whole URL before
                // the download request.
                if (!url.contains("http://") && !url.contains("https://")) {
                    finalImageUrl = "http://beta.www.tzoo-img.com/images/" + url;
                }
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();

                mImageDownloader.getPicture(iView, finalImageUrl.replace(",", ""), 124, 62, mDensity,
                        "/Android/data/com.dalnedor.android/cache/", -1, false);

                iView.setScaleType(ImageView.ScaleType.FIT_XY);
                
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iView.getLayoutParams();
                                                
                // Portrait sets the width to the display width and the height to half of it, so a
                // 1080 pixel wide screen gives 1080 by 540. Landscape takes
                // DisplayHelper.getHeight and keeps the same two-to-one shape.
                if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    layoutParams.width = DisplayHelper.getWidth(display);
                    layoutParams.height = DisplayHelper.getWidth(display) / 2;
                } else {
                    layoutParams.width = DisplayHelper.getHeight(display);
                    layoutParams.height = DisplayHelper.getHeight(display) / 2;
                }
                iView.setLayoutParams(layoutParams);
                
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);                                                
                iView.setScaleType(ImageView.ScaleType.FIT_XY);

                // If the view holds no bitmap when getPicture returns, the loading indicator is
                // raised above the image. The parent must be a RelativeLayout that contains that
                // indicator.
                if (!(iView.getDrawable() instanceof BitmapDrawable)) {
                    RelativeLayout rl = (RelativeLayout)iView.getParent();
                    rl.bringChildToFront(rl.findViewById(R.id.intro_loading));
                }
                
            }

            break;
        case R.id.favorites_deals_merchant:
            String merchant = cursor.getString(cursor.getColumnIndex("favorites_source"));
            // An empty or null source hides the label. The else branch sets it visible again, so a
            // label hidden by an earlier call with an empty source reappears.
            if (TextUtils.isEmpty(merchant)) {
                view.setVisibility(View.GONE);
            } else {
                TextView tvMerchant = (TextView) view;
                tvMerchant.setText(merchant);
                tvMerchant.setVisibility(View.VISIBLE);
            }
            break;
        case R.id.favorites_close:
            final int localDealIdColIndex = cursor.getColumnIndex("favorites_local_deal_id");
            final int travelDealIdColValue = cursor.getColumnIndex("favorites_travel_deal_id");
            final int localDealId = cursor.getInt(localDealIdColIndex);
            final int travelDealId = cursor.getInt(travelDealIdColValue);
            int tmpDealId = 0;
            int tmpDealType = 0;
            // A nonzero local deal id takes priority and gives type 2. Otherwise a nonzero travel
            // deal id gives type 1. If both are zero, the listener gets id 0 and type 0.
            if (localDealId != 0) {
                tmpDealId = localDealId;
                tmpDealType = 2;
            } else if (travelDealId != 0) {
                tmpDealId = travelDealId;
                tmpDealType = 1;
            }
            final int dealIdFinal = tmpDealId;
            final int finalType = tmpDealType;
            final ImageView imgFav = (ImageView) view;
            
            // Edit mode is read from a static flag on FavoritesActivity at bind time, so a change
            // takes effect only when rows are bound again.
            if(FavoritesActivity.isEditMode){
            	imgFav.setVisibility(View.VISIBLE);
            	imgFav.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (mOnRemoveFavoriteClickListener != null) {
                            // The deal type code, 1 or 2, is passed in the parameter named
                            // categoryId.
                            mOnRemoveFavoriteClickListener.onRemoveFavoriteClick(dealIdFinal, finalType, v);
                        }					
					}
				});
            }else{
            	imgFav.setVisibility(View.GONE);
            }
            break;
        default:
            break;
        }

        // Returns true for every view id, matched or not.
        return true;
    }

	@Override
	public int getItemViewType(Cursor cursor, int position) { 
		return 0;
	}

}
