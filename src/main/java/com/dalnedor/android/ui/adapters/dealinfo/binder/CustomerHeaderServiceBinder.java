/*
 * Binds the customer-service header row without reading the item. The title comes from a string
 * resource, with the text after the first question mark set bold, and the subtitle view is always
 * hidden.
 */
package com.dalnedor.android.ui.adapters.dealinfo.binder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ahamed.multiviewadapter.BaseViewHolder;
import com.ahamed.multiviewadapter.ItemBinder;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.adapters.dealinfo.model.CustomerServiceHeader;

public class CustomerHeaderServiceBinder extends ItemBinder<CustomerServiceHeader, CustomerHeaderServiceBinder.ViewHolder> {
    Context context;

    public CustomerHeaderServiceBinder(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder create(LayoutInflater layoutInflater, ViewGroup parent) {
        return new ViewHolder(layoutInflater.inflate(R.layout.list_item_customer_header_service, parent, false));
    }

    @Override
    public void bind(ViewHolder holder, final CustomerServiceHeader item) {
        String string = context.getString(R.string.haveQuestion);
        Spannable spannable = new SpannableString(string);
        // Worked example: for a string such as "Any question? Call us", the "?" sits at index 12,
        // so start is 13 and only " Call us" is bold. With no "?", start stays 0 and the whole
        // string is bold. A trailing "?" gives start equal to the length, so nothing is bold.
        int start = 0;
        if (string.contains("?")) {
            start = string.indexOf("?") + 1;
        }
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, string.length(), 0);
        holder.tvDealCsTitle.setText(spannable);
        // The subtitle is hidden on every bind, so a recycled row never shows it.
        holder.tvDealCsSubtitle.setVisibility(View.GONE);
    }

    @Override
    public boolean canBindData(Object item) {
        return (item instanceof CustomerServiceHeader);
    }

    static class ViewHolder extends BaseViewHolder<CustomerServiceHeader> {

        private TextView tvDealCsTitle;
        private TextView tvDealCsSubtitle;

        ViewHolder(View itemView) {
            super(itemView);
            tvDealCsTitle = itemView.findViewById(R.id.tv_deal_cs_title);
            tvDealCsSubtitle = itemView.findViewById(R.id.tv_deal_cs_subtitle);
        }
    }
}
