/*
 * Shows promo codes in a RecyclerView grouped under title rows, using one mixed list of objects.
 * getItemViewType classifies each entry: CustomerPersonalisedPromoCode entries become item rows
 * and everything else, including out-of-range positions, becomes a title row. onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder dispatches to a per-type bind method. Title
 * entries are cast to String. Item rows show code, HTML description and an optional "remaining of
 * initial" line with the initial value colored.
 */
package com.dalnedor.android.ui.adapters;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.R;
import com.dalnedor.model.promocode.CustomerPersonalisedPromoCode;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.HtmlUtil;

import java.util.List;

public class DiscountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Values returned by getItemViewType and switched on when creating and binding holders.
     */
    public static final int VIEW_TYPE_TITLE = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    /**
     * Mixed list of String titles and promo-code objects; order defines the on-screen grouping.
     */
    private final List<Object> dataSet;
    private final Context context;

    public DiscountAdapter(List<Object> values, Context context) {
        this.dataSet = values;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View v;
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                v = inflater.inflate(R.layout.discount_my_account_list_item, parent, false);
                holder = new ItemViewHolder(v);
                break;
            // Any view type other than item gets the title layout, matching getItemViewType's
            // fallback.
            default:
                v = inflater.inflate(R.layout.discount_my_account_list_title, parent, false);
                holder = new TitleViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_ITEM:
                onbindViewItem((ItemViewHolder) holder, position);
                break;
            case VIEW_TYPE_TITLE:
                onbindViewTitle((TitleViewHolder) holder, position);
                break;
            default:
        }
    }

    public void onbindViewTitle(TitleViewHolder holder, int position) {
        String status;
        // getItem returns null for an out-of-range position, in which case the previous text is
        // left in place.
        status = (String) getItem(position);
        if (status != null) {
            holder.tvStatus.setText(status);
        }
    }

    public void onbindViewItem(ItemViewHolder holder, int position) {

        CustomerPersonalisedPromoCode rowItem = (CustomerPersonalisedPromoCode) getItem(position);
        if (rowItem != null) {
            // Code and description are set before the optional value line, so they appear even if
            // the value formatting fails below.
            String promoCode = rowItem.getCod();
            String description = rowItem.getDesc();
            holder.tvPromoCode.setText(promoCode);
            holder.tvCodeDescription.setText(HtmlUtil.fromHtml(description));
            if (rowItem.getVal() != null) {
                String remaining = rowItem.getVal();
                // With no default entry the initial value is empty, which makes the colored span
                // zero-length at index 0.
                String initialValue = rowItem.getDlft() != null ? rowItem.getDlft().getVal() : "";
                try {
                    // The format string receives the remaining value first and the initial value
                    // second, e.g. "5" and "20".
                    String text = context.getString(R.string.discount_remaining_format, remaining, initialValue);
                    SpannableString spannableText = new SpannableString(text);
                    // Colors the first occurrence of the initial value in the formatted text; if
                    // it is not found, indexOf returns -1 and setSpan throws.
                    spannableText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_green)),
                            text.indexOf(initialValue),
                            text.indexOf(initialValue) + initialValue.length(), 0);
                    holder.tvCodeValidDate.setText(spannableText, TextView.BufferType.SPANNABLE);
                    holder.tvCodeValidDate.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    ConfigurationUtils.printLogInfo("DiscountAdapter", e.getMessage());
                }
            } else {
                // Clearing and hiding matters because holders are recycled and may still show a
                // previous row's value.
                holder.tvCodeValidDate.setText(null);
                holder.tvCodeValidDate.setVisibility(View.GONE);
            }
        }

    }

    public Object getItem(int index) {
        Object item = null;
        // Guards both ends so callers get null rather than an exception for positions outside the
        // list.
        if (-1 < index && index < dataSet.size()) {
            item = dataSet.get(index);
        }
        return item;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        // Only the promo-code class maps to item rows; null and any other type fall through to the
        // title type.
        if (item instanceof CustomerPersonalisedPromoCode) {
            return VIEW_TYPE_ITEM;
        }

        return VIEW_TYPE_TITLE;
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        private TextView tvStatus;

        public TitleViewHolder(View view) {
            super(view);
            tvStatus = view.findViewById(R.id.tv_status);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvPromoCode;
        private TextView tvCodeDescription;
        private TextView tvCodeValidDate;

        public ItemViewHolder(View view) {
            super(view);
            tvPromoCode = view.findViewById(R.id.tv_promo_code);
            tvCodeDescription = view.findViewById(R.id.tv_code_description);
            tvCodeValidDate = view.findViewById(R.id.tv_code_valid_date);
        }
    }
}
