/*
 * Binds Ite_ items into horizontal cards, each with an image, a headline and a source line. The
 * image URL is built from the item's image name, and the headline joins an optional blue prefix
 * with the headline text. Taps pass the whole list, the bound position and isBlog to the listener.
 * MyBaseHolder finds a nested RecyclerView plus a section title and a see-more view for containers
 * that list these cards.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.model.homescreen.Ite_;

import java.util.List;

/**
 * Binds Ite_ items into horizontal cards. isBlog switches the source line to the author,
 * when one is set, and is passed through to the click callback.
 */
public class HomeScreenItemsDefaultAdapter extends RecyclerView.Adapter<HomeScreenItemsDefaultAdapter.MyViewHolder> {
    private final List<Ite_> dataSet;
    private final Context context;
    private final boolean isBlog;
    /**
     * Created with false in the constructor and used for every card this adapter binds.
     */
    final ImageDownloader mImageDownloader;
    OnSelectHomeScreenItem mOnSelectHomeScreenItem;

    public HomeScreenItemsDefaultAdapter(List<Ite_> dataSet, Context context, boolean isBlog, OnSelectHomeScreenItem mOnSelectHomeScreenItem) {
        this.dataSet = dataSet;
        this.context = context;
        this.isBlog = isBlog;
        this.mOnSelectHomeScreenItem = mOnSelectHomeScreenItem;
        mImageDownloader = new ImageDownloader(false);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_item_horizontal, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final ImageView imageViewDealImage = holder.imageViewDealImage;
        final TextView textViewDealHeadline = holder.textViewDealHeadline;
        final TextView textViewDealSource = holder.textViewDealSource;

        // Relative image names are resolved against the image host
        String imageUrl = dataSet.get(position).getImg().getNam().contains("www.deals.example")
                ? dataSet.get(position).getImg().getNam()
                : "http://img.deals.example/images/" + dataSet.get(position).getImg().getNam();
        // CENTER_CROP is set before the download starts, so the picture fills the card and is
        // cropped rather than letterboxed.
        imageViewDealImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageDownloader.getPicture(imageViewDealImage, imageUrl);

        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();

        // Adds pr1 plus one space before the headline. For example, pr1 "New" and headline "Sale"
        // render as "New Sale", with "New " in address_blue.
        if (!TextUtils.isEmpty(dataSet.get(position).getPr1())) {
            String pr1 = dataSet.get(position).getPr1() + " ";
            // After the space is appended the string is at least one character long, so this check
            // passes whenever the outer one did.
            if (!TextUtils.isEmpty(pr1)) {
                SpannableString str = new SpannableString(pr1);
                str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.address_blue)), 0, str.length(), 0);
                spannableBuilder.append(str);
            }
        }

        // getHdl must not be null here, because SpannableString takes its text from it.
        String headline = dataSet.get(position).getHdl();
        SpannableString headlineSpan = new SpannableString(headline);
        headlineSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.redesign_black_87)), 0, headlineSpan.length(), 0);
        spannableBuilder.append(headlineSpan);

        textViewDealHeadline.setText(spannableBuilder, TextView.BufferType.SPANNABLE);


        // The author form is used only for blog cards that have a non-null getBy. Any other card
        // shows getSrc.
        if (!isBlog || dataSet.get(position).getBy() == null) {
            textViewDealSource.setText(dataSet.get(position).getSrc());
            textViewDealSource.setVisibility(View.VISIBLE);
        } else {
            // The author is upper-cased with the default locale, so "jane" shows as "by JANE".
            textViewDealSource.setText(String.format("by %s",
                    dataSet.get(position).getBy().toUpperCase()));
            textViewDealSource.setVisibility(View.VISIBLE);
        }

        // The listener is read at tap time, so a null mOnSelectHomeScreenItem makes taps do
        // nothing. The position is the one captured at bind time.
        holder.itemView.setOnClickListener(view -> {
            if (mOnSelectHomeScreenItem != null) {
                mOnSelectHomeScreenItem.onSelectHomeScreenItem(dataSet, position, isBlog);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public interface OnSelectHomeScreenItem {
        void onSelectHomeScreenItem(List<Ite_> dataSet, int position, boolean isBlog);
    }

    /**
     * Looks up the three card views once per inflated cardview_item_horizontal layout, so binding
     * does no view lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageViewDealImage;
        private final TextView textViewDealHeadline;
        private final TextView textViewDealSource;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageViewDealImage = itemView.findViewById(R.id.imageViewDealImage);
            textViewDealHeadline = itemView.findViewById(R.id.textViewDealHeadline);
            textViewDealSource = itemView.findViewById(R.id.textViewDealSource);
        }
    }

    public static class MyBaseHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView tvSectionTitle;
        TextView tvSeeMore;

        public MyBaseHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.content_holder);
            ConstraintLayout tvSectionTitleLayout = itemView.findViewById(R.id.tvSectionTitleLayout);
            // The title and see-more views are found inside their ConstraintLayout wrappers, so
            // the inflated layout must contain tvSectionTitleLayout and tvSeeMoreLayout.
            tvSectionTitle = tvSectionTitleLayout.findViewById(R.id.tvSectionTitle);
            ConstraintLayout tvSeeMoreLayout = itemView.findViewById(R.id.tvSeeMoreLayout);
            tvSeeMore = tvSeeMoreLayout.findViewById(R.id.tvSeeMore);
        }
    }
}
