/*
 * Renders a deal collection as an optional header row followed by one row per
 * TrendingDealsCollectionSection. The header is built from GetCollection and shows its image and
 * headline. Each section row shows a headline and a nested vertical RecyclerView driven by
 * TrendingDealsCollectionSectionAdapter. Whether getCollection is null shifts every position by
 * one, so getItemCount, getItemViewType and the section binding all account for it together. Taps
 * in the nested lists come back to dealItemClick, which uses the deal's Plt value to pick
 * analytics calls and the StartIntentHelper screen to open.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.android.ui.util.StartIntentHelper;
import com.dalnedor.domain.AppTrackerRepository;
import com.dalnedor.model.collection.Dl;
import com.dalnedor.model.collection.GetCollection;
import com.dalnedor.model.collection.TrendingDealsCollectionSection;
import com.dalnedor.util.HtmlUtil;
import com.dalnedor.util.ImageUtils;
import com.dalnedor.util.tracking.AnalyticsUtils;

import java.util.List;

public class TrendingDealsCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is stored as passed in, and adapter positions index into it after the header
     * offset.
     */
    private final List<TrendingDealsCollectionSection> dataSet;
    private final Context context;
    /**
     * When non-null, row 0 is a header built from it. When null, only sections are shown.
     */
    private final GetCollection getCollection;
    /**
     * Used only for the header image; each nested adapter creates its own downloader.
     */
    final ImageDownloader mImageDownloader;
    /**
     * Returned by getItemViewType and used in onCreateViewHolder and onBindViewHolder to choose
     * the layout and binder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_SECTION = 1;

    public TrendingDealsCollectionAdapter(List<TrendingDealsCollectionSection> list,Context context, GetCollection getCollection) {
        this.dataSet = list;
        this.context=context;
        this.getCollection = getCollection;
        mImageDownloader = new ImageDownloader(false);
    }

    public static class MyHeaderHolder extends RecyclerView.ViewHolder {
        private final ImageView imageViewDealImage;
        private final TextView textViewDealHeadline;

        public MyHeaderHolder(View view) {
            super(view);
            imageViewDealImage = (ImageView) view.findViewById(R.id.imageViewDealImage);
            textViewDealHeadline = (TextView)view.findViewById(R.id.textViewDealHeadline);
        }
    }

    public static class MySectionHolder extends RecyclerView.ViewHolder {
        private final TextView textViewSectionHeadline;
        private final RecyclerView trendingDealsCollectionSectionItemsRecyclerView;

        public MySectionHolder(View view) {
            super(view);
            trendingDealsCollectionSectionItemsRecyclerView = (RecyclerView) view.findViewById(R.id.listView);
            textViewSectionHeadline = (TextView)view.findViewById(R.id.textViewSectionHeadline);
        }
    }


    private void handleTrendingDealsCollectionHeader(RecyclerView.ViewHolder holder){

        // getItemViewType only returns TYPE_HEADER when getCollection is non-null, so this guard
        // does not trigger in normal binding.
        if (getCollection == null)
            return;

        MyHeaderHolder myHeaderHolder = (MyHeaderHolder) holder;

        ImageView imageViewDealImage= myHeaderHolder.imageViewDealImage;
        TextView textViewDealHeadline= myHeaderHolder.textViewDealHeadline;

        // The image is loaded only when Dat, Pima and a non-empty name are all present. Otherwise
        // the view is set to GONE and the header collapses to its headline.
        if(getCollection.getDat() != null && getCollection.getDat().getPima() != null && !TextUtils.isEmpty(getCollection.getDat().getPima().getNam())) {
            String url = ImageUtils.getDealImgUrl(getCollection.getDat().getPima().getNam());
            imageViewDealImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageDownloader.getPicture(imageViewDealImage, url);
            imageViewDealImage.setVisibility(View.VISIBLE);
        } else {
            imageViewDealImage.setVisibility(View.GONE);
        }

        // The headline has the same show-or-collapse rule, based on a non-empty Hdl.
        if(getCollection.getDat() != null && !TextUtils.isEmpty(getCollection.getDat().getHdl())){
            textViewDealHeadline.setText(getCollection.getDat().getHdl());
            textViewDealHeadline.setVisibility(View.VISIBLE);
        }else{
            textViewDealHeadline.setVisibility(View.GONE);
        }
    }

    private void handleTrendingDealsCollectionSections(RecyclerView.ViewHolder holder,int position){

        // Removes the header offset to get the list index. With a header, adapter position 3 maps
        // to dataSet index 2; without one, position 3 maps to index 3.
        int absPosition = position;
        if (getCollection != null)
            absPosition = absPosition - 1;

        MySectionHolder mySectionHolder = (MySectionHolder) holder;

        TextView textViewSectionHeadline = mySectionHolder.textViewSectionHeadline;
        TrendingDealsCollectionSection sectionOfDeals = dataSet.get(absPosition);
        RecyclerView trendingDealsCollectionSectionItemsRecyclerView = mySectionHolder.trendingDealsCollectionSectionItemsRecyclerView;


        // The headline is shown first and hidden again just below when the section has a null or
        // empty deals list. Such a section still takes a row, but both of its views are GONE.
        textViewSectionHeadline.setText(HtmlUtil.fromHtml(sectionOfDeals.getHeadline()));
        textViewSectionHeadline.setVisibility(View.VISIBLE);

        if(sectionOfDeals.getDeals() == null || sectionOfDeals.getDeals().isEmpty()) {
            textViewSectionHeadline.setVisibility(View.GONE);
            trendingDealsCollectionSectionItemsRecyclerView.setVisibility(View.GONE);
        } else {
            // A new nested adapter and layout manager are built on every bind. this::dealItemClick
            // lets taps on inner items reach this adapter's handler.
            TrendingDealsCollectionSectionAdapter trendingDealsCollectionSectionAdapter =
                    new TrendingDealsCollectionSectionAdapter(sectionOfDeals.getDeals(),context,this::dealItemClick);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false); // setting vertical orientation and false for reverse order
            // Only configured when the layout has the listView id; without it, the headline stays
            // visible with no deals under it.
            if(trendingDealsCollectionSectionItemsRecyclerView != null){
                trendingDealsCollectionSectionItemsRecyclerView.setLayoutManager(layoutManager);
                trendingDealsCollectionSectionItemsRecyclerView.setAdapter(trendingDealsCollectionSectionAdapter);
                trendingDealsCollectionSectionItemsRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * A deal instance was clicked by user. React: open a detailed page
     */
    public void dealItemClick(Dl dealDetail) {
        // Plt 0 records two trackClick calls that differ only in the boolean flag when Xdl is set,
        // then opens the deal's external URL and source. Otherwise it opens the travel deal
        // screen, passing lat and lng as strings, or "" when they are missing.
        switch (dealDetail.getPlt()) {

            // travel deal
            case 0:
                AnalyticsUtils.trackTapEvent("/viewTravelDeal/", dealDetail.getHdl());

                if (dealDetail.getXdl()) {

                    AppTrackerRepository.trackClick(context, dealDetail.getTzl(), dealDetail.getId(), true, 0);
                    AppTrackerRepository.trackClick(context, dealDetail.getTzl(), dealDetail.getId(), false, 0);
                    StartIntentHelper.startTravelDealExternal(context, dealDetail.getUrl(), dealDetail.getSrc());
                } else {
                    String lat = dealDetail.getLat() != null ? dealDetail.getLat().toString() : "";
                    String lng = dealDetail.getLng() != null ? dealDetail.getLng().toString() : "";
                    StartIntentHelper.startTravelDeal(context, dealDetail.getHdl(), dealDetail.getId().intValue(), dealDetail.getPrc(),
                            lat, lng, dealDetail.getDc(), dealDetail.getTzl(), null);

                }
                break;

            // local deal
            case 1:
                AnalyticsUtils.trackTapEvent("/viewLocalDeal/", dealDetail.getHdl());
                // getIma().getNam() and getTzl().intValue() are dereferenced directly, so a local
                // deal must carry both an image and a Tzl.
                StartIntentHelper.startVoucherDeal(context, dealDetail.getHdl(), dealDetail.getId().intValue(), dealDetail.getIma().getNam(), dealDetail.getTzl().intValue(), null);
                break;

            // hotel deal
            case 2:
                AnalyticsUtils.trackTapEvent("/viewHotelDeal/", dealDetail.getHdl());
                StartIntentHelper.startHotelCommisionableDeal(context, dealDetail.getId().intValue(), dealDetail.getTzl().intValue(), null, null);
                break;

            // hotel deal with provider id
            case 3:
                AnalyticsUtils.trackTapEvent("/viewHotelDeal/", dealDetail.getHdl());
                // Same as case 2 but uses the overload that also passes the provider id, so Pid
                // must be set.
                StartIntentHelper.startHotelCommisionableDeal(context, dealDetail.getId().intValue(), dealDetail.getTzl().intValue(), null, dealDetail.getPid().intValue(), null);
                break;
            // Any other Plt value is ignored, and the tap has no effect.
            default:
                break;
        }
    }

    // Create new views (invoked by the layout manager)
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());


        // Every type other than TYPE_HEADER gets the section layout.
        if (viewType == TYPE_HEADER) {
            View v = inflater.inflate(R.layout.trending_deals_collection_header, viewGroup, false);
            return new MyHeaderHolder(v);
        } else {
            View v = inflater.inflate(R.layout.trending_deals_collection_section, viewGroup, false);
            return new MySectionHolder(v);
        }
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Switches on the holder's own view type, which was fixed by getItemViewType when the
        // holder was created.
        switch (viewHolder.getItemViewType()) {
            case TYPE_HEADER:
                handleTrendingDealsCollectionHeader(viewHolder);
                break;
            case TYPE_SECTION:
                handleTrendingDealsCollectionSections(viewHolder, position);
                break;
            default:
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {

        if (getCollection != null && position == 0) return TYPE_HEADER;
        return TYPE_SECTION;
    }

    // Return the size of your dataSet (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // The extra row is the header; for example, 4 sections with a collection give 5 rows.
        if (getCollection != null) {
            return dataSet.size() + 1;
        }
        return dataSet.size();
    }
}
