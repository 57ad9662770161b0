/*
 * Shows one search result row, a hotel or a deal, in a title-less dialog and opens that item's
 * details screen when the user asks. The navigation Bundle given to newInstance travels through
 * the fragment arguments into mlhSearchData. Its ids pick the row that a CursorLoader queries from
 * the deals-search table. initUI must run before the load finishes, because the loader callbacks
 * use the adapter, the button and the inflated view it prepares. When the cursor arrives, its
 * first row is rendered into the holder, and the click handler later reads that same cursor to
 * choose between three activities.
 */
package com.dalnedor.android.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.util.ApiLevel24;

/**
 * The dialog holds one hotel row at a time, and mlhSearchData is both the query input and the
 * Bundle passed on to the hotel screen.
 */
public class MLHHotelDetailsDialogFragment extends DialogFragment {

    /**
     * Tag under which callers can add or find this dialog in a fragment manager; nothing in this
     * class reads it.
     */
    public static String FRAGMENT_TAG = "FRAGMENT_HOTEL_DETAILS_DIALOG";

    /**
     * Created in initUI with no cursor and given one only in onLoadFinished; the click handler
     * reads the row back from it, so a load must have completed first.
     */
    private AltCursorAdapter hotelAdapter;
    /**
     * Navigation data whose keys hold hotelId, hotelDealId, the current-location flag and
     * coordinates; initUI dereferences it, so it must be non-null by the time the view is created.
     */
    private Bundle mlhSearchData;
    private Button btnSeeDetails;
    private LinearLayout llHotelDetailsHolder;
    /**
     * The row view now inside llHotelDetailsHolder, kept so that a later load can remove it and
     * the holder keeps showing a single row.
     */
    private View vHotelRow;
    private View.OnClickListener clSeeDetails = new View.OnClickListener() {
        public void onClick(View v) {
            startHotelDetailsActivity();
        }
    };

    /**
     * The Bundle goes under the same key that getDataFromSavedInstanceState and
     * onSaveInstanceState use, so the data survives recreation by the framework.
     */
    public static MLHHotelDetailsDialogFragment newInstance(Bundle navigationData) {
        final Bundle init = new Bundle();
        init.putBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", navigationData);
        MLHHotelDetailsDialogFragment frag = new MLHHotelDetailsDialogFragment();
        frag.setArguments(init);
        return frag;
    }

    /**
     * Saved state takes precedence and arguments are used only when it is null; if a saved state
     * exists without the key, getBundle yields null and mlhSearchData becomes null.
     */
    private void getDataFromSavedInstanceState(Bundle savedInstanceState) {
        if(savedInstanceState == null) {
            savedInstanceState = getArguments();
        }
        if(savedInstanceState != null) {
            try{
                mlhSearchData = savedInstanceState.getBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData");
            }catch(Exception e){

            }
        }
    }

