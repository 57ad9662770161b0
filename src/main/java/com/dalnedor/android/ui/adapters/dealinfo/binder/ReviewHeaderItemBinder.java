/*
 * Binds a ReviewHeader into an expandable header row. The row shows a title, a circular percentage
 * indicator with its number, a rating-count line and an arrow that reflects whether the group
 * below is expanded. bind reads the expansion state from the holder, while the holder's own click
 * listener toggles the group and swaps the arrow at once. This keeps the icon in step both on
 * rebind and on tap.
 */
package com.dalnedor.android.ui.adapters.dealinfo.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahamed.multiviewadapter.BaseViewHolder;
import com.ahamed.multiviewadapter.ItemBinder;
import com.ahamed.multiviewadapter.util.ItemDecorator;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.adapters.dealinfo.model.ReviewHeader;

import java.util.Locale;

public class ReviewHeaderItemBinder extends ItemBinder<ReviewHeader, ReviewHeaderItemBinder.ViewHolder> {
    Context context;

    public ReviewHeaderItemBinder(Context context, ItemDecorator divider) {
        super(divider);
        this.context = context;
    }

    @Override
    public ViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.mlh_hotel_reviews_percentage_item, parent, false));
    }

    @Override
    public void bind(ViewHolder holder, ReviewHeader item) {
        // Placeholder headers built with the no-argument ReviewHeader constructor have isEmpty
        // set, and bind leaves the row untouched for them.
        if (item.isEmpty)
            return;
        holder.tvHeader.setText(item.mTitle);
        if (item.mRating != null) {
            holder.dpReviewPercentage.setProgress(item.mRating);
            // Locale.US keeps Western digits, and %% prints a literal percent sign. For example, a
            // rating of 85 sets the indicator to 85 and shows 85%.
            holder.tvPercentage.setText(String.format(Locale.US, "%d%%", item.mRating));
        }
        holder.txtReviewTitle.setText(context.getString(R.string.loved_this));
        if (item.mFeedbackCountRating != null) {
            // The count is turned into a string before formatting, so the no_of_ratings resource
            // must use a string placeholder such as %s. A count of 120 is inserted as the text
            // 120.
            holder.txtReviewNumbers.setText(String.format(context.getString(R.string.no_of_ratings), Integer.toString(item.mFeedbackCountRating)));
        }
        holder.txtReviewNumbers.setVisibility(View.VISIBLE);
        boolean isExpanded = holder.isItemExpanded();
        holder.ivIndicator.setImageResource(isExpanded ? R.drawable.dd_list_collapse_arrow : R.drawable.dd_list_arrow_collapse);
    }

    @Override
    public boolean canBindData(Object item) {
        return (item instanceof ReviewHeader);
    }

    static class ViewHolder extends BaseViewHolder<ReviewHeader> {
        private final TextView tvHeader;
        private final CircularProgressIndicator dpReviewPercentage;
        private final TextView tvPercentage;
        private final TextView txtReviewNumbers;
        private final ImageView ivIndicator;
        private final TextView txtReviewTitle;

        public ViewHolder(View view) {
            super(view);
            tvHeader = view.findViewById(R.id.tv_header);
            dpReviewPercentage = view.findViewById(R.id.dpReviewPercentage);
            tvPercentage = view.findViewById(R.id.tvPercentage);
            txtReviewNumbers = view.findViewById(R.id.txtReviewNumbers);
            ivIndicator = view.findViewById(R.id.iv_expandable_indicator);
            txtReviewTitle = view.findViewById(R.id.txtReviewTitle);

            setItemClickListener((v, data) -> {
                // toggleGroupExpansion flips the group's state first, so isItemExpanded already
                // returns the new state when the arrow is chosen.
                toggleGroupExpansion();
                ivIndicator.setImageResource(isItemExpanded() ? R.drawable.dd_list_collapse_arrow : R.drawable.dd_list_arrow_collapse);
            });
        }
    }
}
