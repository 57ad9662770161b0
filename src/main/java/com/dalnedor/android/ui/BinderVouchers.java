/*
 * Binds one voucher row of a cursor to its list item views: the deal image, headline, expiry or
 * refund line, divider and a clickable marker. Constructor flags fix per-list choices such as the
 * expired and refunded wording and whether the marker shows. Dates come from the cursor as
 * millisecond values, are shifted by the row's minute offset and are formatted in GMT with a
 * pattern chosen by the stored language preference.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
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
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class BinderVouchers implements AltCursorAdapter.ViewBinder {
	private final ImageDownloader mImageDownloader = new ImageDownloader();
	/**
	 * Screen density, passed to the image downloader to scale the requested 124 by 62 image size.
	 */
	private final float mDensity;
	private final boolean mIsExpired;
	
	private final boolean mIsClickable;
	private final boolean mIsRedeemed;
	private final boolean mIsNew;
	private final boolean mIsRefunded;
	
	public BinderVouchers(Context context,boolean isExpired,  boolean isClickable, boolean isNew, boolean isRedeemed, boolean isRefunded) {
		mDensity = context.getResources().getDisplayMetrics().density;
		mIsExpired = isExpired;
		mIsClickable = isClickable;
		mIsNew = isNew;
		mIsRedeemed = isRedeemed;
		mIsRefunded = isRefunded;
	}

	@Override
	public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
		switch (view.getId()) {
		case R.id.divider_top:
			// Shows the top divider and hides the bottom divider found in the same parent.
			View dividerTop = view;
			if (dividerTop !=  null) {
				dividerTop.setVisibility( View.VISIBLE);
			}
			View dividerBottom = ((ViewGroup)view.getParent()).findViewById(R.id.divider_bottom);
			if ( dividerBottom !=  null) {
				dividerBottom.setVisibility( View.GONE);
			}
			break;
		case R.id.voucher_deal_image:
			// Closed cursors are skipped, leaving the view with whatever it last showed.
			if(!cursor.isClosed()){
				ImageView iView = (ImageView) view;
				String imageUrl = cursor.getString(columnIndex);

				if (TextUtils.isEmpty(imageUrl)) {
					iView.setImageDrawable(MyApp.getContext()
							.getResources()
							.getDrawable(R.drawable.noimg_dalnedor));
					iView.setScaleType(ImageView.ScaleType.FIT_XY);
					iView.bringToFront();
				} else {

					mImageDownloader.getPicture(iView, imageUrl, 124, 62, mDensity, "/Android/data/com.dalnedor.android/cache/",-1);

					iView.setScaleType(ImageView.ScaleType.FIT_XY);
					
					// A drawable that is not yet a bitmap means the download is still pending, so
					// the loading indicator is raised above the image.
					if(!(iView.getDrawable() instanceof BitmapDrawable))
					{
						RelativeLayout rl = (RelativeLayout)iView.getParent();
						((RelativeLayout)iView.getParent()).bringChildToFront(rl.findViewById(R.id.intro_loading));
					}
				}
				
				// In both branches the barcode image is raised last, so the parent must contain a
				// view with that id.
				ViewGroup barcodeImage = (ViewGroup)iView.getParent();
				View barcode = barcodeImage.findViewById(R.id.barcode_image_id);
				barcode.bringToFront();
	
			}
			break;
		case R.id.voucher_deal_headline:

			if(!cursor.isClosed()){
				TextView tvName = (TextView) view;
				tvName.setText(cursor.getString(columnIndex));
			}
			break;
		case R.id.voucher_deal_expire:
			if(!cursor.isClosed()){
				Utils.printLogInfo("BINDERVOUCHER", cursor.isNull(cursor.getColumnIndex("vouchers_refund_date")));
				// A refund date that is null, "0" or "null" means not refunded, so the expiry date
				// is shown; otherwise the refund date is.
				if(cursor.isNull(cursor.getColumnIndex("vouchers_refund_date")) || cursor.getString(cursor.getColumnIndex("vouchers_refund_date")).equals("0") || cursor.getString(cursor.getColumnIndex("vouchers_refund_date")).equals("null"))
				{
					TextView tvExpire = (TextView) view;
					String mill = cursor.getString(columnIndex);
					// Strips a wrapper such as "/Date(86400000)/" down to "86400000".
					mill = mill.replace("/Date(","");
					mill = mill.replace(")/","");
					int timeOffset = cursor.getInt(cursor.getColumnIndex("vouchers_time_offset"));
					int isExpired = cursor.getInt(cursor.getColumnIndex("vouchers_expired"));
					// The offset is in minutes; with 86400000 and an offset of 60, 3600000 is
					// subtracted, giving 82800000, which the GMT formatter shows as 23:00 on 1
					// January 1970.
					Date date= new Date(Long.parseLong(mill)-timeOffset*60*1000);

					SharedPreferences sharedPrefferencesLanguage = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
					// The language preference defaults to 1 and selects the date pattern.
					int language = sharedPrefferencesLanguage.getInt("language",1);

					tvExpire.setTextColor(MyApp.getContext().getResources().getColor(R.color.text_secondary));
					SimpleDateFormat sdt = new SimpleDateFormat(UserUtils.getDateFormatByCountry(language));
					// Formatting in GMT means the device's own time zone adds no second shift on
					// top of the stored offset.
					sdt.setTimeZone(TimeZone.getTimeZone("GMT"));
					// Expired wording is used when either the whole list is marked expired or the
					// row's own flag equals 1.
					if(mIsExpired || isExpired==1)
					{
						tvExpire.setText(MyApp.getContext().getText(R.string.voucher_expired_on)+" "+sdt.format(date));
					}
					else
					{
						tvExpire.setText(MyApp.getContext().getText(R.string.voucher_expires_on)+" "+sdt.format(date));
					}
				}
				else
				{
					TextView tvExpire = (TextView) view;
					// The refund date is parsed directly, so it must be plain digits without the
					// Date wrapper.
					String mill = cursor.getString(cursor.getColumnIndex("vouchers_refund_date"));
					int timeOffset = cursor.getInt(cursor.getColumnIndex("vouchers_time_offset"));
					Date date= new Date(Long.parseLong(mill)-timeOffset*60*1000);
					SharedPreferences sharedPrefferencesLanguage = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
					int language = sharedPrefferencesLanguage.getInt("language",1);
					SimpleDateFormat sdt = new SimpleDateFormat(UserUtils.getDateFormatByCountry(language));
					sdt.setTimeZone(TimeZone.getTimeZone("GMT"));
					// The flag only picks between the two refund labels and their separators.
					if(mIsRefunded)
					{
						tvExpire.setText(MyApp.getContext().getText(R.string.vouchers_refunded)+": "+sdt.format(date));
					}
					else
					{
						tvExpire.setText(MyApp.getContext().getText(R.string.voucher_refunded_on)+" "+sdt.format(date));
					}

				}
			}	
			break;
		case R.id.voucher_clickable:
			Utils.printLogInfo("BINDERVOUCHER", "IN binder");
			ImageView iViewClickable = (ImageView) view;
			// Hidden first, then shown only for clickable lists, so the view's visibility always
			// reflects the flag.
			iViewClickable.setVisibility(View.GONE);
			if(mIsClickable)
			{
				iViewClickable.setVisibility(View.VISIBLE);
			}
			
			break;
		}
		return true;
	}

	@Override
	public int getItemViewType(Cursor cursor, int position) {
		// Every row uses the same view type.
		return 0;
	}
}
