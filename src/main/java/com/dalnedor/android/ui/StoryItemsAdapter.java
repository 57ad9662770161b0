/*
 * Binds a list of stories to card rows in a RecyclerView, using one view type and one holder class
 * that caches the card's five views. The list is the caller's own object, not a copy, so the
 * caller appends to it and reports the inserted range, while getItemCount reads its size directly.
 * Each bind fills the card from one story: a thumbnail built from the image name, the title, the
 * short description and an optional byline with an optional picture. It also attaches a click
 * listener that hands the tapped story to the callback.
 */
package com.dalnedor.android.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.model.story.Story;
import com.dalnedor.util.ConfigurationUtils;

import java.util.List;
import java.util.Objects;

public class StoryItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Same list object the caller passed in; the caller's appends show up here once it notifies
     * the adapter.
     */
    private final List<Story> dataSet;
    private final StoryItemCallback itemClickCallback;
    private final ImageDownloader mImageDownloader;
    /**
     * The only view type, so onBindViewHolder binds every holder.
     */
    private static final int TYPE_ITEM = 1;

    /**
     * Receives the story whose card was tapped.
     */
    public interface StoryItemCallback {
        void onStoryItemClick(Story storyItem);
    }

    public static class StoryViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivImage;
        private final TextView tvTitle;
        private final TextView tvDescription;
        private final ImageView ivExpertPicture;
        private final TextView tvByline;

        public StoryViewHolder(@NonNull View itemView) {
            super(itemView);

            ivImage = itemView.findViewById(R.id.ivImage);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            ivExpertPicture = itemView.findViewById(R.id.ivExpertPicture);
            tvByline = itemView.findViewById(R.id.tvByline);
        }
    }

    public StoryItemsAdapter(List<Story> data, StoryItemCallback callback) {
        dataSet = data;
        itemClickCallback = callback;
        mImageDownloader = new ImageDownloader(false);
    }

    @Override
    public int getItemViewType(int position){
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.story_cardview, parent, false);
        StoryViewHolder vh = new StoryViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder.getItemViewType() == TYPE_ITEM) {
            handleStoryItems(holder,position);
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    private void handleStoryItems(RecyclerView.ViewHolder holder, int absPosition) {
        StoryViewHolder storyViewHolder = (StoryViewHolder) holder;

        // The click opens the story at the holder's current adapter position.
        holder.itemView.setOnClickListener(v -> { int pos = holder.getAdapterPosition(); if (pos != RecyclerView.NO_POSITION) itemClickCallback.onStoryItemClick(dataSet.get(pos)); });
        ImageView ivImage = storyViewHolder.ivImage;
        TextView tvTitle = storyViewHolder.tvTitle;
        TextView tvDescription = storyViewHolder.tvDescription;
        ImageView ivExpertPicture = storyViewHolder.ivExpertPicture;
        TextView tvByline = storyViewHolder.tvByline;

        // A null story, thumbnail or name hides the image; each branch sets visibility because a
        // recycled holder would otherwise keep the previous row's state.
        if (!Objects.isNull(dataSet.get(absPosition))
                && !Objects.isNull(dataSet.get(absPosition).getThumbnailImage())
                && !Objects.isNull(dataSet.get(absPosition).getThumbnailImage().getNam())){
            // Relative image names get the image host prefix, full site URLs are used as they are
            String imagePath = !dataSet.get(absPosition).getThumbnailImage().getNam().contains("www.tripdeals.example")
                    ? "https://img.tripdeals.example/images/" + dataSet.get(absPosition).getThumbnailImage().getNam()
                    : dataSet.get(absPosition).getThumbnailImage().getNam();
            // FIT_XY stretches the image to the view's bounds, ignoring its aspect ratio.
            ivImage.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageDownloader.getPicture(ivImage, imagePath);
            ivImage.setVisibility(View.VISIBLE);
        }else {
            ivImage.setVisibility(View.GONE);
        }


        tvTitle.setText(dataSet.get(absPosition).getTitle());
        tvDescription.setText(dataSet.get(absPosition).getShortDescription());
        tvDescription.setVisibility(View.VISIBLE);

        // Without a byline, both the picture and the name are hidden.
        if(!Objects.isNull(dataSet.get(absPosition)) && !Objects.isNull(dataSet.get(absPosition).getByline()) ){
            // These layout params are changed in place, so the offsets chosen here stay on the
            // view for later binds.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvByline.getLayoutParams();
            if(!Objects.isNull(dataSet.get(absPosition).getByline().getPicturePath())){
                String userImagePath = "https://img.tripdeals.example/images/" + dataSet.get(absPosition).getByline().getPicturePath();
                mImageDownloader.getPicture(ivExpertPicture, userImagePath, true);
                ivExpertPicture.setVisibility(View.VISIBLE);
                // With a picture shown, the name sits 10 dp from its start edge.
                layoutParams.setMarginStart(ConfigurationUtils.dpToPx(10));
            }else{
                ivExpertPicture.setVisibility(View.GONE);
                // Without a picture, the name is anchored below the description with no start
                // margin.
                layoutParams.topToBottom = tvDescription.getId();
                layoutParams.setMarginStart(0);
            }

            tvByline.setText(dataSet.get(absPosition).getByline().getName());
            tvByline.setVisibility(View.VISIBLE);
        } else {
            ivExpertPicture.setVisibility(View.GONE);
            tvByline.setVisibility(View.GONE);
        }
    }
}
