/*
 * Shows a bulleted list, either of a room's VIP benefits or of "what's included" items, inside a
 * scroll view. The launching intent's "whatsincluded" extra picks the mode. In included mode, HTML
 * from the search data is used; if that is empty, the hotel rooms row matching the hotel and quote
 * supplies it. The HTML is split into items and shown synchronously. Otherwise a cursor loader
 * queries benefits by quote id or booking item id, and its result replaces the loading spinner.
 * Both paths end in showToUI, which fills a LinearLayout directly; the superclass list view stays
 * hidden.
 */
package com.dalnedor.android.ui;

import android.database.Cursor;
import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalnedor.android.R;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.AdapterLDTextList;
import com.dalnedor.util.ApiLevel24;

import java.util.ArrayList;
import java.util.List;

public class MLHIncludesVipBenefitsPreviewFragment extends MLHListFragment {

    public static String FRAGMENT_TAG = "FRAGMENT_INCLUDES_VIP_BENEFITS_PREVIEW";
    /**
     * Loader id, meaningful only within this fragment's own loader manager.
     */
    private static final int LOADER_VIP_BENEFITS_ROOMS = 347;



    /**
     * Nests the navigation bundle under a single argument key, like the reviews fragment does.
     */
    public static MLHIncludesVipBenefitsPreviewFragment newInstance(final Bundle navigationData) {
        final Bundle init = new Bundle();
        init.putBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", navigationData);
        final MLHIncludesVipBenefitsPreviewFragment frag = new MLHIncludesVipBenefitsPreviewFragment();
        frag.setArguments(init);

        return frag;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.mlh_includes_vip_benefits_preview_fragment,
                container, false);
        final View v = super.onCreateView(inflater, container, savedInstanceState);

        // Keeps the superclass view in the hierarchy but wrapped and hidden; the visible content
        // is the scroll view from the inflated layout.
        final RelativeLayout rlListHolder = new RelativeLayout(getActivity());
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        rlListHolder.setLayoutParams(lp);
        rlListHolder.addView(v);
        rlListHolder.setVisibility(View.GONE);
        parent.addView(rlListHolder);

