/*
 * Displays saved favorites as image cards in a RecyclerView and reports row taps and removal taps
 * through two callback interfaces. onBindViewHolder loads the image through a shared
 * ImageDownloader, or shows a placeholder when the entry has no URL. It fills headline and
 * merchant text and picks the deal id from the local or travel id. A removal button appears only
 * while the static edit-mode flag on MyFavoritesFragment is set, and that flag is read at bind
 * time. setItems mutates the list it was given in place and sends no change notification itself.
 */
package com.dalnedor.android.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.MyFavoritesFragment;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.db.entity.FavoriteEntity;

import java.util.ArrayList;
import java.util.List;

public class FavoritesListAdapter extends RecyclerView.Adapter<FavoritesListAdapter.ViewHolder> {

    /**
     * The caller's list is kept and mutated by setItems, so the caller sees the same contents.
     */
    private final List<FavoriteEntity> values;
    private final Context mContext;
    /**
     * One downloader serves every row of this adapter.
     */
    private final ImageDownloader mImageDownloader = new ImageDownloader();
    OnRemoveFavoriteClickListener mOnRemoveFavoriteClickListener;
    OnFavoriteEntity mOnFavoriteEntity;

    public FavoritesListAdapter(Context context, List<FavoriteEntity> values, OnRemoveFavoriteClickListener mOnRemoveFavoriteClickListener, OnFavoriteEntity mOnFavoriteEntity) {
        this.mContext = context;
        this.values = values;
        this.mOnRemoveFavoriteClickListener = mOnRemoveFavoriteClickListener;
        this.mOnFavoriteEntity = mOnFavoriteEntity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_favorites_activity_tab_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FavoriteEntity entity = values.get(position);
        holder.tvHeadline.setText(entity.headline);
        String image_url = entity.image_url;

        // Empty or null URLs use the bundled placeholder; bringToFront keeps it above sibling
        // views in the card layout.
        if (TextUtils.isEmpty(image_url)) {
            holder.iView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.noimg_dalnedor));
            holder.iView.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.iView.bringToFront();
        } else {
            // URLs without a scheme are treated as relative names and get a fixed host prefix.
            // Commas are then stripped before download, e.g. "deal,1.jpg" is requested as
            // "deal1.jpg".
            if (!image_url.contains("http://") && !image_url.contains("https://")) {
                image_url = "http://img.example/images/" + image_url;
            }
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay();
            /** DOWNLOAD THE IMAGE**/
            mImageDownloader.getPicture(holder.iView, image_url.replace(",", ""));
            holder.iView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        String source = entity.source;
        // Hiding the merchant view when empty keeps recycled rows from showing a previous entry's
        // source.
        if (TextUtils.isEmpty(source)) {
            holder.tvMerchant.setVisibility(View.GONE);
        } else {
            holder.tvMerchant.setText(source);
            holder.tvMerchant.setVisibility(View.VISIBLE);
        }

        int dealId = entity.local_deal_id;
        int travelDealId = entity.travel_deal_id;
        final int finalType = entity.platform;
        // Prefers the local id, then the travel id, e.g. local 0 and travel 55 gives 55; both zero
        // yields 0.
        dealId = dealId != 0 ? dealId : travelDealId != 0 ? travelDealId : 0;

        // The static flag is read per bind, so the remove button only appears or disappears once
        // rows are rebound.
        if (MyFavoritesFragment.isEditMode) {
            holder.imgFav.setVisibility(View.VISIBLE);

            // Copied into a final local so the anonymous listener can capture the resolved id
            // along with the platform type.
            final int dealIdFinal = dealId;
            holder.imgFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnRemoveFavoriteClickListener != null) {
                        mOnRemoveFavoriteClickListener.onRemoveFavoriteClick(dealIdFinal, finalType, v);
                    }
                }
            });
        } else {
            holder.imgFav.setVisibility(View.GONE);
        }


        /** ADD CLICK LISTENER**/
        holder.itemView.setOnClickListener(view -> {
            // The row tap hands over the full entity, whereas removal passes only the resolved id
            // and platform.
            if (mOnFavoriteEntity != null) {
                mOnFavoriteEntity.onFavoriteClick(entity);
            }
        });

    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    /**
     * Throws for an out-of-range position, unlike a bounds-checked lookup.
     */
    public FavoriteEntity getItem(int position) {
        return values.get(position);
    }

    /**
     * The cast succeeds only when the constructor received an ArrayList.
     */
    public ArrayList<FavoriteEntity> getItems() {
        return (ArrayList<FavoriteEntity>) values;
    }

    /**
     * Clears then copies, so passing the adapter's own list here would leave it empty.
     */
    public void setItems(List<FavoriteEntity> favoriteEntities) {
        this.values.clear();
        this.values.addAll(favoriteEntities);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvHeadline, tvMerchant;
        ImageView iView, imgFav;

        public ViewHolder(View itemView) {
            super(itemView);
            tvHeadline = itemView.findViewById(R.id.favorites_deals_headline);
            iView = itemView.findViewById(R.id.favorites_deals_image);
            tvMerchant = itemView.findViewById(R.id.favorites_deals_merchant);
            imgFav = itemView.findViewById(R.id.favorites_close);
        }
    }

    /**
     * finalDealId is the local id, or the travel id when the local one is zero, or 0 when both are
     * zero.
     */
    public interface OnRemoveFavoriteClickListener {
        void onRemoveFavoriteClick(int finalDealId, int finalType, View view);
    }

    public interface OnFavoriteEntity {
        void onFavoriteClick(FavoriteEntity entity);
    }
}
