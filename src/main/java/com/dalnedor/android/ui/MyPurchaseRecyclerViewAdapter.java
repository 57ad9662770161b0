/*
 * Binds a list of PurchasesEntity rows into purchase cards for a RecyclerView. onBindViewHolder
 * fills a recycled MyViewHolder from the row at the given position and picks one of two layouts of
 * the date and status lines by purchaseType. Types 2 and 3 show a date range, a booked-on line and
 * a cancelled line. Every other type shows purchase, voucher-status, refunded-amount and title
 * lines. Row clicks go to the OnItemClick given at construction, which receives the bound entity.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.db.entity.PurchasesEntity;
import com.dalnedor.util.HtmlUtil;
import com.dalnedor.util.ImageUtils;
import com.dalnedor.util.TimeUtils;

import java.util.Date;
import java.util.List;

public class MyPurchaseRecyclerViewAdapter extends RecyclerView.Adapter<MyPurchaseRecyclerViewAdapter.MyViewHolder> {
    /**
     * This is the same list object the caller passed in, not a copy, so getItemCount and
     * onBindViewHolder read its current contents.
     */
    private final List<PurchasesEntity> mValues;
    final ImageDownloader mImageDownloader;
    Context context;
    /**
     * May be null; the click listener checks it before calling.
     */
    OnItemClick mOnItemClick;


    /**
     * Receives the entity of the clicked row, not its position.
     */
    public interface OnItemClick {
        void onItemClick(PurchasesEntity item);
    }

    public MyPurchaseRecyclerViewAdapter(Context c, List<PurchasesEntity> items, OnItemClick onItemClick) {
        mValues = items;
        mImageDownloader = new ImageDownloader(false);
        context = c;
        mOnItemClick = onItemClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself. The
        // parent is passed only so the item layout's layout params are applied.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_pruchases_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Captured as final so the click lambda below reports the entity bound now. A recycled
        // holder gets a new listener on its next bind.
        final PurchasesEntity item = mValues.get(position);
        // Holders are recycled, so every path that touches a field gives it a value or hides it; a
        // field left alone keeps what it showed for its previous row. A null title clears the text
        // instead of keeping the old one.
        if (mValues.get(position).title != null)
            holder.textViewDealHeadline.setText(HtmlUtil.fromHtml(mValues.get(position).title.trim()));
        else
            holder.textViewDealHeadline.setText("");
        if(!TextUtils.isEmpty(item.dsc)) {
            holder.textViewDealLocation.setText(item.dsc);
            holder.textViewDealLocation.setVisibility(View.VISIBLE);
        }else
            holder.textViewDealLocation.setVisibility(View.GONE);

        // When img is null or empty the image view is hidden. Otherwise ImageUtils turns the
        // stored value into a URL, which is handed to the shared downloader along with the target
        // view.
        if (!TextUtils.isEmpty(mValues.get(position).img)) {
            String imgUrl = ImageUtils.getDealImgUrl(mValues.get(position).img);
            holder.imageViewDealImage.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageDownloader.getPicture(holder.imageViewDealImage, imgUrl);
            holder.imageViewDealImage.setVisibility(View.VISIBLE);
        }else
            holder.imageViewDealImage.setVisibility(View.GONE);

        // Rows whose purchaseType is neither 2 nor 3 take this branch; types 2 and 3 take the else
        // branch below.
        if (item.purchaseType != 2 && item.purchaseType != 3) {
            if (item.startDate != null) {
                SpannableStringBuilder span = new SpannableStringBuilder();
                span.append(context.getString(R.string.purchased));
                span.append(": ");
                // The span is set before the date is appended, so its range is fixed at the label
                // plus ': '. For a nine-character label the range is 0 to 11.
                span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.black)), 0, span.length(), 0);
                span.append(TimeUtils.getFormattedDate(item.startDate.getTime(), "MMM dd, yyyy"));
                holder.textViewPurchaseDate.setText(span);
                holder.textViewPurchaseDate.setVisibility(View.VISIBLE);
            }else
                holder.textViewPurchaseDate.setVisibility(View.GONE);

            //hide this and show Expired text & expiration date
            holder.textViewBookedOn.setVisibility(View.GONE);

            SpannableStringBuilder voucherDetailsText = new SpannableStringBuilder();
            // The label defaults to the expired-on string for status 4 and to the expires-on
            // string otherwise, paired with expirationDate. Statuses 6, 3 and 2 then replace both
            // the label and the date, using purchaseDate. For example, status 3 shows the redeemed
            // string with purchaseDate, and a null purchaseDate hides the line even if
            // expirationDate is set.
            String voucherDetailsLabel = item.status == 4 ? context.getString(R.string.voucher_expired_on) : context.getString(R.string.voucher_expires_on);
            Date voucherDetailsDate = item.expirationDate;
            if(item.status == 6) {
                voucherDetailsLabel = context.getString(R.string.refund_requested);
                voucherDetailsDate = item.purchaseDate;
            } else if(item.status ==3){
                voucherDetailsLabel = context.getString(R.string.redeemed);
                voucherDetailsDate = item.purchaseDate;
            } else if(item.status ==2) {
                voucherDetailsLabel = context.getString(R.string.refunded);
                voucherDetailsDate = item.purchaseDate;
            }

            // A null chosen date hides the line rather than showing a bare label.
            if (voucherDetailsDate !=null) {
                voucherDetailsText.append(voucherDetailsLabel);
                voucherDetailsText.append(": ");
                voucherDetailsText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black)), 0, voucherDetailsText.length(), 0);
                voucherDetailsText.append(TimeUtils.getFormattedDate(voucherDetailsDate.getTime(), "MMM dd, yyyy"));
                holder.textViewPurchaseCancel.setText(voucherDetailsText);
                holder.textViewPurchaseCancel.setVisibility(View.VISIBLE);
            } else
                holder.textViewPurchaseCancel.setVisibility(View.GONE);

            SpannableStringBuilder refundedAmountText = new SpannableStringBuilder();
            String refundedAmountLabel = context.getString(R.string.vouchers_refunded_amount);
            // ra is appended exactly as given; no formatting is applied here.
            if(item.ra != null) {
                refundedAmountText.append(refundedAmountLabel);
                refundedAmountText.append(": ");
                refundedAmountText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.black)), 0, refundedAmountText.length(), 0);
                refundedAmountText.append(item.ra);
                holder.textViewRefundedAmount.setText(refundedAmountText);
                holder.textViewRefundedAmount.setVisibility(View.VISIBLE);
            } else
                holder.textViewRefundedAmount.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(item.ffrpTitle)) {
                holder.textViewFFRPTitle.setText(item.ffrpTitle);
                holder.textViewFFRPTitle.setVisibility(View.VISIBLE);
            } else
                holder.textViewFFRPTitle.setVisibility(View.GONE);

        } else {
            SpannableStringBuilder span1 = new SpannableStringBuilder();
            if(item.startDate!=null && item.expirationDate!=null) {
                // Shown only when both dates are present, rendered as 'start - end ' with a
                // trailing space, each date in MMM dd, yyyy form.
                span1.append(String.format("%1$s - %2$s ",
                        TimeUtils.getFormattedDate(item.startDate.getTime(), "MMM dd, yyyy"), TimeUtils.getFormattedDate(item.expirationDate.getTime(), "MMM dd, yyyy")));
                holder.textViewPurchaseDate.setText(span1);
                holder.textViewPurchaseDate.setVisibility(View.VISIBLE);
            }else
                holder.textViewPurchaseDate.setVisibility(View.GONE);
            if (item.purchaseDate != null) {
                SpannableStringBuilder span2 = new SpannableStringBuilder();
                String bookedDate = TimeUtils.getFormattedDate(item.purchaseDate.getTime(), "MMM dd, yyyy");
                span2.append(context.getString(R.string.booked_on));
                span2.append(": ");
                span2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.black)), 0, span2.length(), 0);
                span2.append(bookedDate);
                holder.textViewBookedOn.setText(span2);
                holder.textViewBookedOn.setVisibility(View.VISIBLE);
            } else
                holder.textViewBookedOn.setVisibility(View.GONE);

            // Status 7 shows the cancelled string; any other status hides the line.
            if (item.status == 7) {
                SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
                spannableBuilder.append(context.getString(R.string.cancelled));
                spannableBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.black)), 0, spannableBuilder.length(), 0);
                // Only purchaseType 2 with a cancelledDate gets ': ' and the date; type 3 shows
                // the bare label. The span is set again so it also covers the separator.
                if(item.cancelledDate != null && item.purchaseType == 2) {
                    spannableBuilder.append(": ");
                    spannableBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.black)), 0, spannableBuilder.length(), 0);
                    spannableBuilder.append(TimeUtils.getFormattedDate(item.cancelledDate.getTime(), "MMM dd, yyyy"));
                }
                holder.textViewPurchaseCancel.setText(spannableBuilder);
                holder.textViewPurchaseCancel.setVisibility(View.VISIBLE);
            }else
                holder.textViewPurchaseCancel.setVisibility(View.GONE);

            // The title line is unused in this branch, so it is hidden to clear any text left from
            // a recycled row.
            holder.textViewFFRPTitle.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(view -> {
            if(mOnItemClick!=null)
                mOnItemClick.onItemClick(item);
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Reads the live list, so a position outside it throws IndexOutOfBoundsException as List.get
     * does.
     */
    public PurchasesEntity getItem(int position) {
        return mValues.get(position);
    }

    /**
     * Looks up each child view once at creation, so binds reuse these references instead of
     * searching the view tree again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageViewDealImage;
        private final TextView textViewDealHeadline, textViewDealLocation, textViewFFRPTitle, textViewPurchaseDate,
                textViewBookedOn, textViewPurchaseCancel, textViewRefundedAmount;

        public MyViewHolder(View view) {
            super(view);
            imageViewDealImage = (ImageView) view.findViewById(R.id.imageViewDealImage);
            textViewDealHeadline = (TextView) view.findViewById(R.id.textViewDealHeadline);
            textViewDealLocation = (TextView) view.findViewById(R.id.textViewDealLocation);
            textViewFFRPTitle = (TextView) view.findViewById(R.id.textViewFFRPTitle);
            textViewPurchaseDate = (TextView) view.findViewById(R.id.textViewPurchaseDate);
            textViewBookedOn = (TextView) view.findViewById(R.id.textViewBookedOn);
            textViewPurchaseCancel = (TextView) view.findViewById(R.id.textViewPurchaseCancel);
            textViewRefundedAmount = (TextView) view.findViewById(R.id.textViewRefundedAmount);
        }


    }
}
