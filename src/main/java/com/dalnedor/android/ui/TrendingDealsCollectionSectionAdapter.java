/*
 * Binds each Dl in a list to a row showing its image, price, headline, source line and date. The
 * image, price, source and date views are hidden when the deal has no data for them. Taps are
 * reported through OnDealItemClick to whoever built the adapter; TrendingDealsCollectionAdapter
 * passes its own dealItemClick. There is a single view type, so every row uses one layout and one
 * binder.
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.model.collection.Dl;
import com.dalnedor.util.HtmlUtil;
import com.dalnedor.util.ImageUtils;

import java.util.List;

public class TrendingDealsCollectionSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored as passed in; adapter positions index into it directly, with no offset.
     */
    private final List<Dl> dataSet;
    private final Context context;
    final ImageDownloader mImageDownloader;
    /**
     * May be null, in which case row taps do nothing.
     */
    OnDealItemClick mOnDealItemClick;
    private static final int TYPE_ITEM = 0;


    /**
     * Implemented by the owner to receive the Dl of the tapped row.
     */
    public interface OnDealItemClick {
        void dealItemClick(Dl selectedDeal);
    }

    public TrendingDealsCollectionSectionAdapter(List<Dl> list, Context context, OnDealItemClick mOnDealItemClick) {
        this.dataSet = list;
        this.context=context;
        this.mOnDealItemClick = mOnDealItemClick;
        mImageDownloader = new ImageDownloader(false);
    }

    public static class MySectionItemHolder extends RecyclerView.ViewHolder {
        private final ImageView imageViewDealImage;
        private final TextView textViewDealPrice;
        private final TextView textViewDealHeadline;
        private final TextView textViewDealSource;
        private final TextView textViewDealWhen;

        public MySectionItemHolder(View view) {
            super(view);
            imageViewDealImage = view.findViewById(R.id.imageViewDealImage);
            textViewDealPrice = view.findViewById(R.id.textViewDealPrice);
            textViewDealHeadline = view.findViewById(R.id.textViewDealHeadline);
            textViewDealSource = view.findViewById(R.id.textViewDealSource);
            textViewDealWhen = view.findViewById(R.id.textViewDealWhen);
        }
    }

    private void handleTrendingDealsCollectionSection(RecyclerView.ViewHolder holder,int absPosition){

        MySectionItemHolder mySectionItemHolder = (MySectionItemHolder) holder;

        ImageView imageViewDealImage = mySectionItemHolder.imageViewDealImage;
        TextView textViewDealPrice = mySectionItemHolder.textViewDealPrice;
        TextView textViewDealHeadline = mySectionItemHolder.textViewDealHeadline;
        TextView  textViewDealSource = mySectionItemHolder.textViewDealSource;
        TextView textViewDealWhen = mySectionItemHolder.textViewDealWhen;


        // The image, source and date views are shown when the deal has data for them and hidden
        // otherwise.
        if(dataSet.get(absPosition).getIma() != null && !TextUtils.isEmpty(dataSet.get(absPosition).getIma().getNam())) {
            String url = ImageUtils.getDealImgUrl(dataSet.get(absPosition).getIma().getNam());
            imageViewDealImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageDownloader.getPicture(imageViewDealImage, url);
            imageViewDealImage.setVisibility(View.VISIBLE);
        } else {
            // Clearing the drawable keeps a recycled row from holding the previous deal's bitmap
            // while it is hidden.
            imageViewDealImage.setImageDrawable(null);
            imageViewDealImage.setVisibility(View.GONE);
        }
        handleDealPrice(textViewDealPrice,dataSet.get(absPosition));

        // The headline view is never hidden. A null Hdl clears the text so a recycled row does not
        // show the previous headline.
        if(dataSet.get(absPosition).getHdl() != null)
            textViewDealHeadline.setText(HtmlUtil.fromHtml(dataSet.get(absPosition).getHdl().trim()));
        else
            textViewDealHeadline.setText(null);

        // Where is appended only when a source exists. For example, src "Agency" and whe "Rome"
        // give "Agency • Rome". A whe without a src shows nothing.
        if (!TextUtils.isEmpty(dataSet.get(absPosition).getSrc())) {
            String source = dataSet.get(absPosition).getSrc();
            if (!TextUtils.isEmpty(dataSet.get(absPosition).getWhe())) {
                source += " \u2022 " + dataSet.get(absPosition).getWhe();
            }
            textViewDealSource.setText(source);
            textViewDealSource.setVisibility(View.VISIBLE);
        } else {
            textViewDealSource.setVisibility(View.GONE);
        }

        String dealDate = dataSet.get(absPosition).getWhn();
        // The literal string "null", in any case, counts as no date and hides the view.
        if (!TextUtils.isEmpty(dealDate) && !dealDate.equalsIgnoreCase("null")) {
            textViewDealWhen.setText(HtmlUtil.fromHtml(dealDate.trim()));
            textViewDealWhen.setVisibility(View.VISIBLE);
        } else {
            textViewDealWhen.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind and captures the index used for this bind.
        holder.itemView.setOnClickListener(v -> {
                if (mOnDealItemClick != null) {
                    mOnDealItemClick.dealItemClick(dataSet.get(absPosition));
                }
        });
    }

    /**
     * An empty or null price hides the view. Otherwise the price text plus a trailing space is
     * colored text_blue over its full length.
     */
    private void handleDealPrice(TextView priceTextView,Dl details ) {

        if(TextUtils.isEmpty(details.getPrc())) {
            priceTextView.setVisibility(View.GONE);
            return;
        }

        SpannableStringBuilder text = new SpannableStringBuilder();
        // Concatenating with a String turns the fromHtml result into plain text, so any HTML
        // styling is dropped before the blue span is applied.
        String priceTextFinal = HtmlUtil.fromHtml(details.getPrc())+" ";
        SpannableString priceText = new SpannableString(priceTextFinal );
        priceText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_blue)), 0, priceText.length(), 0);
        text.append(priceText);
        priceTextView.setText(text, TextView.BufferType.SPANNABLE);
        priceTextView.setVisibility(View.VISIBLE);
    }

    // Create new views (invoked by the layout manager)
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // There is only one view type, so viewType is not checked.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.trending_deals_collection_section_deals, viewGroup, false);
            return new MySectionItemHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        handleTrendingDealsCollectionSection(viewHolder, position);
    }

    // Return the size of your dataSet (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }
}