    /**
     * Writing under the argument key means the restore step finds it first in saved state after
     * recreation, including any hotelId written by the click handler.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
    }

    /**
     * Restoring here makes mlhSearchData available before onCreateView, which needs it in initUI.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDataFromSavedInstanceState(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the same key again so that the view is built from the freshest saved state when
        // one is given.
        getDataFromSavedInstanceState(savedInstanceState);
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.mlh_hotel_details_dialog_fragment, container, false);
        initUI(v);
        return v;
    }

    /**
     * Loading starts only now, after onCreateView, because the loader callbacks touch the adapter,
     * the button and getView().
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDataFromSavedInstanceState(savedInstanceState);
        loadHotelDetails();
    }

    /**
     * Window.requestFeature has to be called before the dialog's content is set, so the title bar
     * is removed right after the base dialog is created.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * The dialog closes first; the first cursor row then decides the target in priority order of
     * hotel id, travel deal id, local deal id, with 0 meaning absent. For example, hotel id 0 with
     * travel deal id 512 opens the travel deal screen, and all zeros open nothing.
     */
    private void startHotelDetailsActivity(){
        dismiss();

        Cursor c = hotelAdapter.getCursor();
        // An empty cursor leaves the dialog closed without opening any screen.
        if (!c.moveToFirst()) {
            return;
        }

        int hotelId = c.getInt(c.getColumnIndex("deals_search_temp_hotel_id"));
        int td_dealId = c.getInt(c.getColumnIndex("deals_search_temp_td_deal_id"));
        int ld_dealId = c.getInt(c.getColumnIndex("deals_search_temp_ld_deal_id"));

        String cheapestRateConvertedFormatted = c.getString(c.getColumnIndex("deals_search_temp_cheapest_rate_converted_formatted"));
        String hotelFeesDue = c.getString(c.getColumnIndex("deals_search_temp_hotel_fees_due"));

        if(hotelId != 0){
            if (mlhSearchData == null) {
                mlhSearchData = new Bundle();
            }

            if (mlhSearchData.containsKey("com.dalnedor.android.ui.MLHListFragment.hotelId")) {
                mlhSearchData.remove("com.dalnedor.android.ui.MLHListFragment.hotelId");
            }

            // The row's own hotel id replaces the one in the shared Bundle, so the hotel screen
            // gets the shown hotel even when the row was found by hotelDealId.
            mlhSearchData.putInt("com.dalnedor.android.ui.MLHListFragment.hotelId", hotelId);

            if (mlhSearchData == null ) {
                mlhSearchData = new Bundle();
            }
            // Besides the navigation Bundle, the displayed price and fees text from the row are
            // passed along so the hotel screen can show the same values.
            Intent i = new Intent(getActivity(), MLHHotelActivity.class);
            i.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
            i.putExtra("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals", false);
            i.putExtra("key_cheapestRateConvertedFormatted", cheapestRateConvertedFormatted);
            i.putExtra("key_hotelFeesDue", hotelFeesDue);
            i.setAction("app.activity.action.BACK");
            // The call goes through the activity so that the request code is delivered to the
            // activity's onActivityResult, because this dialog is already dismissed.
            getActivity().startActivityForResult(i, MLHActivity.REQUEST_CODE_MLH_ACTIVITY);
        }else if(td_dealId != 0){
            // The headline column becomes the screen title, and a visit to this deal is logged
            // before the screen is launched.
            String dealTitle = c.getString(c.getColumnIndex("deals_search_temp_headline"));

            ServiceManager srvManager = ServiceManager.getInstance();
            srvManager.logNotDirectLinkWithThread(td_dealId, true, getActivity());

            Intent iDealInfo = new Intent(getActivity(), TravelDealInfoActivity.class);
            iDealInfo.setAction("app.activity.action.BACK");
            iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealInfoActivity.ID", td_dealId);
            iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealInfoActivity.TITLE", dealTitle);
            // Unlike the hotel branch, the deal screens start from the fragment and no result is
            // expected back.
            startActivity(iDealInfo);
        }else if(ld_dealId != 0){
            String dealTitle = c.getString(c.getColumnIndex("deals_search_temp_headline"));

            ServiceManager srvManager = ServiceManager.getInstance();
            // The local deal branch logs with its own service call and also marks the launch as
            // coming from both local deals and travel deals.
            srvManager.logNotDirectLocalDealWithThread(ld_dealId, true, getActivity());

            Intent iDealInfo = new Intent(getActivity(), LocalDealInfoActivity.class);
            iDealInfo.setAction("app.activity.action.BACK");
            iDealInfo.putExtra("com.dalnedor.android.ui.LocalDealInfoActivity.TITLE", dealTitle);
            iDealInfo.putExtra("com.dalnedor.android.ui.LocalDealInfoActivity.ID", ld_dealId);
            iDealInfo.putExtra("com.dalnedor.android.ui.LocalDealInfoActivity.FROM_LOCAL_DEALS", true);
            iDealInfo.putExtra("com.dalnedor.android.ui.LocalDealInfoActivity.FROM_TD", true);
            startActivity(iDealInfo);
        }
    }

    private void loadHotelDetails() {
        final LoaderManager lm = getLoaderManager();
        // restartLoader throws away any earlier result for this id, so the query runs again with
        // the ids currently in mlhSearchData.
        lm.restartLoader(LoaderIds.CURSOR_MLH_HOTEL_DETAILS_DIALOG, null, cursorCallbacks);
    }

