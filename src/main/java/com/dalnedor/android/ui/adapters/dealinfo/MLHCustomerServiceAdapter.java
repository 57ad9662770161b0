/*
 * Supplies customer-service rows for a deal, one row per ExpandableItem in the list. getView
 * reuses a recycled row when one is passed in, keeping its ViewHolder in the view tag, and then
 * binds only items that are CustomerService. bind picks a row state from the item's type, wires
 * click actions through CustormServiceHelper and chooses which of the three text views stay
 * visible.
 */
package com.dalnedor.android.ui.adapters.dealinfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.adapters.common.CustormServiceHelper;
import com.dalnedor.android.ui.adapters.dealinfo.model.CustomerService;
import com.dalnedor.android.ui.adapters.dealinfo.model.ExpandableItem;
import com.dalnedor.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class MLHCustomerServiceAdapter extends ArrayAdapter<ExpandableItem> {
    private final Context context;
    /**
     * The same list object handed to the ArrayAdapter superclass, kept so getView and getItems can
     * read it directly.
     */
    private final List<ExpandableItem> values;

    public MLHCustomerServiceAdapter(Context context, List<ExpandableItem> values) {
        super(context, R.layout.list_item_customer_service, values);
        this.context = context;
        this.values = values;
    }

    public ViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.list_item_customer_service, parent, false));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A null convertView means no row can be recycled, so a new one is inflated and its holder
        // stored in the tag; otherwise the tag set here earlier is read back.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = create(inflater, parent);
            view = holder.view;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // Items of other ExpandableItem types are returned without binding.
        if (values.get(position) instanceof CustomerService) {
            bind(holder, (CustomerService) values.get(position));
        }
        return view;
    }

    /**
     * Only valid when the constructor received an ArrayList, since the cast throws otherwise; it
     * returns the live list, not a copy.
     */
    public ArrayList<ExpandableItem> getItems() {
        return (ArrayList<ExpandableItem>) values;
    }

    static class ViewHolder {
        private TextView tv_deal_cs;
        private TextView tv_deal_cs_details;
        private TextView tv_deal_cs_details2;
        View view;

        ViewHolder(View view) {
            this.tv_deal_cs = (TextView) view.findViewById(R.id.tv_deal_cs);
            this.tv_deal_cs_details = (TextView) view.findViewById(R.id.tv_deal_cs_details);
            this.tv_deal_cs_details2 = (TextView) view.findViewById(R.id.tv_deal_cs_details2);
            this.view = view;
        }
    }

    public void bind(ViewHolder holder, final CustomerService customerService) {
        // Phone and WhatsApp entries both use setPhone with isGar false, so their dialog always
        // shows the call_tz_support title.
        if (customerService.type == CustomerService.TYPE_PHONE || customerService.type == CustomerService.TYPE_WHATSAPP) {
            CustormServiceHelper.setPhone(context, holder.tv_deal_cs, customerService.title, customerService.value, false);
            ImageUtils.setIcon(context, holder.tv_deal_cs, R.drawable.dd_list_phone);
            CustormServiceHelper.showHideView(holder.tv_deal_cs, true);
            CustormServiceHelper.showHideView(holder.tv_deal_cs_details, false);
            CustormServiceHelper.showHideView(holder.tv_deal_cs_details2, false);
        } else if (customerService.type == CustomerService.TYPE_EMAIL) {
            // For email rows the visible text is a fixed string, and customerService.title is
            // passed on as the address to write to.
            CustormServiceHelper.setEmail(context, holder.tv_deal_cs, context.getString(R.string.gar_email_us), customerService.title);
            ImageUtils.setIcon(context, holder.tv_deal_cs, R.drawable.dd_list_email);
            CustormServiceHelper.showHideView(holder.tv_deal_cs, true);
            CustormServiceHelper.showHideView(holder.tv_deal_cs_details, false);
            CustormServiceHelper.showHideView(holder.tv_deal_cs_details2, false);
        } else if (customerService.type == CustomerService.TYPE_FAQ) {
            CustormServiceHelper.setFaq(context, holder.tv_deal_cs, context.getString(R.string.faqs));
            ImageUtils.setIcon(context, holder.tv_deal_cs, R.drawable.dd_list_question_mark);
            CustormServiceHelper.showHideView(holder.tv_deal_cs, true);
            CustormServiceHelper.showHideView(holder.tv_deal_cs_details, false);
            CustormServiceHelper.showHideView(holder.tv_deal_cs_details2, false);

        } else if (customerService.type == CustomerService.TYPE_LABEL) {
            // Label rows show their title in the second details view and hide the clickable view
            // entirely.
            CustormServiceHelper.setDetails(context, holder.tv_deal_cs_details2, customerService.title);
            CustormServiceHelper.showHideView(holder.tv_deal_cs, false);
            CustormServiceHelper.showHideView(holder.tv_deal_cs_details, false);
            CustormServiceHelper.showHideView(holder.tv_deal_cs_details2, true);
        }

        // Runs after the type branches, which hid tv_deal_cs_details, so a non-empty label shows
        // that view again with the label text, while an empty label leaves it hidden. A type that
        // matches no branch keeps whatever visibility the recycled row had.
        if (!TextUtils.isEmpty(customerService.label)) {
            CustormServiceHelper.setDetails(context, holder.tv_deal_cs_details, customerService.label);
        }

    }
}
