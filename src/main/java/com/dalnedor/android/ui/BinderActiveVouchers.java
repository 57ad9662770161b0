/*
 * Binds voucher list rows from a cursor for an AltCursorAdapter, choosing what to show by the id
 * of each view. The image view gets either a placeholder or a downloaded picture, with a loading
 * indicator raised while no bitmap is present. The headline gets its text, and the expiry view
 * gets either a refund date or an expiry date, shown in GMT after the row's time offset is
 * subtracted. Constructor flags for expired and redeemed lists decide the expiry wording and the
 * red colouring, and every row reports the same view type.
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

public class BinderActiveVouchers implements AltCursorAdapter.ViewBinder {

    // =========================================================================
    // Fields
    // =========================================================================

    private final ImageDownloader mImageDownloader = new ImageDownloader();
    /**
     * Screen density, read once in the constructor and passed to the image downloader with each
     * picture request.
     */
    private final float mDensity;

    /**
     * When true, every row is shown as expired, whatever its vouchers_expired column holds.
     */
    private final boolean mIsExpired;
    private final boolean mIsRedeemed;

    // =========================================================================
    // Constructors
    // =========================================================================

    public BinderActiveVouchers(Context context, boolean isExpired, boolean isClickable, boolean isNew, boolean isRedeemed) {
        mDensity = context.getResources().getDisplayMetrics().density;
        mIsExpired = isExpired;
        mIsRedeemed=isRedeemed;
    }

    // =========================================================================
    // Implementation of AltCursorAdapter.ViewBinder
    // =========================================================================

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        switch (view.getId()) {
            case R.id.voucher_deal_image: {
                // A closed cursor skips binding and leaves the view as it was; the same check
                // guards each case below.
                if (!cursor.isClosed()) {
                    final ImageView iView = (ImageView) view;
                    final String imageUrl = cursor.getString(columnIndex);
                    // An empty or null URL shows the bundled placeholder instead of starting a
                    // download.
                    if (TextUtils.isEmpty(imageUrl)) {
                        iView.setImageDrawable(MyApp.getContext().getResources().getDrawable(R.drawable.noimg_dalnedor));
                        iView.setScaleType(ImageView.ScaleType.FIT_XY);
                        iView.bringToFront();
                    } else {
                        // Requests the picture at 124 by 62 with the screen density and an
                        // on-device cache folder.
                        mImageDownloader.getPicture(iView, imageUrl, 124, 62, mDensity,
                                "/Android/data/com.dalnedor.android/cache/", -1);
                        iView.setScaleType(ImageView.ScaleType.FIT_XY);

                        // If the view does not hold a BitmapDrawable right after the request, the
                        // picture is treated as still loading, and the loading indicator in the
                        // same RelativeLayout is brought in front of it.
                        if (!(iView.getDrawable() instanceof BitmapDrawable)) {
                            final RelativeLayout rl = (RelativeLayout) iView.getParent();
                            iView.getParent().bringChildToFront(rl.findViewById(R.id.intro_loading));
                        }
                    }

                    ((ViewGroup)iView.getParent()).findViewById(R.id.barcode_image_id).bringToFront();
                }
                break;
            }

            case R.id.voucher_deal_headline: {
                if (!cursor.isClosed()) {
                    final TextView tvName = (TextView) view;
                    final String headline = cursor.getString(columnIndex);

                    tvName.setText(headline);
                }
                break;
            }
            case R.id.voucher_deal_expire: {
                if (!cursor.isClosed()) {

                    Utils.printLogInfo("BINDERVOUCHER",cursor.isNull(cursor.getColumnIndex("vouchers_refund_date")));
                    // The refund branch applies when vouchers_refund_date is non-null and its text
                    // is neither "0" nor "null". It shows the refund date, and the break leaves
                    // the switch, skipping the expiry text below.
                    if(!cursor.isNull(cursor.getColumnIndex("vouchers_refund_date")) &&
                            !cursor.getString(cursor.getColumnIndex("vouchers_refund_date")).equals("0") &&
                            !cursor.getString(cursor.getColumnIndex("vouchers_refund_date")).equals("null")){
                        final String mill = cursor.getString(cursor.getColumnIndex("vouchers_refund_date"));
                        TextView tvExpire = (TextView) view;
                        int timeOffset = cursor.getInt(cursor.getColumnIndex("vouchers_time_offset"));
                        // The offset is in minutes: 120 subtracts 120 * 1000 * 60 = 7,200,000 ms
                        // from the stored milliseconds.
                        Date date = new Date(Long.parseLong(mill) - (timeOffset * 1000 * 60));
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                        int language = prefs.getInt("language", 1);
                        SimpleDateFormat sdt = new SimpleDateFormat(UserUtils.getDateFormatByCountry(language));
                        // Formatting in GMT stops the device time zone from shifting the
                        // already-adjusted time a second time.
                        sdt.setTimeZone(TimeZone.getTimeZone("GMT"));

                        tvExpire.setText(MyApp.getContext().getText(R.string.voucher_refunded_on) + " " + sdt.format(date));
                        break;
                    }
                    TextView tvExpire = (TextView) view;

                    // Strips a /Date(...)/ wrapper from the column value, so /Date(1500000000000)/
                    // becomes 1500000000000 ms; a value without the wrapper passes through
                    // unchanged.
                    final String mill = cursor.getString(columnIndex).replace("/Date(", "").replace(")/", "");
                    int timeOffset = cursor.getInt(cursor.getColumnIndex("vouchers_time_offset"));
                    int isExpired = cursor.getInt(cursor.getColumnIndex("vouchers_expired"));
                    Date date = new Date(Long.parseLong(mill) - (timeOffset * 1000 * 60));
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                    int language = prefs.getInt("language", 1);
                    // The colour is reset to the secondary colour first, so a recycled row that
                    // was red before does not keep it.
                    tvExpire.setTextColor(MyApp.getContext().getResources().getColor(R.color.text_secondary));

                    SimpleDateFormat sdt = new SimpleDateFormat(UserUtils.getDateFormatByCountry(language));
                    sdt.setTimeZone(TimeZone.getTimeZone("GMT"));

                    // A row counts as expired when the binder was built for expired vouchers or
                    // its vouchers_expired is 1. Redeemed lists keep the secondary colour but
                    // still show the expired wording.
                    if (mIsExpired || isExpired==1) {
                        if (!mIsRedeemed) {
                            tvExpire.setTextColor(MyApp.getContext().getResources().getColor(R.color.text_red));
                        }
                        tvExpire.setText(MyApp.getContext().getText(R.string.voucher_expired_on) + " " + sdt.format(date));
                    } else {
                        tvExpire.setText(MyApp.getContext().getText(R.string.voucher_expires_on) + " " + sdt.format(date));
                    }
                }
                break;
            }
        }
        return true;
    }

    @Override
    public int getItemViewType(Cursor cr, int position) {

        return 0;

    }
}