    /**
     * The spinner shows and the content stays hidden until onLoadFinished swaps them, so a user
     * never sees an empty row.
     */
    private void initUI(View parentView) {
        parentView.findViewById(R.id.rlHotelDetailsDialogLoader).setVisibility(View.VISIBLE);
        parentView.findViewById(R.id.rlHotelDetailsDialogContainer).setVisibility(View.GONE);
        final boolean willShowDistance = mlhSearchData.getBoolean("com.dalnedor.android.ui.MLHListFragment.isSearchBasedOnCurrentLocation", false);

        LatLng latLng11 = null;
        if (willShowDistance) {
            mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.hotelId");
            latLng11 = new LatLng(mlhSearchData.getDouble("com.dalnedor.android.ui.MLHListFragment.latitude"),
                    mlhSearchData.getDouble("com.dalnedor.android.ui.MLHListFragment.longitude"));
        }

        // Each of the 11 column names binds to the view id at the same index in the second array,
        // such as headline to txtHotelName and distance to txtDistance; the cursor starts null and
        // the one layout is used for every row.
        hotelAdapter = new AltCursorAdapter(getActivity(), new int[]{R.layout.mlh_hotel_details_dialog_item}, null, new String[]{
                "deals_search_temp_headline",
                "deals_search_temp_cheapest_rate_converted_formatted",
                "deals_search_temp_strike_through_price",
                "deals_search_temp_review_feedback_count",
                "deals_search_temp_star_rating",
                "deals_search_temp_feedback_rating",
                "deals_search_temp_buzzwords",
                "deals_search_temp_image_url",
                "deals_search_temp_style",
                "deals_search_temp_vip_benefits_value_sum",
                "deals_search_temp_distance"}, new int[]{
                R.id.txtHotelName,
                R.id.txtFromPrice,
                R.id.txtStrikeThruPrice,
                R.id.txtNoOfReviews,
                R.id.rbHotel,
                R.id.txtRatingPercentage,
                R.id.txtBuzzWords,
                R.id.imgHotel,
                R.id.txtHotelStyle,
                R.id.txtVIPBenefitsValue,
                R.id.txtDistance});

        hotelAdapter.setViewBinder(new BinderMLHHotelsMap(getActivity(), null));

        // The button's handler reads the adapter cursor, so it only acts on whatever row the
        // loader last delivered.
        btnSeeDetails = (Button) parentView.findViewById(R.id.btnSeeDetails);
        btnSeeDetails.setOnClickListener(clSeeDetails);

        llHotelDetailsHolder = (LinearLayout) parentView.findViewById(R.id.llHotelDetailsHolder);

    }

