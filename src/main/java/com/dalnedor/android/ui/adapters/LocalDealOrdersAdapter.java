/*
 * Binds each OrderV2 of a deal order to a list row that shows its title, quantity and price, and
 * lets the user change the quantity with plus and minus buttons. The price uses a currency symbol
 * and placement read from default shared preferences under keys suffixed with the locale id. Each
 * click changes the row's quantity and inserts or removes an OrderV2 entry in the same backing
 * list the adapter displays. It then reports the new list size through OnQuantityModification and
 * calls notifyDataSetChanged, so every row is bound again. Rows with quantity zero or less are
 * collapsed.
 */
package com.dalnedor.android.ui.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.model.OrderV2;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/*
 * This is holding information about the items of the current Deal
 */
public class LocalDealOrdersAdapter extends ArrayAdapter<OrderV2> {
    private final Context context;
    /**
     * Same list handed to the ArrayAdapter super constructor; the click handlers add and remove
     * entries on it directly.
     */
    private final List<OrderV2> values;
    /**
     * Suffix for the "currencyPosition_" and "currencySymbol_" preference keys.
     */
    private final int localeId;
    /**
     * Receives the backing list's size after every accepted plus or minus click.
     */
    OnQuantityModification onQuantityModification;

    public LocalDealOrdersAdapter(Context context, List<OrderV2> values, int LocaleId, OnQuantityModification onQuantityModification) {
        super(context, R.layout.local_deals_order_list, values);
        this.context = context;
        this.values = values;
        this.localeId = LocaleId;
        this.onQuantityModification = onQuantityModification;
    }

