/*
 * Binds the WeChatSupportService entry, which the adapter appends after the contact rows, to a row
 * that shows a label and support hours. bind hands the item to the holder's populate. populate
 * copies getLabel and getCsHours into two text views that were found once, when the holder was
 * created. canBindData routes only items of that class here.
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
import com.dalnedor.android.ui.adapters.dealinfo.model.WeChatSupportService;

public class WeChatAccountBinder extends ItemBinder<WeChatSupportService, WeChatAccountBinder.ViewHolder> {
    Context context;

    public WeChatAccountBinder(Context context, ItemDecorator itemDecorator) {
        super(itemDecorator);
        this.context = context;
    }

    @Override
    public ViewHolder create(LayoutInflater layoutInflater, ViewGroup parent) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_we_chat_support_service, parent, false));
    }

    @Override
    public void bind(ViewHolder holder, final WeChatSupportService item) {
        holder.populate(item);
    }

    @Override
    public boolean canBindData(Object item) {
        return item instanceof WeChatSupportService;
    }

    static class ViewHolder extends BaseViewHolder<WeChatSupportService> {

        private TextView tvLabel, tvHours;


        ViewHolder(View itemView) {
            super(itemView);
            tvLabel = (TextView) itemView.findViewById(R.id.tv_label);
            tvHours = (TextView) itemView.findViewById(R.id.tv_hours);
        }

        /**
         * Both fields are overwritten on every bind, so a recycled row never shows the previous
         * item's text.
         */
        void populate(WeChatSupportService supportService) {
            tvLabel.setText(supportService.getLabel());
            tvHours.setText(supportService.getCsHours());

        }
    }

}
