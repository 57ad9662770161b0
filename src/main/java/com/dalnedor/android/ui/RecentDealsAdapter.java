package com.dalnedor.android.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.android.ui.util.StartIntentHelper;
import com.dalnedor.db.entity.DealDetailsEntity;

import java.util.List;

/**
 * The deals the user opened lately, as horizontal cards in the home feed. A tap opens the deal
 * again: type 1 as a voucher deal, 2 and 3 as a hotel deal, any other as a travel deal.
 */
public class RecentDealsAdapter extends RecyclerView.Adapter<HomeScreenItemsDefaultAdapter.MyViewHolder> {

    private List<DealDetailsEntity> recentDeals;
    private final Context context;
    private final ImageDownloader mImageDownloader;

    public RecentDealsAdapter(List<DealDetailsEntity> recentDeals, Context context) {
        this.recentDeals = recentDeals;
        this.context = context;
        mImageDownloader = new ImageDownloader(false);
    }

    public void refreshData(List<DealDetailsEntity> recentDeals) {
        this.recentDeals = recentDeals;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeScreenItemsDefaultAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_item_horizontal, parent, false);
        return new HomeScreenItemsDefaultAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeScreenItemsDefaultAdapter.MyViewHolder holder, int position) {
        final DealDetailsEntity deal = recentDeals.get(position);
        ImageView image = holder.itemView.findViewById(R.id.imageViewDealImage);
        TextView headline = holder.itemView.findViewById(R.id.textViewDealHeadline);
        TextView source = holder.itemView.findViewById(R.id.textViewDealSource);

        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageDownloader.getPicture(image, deal.imageURL);
        HomeScreenItemsAdapter.headlineHandling(context, headline, deal.price, deal.headline);
        source.setText(deal.sourceName);

        holder.itemView.setOnClickListener(view -> openDeal(deal));
    }

    private void openDeal(DealDetailsEntity deal) {
        int edition = deal.localeId != null ? deal.localeId : 0;
        int type = deal.type != null ? deal.type : 0;
        if (type == 1) {
            StartIntentHelper.startVoucherDeal(context, deal.headline, deal.id, deal.imageURL, edition, null);
        } else if (type == 2 || type == 3) {
            StartIntentHelper.startHotelCommisionableDeal(context, deal.id, edition, deal.price, null);
        } else {
            StartIntentHelper.startTravelDeal(context, deal.headline, deal.id, deal.price, null, null,
                    deal.dealCategory, edition, null);
        }
    }

    @Override
    public int getItemCount() {
        return recentDeals != null ? recentDeals.size() : 0;
    }
}
