/*
 * Binds a list of Dl deal records into RecyclerView cells of a single view type. Each cell shows a
 * picture, a headline with a coloured price in front of it, and a location. Tapping a cell reads
 * the record's plt value and hands the deal to one of the StartIntentHelper launchers, together
 * with the shared SearchObject. The list given to the constructor is kept and refilled in place by
 * updateItems, so the adapter and its caller share one list object.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.R;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.android.ui.util.StartIntentHelper;
import com.dalnedor.model.SearchObject;
import com.dalnedor.model.search.Dl;
import com.dalnedor.util.HtmlUtil;
import com.dalnedor.util.ImageUtils;

import java.util.List;

/**
 * Adapter handles following cell types as below:
 * 3. search deal items.
 */
public class RelatedDealsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Assigned by reference. updateItems clears and refills this same list object, and
     * getItemCount and every bind and click read from it.
     */
    private final List<Dl> dataSet;
    private final Context context;
    /**
     * Passed unchanged to every StartIntentHelper launcher in handleOnClickEvents.
     */
    private SearchObject searchObject;
    private RelatedDealsItemCallback callback;
    /**
     * One downloader, built with false, serves every bound cell of this adapter.
     */
    final ImageDownloader mImageDownloader;

    /**
     * getItemViewType returns this for every position, so it is the only type onBindViewHolder
     * binds.
     */
    private static final int TYPE_ITEM = 3;

    /**
     * Replaces the contents of the existing list rather than swapping the reference, then asks the
     * RecyclerView to rebind every row.
     */
    public void updateItems(List<Dl> dataSet) {
        this.dataSet.clear();
        this.dataSet.addAll(dataSet);
        notifyDataSetChanged();
    }

    public RelatedDealsAdapter(List<Dl> dataSet, Context context,
                               SearchObject searchObject, RelatedDealsItemCallback callback) {

        this.dataSet = dataSet;
        this.context = context;
        this.searchObject = searchObject;
        this.callback = callback;
        this.mImageDownloader = new ImageDownloader(false);
    }

    /**
     * Caches the three child views of a related_deals cell so binding does not repeat
     * findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageViewDealImage;
        private TextView textViewDealHeadline;
        private TextView textViewDealLocation;

        public MyViewHolder(View v) {
            super(v);
            imageViewDealImage = v.findViewById(R.id.imageViewDealImage);
            textViewDealHeadline = v.findViewById(R.id.textViewDealHeadline);
            textViewDealLocation = v.findViewById(R.id.textViewDealLocation);

        }
    }

    /**
     * Inflates related_deals for every viewType without attaching it to parent, because
     * RecyclerView attaches the cell itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.related_deals, parent, false);
        RecyclerView.ViewHolder viewHolder = new MyViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_ITEM:
                handleDealResultsItems(holder, position);
                break;
        }
    }
    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Holders are recycled, so the image is reset to the placeholder before anything else. Without
     * this, a reused cell could show the previous deal's picture. A URL is built and a download
     * started only when ima exists and its nam is non-empty.
     */
    private void handleDealResultsItems(RecyclerView.ViewHolder holder, int i) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        // The listener captures the bound index i, so a tap reads whatever dataSet holds at that
        // index at tap time.
        myViewHolder.itemView.setOnClickListener(view -> handleOnClickEvents(i));

        ImageView imageViewDealImage = myViewHolder.imageViewDealImage;
        TextView textViewDealHeadline = myViewHolder.textViewDealHeadline;
        TextView textViewDealLocation = myViewHolder.textViewDealLocation;

        imageViewDealImage.setImageResource(R.drawable.deal_placeholder);

        if (dataSet.get(i).getIma() != null && !TextUtils.isEmpty(dataSet.get(i).getIma().getNam())) {
            String picUrl = ImageUtils.getDealImgUrl(dataSet.get(i).getIma().getNam());
            imageViewDealImage.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageDownloader.getPicture(imageViewDealImage, picUrl);
            imageViewDealImage.setVisibility(View.VISIBLE);
        }

        // When hdl is null the headline view is not updated at all.
        if (dataSet.get(i).getHdl() != null) {
            // A null or empty prc becomes "", which headlineHandling treats as having no price.
            String price = !TextUtils.isEmpty(dataSet.get(i ).getPrc()) ? (dataSet.get(i ).getPrc()) : "";
            String headline = dataSet.get(i).getHdl();
            headlineHandling(textViewDealHeadline, price, headline);
        }
        // Location is set and shown on every bind, even when whe is null.
        textViewDealLocation.setText(dataSet.get(i).getWhe());
        textViewDealLocation.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one styled string. The price is HTML-decoded, followed by a space and coloured
     * text_blue, then the HTML-decoded headline is coloured redesign_black_87. For example, price
     * "$49" and headline "Spa day" give "$49 Spa day" with the first four characters blue. Each
     * part is skipped when empty, so with neither part the view gets empty text.
     */
    private void headlineHandling(TextView headline, String price, String headlineText) {
        SpannableStringBuilder sp = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(price)) {
            price = HtmlUtil.fromHtml(price).toString();
            price = price + " ";
            SpannableString spPrice = new SpannableString(price);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.text_blue));
            spPrice.setSpan(foregroundColorSpan, 0, spPrice.length(), 0);
            sp.append(spPrice);
        }

        String text = HtmlUtil.fromHtml(headlineText).toString();
        if (!TextUtils.isEmpty(text)) {
            SpannableString spHeadline = new SpannableString(text);
            ForegroundColorSpan foregroundHeadlineColorSpan = new ForegroundColorSpan(
                    ContextCompat.getColor(context,
                            R.color.redesign_black_87));
            spHeadline.setSpan(foregroundHeadlineColorSpan, 0, spHeadline.length(), 0);
            sp.append(spHeadline);
        }
        headline.setText(sp, TextView.BufferType.SPANNABLE);
    }

    /**
     * Routes on plt. 0 opens a travel deal, 1 a voucher, 2 and 3 two kinds of hotel deal, and 4
     * the MEE deal. Any other value does nothing. Cases 1 to 3 pass the unboxed tzl_id, while 0
     * and 4 pass the Integer tzl.
     */
    private void handleOnClickEvents(int i) {
        int id = dataSet.get(i).getId();
        int dealType = dataSet.get(i).getPlt();
        Integer tzl = dataSet.get(i).getTzl();
        int tzl_id = tzl;
        ServiceManager serviceManager = ServiceManager.getInstance();

        switch (dealType) {
            case 0:
                // When getDl is true, the click is recorded twice, with true and then false as the
                // third argument, and the deal's url and src open externally. Otherwise the in-app
                // travel deal screen opens.
                if (dataSet.get(i).getDl()) {
                    // Tracking the travel deal
                    serviceManager.trackRecordClickWithThread(dataSet.get(i).getTzl(), dataSet.get(i).getId(),
                            true, 0);
                    serviceManager.trackRecordClickWithThread(dataSet.get(i).getTzl(), dataSet.get(i).getId(),
                            false, 0);
                    StartIntentHelper.startTravelDealExternal(context,
                            dataSet.get(i).getUrl(),
                            dataSet.get(i).getSrc());
                } else {
                    StartIntentHelper.startTravelDeal(context,
                            dataSet.get(i).getHdl(), id, "", null,
                            null, null, tzl, searchObject);

                }
                break;
            case 1:
                String opLogo = "";
                // Without an image name the voucher screen receives "" as its logo.
                if (dataSet != null && dataSet.get(i) != null && dataSet.get(i).getIma() != null
                        && (dataSet.get(i).getIma().getNam() != null)) {
                    opLogo = dataSet.get(i).getIma().getNam();
                }
                StartIntentHelper.startVoucherDeal(context,
                        dataSet.get(i).getHdl(),
                        id, opLogo, tzl_id, searchObject);
                break;
            case 2:
                // In cases 2 to 4, pid replaces id only when it is non-null and positive. For
                // example, id 10 with pid 0 sends 10, and pid 25 sends 25.
                if (dataSet.get(i).getPid() != null
                        && dataSet.get(i).getPid() > 0) {
                    id = dataSet.get(i).getPid();
                }
                StartIntentHelper.startHotelDeal(context,
                        id, tzl_id, dataSet.get(i).getPrc(), "", "",
                        null, null, searchObject);
                break;
            case 3:
                if (dataSet.get(i).getPid() != null
                        && dataSet.get(i).getPid() > 0) {
                    id = dataSet.get(i).getPid();
                }
                StartIntentHelper.startHotelCommisionableDeal(context, id,
                        tzl_id, null, searchObject);
                break;
            case 4:
                if (dataSet.get(i).getPid() != null
                        && dataSet.get(i).getPid() > 0) {
                    id = dataSet.get(i).getPid();
                }
                StartIntentHelper.startMEEDeal(context,
                        id, dataSet.get(i).getPrc(), "", tzl, searchObject);
                break;

            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;

    }

    /**
     * Callback interface to notify deal item clicks
     */
    public interface RelatedDealsItemCallback {

        /**
         * Declared for deal-click notifications; the adapter stores a callback of this type but
         * the code above does not call it.
         */
        void onDealItemClick(Dl deal);

    }

}