    /**
     * Called on every bind, so each bind of a row sets new click listeners with a new counter
     * array seeded from the row's stored quantity.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolderItem viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.local_deals_order_list, parent, false);

            viewHolder = new ViewHolderItem();
            viewHolder.ll_ld_list_adapter = (LinearLayout) convertView.findViewById(R.id.ll_ld_list_adapter);
            viewHolder.ll_voucher_names = (LinearLayout) convertView.findViewById(R.id.ll_voucher_names);
            viewHolder.tv_ld_child_headline = (TextView) convertView.findViewById(R.id.tv_ld_child_headline);
            viewHolder.tv_ld_child_quantity = (TextView) convertView.findViewById(R.id.tv_ld_child_quantity);
            viewHolder.tv_ld_child_price = (TextView) convertView.findViewById(R.id.tv_ld_child_price);
            viewHolder.tvVouchersForWho = (TextView) convertView.findViewById(R.id.tvVouchersForWho);
            viewHolder.tvVoucherNumber = (TextView) convertView.findViewById(R.id.tvVoucherNumber);
            viewHolder.recipient_name = (EditText) convertView.findViewById(R.id.recipient_name);
            viewHolder.btn_minus = (Button) convertView.findViewById(R.id.btn_minus);
            viewHolder.btn_plus = (Button) convertView.findViewById(R.id.btn_plus);
            viewHolder.tvVoucherQuantity = (TextView) convertView.findViewById(R.id.tvVoucherQuantity);
            viewHolder.recipient_last_name = (EditText) convertView.findViewById(R.id.recipient_last_name);
            // The holder is stored in the tag so recycled views skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        // The voucher names area is hidden on every bind.
        viewHolder.ll_voucher_names.setVisibility(View.GONE);


        OrderV2 rowItem = values.get(position);

        int orderQuantity = rowItem.getmQuantity();

        // A quantity of zero or less collapses the row and returns before any click listeners are
        // set.
        if (orderQuantity > 0) {

            viewHolder.ll_ld_list_adapter.setVisibility(View.VISIBLE);
            viewHolder.tv_ld_child_headline.setText(rowItem.getmDealTitle());
            viewHolder.tv_ld_child_quantity.setText("x" + rowItem.getmQuantity());

            SharedPreferences app_preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            // A position value of 0, also the default, puts the symbol before the number; any
            // other value puts it after.
            int position2 = app_preferences.getInt("currencyPosition_" + localeId, 0);
            String symbol = app_preferences.getString("currencySymbol_" + localeId, "");

            // Locale.US fixes comma grouping and a dot decimal separator whatever the device
            // locale is.
            java.text.NumberFormat nf_out = NumberFormat.getInstance(Locale.US);

            if (nf_out instanceof DecimalFormat) {

                String  formatString= "#,##0.00";

                // A whole-number price drops the forced decimals: 12.0 shows "12", while 12.5
                // shows "12.50" and 1234.5 shows "1,234.50".
                if( rowItem.getmDealPrice()%1 == 0){
                    formatString= "#,###.##";
                }
                ((DecimalFormat) nf_out).applyPattern(formatString);
            }

            String formated = nf_out.format(rowItem.getmDealPrice());

            if (position2 == 0) {
                viewHolder.tv_ld_child_price.setText( symbol + formated);
            } else {
                viewHolder.tv_ld_child_price.setText(formated + symbol);
            }

        } else {

            viewHolder.ll_ld_list_adapter.setVisibility(View.GONE);
            viewHolder.tvVouchersForWho.setVisibility(View.GONE);
            return convertView;
        }


        Double maxQuantity = values.get(position).getmMaxQuantity();

        // single-element array so the click listeners can update the count
        final int[] numberVouchers = {orderQuantity};



        viewHolder.tvVoucherQuantity.setText(Integer.toString(numberVouchers[0]));

        // The minus button's alpha serves as the normal alpha for restoring the plus button.
        float defAlpha = viewHolder.btn_minus.getAlpha();
        int numberItemOrder=Integer.parseInt(viewHolder.tvVoucherQuantity.getText().toString());
        int maxQ = maxQuantity.intValue();
        Log.e("TAG", "onClick: " + numberItemOrder + maxQ );
        // The plus button is dimmed to 0.25 once the count equals the maximum, and intValue
        // truncates it, so 3.9 counts as 3.
        if(maxQ == Integer.parseInt(viewHolder.tvVoucherQuantity.getText().toString())){
            viewHolder.btn_plus.setAlpha(0.25f);
        } else {
            viewHolder.btn_plus.setAlpha(defAlpha);
        }

        viewHolder.btn_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At zero the click is ignored, so the count never goes negative.
                if (numberVouchers[0] > 0) {
                    numberVouchers[0]--;
                    values.get(position).setmQuantity(numberVouchers[0]);

                    // The index works out to position plus the new count, so at position 2 a count
                    // going from 3 to 2 removes index 4.
                    values.remove(position +  (numberVouchers[0] + 1) - 1);
                    viewHolder.tvVoucherQuantity.setText(Integer.toString(numberVouchers[0]));
                    // Passes the whole list size, not this row's count.
                    onQuantityModification.onQuantityModified(values.size());
                    // This rebinds all rows, replacing these listeners and their counter with ones
                    // built from the stored quantity.
                    notifyDataSetChanged();
                    Log.e("TAG", "onClick: " + Integer.parseInt(viewHolder.tvVoucherQuantity.getText().toString()) + maxQuantity.intValue());
                    // Restores normal alpha on the plus button once the count is below the maximum
                    // again.
                    if(Integer.parseInt(viewHolder.tvVoucherQuantity.getText().toString()) < maxQuantity.intValue() && viewHolder.btn_plus.getAlpha() != defAlpha )
                        viewHolder.btn_plus.setAlpha(defAlpha);
                }
            }

        });
        viewHolder.btn_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Increments stop at the truncated maximum quantity.
                if (numberVouchers[0] < maxQuantity.intValue()) {
                    numberVouchers[0]++;
                    values.get(position).setmQuantity(numberVouchers[0]);


                    // The new entry copies the deal id and price, and takes the new count as its
                    // voucher number; its quantity and title are not set here.
                    OrderV2 orderV2 = new OrderV2();
                    orderV2.setmDealId(values.get(position).getmDealId());
                    orderV2.setmDealPrice(values.get(position).getmDealPrice());
                    orderV2.setVoucherNumber(numberVouchers[0]);

                    // Inserts at position plus the new count minus one, so at position 2 a count
                    // going from 1 to 2 inserts at index 3.
                    values.add(position + (numberVouchers[0] - 1), orderV2);
                    viewHolder.tvVoucherQuantity.setText(Integer.toString(numberVouchers[0]));
                    onQuantityModification.onQuantityModified(values.size());
                    notifyDataSetChanged();
                    Log.e("TAG", "onClick: " + Integer.parseInt(viewHolder.tvVoucherQuantity.getText().toString()) + maxQuantity.intValue());
                }
                // This check also runs when the click was ignored, so a row already at its maximum
                // stays dimmed.
                if(maxQuantity.intValue() == Integer.parseInt(viewHolder.tvVoucherQuantity.getText().toString())){
                    viewHolder.btn_plus.setAlpha(0.25f);
                }

            }
        });

        return convertView;
    }

    /**
     * Returns the backing list itself, including click-made changes; the cast throws
     * ClassCastException unless the constructor received an ArrayList.
     */
    public ArrayList<OrderV2> getItems() {

        return (ArrayList<OrderV2>) this.values;

    }

    /**
     * Caches the row's child views so a recycled row is filled without new lookups.
     */
    static class ViewHolderItem {
        LinearLayout ll_ld_list_adapter;
        LinearLayout ll_voucher_names;
        TextView tv_ld_child_headline;
        TextView tv_ld_child_quantity;
        TextView tv_ld_child_price;
        TextView tvVouchersForWho;
        TextView tvVoucherNumber;
        EditText recipient_name;
        EditText recipient_last_name;
        private Button btn_minus;
        private Button btn_plus;
        private TextView tvVoucherQuantity;
    }

    /**
     * Callback from the plus and minus buttons, given the list size after each change.
     */
    public interface OnQuantityModification {

        void onQuantityModified(int vouchersCount);
    }
}
