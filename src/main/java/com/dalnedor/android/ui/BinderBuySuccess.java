/*
 * Binds voucher rows from a cursor into a purchase-success list item, filling the title, voucher
 * number, recipient and expiration views and hiding each one whose column is null or empty. When
 * the title view is bound, the same row's voucher id, deal id and locale columns are also read,
 * and the sibling "go to voucher" button is wired to pass those three values to the listener given
 * at construction. Every branch first checks that the cursor is still open, and setViewValue
 * returns true for every view.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.util.TimeUtils;

import java.util.Locale;

public class BinderBuySuccess implements AltCursorAdapter.ViewBinder {

    private final ImageDownloader mImageDownloader = new ImageDownloader();
    /**
     * Receives voucher button clicks; when it is null, clicks on the button do nothing.
     */
    private OnButtonClickListener mButtonClickListener;
    private Context context;

    /**
     * OnButtonClickListener is used to fire function if user click on "Voucher" button.
     */
    public interface OnButtonClickListener {

        /**
         * Receives the voucher id, deal id and locale as they were read from the row when its
         * title was bound.
         */
        public void onButtonClickListener(String voucherId, int dealId, int locale);
    }

    public BinderBuySuccess(Context context, OnButtonClickListener mButtonClickListener) {
        this.context = context;
        this.mButtonClickListener = mButtonClickListener;
    }

    @Override
    public boolean setViewValue(final View view, Cursor cursor, int columnIndex) {

        // Views with other ids are left untouched, yet the method still returns true for them.
        switch (view.getId()) {

            case R.id.tvTitle:
                // A closed cursor cannot be read, so in that case the view keeps whatever it
                // showed before.
                if (!cursor.isClosed()) {
                    TextView tvName = (TextView) view;
                    if (!TextUtils.isEmpty(cursor.getString(columnIndex))) {
                        tvName.setText(cursor.getString(columnIndex));
                        tvName.setVisibility(View.VISIBLE);
                    } else {
                        tvName.setVisibility(View.GONE);
                    }

                    // The button is found among the title's siblings, so both views must share the
                    // same parent ViewGroup.
                    View btnGoToVoucher = ((ViewGroup) view.getParent()).findViewById(R.id.btnGoToVoucher);

                    // These values are copied into finals at bind time because the cursor will
                    // have moved to another row by the time of the click; a recycled row gets a
                    // new listener on each rebind, so it reports its current voucher.
                    final String mVoucherId = cursor.getString(cursor.getColumnIndex("vouchers_id"));
                    final int mDealId = cursor.getInt(cursor.getColumnIndex("vouchers_deal_id"));
                    final int voucherLocale = cursor.getInt(cursor.getColumnIndex("vouchers_locale"));

                    if (btnGoToVoucher != null) {
                        btnGoToVoucher.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mButtonClickListener != null) {
                                    mButtonClickListener.onButtonClickListener(mVoucherId, mDealId, voucherLocale);
                                }
                            }
                        });
                    }
                }
                break;

            case R.id.tvVoucherNumber:
                if (!cursor.isClosed()) {
                    TextView tvForName = (TextView) view;
                    if (!TextUtils.isEmpty(cursor.getString(columnIndex))) {
                        // For example, a value of 1234 is shown as the voucher label followed by "
                        // # 1234".
                        tvForName.setText(MyApp.getContext().getString(R.string.voucher) + " # " + cursor.getString(columnIndex));
                        tvForName.setVisibility(View.VISIBLE);
                    } else {
                        tvForName.setVisibility(View.GONE);
                    }
                }
                break;

            case R.id.tvForName:
                if (!cursor.isClosed()) {
                    TextView tvForName = (TextView) view;
                    if (!TextUtils.isEmpty(cursor.getString(columnIndex))) {
                        tvForName.setText(MyApp.getContext().getText(R.string.voucher_for) + " " + cursor.getString(columnIndex));
                        tvForName.setVisibility(View.VISIBLE);
                    } else {
                        tvForName.setVisibility(View.GONE);
                    }
                }
                break;

            case R.id.tvExpirationDate:
                if (!cursor.isClosed()) {
                    TextView tvForName = (TextView) view;
                    if (!TextUtils.isEmpty(cursor.getString(columnIndex))) {
                        // The column's emptiness is checked as a string, but its value is read as
                        // a long and formatted with the pattern "MMM dd, yyyy" under Locale.US.
                        String d = TimeUtils.getFormattedDate(cursor.getLong(columnIndex), "MMM dd, yyyy", Locale.US);
                        tvForName.setText(context.getString(R.string.use_by) + " " + d);
                        tvForName.setVisibility(View.VISIBLE);
                    } else {
                        tvForName.setVisibility(View.GONE);
                    }
                }
                break;
        }
        return true;
    }

    @Override
    public int getItemViewType(Cursor cursor, int position) {
        // Every row uses the same single view type.
        return 0;
    }

}
