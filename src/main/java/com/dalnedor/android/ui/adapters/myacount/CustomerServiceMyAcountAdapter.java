/*
 * Shows customer service data in a multi-view RecyclerView: the constructor attaches one
 * DataListManager and registers two binders that draw its items, and addCustomerService fills that
 * manager with a header followed by the services.
 */
package com.dalnedor.android.ui.adapters.myacount;

import android.content.Context;

import com.ahamed.multiviewadapter.DataListManager;
import com.ahamed.multiviewadapter.RecyclerAdapter;
import com.ahamed.multiviewadapter.util.ItemDecorator;
import com.dalnedor.android.ui.adapters.dealinfo.model.CustomerService;
import com.dalnedor.android.ui.adapters.dealinfo.model.CustomerServiceHeader;
import com.dalnedor.android.ui.adapters.dealinfo.model.ExpandableItem;

import java.util.List;

public class CustomerServiceMyAcountAdapter extends RecyclerAdapter {

    /**
     * Built with this adapter so that edits to the list are reported back to it.
     */
    private DataListManager<ExpandableItem> itemListManager =
            new DataListManager<ExpandableItem>(this);

    public CustomerServiceMyAcountAdapter(Context context, ItemDecorator itemDecorator) {
        addDataManager(itemListManager);
        registerBinder(new CustomerServiceMyAcountBinder(context, itemDecorator));
        registerBinder(new CustomerHeaderServiceMyAcountBinder(context, itemDecorator));
    }


    public void addCustomerService(CustomerServiceHeader header, List<CustomerService> customerServices) {

        if (null != itemListManager) {

            // Clearing first makes each call a full replace, so repeated calls never stack extra
            // headers.
            itemListManager.clear();

            itemListManager.add(header);

            itemListManager.addAll(customerServices);
        }
    }

}