        return parent;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Defaults to benefits mode when the extra is absent.
        final boolean whatsIncludedMode = getActivity().getIntent().getBooleanExtra("whatsincluded", false);
        if (whatsIncludedMode) {
            loadwhatsIncluded();
        } else {
            loadRoomVipBenefits();
        }

    }

    private void loadRoomVipBenefits() {
        final LoaderManager lm = getLoaderManager();
        // Passes null arguments; onCreateLoader reads mlhSearchData instead. restartLoader drops
        // any earlier loader with this id, so every activity creation runs a fresh query.
        lm.restartLoader(LOADER_VIP_BENEFITS_ROOMS, null, cursorCallbacks);
    }

    private void loadwhatsIncluded() {
        getActivity().setTitle(getActivity().getString(R.string.whatsincluded_small));

        // No loader runs in this mode, so the spinner is hidden right away.
        getView().findViewById(R.id.rlVipBenefitsDialogLoader).setVisibility(View.GONE);
        getView().findViewById(R.id.svVipBenefitsDialog).setVisibility(View.VISIBLE);

        String whatsIncludedAndWhen = mlhSearchData.getString("whatsincludedRawData");

        // The raw data passed in wins; the database is queried only when it is null or empty. If
        // no room row matches, the value stays empty and nothing is shown.
        if ((whatsIncludedAndWhen == null) || (whatsIncludedAndWhen.length() <= 0)) {
            final String[] selectionArgsRooms = {String.valueOf(mlhSearchData
                    .getInt("com.dalnedor.android.ui.MLHListFragment.hotelId")),
                    mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.quoteId")
            };

            final Cursor c = getActivity().getContentResolver().query(DB.HotelRooms.CONTENT_URI, null,
                    "mlh_hotel_rooms_hotel_id = ?  AND mlh_hotel_rooms_quote_id = ? ", selectionArgsRooms, null);

            if (c != null) {

                if (c.moveToFirst()) {
                    whatsIncludedAndWhen= c.getString(c.getColumnIndex("mlh_hotel_rooms_whats_included_rate_level"));
                }

                // The cursor is closed here because it came from a direct query, not from a
                // loader.
                c.close();
            }

        }

        if ((whatsIncludedAndWhen != null) && (whatsIncludedAndWhen.length() >0) && (whatsIncludedAndWhen !=  "")   ) {

            final List<String> tagValues = new ArrayList<String>();
            // Each item's HTML is rendered only to test for visible text; the raw piece is kept.
            // "<li>A</li><li>B</li>" splits into "<li>A" and "<li>B", since split drops the empty
            // trailing string.
            for (String curr : whatsIncludedAndWhen.split("</li>")) {
                String val = ApiLevel24.fromHtml(curr).toString();
                if (val.length() > 0) {
                    tagValues.add(curr);
                }
            }
            showToUI(tagValues);
        }
    }


    public final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

        @Override
        public Loader<Cursor> onCreateLoader(final int id, final Bundle data) {
            CursorLoader cursorLoader = null;

            switch (id) {
                case LOADER_VIP_BENEFITS_ROOMS:

                    final String[] projectionVipBenefits = new String[]{
                            "_id", "mlh_hotel_vip_benefits_description"};

                    final String selectionVipBenefits;
                    final String[] selectionArgsVipBenefits;

                    // Source 1 filters by room quote id; any other value, including an absent key
                    // read as 0, filters by booking item id.
                    if (mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.vipBenefitsPreviewSource") == 1) {
                        selectionVipBenefits = "mlh_hotel_vip_benefits_room_quote_id = ? ";
                        selectionArgsVipBenefits = new String[]{mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.quoteId")};
                    } else {
                        selectionVipBenefits = "mlh_hotel_vip_benefits_booking_item_id = ? ";
                        selectionArgsVipBenefits = new String[]{
                                String.valueOf(mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.bookingItemId"))
                        };
                    }

                    cursorLoader = new CursorLoader(getActivity(), DB.HotelVipBenefits.CONTENT_URI, projectionVipBenefits,
                            selectionVipBenefits, selectionArgsVipBenefits, null);

                    break;
                default:
                    break;
            }

            // Returns null for any unknown id.
            return cursorLoader;
        }

        @Override
        public void onLoadFinished(final Loader<Cursor> loader, final Cursor c) {
            switch (loader.getId()) {
                case LOADER_VIP_BENEFITS_ROOMS:
                    // Fills the list first, then swaps the spinner for the content; other loader
                    // ids are ignored.
                    initRoomVipBenefitsUI(c);
                    getView().findViewById(R.id.rlVipBenefitsDialogLoader).setVisibility(View.GONE);
                    getView().findViewById(R.id.svVipBenefitsDialog).setVisibility(View.VISIBLE);
                    break;
            }
        }

        // Nothing to release, because initRoomVipBenefitsUI copies the strings out and keeps no
        // cursor reference.
        @Override
        public void onLoaderReset(final Loader<Cursor> loader) {
        }

    };

    @Override
    protected void initUI() {
        // The spinner shows until one of the two loading paths hides it.
        getView().findViewById(R.id.rlVipBenefitsDialogLoader).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.svVipBenefitsDialog).setVisibility(View.GONE);
    }

    private void showToUI(List<String >tagValues) {
        LinearLayout llVipExtras = getView().findViewById(R.id.llRoomVipExtrasDialog);
        LinearLayout llRoomVIPExtrasContentDialog = getView().findViewById(R.id.llRoomVIPExtrasContentDialog);
        // The container is cleared first so that repeated calls don't duplicate rows.
        llRoomVIPExtrasContentDialog.removeAllViews();
        final AdapterLDTextList adapterLDTextList = new AdapterLDTextList(getActivity(),
                tagValues, R.drawable.bullet , null);

        adapterLDTextList.setViewType("VIP Extras");
        if (adapterLDTextList.getCount() > 0) {
            // Falls back to density 2 when detached. Margins use a +0.5 rounding: at density 3, 6
            // dp gives 18.5, which truncates to 18 px.
            float density = 2;
            if (getActivity() != null) {
                final DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
                density = metrics.density;
            }

            final int marginVip = (int) (0.0f * density + 0.5f);
            final int marginBottomVip = (int) (6.0f * density + 0.5f);

            for (int i = 0; i < adapterLDTextList.getCount(); i++) {
                // Rows are built with no convertView or parent and added straight to the layout,
                // so none are recycled.
                final View view = adapterLDTextList.getView(i, null, null);
                // The first row gets bottom padding only, the last gets top only, and the middle
                // rows get both. A single item takes the first-row branch.
                if (i == 0) {
                    view.setPadding(marginVip, 0, marginVip, marginBottomVip);
                } else if (i == adapterLDTextList.getCount() - 1) {
                    view.setPadding(marginVip, marginBottomVip, marginVip, 0);
                } else {
                    view.setPadding(marginVip, marginBottomVip, marginVip, marginBottomVip);
                }

                llRoomVIPExtrasContentDialog.addView(view);
            }

            // The section is made visible only when there is at least one item.
            llVipExtras.setVisibility(View.VISIBLE);
        }
    }

    private void initRoomVipBenefitsUI(final Cursor c) {
        // An empty cursor never calls showToUI, so the section's visibility is left unchanged.
        if (c.moveToFirst()) {

            final List<String> tagValues = new ArrayList<String>();

            while (!c.isAfterLast()) {
                tagValues.add(c.getString(c.getColumnIndex("mlh_hotel_vip_benefits_description")));
                c.moveToNext();
            }
            showToUI(tagValues);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Scrollability follows the scroll view, not the hidden list; it is false when there is no
        // view.
        final View sv = getView() != null ? getView().findViewById(R.id.svVipBenefitsDialog) : null;
        return sv != null && sv.canScrollVertically(direction);
    }
}
