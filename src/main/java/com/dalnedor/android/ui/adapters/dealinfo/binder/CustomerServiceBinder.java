/*
 * Binds one customer-service contact row, and item.type chooses its layout. Phone, WhatsApp, email
 * and FAQ entries fill the main text view through CustormServiceHelper, get an icon from
 * ImageUtils, and hide both details views. A label entry writes its title into the second details
 * view and shows only that view. After the type branch, a non-empty item.label is also written
 * into the first details view.
 */
package com.dalnedor.android.ui.adapters.dealinfo.binder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ahamed.multiviewadapter.BaseViewHolder;
import com.ahamed.multiviewadapter.ItemBinder;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.adapters.common.CustormServiceHelper;
import com.dalnedor.android.ui.adapters.dealinfo.model.CustomerService;
import com.dalnedor.util.ImageUtils;

public class CustomerServiceBinder extends ItemBinder<CustomerService, CustomerServiceBinder.ViewHolder> {
    /**
     * Supplies the string resources and is passed to every helper call.
     */
    Context context;

    public CustomerServiceBinder(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder create(LayoutInflater layoutInflater, ViewGroup parent) {
        return new ViewHolder(layoutInflater.inflate(R.layout.list_item_customer_service, parent, false));
    }

    @Override
    public void bind(ViewHolder holder, final CustomerService item) {
        // WhatsApp entries take exactly the phone path, with the same helper call and phone icon;
        // title and value both go to setPhone.
        if (item.type == CustomerService.TYPE_PHONE || item.type == CustomerService.TYPE_WHATSAPP) {
            CustormServiceHelper.setPhone(context, holder.tv_deal_cs, item.title, item.value, false);
            ImageUtils.setIcon(context, holder.tv_deal_cs, R.drawable.dd_list_phone);

            CustormServiceHelper.showHideView(holder.tv_deal_cs, true);
            CustormServiceHelper.showHideView(holder.tv_deal_cs_details, false);
            CustormServiceHelper.showHideView(holder.tv_deal_cs_details2, false);

        } else if (item.type == CustomerService.TYPE_EMAIL) {
            // For email the visible label is a string resource, and item.title, not item.value, is
            // the other argument to setEmail.
            CustormServiceHelper.setEmail(context, holder.tv_deal_cs, context.getString(R.string.gar_email_us), item.title);
            ImageUtils.setIcon(context, holder.tv_deal_cs, R.drawable.dd_list_email);

            CustormServiceHelper.showHideView(holder.tv_deal_cs, true);
            CustormServiceHelper.showHideView(holder.tv_deal_cs_details, false);
            CustormServiceHelper.showHideView(holder.tv_deal_cs_details2, false);

        } else if (item.type == CustomerService.TYPE_FAQ) {
            // The FAQ row reads no item fields; its text is a string resource.
            CustormServiceHelper.setFaq(context, holder.tv_deal_cs, context.getString(R.string.faqs));
            ImageUtils.setIcon(context, holder.tv_deal_cs, R.drawable.dd_list_question_mark);

            CustormServiceHelper.showHideView(holder.tv_deal_cs, true);
            CustormServiceHelper.showHideView(holder.tv_deal_cs_details, false);
            CustormServiceHelper.showHideView(holder.tv_deal_cs_details2, false);

        } else if (item.type == CustomerService.TYPE_LABEL) {
            // A label entry uses the second details view and hides the main view, so it gets no
            // icon.
            CustormServiceHelper.setDetails(context, holder.tv_deal_cs_details2, item.title);

            CustormServiceHelper.showHideView(holder.tv_deal_cs, false);
            CustormServiceHelper.showHideView(holder.tv_deal_cs_details, false);
            CustormServiceHelper.showHideView(holder.tv_deal_cs_details2, true);
        }
        // The label goes into the first details view, which setDetails then shows. An unknown
        // type matches no branch, so only this step runs for it.
        if (!TextUtils.isEmpty(item.label)) {
            CustormServiceHelper.setDetails(context, holder.tv_deal_cs_details, item.label);
        }
    }

    @Override
    public boolean canBindData(Object item) {
        return (item instanceof CustomerService);
    }

    /**
     * Looks up the three text views once per inflated row; the binder then switches their
     * visibility per item type.
     */
    static class ViewHolder extends BaseViewHolder<CustomerService> {

        private TextView tv_deal_cs;
        private TextView tv_deal_cs_details;
        private TextView tv_deal_cs_details2;


        ViewHolder(View itemView) {
            super(itemView);
            tv_deal_cs = itemView.findViewById(R.id.tv_deal_cs);
            tv_deal_cs_details = itemView.findViewById(R.id.tv_deal_cs_details);
            tv_deal_cs_details2 = itemView.findViewById(R.id.tv_deal_cs_details2);

        }
    }
}