    /**
     * Builds only position 0 from the adapter, then sets price, name and rating again straight
     * from the cursor on views found through getView(), which includes the row just added to the
     * holder.
     */
    private void initHotelDetailsUI(Cursor c) {
        if (hotelAdapter.getCount() > 0) {
            View v = hotelAdapter.getView(0,null,null);

            // On a repeat load the previous row is removed before the new one is added, so rows do
            // not stack up.
            if (vHotelRow != null) {
                llHotelDetailsHolder.removeView(vHotelRow);
            }
            vHotelRow = v;
            llHotelDetailsHolder.addView(v);

            final WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay();

            ImageView imgClose = (ImageView) getView().findViewById(R.id.imgCloseHotelDialog);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            TextView txtFromPrice = (TextView) getView().findViewById(R.id.txtFromPrice);
            String fromPrice = c.getString(c.getColumnIndex("deals_search_temp_cheapest_rate_converted_formatted"));
            // Null or empty text gives a blank field; otherwise the trimmed value is parsed as
            // HTML so any markup or entities in the formatted price are rendered.
            if (!TextUtils.isEmpty(fromPrice)) {
                txtFromPrice.setText(ApiLevel24.fromHtml(fromPrice.trim()));
            } else {
                txtFromPrice.setText("");
            }

            TextView txtStrikeThruPrice = (TextView) getView().findViewById(R.id.txtStrikeThruPrice);
            String strikeThruPriceConvertedAmount = c.getString(c.getColumnIndex("deals_search_temp_strike_through_price"));
            if (!TextUtils.isEmpty(strikeThruPriceConvertedAmount)) {
                txtStrikeThruPrice.setText(ApiLevel24.fromHtml(strikeThruPriceConvertedAmount.trim()));
                // The strike-through flag is ORed into the existing paint flags and only when a
                // crossed-out price exists.
                txtStrikeThruPrice.setPaintFlags(txtStrikeThruPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                txtStrikeThruPrice.setText("");
            }

            TextView txtHotelName = (TextView) getView().findViewById(R.id.txtHotelName);

            String hotelName = c.getString(c.getColumnIndex("deals_search_temp_headline"));
            if(!TextUtils.isEmpty(hotelName)){
                txtHotelName.setText(hotelName.trim());
            }else{
                txtHotelName.setText("");
            }

            RatingBar rbHotel = (RatingBar) getView().findViewById(R.id.rbHotel);
            // Read as a float so fractional star ratings such as 3.5 reach the RatingBar
            // unchanged.
            float number = c.getFloat(c.getColumnIndex("deals_search_temp_star_rating"));
            rbHotel.setRating(number);
            rbHotel.setVisibility(View.VISIBLE);

            // Heights are only real after layout, so the padding is computed in a global layout
            // callback that removes itself on its first call and runs once per load.
            ViewTreeObserver viewTreeObserver = llHotelDetailsHolder.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // API 16 renamed the removal method; older devices use the deprecated
                    // spelling.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        llHotelDetailsHolder.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        llHotelDetailsHolder.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    View vDetailsDialogPrice = getView().findViewById(R.id.llHotelDetailsDialogPrice);

                    // The larger of laid-out and measured height is used; with height 0 and
                    // measured height 120, the padding becomes 120.
                    int viewArgsMaxHeight = vDetailsDialogPrice.getHeight();

                    if (vDetailsDialogPrice.getMeasuredHeight() > viewArgsMaxHeight) {
                        viewArgsMaxHeight = vDetailsDialogPrice.getMeasuredHeight();
                    }

                    // Keep the price bar from covering the bottom of the dialog content
                    View vHotelDetailsDialog = getView().findViewById(R.id.flHotelDetailsDialog);
                    vHotelDetailsDialog.setPadding(0, 0, 0, viewArgsMaxHeight);
                }
            });
        }
    }

    /**
     * Serves only CURSOR_MLH_HOTEL_DETAILS_DIALOG; any other loader id returns null from
     * onCreateLoader and is ignored in onLoadFinished.
     */
    public final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
            CursorLoader loader;
            String[] projection1 = null;
            String selection = null;
            String[] selectionArgs = null;

            switch (loaderId) {
                case LoaderIds.CURSOR_MLH_HOTEL_DETAILS_DIALOG:
                    // The projection holds the _id column together with all the columns the
                    // adapter binds and the click handler reads, including both deal ids and the
                    // fees text.
                    projection1 = new String[] {
                            "_id",
                            "deals_search_temp_hotel_id",
                            "deals_search_temp_strike_through_price",
                            "deals_search_temp_headline",
                            "deals_search_temp_cheapest_rate_converted_formatted",
                            "deals_search_temp_star_rating",
                            "deals_search_temp_feedback_rating",
                            "deals_search_temp_image_url",
                            "deals_search_temp_review_feedback_count",
                            "deals_search_temp_hotel_fees_due",
                            "deals_search_temp_buzzwords",
                            "deals_search_temp_style",
                            "deals_search_temp_vip_benefits_value_sum",
                            "deals_search_temp_distance",
                            "deals_search_temp_td_deal_id",
                            "deals_search_temp_ld_deal_id",
                            "deals_search_temp_has_rating"};

                    // Bundle.getInt returns 0 for a missing key, so an absent id fails the
                    // greater-than-zero test; hotelId wins over hotelDealId, and if both are 0 no
                    // condition is built.
                    int hotelId1 = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.hotelId");
                    int hotelDealId = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.hotelDealId");

                    selection = "";
                    if(hotelId1 > 0){
                        selection = "deals_search_temp_hotel_id = ?";
                        selectionArgs = new String[]{String.valueOf(hotelId1)};

                    }else if(hotelDealId > 0){
                        selection = "deals_search_temp_td_deal_id = ?";
                        selectionArgs = new String[]{String.valueOf(hotelDealId)};
                    }

                    // CursorLoader runs the query off the main thread against the content URI with
                    // no sort order and delivers the result to onLoadFinished.
                    loader = new CursorLoader(getActivity(), DB.DealsSearchTemp.CONTENT_URI, projection1, selection, selectionArgs, null);
                    return loader;

            }

            return null;
        }

        // A null cursor leaves the spinner visible and the button untouched.
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            switch (loader.getId()) {
                case LoaderIds.CURSOR_MLH_HOTEL_DETAILS_DIALOG:
                    if(data != null){
                        DatabaseUtils.dumpCursorToString(data);
                        // The cursor must be in the adapter before initHotelDetailsUI, which reads
                        // getCount and getView from it.
                        hotelAdapter.swapCursor(data);

                        initHotelDetailsUI(data);

                        // The button is shown only now, so its handler has a cursor to read.
                        btnSeeDetails.setVisibility(View.VISIBLE);

                        getView().findViewById(R.id.rlHotelDetailsDialogLoader).setVisibility(View.GONE);
                        getView().findViewById(R.id.rlHotelDetailsDialogContainer).setVisibility(View.VISIBLE);
                    }

                    break;
            }
        }

        // The adapter drops its cursor here because the loader is about to release the data it
        // delivered.
        public void onLoaderReset(Loader<Cursor> loader) {
            hotelAdapter.swapCursor(null);
        }
    };
}
