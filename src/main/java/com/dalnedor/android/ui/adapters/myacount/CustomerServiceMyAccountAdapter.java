/*
 * Shows one list of customer-service rows made of a header, the contact entries and a WeChat
 * entry. All rows sit in a single DataListManager. Three binders are registered, and each row is
 * drawn by the binder whose canBindData accepts its class.
 */
package com.dalnedor.android.ui.adapters.myacount;

import android.content.Context;

import com.ahamed.multiviewadapter.DataListManager;
import com.ahamed.multiviewadapter.RecyclerAdapter;
import com.ahamed.multiviewadapter.util.ItemDecorator;
import com.dalnedor.android.ui.adapters.dealinfo.model.CustomerService;
import com.dalnedor.android.ui.adapters.dealinfo.model.CustomerServiceHeader;
import com.dalnedor.android.ui.adapters.dealinfo.model.ExpandableItem;
import com.dalnedor.android.ui.adapters.dealinfo.model.WeChatSupportService;

import java.util.List;

public class CustomerServiceMyAccountAdapter extends RecyclerAdapter {
    private DataListManager<ExpandableItem> itemListManager = new DataListManager<>(this);

    public CustomerServiceMyAccountAdapter(Context context, ItemDecorator dividerDecoration) {
        addDataManager(itemListManager);
        registerBinder(new CustomerServiceMyAcountBinder(context, dividerDecoration));
        registerBinder(new CustomerHeaderServiceMyAcountBinder(context, dividerDecoration));
        registerBinder(new WeChatAccountBinder(context, dividerDecoration));

    }

    public void addCustomerService(CustomerServiceHeader mCustomerServiceHeader, List<CustomerService> mShopDeals , WeChatSupportService weChatSupportService) {
        if (itemListManager != null) {
            // Clearing first means a repeated call replaces the rows rather than appending
            // duplicates. The add order fixes the display order: the header at position 0,
            // services at 1..n in list order, and WeChat at n+1.
            itemListManager.clear();
            itemListManager.add(mCustomerServiceHeader);
            itemListManager.addAll(mShopDeals);
            itemListManager.add(weChatSupportService);
        }
    }
}
