/*
 * Fills the header row of the customer-service list from a CustomerServiceHeader. The title comes
 * from a string resource: each "? " is turned into "?\n", and the text after the first question
 * mark is made bold. The subtitle shows the item's description, or a fixed Japanese message when
 * CountryUtils reports Japan. The subtitle is hidden when the description is empty. The multi-view
 * adapter sends an item here only when canBindData accepts its class.
 */
package com.dalnedor.android.ui.adapters.myacount;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ahamed.multiviewadapter.BaseViewHolder;
import com.ahamed.multiviewadapter.ItemBinder;
import com.ahamed.multiviewadapter.util.ItemDecorator;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.adapters.dealinfo.model.CustomerServiceHeader;
import com.dalnedor.util.CountryUtils;

public class CustomerHeaderServiceMyAcountBinder extends ItemBinder<CustomerServiceHeader, CustomerHeaderServiceMyAcountBinder.ViewHolder> {

    Context context;

    public CustomerHeaderServiceMyAcountBinder(Context context, ItemDecorator itemDecorator) {
        super(itemDecorator);
        this.context = context;
    }

    @Override
    public ViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.list_item_customer_header_service_my_account, parent, false));
    }

    @Override
    public void bind(final ViewHolder holder, final CustomerServiceHeader item) {
        String mQuestion = context.getString(R.string.haveQuestion);
        mQuestion = mQuestion.replace("? ", "?\n");
        Spannable spannableString = new SpannableString(mQuestion);
        int startPosition = 0;
        // the text after the question mark is shown in bold
        if (mQuestion.contains("?")) {
            // Example: "Have a question? Call us" becomes "Have a question?\nCall us", where "?"
            // is at index 15, so bold starts at 16 and covers the newline and the second line.
            // Without any "?" the start stays 0 and the whole title is bold.
            startPosition = mQuestion.indexOf("?") + 1;
        }
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), startPosition, mQuestion.length(), 0);
        holder.tvDealCsTitle.setText(spannableString);
        // Visibility is set in both branches because holders are recycled, so a row must not keep
        // the state of an earlier item. The Japan message is shown only when the description
        // itself is non-empty.
        if (!TextUtils.isEmpty(item.csInfoDescription)) {
            if (CountryUtils.isJapan()) {
                holder.tvDealCsSubtitle.setText("お問い合わせはメール（help@mail.example）にてお送りください。");
            } else {
                holder.tvDealCsSubtitle.setText(item.csInfoDescription);
            }
            holder.tvDealCsSubtitle.setVisibility(View.VISIBLE);
        } else {
            holder.tvDealCsSubtitle.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean canBindData(Object item) {
        return item instanceof CustomerServiceHeader;
    }

    /**
     * The two TextViews are looked up once, when the row is inflated, and reused on every bind.
     */
    static class ViewHolder extends BaseViewHolder<CustomerServiceHeader> {
        private TextView tvDealCsTitle, tvDealCsSubtitle;

        ViewHolder(View itemView) {
            super(itemView);
            tvDealCsTitle = (TextView) itemView.findViewById(R.id.tv_deal_cs_title);
            tvDealCsSubtitle = (TextView) itemView.findViewById(R.id.tv_deal_cs_subtitle);
        }
    }
}
