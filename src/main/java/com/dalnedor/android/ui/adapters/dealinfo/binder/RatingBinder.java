/*
 * Binds a Rating item into a full-width row with a progress bar, the numeric rating and its label;
 * only ratings above zero are written to the views.
 */
package com.dalnedor.android.ui.adapters.dealinfo.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ahamed.multiviewadapter.BaseViewHolder;
import com.ahamed.multiviewadapter.ItemBinder;
import com.ahamed.multiviewadapter.util.ItemDecorator;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.adapters.dealinfo.model.Rating;

public class RatingBinder extends ItemBinder<Rating, RatingBinder.HeaderViewHolder> {
    Context context;

    public RatingBinder(Context context, ItemDecorator itemDecorator) {
        super(itemDecorator);
        this.context = context;
    }

    @Override
    public HeaderViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        return new HeaderViewHolder(inflater.inflate(R.layout.mlh_hotel_reviews_rating_item, parent, false));
    }

    @Override
    public void bind(HeaderViewHolder holder, Rating item) {
        // A null item, or a rating of zero or below, sets nothing on the holder.
        if(item != null) {
            if(item.rating > 0.0){
                // Scales a 0 to 5 rating so that 5 gives 100, truncating by the int cast: 4.2
                // gives 84 and 3.33 gives 66.
                holder.pbRating.setProgress((int) ((item.rating*100.00)/5.00));
                // String.valueOf prints the double as it is, so 4.0 shows as "4.0".
                holder.txtRating.setText(String.valueOf(item.rating));
                holder.txtRatingText.setText(item.ratingName);
            }

        }
    }

    @Override
    public boolean canBindData(Object item) {
        return item instanceof Rating;
    }

    @Override
    public int getSpanSize(int spanCount) {
        return spanCount;
    }

    static class HeaderViewHolder extends BaseViewHolder<Rating> {

        private ProgressBar pbRating;
        private TextView txtRating;
        private TextView txtRatingText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            pbRating = (ProgressBar) itemView.findViewById(R.id.pbRating);
            txtRating = (TextView) itemView.findViewById(R.id.txtRating);
            txtRatingText = (TextView) itemView.findViewById(R.id.txtRatingText);
        }
    }
}
