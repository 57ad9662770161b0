/*
 * Shows search categories as a horizontal row of icon-and-label cells. Each cell's width is
 * computed from the screen width and the number of items. A tap rebinds all rows and forwards the
 * category to the listener. The message-center cell shows an unread badge read from the static
 * MainActivity.inboxUnreadCount at bind time. A selected position is stored apart from binding and
 * is read only through getSelectedCategory.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.R;
import com.dalnedor.model.SearchCategory;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.SearchCategoryUtils;

import java.util.List;

public class SearchCategoriesHorizontalAdapter extends RecyclerView.Adapter<SearchCategoriesHorizontalAdapter.MyViewHolder> {

    private final OnItemClickListener onItemClickListener;
    private final List<SearchCategory> dataSet;
    private final Context context;
    /**
     * Starts at 0 and changes only through setSelectedPosition; binding and taps never update it.
     */
    private int mSelectedPosition = 0;

    public interface OnItemClickListener {
        void onItemClick(SearchCategory searchCategory);
    }

    public SearchCategoriesHorizontalAdapter(List<SearchCategory> dataSet, Context context, OnItemClickListener onItemClickListener) {
        this.dataSet = dataSet;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {


        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_item_search_dashboard, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {
        TextView textViewName = holder.textViewName;
        ImageView imageViewIcon = holder.imageViewIcon;

        String name = dataSet.get(listPosition).getName();
        String ico = dataSet.get(listPosition).getIco();

        textViewName.setText(name);
        Drawable drawable = SearchCategoryUtils.getQuickLinkIcon(context, ico);
        imageViewIcon.setImageDrawable(drawable);

        // notifyDataSetChanged runs before the listener call, so every row rebinds. listPosition
        // is the index from when this row was bound.
        holder.itemView.setOnClickListener(view -> {
            notifyDataSetChanged();
            if (null != onItemClickListener) {
                onItemClickListener.onItemClick(dataSet.get(listPosition));
            }
        });

        ConstraintLayout parent = (ConstraintLayout) imageViewIcon.getParent();

        // The context given to the constructor must be an Activity, otherwise this cast throws
        // ClassCastException. Bind only runs when getItemCount is above zero, so the division
        // below never divides by zero.
        int width = ConfigurationUtils.getScreenSize((Activity) context, true);
        int minimumItemWidth = width / dataSet.size();
        int defaultItemWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 80, context.getResources()
                        .getDisplayMetrics());

        int displayWidth = ConfigurationUtils.getScreenSize((Activity) context, true);
        // Screen width minus four and a half 80dp cells, split into four margins. On a 1440px-wide
        // screen at density 3, the default cell is 240px, giving (1440 - 1080) / 4 = 90 and a
        // widened cell of 330px.
        int overAllItemWidth = displayWidth - (defaultItemWidth * 4 + defaultItemWidth / 2);
        int margins = overAllItemWidth / 4;

        TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 7, context.getResources()
                        .getDisplayMetrics());

        // If an equal share of the screen is wider than 80dp, the cell takes that share. For
        // example, 3 items on 1080px gives 360 > 240, so each cell is 360. Otherwise the cell is
        // the default width plus the margin.
        if (minimumItemWidth > defaultItemWidth) {
            parent.getLayoutParams().width = minimumItemWidth;
        } else {
            parent.getLayoutParams().width = defaultItemWidth + margins;
        }

        // Matched by the localized display name, ignoring case, not by category constant. The
        // badge is hidden explicitly in every other branch because holders are recycled.
        if (name.equalsIgnoreCase(context.getString(R.string.message_center_title))) {
            if (MainActivity.inboxUnreadCount > 0) {

                String unReadCount = String.valueOf(MainActivity.inboxUnreadCount);
                holder.badge_text_view.setText(unReadCount);
                holder.badge_text_view.setVisibility(View.VISIBLE);
            } else {
                holder.badge_text_view.setVisibility(View.GONE);

            }
        } else {
            holder.badge_text_view.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName;
        ImageView imageViewIcon;
        TextView badge_text_view;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.textViewName = itemView.findViewById(R.id.txtDealTypeName);
            this.imageViewIcon = itemView.findViewById(R.id.imgDealTypeIcon);
            this.badge_text_view = itemView.findViewById(R.id.badge_text_view);

        }

    }

    private boolean isTop20(int listPosition) {
        return dataSet.get(listPosition).getCategoryConstant() == 102;
    }

    /**
     * Looks up the selected or unselected resource id for a category constant in
     * SearchCategoryUtils, then loads that drawable through the adapter's context.
     */
    public Drawable getDrawable(int category, boolean selected) {
        if (selected) {
            return getDrawableFromResources(SearchCategoryUtils.getImageDrawable2(category));
        } else {
            return getDrawableFromResources(SearchCategoryUtils.getImageDrawable(category));
        }
    }

    private Drawable getDrawableFromResources(int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /**
     * @return currently selected Category or null if the selected position is out of range
     */
    public SearchCategory getSelectedCategory() {
        if (mSelectedPosition < dataSet.size()) {
            return dataSet.get(mSelectedPosition);
        }
        return null;
    }

    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
    }

    /**
     * Holder for a cell that wraps a nested RecyclerView with id content_holder. This adapter's
     * onCreateViewHolder creates only MyViewHolder.
     */
    public static class MyBaseHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;

        public MyBaseHolder(View itemView) {
            super(itemView);
            this.recyclerView = itemView.findViewById(R.id.content_holder);
        }

    }

}
