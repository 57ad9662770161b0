/*
 * Binds text items as full-width alert rows in a multi-view list adapter: canBindData accepts any
 * CharSequence, create inflates the alert layout, and bind puts the text into its single text
 * view, making that view visible.
 */
package com.dalnedor.android.ui.adapters.dealinfo.binder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ahamed.multiviewadapter.BaseViewHolder;
import com.ahamed.multiviewadapter.ItemBinder;
import com.ahamed.multiviewadapter.util.ItemDecorator;
import com.dalnedor.android.R;

public class AlertBinder extends ItemBinder<CharSequence, AlertBinder.HeaderViewHolder> {

    public AlertBinder(ItemDecorator itemDecorator) {
        super(itemDecorator);
    }

    @Override
    public HeaderViewHolder create(LayoutInflater layoutInflater, ViewGroup parent) {
        return new HeaderViewHolder(layoutInflater.inflate(R.layout.item_deal_alert, parent, false));
    }

    @Override
    public void bind(HeaderViewHolder holder, CharSequence item) {
        // Null or empty text skips both steps, so the view keeps whatever visibility and text it
        // already had.
        if (!TextUtils.isEmpty(item)) {
            holder.txtAlert.setVisibility(View.VISIBLE);
            holder.txtAlert.setText(item);
        }
    }

    @Override
    public boolean canBindData(Object item) {
        return (item instanceof CharSequence);
    }

    @Override
    public int getSpanSize(int maxSpanCount) {
        // Returning the full span count makes an alert fill a whole grid row.
        return maxSpanCount;
    }

    static class HeaderViewHolder extends BaseViewHolder<CharSequence> {

        private TextView txtAlert;

        HeaderViewHolder(View itemView) {
            super(itemView);
            txtAlert = itemView.findViewById(R.id.txtAlert);
        }
    }
}
