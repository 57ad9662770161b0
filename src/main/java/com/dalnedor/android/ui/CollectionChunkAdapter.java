/*
 * Shows a collection chunk in a RecyclerView. When hasHeader is true, position 0 is a header built
 * from getCollection's Dat and every later position maps to dataSet shifted back by one.
 * getItemCount, getItemViewType and onBindViewHolder each call hasHeader, so they agree on that
 * offset only while its answer stays the same during a layout pass. Item rows load their pictures
 * through one shared ImageDownloader, and a tap reports a dataSet index, not an adapter position.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.android.ui.util.TextViewExpandableAnimation;
import com.dalnedor.model.collection.Dat;
import com.dalnedor.model.collection.GetCollection;
import com.dalnedor.model.collection.Ite_;
import com.dalnedor.util.HtmlUtil;
import com.dalnedor.util.ImageUtils;

import java.util.List;

/**
 * List of a collection chunk (a collection of collections): a header row from the chunk's own
 * collection data when there is any, then one row per collection. A tap on a collection reports its
 * index in the list given to the constructor.
 */
public class CollectionChunkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * TYPE_HEADER is returned only for position 0 and only when a header exists; every other row
     * is TYPE_ITEM.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final List<Ite_> dataSet;
    private final Context context;
    private final GetCollection getCollection;
    private final OnSelectChunk onSelectChunk;
    /**
     * One downloader is created in the constructor and shared by every item row for the adapter's
     * life.
     */
    final ImageDownloader mImageDownloader;

    /**
     * The position passed in is an index into the list given to the constructor; with a header
     * present it is the adapter position minus one.
     */
    public interface OnSelectChunk {
        void onSelectChunk(int position);
    }

    public CollectionChunkAdapter(List<Ite_> list, Context context, GetCollection getCollection, OnSelectChunk onSelectChunk) {
        this.dataSet = list;
        this.context = context;
        this.getCollection = getCollection;
        this.onSelectChunk = onSelectChunk;
        mImageDownloader = new ImageDownloader(false);
    }

    public static class MyHeaderHolder extends RecyclerView.ViewHolder {
        private final TextView textViewTitle;
        private final TextViewExpandableAnimation textViewInfo;
        private final TextView textViewDisclaimer;

        public MyHeaderHolder(View v) {
            super(v);
            textViewTitle = v.findViewById(R.id.textViewTitle);
            textViewInfo = v.findViewById(R.id.textViewInfo);
            textViewDisclaimer = v.findViewById(R.id.textViewDisclaimer);
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageViewDealImage;
        private final TextView textViewDealHeadline;

        public MyViewHolder(View v) {
            super(v);
            imageViewDealImage = v.findViewById(R.id.imageViewDealImage);
            textViewDealHeadline = v.findViewById(R.id.textViewDealHeadline);
        }
    }

    /**
     * A null getCollection or a null Dat gives a list of items only, with no header row.
     */
    private boolean hasHeader() {
        return getCollection != null && getCollection.getDat() != null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new MyHeaderHolder(inflater.inflate(R.layout.collection_chunk_header, parent, false));
        }
        return new MyViewHolder(inflater.inflate(R.layout.collection_chunk, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_HEADER) {
            handleHeader((MyHeaderHolder) holder);
        } else {
            // Example: with a header, adapter position 3 binds dataSet.get(2); without one, it
            // binds dataSet.get(3).
            handleItem((MyViewHolder) holder, hasHeader() ? position - 1 : position);
        }
    }

    private void handleHeader(MyHeaderHolder holder) {
        Dat dat = getCollection.getDat();
        // A null headline becomes an empty title instead of passing null to HtmlUtil.fromHtml.
        holder.textViewTitle.setText(HtmlUtil.fromHtml(dat.getHdl() != null ? dat.getHdl() : ""));
        if (!TextUtils.isEmpty(dat.getTxt())) {
            holder.textViewInfo.setText(HtmlUtil.fromHtml(dat.getTxt()));
            holder.textViewInfo.resetState(true);
            holder.textViewInfo.setVisibility(View.VISIBLE);
        } else {
            holder.textViewInfo.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(dat.getDtxt())) {
            holder.textViewDisclaimer.setText(HtmlUtil.fromHtml(dat.getDtxt()));
            // LinkMovementMethod makes links in the disclaimer HTML respond to taps; without it
            // they are drawn but do nothing.
            holder.textViewDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());
            holder.textViewDisclaimer.setVisibility(View.VISIBLE);
        } else {
            holder.textViewDisclaimer.setVisibility(View.GONE);
        }
    }

    private void handleItem(MyViewHolder holder, final int index) {
        Ite_ item = dataSet.get(index);
        holder.textViewDealHeadline.setText(HtmlUtil.fromHtml(item.getHdl() != null ? item.getHdl() : ""));
        // The image is hidden when there is no image object or its name is empty, so a reused row
        // does not show the picture of an earlier item.
        if (item.getImg() != null && !TextUtils.isEmpty(item.getImg().getNam())) {
            holder.imageViewDealImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageDownloader.getPicture(holder.imageViewDealImage, ImageUtils.getDealImgUrl(item.getImg().getNam()));
            holder.imageViewDealImage.setVisibility(View.VISIBLE);
        } else {
            holder.imageViewDealImage.setVisibility(View.GONE);
        }
        // The lambda captures the dataSet index computed at this bind, so a tap reports the item
        // this row last displayed.
        holder.itemView.setOnClickListener(view -> {
            if (onSelectChunk != null) {
                onSelectChunk.onSelectChunk(index);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return hasHeader() && position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Example: three collections give 4 rows with a header and 3 without one.
        return hasHeader() ? dataSet.size() + 1 : dataSet.size();
    }
}
