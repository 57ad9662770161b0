/*
 * Binds each purchased item of type V to a buy_success_list_item row, reusing row views through a
 * ViewHolder kept in the view tag. Each text field is filled and shown or hidden per item, and the
 * per-row button reports getVi() and getDi() to the OnButtonClickListener given at construction.
 * BuySuccessActivity supplies that listener to open voucher details.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.model.buy.V;
import com.dalnedor.util.TimeUtils;

import java.util.ArrayList;
import java.util.Locale;

public class BuySuccessVoucherAdapter extends ArrayAdapter<V> {
    /**
     * May be null; taps are then ignored.
     */
    private OnButtonClickListener mButtonClickListener;
    /**
     * Used only to resolve the string resources that prefix the row texts.
     */
    private Context context;

    /**
     * Callback for the row button, receiving the item's getVi() and getDi() values.
     */
    public interface OnButtonClickListener {
        void onButtonClickListener(Integer voucherID, int dealID);
    }

    public BuySuccessVoucherAdapter(Context context, ArrayList<V> vouchers, OnButtonClickListener buttonClickListener) {
        super(context, R.layout.buy_success_list_item, vouchers);
        this.mButtonClickListener = buttonClickListener;
        this.context = context;
    }

    /**
     * Caches the row's view lookups so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        TextView tvTitle;
        TextView tvVoucherNumber;
        TextView tvForName;
        TextView tvExpirationDate;
        Button btnGoToVoucher;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final V voucher = getItem(position);

        ViewHolder viewHolder;

        // A new row is inflated only when no recycled view is offered; passing parent with
        // attachToRoot false applies its layout params without adding the row.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.buy_success_list_item, parent, false);

            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            viewHolder.tvVoucherNumber = (TextView) convertView.findViewById(R.id.tvVoucherNumber);
            viewHolder.tvForName = (TextView) convertView.findViewById(R.id.tvForName);
            viewHolder.tvExpirationDate = (TextView) convertView.findViewById(R.id.tvExpirationDate);
            viewHolder.btnGoToVoucher = (Button) convertView.findViewById(R.id.btnGoToVoucher);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each field sets visibility both ways because a recycled row may still show a view filled
        // or hidden for an earlier item.
        if (!TextUtils.isEmpty(voucher.getDt())) {
            viewHolder.tvTitle.setText(voucher.getDt());
            viewHolder.tvTitle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(voucher.getBc())) {
            // The number line reads the voucher string, then " # ", then the getBc() text.
            viewHolder.tvVoucherNumber.setText(context.getString(R.string.voucher) + " # " + voucher.getBc());
            viewHolder.tvVoucherNumber.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvVoucherNumber.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(voucher.getRc())) {
            viewHolder.tvForName.setText(context.getString(R.string.voucher_for) + " " + voucher.getRc());
            viewHolder.tvForName.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvForName.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(voucher.getEx())){
            // The getEx() text is converted to milliseconds and reformatted with the US-English
            // pattern MMM dd, yyyy, a three-letter month, two-digit day and four-digit year.
            String date = TimeUtils.getFormattedDate(TimeUtils.getTimeInMillis(voucher.getEx()), "MMM dd, yyyy", Locale.US);
            // getIsFFRP() picks which use-by prefix precedes the date.
            if(voucher.getIsFFRP()){
                viewHolder.tvExpirationDate.setText(context.getString(R.string.ffrp_use_by) + " " + date);
            }else {
                viewHolder.tvExpirationDate.setText(context.getString(R.string.use_by) + " " + date);
            }
            viewHolder.tvExpirationDate.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tvExpirationDate.setVisibility(View.GONE);
        }

        // When getIsFFRP() is true the row offers no button to open the voucher.
        if (voucher.getIsFFRP()) {
            viewHolder.btnGoToVoucher.setVisibility(View.GONE);
        } else {
            viewHolder.btnGoToVoucher.setVisibility(View.VISIBLE);
        }

        // The listener is reset on each bind so it captures this position's item, not the one a
        // recycled row last showed; with a null listener taps do nothing.
        viewHolder.btnGoToVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mButtonClickListener != null)
                    mButtonClickListener.onButtonClickListener(voucher.getVi(), voucher.getDi());
            }
        });

        return convertView;
    }
}
