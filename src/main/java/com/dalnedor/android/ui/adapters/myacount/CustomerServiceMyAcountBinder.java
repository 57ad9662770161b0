/*
 * Binds each CustomerService contact entry to a row with a main line and a details line, choosing
 * the content by item.type. Phone and WhatsApp share one path, and email and FAQ have their own.
 * Text setup goes to CustormServiceHelper and the leading icon to ImageUtils. A type other than
 * these four writes nothing, so a recycled row keeps whatever it showed before.
 */
package com.dalnedor.android.ui.adapters.myacount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ahamed.multiviewadapter.BaseViewHolder;
import com.ahamed.multiviewadapter.ItemBinder;
import com.ahamed.multiviewadapter.util.ItemDecorator;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.adapters.common.CustormServiceHelper;
import com.dalnedor.android.ui.adapters.dealinfo.model.CustomerService;
import com.dalnedor.util.ImageUtils;

public class CustomerServiceMyAcountBinder extends ItemBinder<CustomerService, CustomerServiceMyAcountBinder.ViewHolder> {

    Context context;

    public CustomerServiceMyAcountBinder(Context context, ItemDecorator itemDecorator) {
        super(itemDecorator);
        this.context = context;
    }
    /**
     * Without a decorator this relies on the superclass's no-argument constructor. The adapter in
     * this package uses the two-argument form.
     */
    public CustomerServiceMyAcountBinder(Context context) {
        this.context = context;
    }
    @Override
    public ViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.list_item_customer_service_my_account, parent, false));
    }

    @Override
    public void bind(final ViewHolder holder, final CustomerService item) {
        // The main line gets item.label and the details line gets item.title, and item.value is
        // passed to both calls. WhatsApp entries get the same phone icon.
        if(item.type == CustomerService.TYPE_PHONE || item.type == CustomerService.TYPE_WHATSAPP) {
            CustormServiceHelper.setPhone(context, holder.tv_deal_cs, item.label, item.value, false);
            CustormServiceHelper.setPhone(context, holder.tv_deal_cs_details, item.title, item.value, false);
            ImageUtils.setIcon(context, holder.tv_deal_cs, R.drawable.phone_cs);

        } else if(item.type == CustomerService.TYPE_EMAIL) {
            // The main line shows the localized "email" string, and the details line shows
            // item.title. item.title is also passed as the last argument of both calls.
            CustormServiceHelper.setEmail(context, holder.tv_deal_cs, context.getString(R.string.email), item.title);
            CustormServiceHelper.setEmail(context, holder.tv_deal_cs_details, item.title, item.title);
            ImageUtils.setIcon(context, holder.tv_deal_cs, R.drawable.cs_email);
        } else if(item.type == CustomerService.TYPE_FAQ) {
            // FAQ sets only the main line and its icon. The details line is cleared here.
            CustormServiceHelper.setFaq(context, holder.tv_deal_cs, context.getString(R.string.faqs));
            // The details text is cleared because of recycling: a holder that last showed a phone
            // or email row would otherwise keep that details text under the FAQ line.
            holder.tv_deal_cs_details.setText("");
            ImageUtils.setIcon(context, holder.tv_deal_cs, R.drawable.cs_question_mark);
        }
    }

    @Override
    public boolean canBindData(Object item) {
        return item instanceof CustomerService;
    }

    static class ViewHolder extends BaseViewHolder<CustomerService> {
        private TextView tv_deal_cs, tv_deal_cs_details;

        ViewHolder(View itemView) {
            super(itemView);
            tv_deal_cs = (TextView) itemView.findViewById(R.id.tv_deal_cs);
            tv_deal_cs_details = (TextView) itemView.findViewById(R.id.tv_deal_cs_details);
        }
    }
}
