/*
 * Binds a list of Order objects to rows of the local_deals_order_list layout, showing each order's
 * deal title, its quantity prefixed with "x" and its price. Rows are recycled through a
 * ViewHolderItem kept in each row's tag. The price's currency symbol and whether it goes before or
 * after the number are read from the default shared preferences on every bind, keyed by the stored
 * country id.
 */
package com.dalnedor.android.ui.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.model.Order;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class LocalDealOrdersAdapter extends ArrayAdapter<Order> {
	
    /**
     * Used both to get the layout inflater and to reach the default shared preferences in getView.
     */
    private final Context context;
    /**
     * The same list handed to the superclass; getView reads rows from it by position instead of
     * through getItem.
     */
    private final List<Order> values;
    /**
     * Caches the three TextViews of one row, so findViewById runs once per inflated row rather
     * than on every bind.
     */
    static class ViewHolderItem {
        TextView  tv_ld_child_headline;
        TextView  tv_ld_child_quantity;
        TextView  tv_ld_child_price;
    }

	public LocalDealOrdersAdapter(Context context, List<Order> values) {
		super(context, R.layout.local_deals_order_list, values);
        this.context = context;
        this.values = values;
	}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		
		 // reuse views
        ViewHolderItem viewHolder;
        
        // A null convertView means there is no recycled row to reuse; inflating with attachToRoot
        // false leaves adding the row to the list view itself.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.local_deals_order_list, parent, false);
 
            // configure view holder
            viewHolder = new ViewHolderItem();
            viewHolder.tv_ld_child_headline = (TextView) convertView.findViewById(R.id.tv_ld_child_headline);
            viewHolder.tv_ld_child_quantity = (TextView) convertView.findViewById(R.id.tv_ld_child_quantity);
            viewHolder.tv_ld_child_price = (TextView) convertView.findViewById(R.id.tv_ld_child_price);
            
            convertView.setTag(viewHolder);
        } else {
            // Relies on every recycled row having been inflated above, because only those rows
            // carry a ViewHolderItem tag.
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        // fill data
        Order mOrder = values.get(position);
        viewHolder.tv_ld_child_headline.setText(mOrder.getDealTitle());
        // A quantity of 3 is shown as "x3".
        viewHolder.tv_ld_child_quantity.setText("x" + mOrder.getQuantity());
        
        // set the price
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		// The country id defaults to 1 and suffixes both currency keys, so country 2 reads
		// currencyPosition_2 and currencySymbol_2.
		int localeId = prefs.getInt("country", 1);
		// Position 0, which is also the default, puts the symbol before the number; any other
		// value puts it after.
		int currencyPos = prefs.getInt("currencyPosition_" + localeId, 0);
		String currencySymbol = prefs.getString("currencySymbol_" + localeId, "");
        // Locale.US fixes a comma for grouping and a dot for decimals whatever the device locale;
        // the pattern keeps at most two fraction digits and drops trailing zeros, so 1234.5 prints
        // as "1,234.5" and 12.0 as "12".
        NumberFormat formatter = NumberFormat.getInstance(Locale.US);
		if (formatter instanceof DecimalFormat) {
			((DecimalFormat)formatter).applyPattern("#,###.##");
		}
		// With symbol "$" and 1234.5, position 0 gives "$1,234.5" and position 1 gives "1,234.5$";
		// a missing symbol leaves just the number.
		if (currencyPos == 0) {
			viewHolder.tv_ld_child_price.setText(currencySymbol + formatter.format(mOrder.getDealPrice()));
		} else {
			viewHolder.tv_ld_child_price.setText(formatter.format(mOrder.getDealPrice()) + currencySymbol);
		}        
		
        return convertView;
	}
	
}
