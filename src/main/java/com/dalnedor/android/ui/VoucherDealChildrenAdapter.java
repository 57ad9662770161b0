/*
 * RecyclerView adapter that lists child voucher deals under one header row. Each row shows a
 * title, selection text, price and plus/minus quantity buttons. Position 0 is always the header
 * and position n shows dataSet item n-1, so the item count is the list size plus one. Quantity
 * changes are written back into the Lst items and then reported through OnDealSelectedAction, so
 * the listener reads the new quantity from the item itself. Rows whose max quantity is 0 or whose
 * expiry flag is set show a sold-out label instead of the controls.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.R;
import com.dalnedor.model.voucherdeal.Lst;
import com.dalnedor.util.HtmlUtil;

import java.util.List;

/**
 * Adapter for the recyclerView voucher deal child
 *
 */
public class VoucherDealChildrenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is held as given, and setQuantity changes its items in place.
     */
    private final List<Lst> dataSet;
    private final Context context;
    /**
     * May be null; both click listeners check it before reporting.
     */
    OnDealSelectedAction onDealSelectedAction;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;

    /**
     * Provide a reference to the views for each data item
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
         /**
          * The adapter reads and wires these views directly when binding.
          */
         private Button btn_plus, btn_minus;
         private TextView tvVoucherNumber, tvChildDealTitle, tvChildDealSelectionOverview, tvChildDealPrice, tvSoldOut;

        public MyViewHolder(View v) {
            super(v);
            btn_plus = v.findViewById(R.id.btn_plus);
            btn_minus = v.findViewById(R.id.btn_minus);
            tvVoucherNumber = v.findViewById(R.id.tvVoucherNumber);
            tvChildDealTitle = v.findViewById(R.id.tvChildDealTitle);
            tvChildDealSelectionOverview = v.findViewById(R.id.tvChildDealSelectionOverlay);
            tvChildDealPrice = v.findViewById(R.id.tvChildDealPrice);
            tvSoldOut = v.findViewById(R.id.tvSoldOut);
        }
    }

    public static class MyHeaderHolder extends RecyclerView.ViewHolder {
        private TextView tvHeader;

        public MyHeaderHolder(View v) {
            super(v);
            tvHeader = v.findViewById(R.id.tvHeader);
        }
    }

    public VoucherDealChildrenAdapter(List<Lst> dataSet, Context context, OnDealSelectedAction onDealSelectedAction) {
        this.dataSet = dataSet;
        this.context = context;
        this.onDealSelectedAction = onDealSelectedAction;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any view type other than TYPE_HEADER gets the item layout.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEADER:
                View vh = inflater.inflate(R.layout.voucher_deal_child_header, parent, false);
                viewHolder = new MyHeaderHolder(vh);
                break;
            default:
                View v1 = inflater.inflate(R.layout.voucher_deal_child_item, parent, false);
                viewHolder = new MyViewHolder(v1);
                break;
        }
        
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The view type set by getItemViewType decides which binder runs.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case TYPE_HEADER:
                handleHeader(holder, position);
                break;

            case TYPE_ITEM:
                handleItems(holder, position);
        }


    }

    private void handleHeader(RecyclerView.ViewHolder holder, final int position) {
            MyHeaderHolder headerHolder = (MyHeaderHolder) holder;
        // The header shows a fixed string resource, whatever the position.
        headerHolder.tvHeader.setText(context.getResources().getString(R.string.voucher_deal_child_header));

    }


    private void handleItems(RecyclerView.ViewHolder holder, int position) {
        // Shifts by one past the header, so adapter position 1 binds dataSet item 0.
        final int posistionDataItem = position-1;
        // A one-element array lets the anonymous click listeners change the count. Each bind makes
        // a new one, shared only by that row's two buttons.
        int[] i = {0};
        MyViewHolder myViewHolder= (MyViewHolder) holder;
        final Button btn_plus = myViewHolder.btn_plus, btn_minus = myViewHolder.btn_minus;
        final TextView tvVoucherNumber = myViewHolder.tvVoucherNumber;
        ((MyViewHolder) holder).tvChildDealTitle.setText(HtmlUtil.fromHtml(dataSet.get(posistionDataItem).getHdl().trim()));
        ((MyViewHolder) holder).tvChildDealSelectionOverview.setText(HtmlUtil.fromHtml(dataSet.get(posistionDataItem).getSot().trim()));
        // Sets or hides the price before the quantity controls are configured.
        handleDealPrice(((MyViewHolder) holder).tvChildDealPrice, posistionDataItem);
        // Full opacity. The listeners use it to restore the
        // undimmed look.
        final float colorAlpha = 1f;

        // when max quantity is 0 means that the child is soldout
        if(dataSet.get(posistionDataItem).getMxq() != 0 && (dataSet.get(posistionDataItem).getExp() == null || !dataSet.get(posistionDataItem).getExp().getExp())){
            ((MyViewHolder) holder).tvSoldOut.setVisibility(View.GONE);
            ((MyViewHolder) holder).btn_minus.setVisibility(View.VISIBLE);
            ((MyViewHolder) holder).btn_minus.setAlpha(dataSet.get(posistionDataItem).getQuantity() > 0 ? colorAlpha : 0.25f);
            ((MyViewHolder) holder).btn_plus.setAlpha(dataSet.get(posistionDataItem).getQuantity() == (int) (double) dataSet.get(posistionDataItem).getMxq() ? 0.25f : colorAlpha);
            ((MyViewHolder) holder).btn_plus.setVisibility(View.VISIBLE);
            ((MyViewHolder) holder).tvVoucherNumber.setVisibility(View.VISIBLE);
            // The max quantity is a boxed Double, unboxed in each comparison with the int count.
            // With a max of 3.0, plus clicks take the count 0→1→2→3; at 3 the plus button dims and
            // further clicks change nothing.
            final Double maxQty = dataSet.get(posistionDataItem).getMxq();
            // Each bind starts the count at the item's stored quantity, so a row bound again
            // (scrolled back into view) keeps the chosen count.
            i[0] = dataSet.get(posistionDataItem).getQuantity();
            // Writes the starting count back to the item before any click.
            dataSet.get(posistionDataItem).setQuantity(i[0]);
            tvVoucherNumber.setText(Integer.toString(i[0]));


            ((MyViewHolder) holder).btn_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Never goes below 0. Each change updates the item first and then notifies the
                    // listener, which reads the quantity from the item.
                    if (i[0] > 0) {
                        i[0]--;
                        dataSet.get(posistionDataItem).setQuantity(i[0]);
                        if(onDealSelectedAction != null){
                            onDealSelectedAction.onDealSelected(dataSet.get(posistionDataItem));
                        }

                        tvVoucherNumber.setText(Integer.toString(i[0]));
                    }

                    // The dimmed state is decided from the displayed text, so a count of 0 dims
                    // minus. Any other count restores both buttons.
                    if(tvVoucherNumber.getText().toString().equals("0")){
                        btn_minus.setAlpha(0.25f);
                    }
                    else{
                        btn_minus.setAlpha(colorAlpha);
                        btn_plus.setAlpha(colorAlpha);
                    }
                }
            });
            ((MyViewHolder) holder).btn_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Counts only while below the max quantity, mirroring the minus guard.
                    if (i[0] < maxQty) {
                        i[0]++;
                        dataSet.get(posistionDataItem).setQuantity(i[0]);
                        if(onDealSelectedAction != null){
                            onDealSelectedAction.onDealSelected(dataSet.get(posistionDataItem));
                        }
                        tvVoucherNumber.setText(Integer.toString(i[0]));
                    }

                    // Unboxing and then truncating the max to int matches it against the displayed
                    // count, so plus dims exactly at the maximum.
                    if(Integer.parseInt(tvVoucherNumber.getText().toString()) == (int) (double) maxQty){
                        btn_plus.setAlpha(0.25f);
                    }
                    else{
                        btn_plus.setAlpha(colorAlpha);
                        btn_minus.setAlpha(colorAlpha);
                    }
                }
            });
        }else{
            // sold out deal
            ((MyViewHolder) holder).tvSoldOut.setVisibility(View.VISIBLE);
            ((MyViewHolder) holder).btn_minus.setVisibility(View.INVISIBLE);
            ((MyViewHolder) holder).btn_plus.setVisibility(View.INVISIBLE);
            ((MyViewHolder) holder).tvVoucherNumber.setVisibility(View.INVISIBLE);


        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the header row at position 0.
        return dataSet.size()+1;
    }
    /**
     * Called after each quantity change with the changed item, whose quantity is already updated.
     */
    public interface OnDealSelectedAction {
        void onDealSelected(Lst dataItem);
    }

    /**
     * Hides the price view when the item has no price text. Otherwise it shows the price in blue,
     * followed by the strikethrough price, if any, shown struck through, in a softer color and at
     * 0.8 size.
     */
    private void handleDealPrice(TextView textViewDealPrice, final int position) {
        if (TextUtils.isEmpty(dataSet.get(position).getPri())) {
            textViewDealPrice.setVisibility(View.GONE);
        } else {
            SpannableStringBuilder spannablePrice = new SpannableStringBuilder();
            // The trailing space separates the current price from the strikethrough price appended
            // after it.
            String dealPriceString = HtmlUtil.fromHtml(dataSet.get(position).getPri()).toString()+ " ";
            SpannableString colorDealPrice = new SpannableString(dealPriceString);
            colorDealPrice.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_blue)), 0, colorDealPrice.length(), 0);
            spannablePrice.append(colorDealPrice);

            String strikeThroughPriceString = HtmlUtil.fromHtml(dataSet.get(position).getStp()).toString();
            // The strikethrough part is left out when its decoded text is empty.
            if (!TextUtils.isEmpty(strikeThroughPriceString)) {
                SpannableString colorStrikeThroughPrice = new SpannableString(strikeThroughPriceString);
                colorStrikeThroughPrice.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.strikethrough_price)), 0, colorStrikeThroughPrice.length(), 0);
                colorStrikeThroughPrice.setSpan(new StrikethroughSpan(), 0, colorStrikeThroughPrice.length(), 0);
                colorStrikeThroughPrice.setSpan(new RelativeSizeSpan(0.8f), 0, colorStrikeThroughPrice.length(), 0);
                colorStrikeThroughPrice.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), 0, colorStrikeThroughPrice.length(), 0);
                spannablePrice.append(colorStrikeThroughPrice);
            }

            textViewDealPrice.setText(spannablePrice, TextView.BufferType.SPANNABLE);
            textViewDealPrice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is an item.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }
}
