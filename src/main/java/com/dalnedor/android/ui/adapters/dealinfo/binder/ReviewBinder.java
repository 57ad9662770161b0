/*
 * Fills one review row from a ReviewsEntity: the optional extra comment, the body text, a like or
 * thumb-down icon, the reviewer name, a reformatted creation date and a location. bind first
 * forces each optional view to GONE, then shows it only when its value is non-empty. This keeps a
 * field from the previous review from staying visible on a recycled holder. The optional divider
 * is passed to the ItemBinder superclass, and getSpanSize makes the row span the full grid width.
 */
package com.dalnedor.android.ui.adapters.dealinfo.binder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ahamed.multiviewadapter.BaseViewHolder;
import com.ahamed.multiviewadapter.ItemBinder;
import com.ahamed.multiviewadapter.util.ItemDecorator;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.Functions;
import com.dalnedor.db.entity.ReviewsEntity;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ReviewBinder extends ItemBinder<ReviewsEntity, ReviewBinder.HeaderViewHolder> {
    Context context;

    public ReviewBinder(Context context, ItemDecorator divider) {
        super(divider);
        this.context = context;
    }

    @Override
    public HeaderViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        return new HeaderViewHolder(inflater.inflate(R.layout.ld_feedback_item, parent, false));
    }

    @Override
    public void bind(HeaderViewHolder holder, ReviewsEntity item) {
        // The comment label and its text are hidden together and reappear together only when the
        // body extension has text. That text is trimmed before display.
        holder.txtContentReviewOtherComment.setVisibility(View.GONE);
        holder.txtReviewOtherComment.setVisibility(View.GONE);
        String noteBE = item.getBodyExtension();
        if (!TextUtils.isEmpty(noteBE)) {
            holder.txtContentReviewOtherComment.setText(noteBE.trim());
            holder.txtContentReviewOtherComment.setVisibility(View.VISIBLE);
            holder.txtReviewOtherComment.setVisibility(View.VISIBLE);
        }

        String mTxtContentPositive = item.getBody();
        if (TextUtils.isEmpty(mTxtContentPositive)) {
            holder.txtContentPositive.setVisibility(View.GONE);
            // findViewById returns null when the inflated layout lacks that id, so the title view
            // is touched only when it exists.
            if (holder.txtContentPositiveTitle != null) {
                holder.txtContentPositiveTitle.setVisibility(View.GONE);
            }
        } else {
            holder.txtContentPositive.setVisibility(View.VISIBLE);
            if (holder.txtContentPositiveTitle != null) {
                holder.txtContentPositiveTitle.setVisibility(View.VISIBLE);
            }
        }
        // The body is set even when empty, which clears text left by an earlier bind while the
        // view is hidden.
        holder.txtContentPositive.setText(mTxtContentPositive);

        // isPositive picks the like drawable when true and the thumb-down drawable otherwise, and
        // the icon is made visible in both cases.
        holder.imgContentPositiveIndicator.setImageResource(item.isPositive ? R.drawable.dd_list_like : R.drawable.dd_list_thumb_down);
        holder.imgContentPositiveIndicator.setVisibility(View.VISIBLE);

        holder.txtCustomerName.setVisibility(View.GONE);
        String mCustomerName = item.getName();
        if (!TextUtils.isEmpty(mCustomerName)) {
            // The name is rendered as HTML, so the appended "&nbsp;" becomes a non-breaking space
            // after it.
            Functions.setTextFromHtmlString(holder.txtCustomerName, mCustomerName.trim() + "&nbsp;", false);
            holder.txtCustomerName.setVisibility(View.VISIBLE);
        }

        holder.txtCreationDate.setVisibility(View.GONE);
        // The source pattern expects a timestamp shaped like yyyy-MM-dd'T'HH:mm:ss with a literal
        // T. DateFormat.parse(String) may stop before the end of the text, so trailing parts such
        // as fractional seconds do not by themselves make parsing fail.
        SimpleDateFormat mSdfSource = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        StringBuilder dateFormat = new StringBuilder();
        // The output pattern is the long date pattern that CountryUtils returns for its locale, so
        // the layout of the shown date follows that country. Locale.getDefault only supplies the
        // month and day names.
        dateFormat.append(CountryUtils.getLongDatePatternByCountry(CountryUtils.getLocale()));
        SimpleDateFormat dateFormat2 = new SimpleDateFormat(dateFormat.toString(), Locale.getDefault());
        String creationDate = "";
        try {
            String date = item.getDate();
            creationDate = dateFormat2.format(mSdfSource.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(creationDate)) {
            holder.txtCreationDate.setText(creationDate);
            holder.txtCreationDate.setVisibility(View.VISIBLE);
        }

        holder.txtCustomerAddress.setVisibility(View.GONE);
        // StringUtils.removeNullText is applied before the emptiness check, and the address view
        // is shown only if something remains.
        String customerAddress = StringUtils.removeNullText(item.getLocation());
        if (!TextUtils.isEmpty(customerAddress)) {
            holder.txtCustomerAddress.setText(customerAddress);
            holder.txtCustomerAddress.setVisibility(View.VISIBLE);
        } else {
            holder.txtCustomerAddress.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean canBindData(Object item) {
        return (item instanceof ReviewsEntity);
    }

    @Override
    public int getSpanSize(int maxSpanCount) {
        return maxSpanCount;
    }

    static class HeaderViewHolder extends BaseViewHolder<ReviewsEntity> {
        private TextView txtContentPositive, txtCustomerName, txtCustomerAddress, txtReviewOtherComment, txtContentPositiveTitle,
                txtContentReviewOtherComment, txtCreationDate;
        private ImageView imgContentPositiveIndicator;
        private ConstraintLayout linearLayout;

        public HeaderViewHolder(View view) {
            super(view);
            linearLayout = (ConstraintLayout) view.findViewById(R.id.linearLayout);
            imgContentPositiveIndicator = (ImageView) view.findViewById(R.id.imgContentPositiveIndicator);
            txtContentPositiveTitle = (TextView) view.findViewById(R.id.txtContentPositiveTitle);
            txtContentPositive = (TextView) view.findViewById(R.id.txtContentPositive);
            txtReviewOtherComment = (TextView) view.findViewById(R.id.txtReviewOtherComment);
            txtContentReviewOtherComment = (TextView) view.findViewById(R.id.txtContentReviewOtherComment);
            txtCustomerName = (TextView) view.findViewById(R.id.txtCustomerName);
            txtCustomerAddress = (TextView) view.findViewById(R.id.txtCustomerAddress);
            txtCreationDate = (TextView) view.findViewById(R.id.txtCreationDate);
        }
    }
}
