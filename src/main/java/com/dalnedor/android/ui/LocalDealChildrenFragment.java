/*
 * Shows a dialog that lists a local deal, or its purchasable children, read through a CursorLoader
 * from the local deal content provider. The query is chosen from the fragment arguments.
 * BinderLocalDealsChildren records a quantity for each row and can call OnRefreshNeeded to redraw
 * the list. When the button is pressed, handle() turns each row with a positive quantity into an
 * Order. It hands the orders in a Bundle to an OnDealsSelectedListener, looked up once on attach
 * from the parent fragment or else the host activity.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.dalnedor.android.R;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.model.Order;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.Utils;

import java.util.ArrayList;
import java.util.Date;

public class LocalDealChildrenFragment extends FragmentDialogWithTitleClose
        implements BinderLocalDealsChildren.OnRefreshNeededListner {
    private ListView mListView;
    private AltCursorAdapter mAdapter;

    /**
     * Callback used to notify when the user has selected deals.
     */
    public interface OnDealsSelectedListener {
        /**
         * The Bundle holds an ArrayList of Order parcelables under the BuyActivity EXTRA_DATA key.
         */
        public void OnDealsSelected(Bundle args);
    }

    /**
     * May stay null if neither the parent fragment nor the activity implements the interface;
     * handle() then builds the orders but delivers nothing.
     */
    private OnDealsSelectedListener listener;

    /**
     * Sets no arguments. The caller must supply dealId and dealParentBought (and optionally
     * fromLocalDeals) before the loader runs, because onCreateLoader reads getArguments() without
     * a null check.
     */
    static DialogFragment newInstance() {
        return new LocalDealChildrenFragment();
    }

    @Override
    public void OnRefreshNeeded() {
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A listener found on an earlier attach is kept rather than looked up again.
        if (listener == null) {

            try {
                listener = getParent(this, OnDealsSelectedListener.class);
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString()
                        + " must implement OnGuestNrPickedListener");
            }
        }
    }

    /**
     * Checks the parent fragment first, then the host activity, and returns null if neither
     * implements callbackInterface. The unchecked cast only ever sees an object that passed
     * isInstance, or null.
     */
    public static <T> T getParent(Fragment frag, Class<T> callbackInterface) {
        // If there's a parent that implements the interface, return it.
        Object maybeParent = frag.getParentFragment();
        if (maybeParent == null
                || !(callbackInterface.isInstance(maybeParent))) {
            FragmentActivity activity = frag.getActivity();
            if (activity != null && callbackInterface.isInstance(activity)) {
                maybeParent = activity;
            } else {
                maybeParent = null;
            }
        }
        return (T) maybeParent;
    }

    @Override
    public void onResume() {
        LoaderManager lm = getLoaderManager();

        // Restarting re-runs the query with a fresh current-time cutoff each time the dialog
        // resumes.
        lm.restartLoader(LoaderIds.CURSOR_LOCAL_DEAL_CHILDREN, null, cursorCallbacks);
        super.onResume();
    }

    final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            CursorLoader loader = null;
            switch (id) {
                case LoaderIds.CURSOR_LOCAL_DEAL_CHILDREN:// local deals children

                    String[] projectionChild = new String[]{"DISTINCT local_deal_id",
                            "_id", "local_deal_headline",
                            "local_deal_image_url",
                            "local_deal_is_direct_link",
                            "local_deal_price",
                            "local_deal_price_text",
                            "local_deal_url",
                            "local_deal_city_id",
                            "local_deal_selling_bool",
                            "local_deal_expiry_date",
                            "local_deal_is_direct_link",
                            "local_deal_third_party_url",
                            "local_deal_merchant_name",
                            "local_deal_sort_order",};
                    // With dealParentBought absent or 0, only the deal itself is listed. The row
                    // matches when its id is dealId, its selling flag is "1" and its expiry is not
                    // before the current epoch milliseconds. The arguments are in placeholder
                    // order: id, "1", now.
                    if (getArguments().getInt("dealParentBought") == 0) {
                        String[] selectionArgsChild = new String[]{
                                String.valueOf(getArguments().getInt("dealId")),
                                "1",
                                String.valueOf(new Date().getTime())};
                        loader = new CursorLoader(
                                getActivity(),
                                DB.LocalDeal.CONTENT_URI,
                                projectionChild,
                                "local_deal_id"
                                        + "=? AND "
                                        + "local_deal_selling_bool"
                                        + " =? "
                                        + " AND "
                                        + "local_deal_expiry_date"
                                        + " NOT NULL AND "
                                        + "local_deal_expiry_date"
                                        + " >= ?", selectionArgsChild,
                                "local_deal_sort_order"
                                        + " ASC");

                    } else {/**
                     * If parent page was bought, we want to get father's
                     * children
                     */
                        if (getArguments().getBoolean("fromLocalDeals")) {

                            // The placeholders are filled in order: the parent id for children,
                            // the same id for the parent row, the current time, and "1" for the
                            // purchasable-with-parent flag.
                            String[] selectionArgs = new String[]{
                                    String.valueOf(getArguments().getInt("dealId")),
                                    String.valueOf(getArguments().getInt("dealId")),
                                    String.valueOf(new Date().getTime()),"1"};

                            loader = new CursorLoader(
                                    getActivity(),
                                    DB.LocalDeal.CONTENT_URI,
                                    projectionChild,
                                    "("
                                            + "local_deal_parent_deal_id"
                                            + "=? or ("
                                            + "local_deal_id"
                                            + "=? "
                                            + "))"

                                            + " AND "
                                            + "local_deal_expiry_date"
                                            + " NOT NULL AND "
                                            + "local_deal_expiry_date"
                                            + " >= ?"
                                            + " AND "
                                            + "local_deal_can_be_purchased_if_parent"
                                            + " = ?",
                                    selectionArgs,
                                    "local_deal_sort_order"
                                            + " ASC");

                        } else {

                            // Builds the same query as the fromLocalDeals branch; the extra space
                            // before AND does not change the SQL.
                            String[] selectionArgs = new String[]{
                                    String.valueOf(getArguments().getInt("dealId")),
                                    String.valueOf(getArguments().getInt("dealId")),
                                    String.valueOf(new Date().getTime()),"1"};

                            loader = new CursorLoader(
                                    getActivity(),
                                    DB.LocalDeal.CONTENT_URI,
                                    projectionChild,
                                    "("
                                            + "local_deal_parent_deal_id"
                                            + "=? or ("
                                            + "local_deal_id"
                                            + "=? "
                                            + "))"
                                            + "  AND "
                                            + "local_deal_expiry_date"
                                            + " NOT NULL AND "
                                            + "local_deal_expiry_date"
                                            + " >= ?"
                                            + " AND "
                                            + "local_deal_can_be_purchased_if_parent"
                                            + " = ?",
                                    selectionArgs,
                                    "local_deal_sort_order"
                                            + " ASC");
                        }
                    }

                    break;

                default:
                    break;
            }
            // Stays null for any loader id other than CURSOR_LOCAL_DEAL_CHILDREN.
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            switch (loader.getId()) {
                case LoaderIds.CURSOR_LOCAL_DEAL_CHILDREN:

                    mAdapter.swapCursor(cursor);

                    // If the adapter is already attached, the list is only told to redraw;
                    // otherwise it is attached again.
                    if (mAdapter.equals(mListView.getAdapter())) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mListView.setAdapter(mAdapter);
                    }
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> arg0) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the dialog attaches the returned view itself.
        View v = inflater.inflate(R.layout.local_deal_children, container,
                false);
        adjustSize(v, 16);

        initUI(v);
        return v;
    }

    /**
     * Reads the per-row quantities from the binder and totals them. If the total is below 1 it
     * shows a toast and stops. Otherwise it walks every cursor row and builds an Order for each
     * row with a positive quantity. For example, quantities {0:2, 3:1} give a sum of 3 and two
     * orders: row 0 with quantity "2" and row 3 with quantity "1".
     */
    private void handle() {

        Cursor crs = mAdapter.getCursor();
        BinderLocalDealsChildren mBinder = (BinderLocalDealsChildren) mAdapter
                .getViewBinder();

		/* Quantities picked per list row */
        SparseIntArray quantityHashMap = mBinder.getQuantity();
        int qtySum = 0, key, quantity;
        for (int i = 0; i < quantityHashMap.size(); i++) {
            key = quantityHashMap.keyAt(i);
            // The key comes from keyAt, so the default of 0 is never used here.
            quantity = quantityHashMap.get(key, 0);
            qtySum += quantity;
        }

        if (qtySum < 1) {
            Toast.makeText(getActivity(), R.string.empty_quantity,
                    Toast.LENGTH_SHORT).show();
        } else {
            ArrayList<Order> orderArray = new ArrayList<Order>();

            // On an empty cursor moveToFirst leaves the cursor after the last row, so the loop
            // body never runs.
            crs.moveToFirst();
            String dealId, dealTitle, dealUrl, dealImage, provider;
            float dealPrice;
            long dealExpDate;
            while (!crs.isAfterLast()) {
                // The quantity map is keyed by cursor row position, which matches the list row the
                // binder drew.
                quantity = quantityHashMap.get(crs.getPosition(), 0);
                if (quantity > 0) {
                    dealId = crs
                            .getString(crs
                                    .getColumnIndex("local_deal_id"));
                    dealImage = crs
                            .getString(crs
                                    .getColumnIndex("local_deal_image_url"));
                    dealTitle = crs
                            .getString(crs
                                    .getColumnIndex("local_deal_headline"));
                    dealUrl = crs.getString(crs
                            .getColumnIndex("local_deal_url"));
                    dealPrice = crs.getFloat(crs
                            .getColumnIndex("local_deal_price"));
                    dealExpDate = crs
                            .getLong(crs
                                    .getColumnIndex("local_deal_expiry_date"));
                    provider = crs
                            .getString(crs
                                    .getColumnIndex("local_deal_merchant_name"));
                    // The quantity is carried as its decimal string, for example 2 becomes "2".
                    Order order = new Order(dealId, Integer.toString(quantity));
                    order.setDealTitle(dealTitle);
                    order.setDealUrl(dealUrl);
                    order.setDealImage(dealImage);
                    order.setDealPrice(dealPrice);
                    order.setmMerchantName(provider);
                    // The same country check that is passed to the binder sets this order's flag.
                    order.setIsAlipay(CountryUtils.isChina());
                    order.setmDealExpDate(dealExpDate);

                    // Recipient names come from the default shared preferences and fall back to
                    // empty strings when unset. They are read again for every ordered row.
                    SharedPreferences settings = PreferenceManager
                            .getDefaultSharedPreferences(getActivity()
                                    .getApplication());
                    String nameLastnameString = settings.getString("userName",
                            "");
                    String userLastNameString = settings.getString(
                            "userLastname", "");
                    order.setmDealRecipientFirstName(nameLastnameString);
                    order.setmDealRecipientLastName(userLastNameString);
                    orderArray.add(order);
                }
                crs.moveToNext();
            }

            if (listener != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(
                        "com.dalnedor.android.ui.BuyActivity.EXTRA_DATA", orderArray);

                listener.OnDealsSelected(bundle);
            }
        }

    }

    private void initUI(View view) {
        // Passes the dialog title to the superclass init together with the root view.
        init(view, getString(R.string.select_deals));

        mListView = (ListView) view.findViewById(android.R.id.list);
        mListView.setDivider(new ColorDrawable(getResources().getColor(
                R.color.list_divider)));

        // One dp is converted to pixels, so the divider keeps the same physical thickness on any
        // screen density.
        mListView.setDividerHeight((int) Utils.convertDpToPixel(1.0F));

        mAdapter = new AltCursorAdapter(getActivity(),
                new int[]{R.layout.local_deal_children_item}, null, new String[]{
                "local_deal_headline", "local_deal_selling_bool"},
                new int[]{R.id.local_deal_headline,
                        R.id.local_deal_sold_out});
        // Passing this fragment as the listener lets the binder trigger OnRefreshNeeded; the flag
        // comes from CountryUtils.isChina().
        mAdapter.setViewBinder(new BinderLocalDealsChildren(getActivity(),
                this, CountryUtils.isChina()));
        mListView.setAdapter(mAdapter);

        Button btnSearch = (Button) view.findViewById(R.id.btnSearch);

        // The button only collects the chosen quantities through handle(); it does not re-run the
        // query.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handle();
            }
        });

    }


}
