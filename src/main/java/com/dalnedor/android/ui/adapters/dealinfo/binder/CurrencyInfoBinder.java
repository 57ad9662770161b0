/*
 * Shows a CurrencyInfo's HTML description in a text view, with its links handled inside the app.
 * bind hands the description to setTextViewHTML. That method parses the HTML, then calls
 * makeLinkClickable for every URLSpan it finds. makeLinkClickable swaps each URLSpan for a
 * ClickableSpan over the same range. Only links whose target equals "Terms", ignoring case, act on
 * a tap: they open the terms activity with a caller extra and an action, while other links do
 * nothing.
 */
package com.dalnedor.android.ui.adapters.dealinfo.binder;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ahamed.multiviewadapter.BaseViewHolder;
import com.ahamed.multiviewadapter.ItemBinder;
import com.ahamed.multiviewadapter.util.ItemDecorator;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.TermsCondsActivity;
import com.dalnedor.android.ui.adapters.dealinfo.model.CurrencyInfo;
import com.dalnedor.util.HtmlUtil;

public class CurrencyInfoBinder extends ItemBinder<CurrencyInfo, CurrencyInfoBinder.ViewHolder> {
    /**
     * Used by the link spans to start the terms activity.
     */
    Context context;

    public CurrencyInfoBinder(Context context, ItemDecorator itemDecorator) {
        super(itemDecorator);
        this.context = context;
    }

    @Override
    public CurrencyInfoBinder.ViewHolder create(LayoutInflater layoutInflater, ViewGroup parent) {
        return new CurrencyInfoBinder.ViewHolder(layoutInflater.inflate(R.layout.list_item_currency_info, parent, false));
    }

    @Override
    public void bind(CurrencyInfoBinder.ViewHolder holder, final CurrencyInfo item) {
        // A null or empty description leaves the text view untouched.
        if (!TextUtils.isEmpty(item.description)) {
            setTextViewHTML(holder.tvDealCsDescription, item.description);
        }
    }

    @Override
    public boolean canBindData(Object item) {
        return (item instanceof CurrencyInfo);
    }

    static class ViewHolder extends BaseViewHolder<CurrencyInfo> {

        private TextView tvDealCsDescription;

        ViewHolder(View itemView) {
            super(itemView);
            tvDealCsDescription = itemView.findViewById(R.id.tv_deal_info_currency);
        }
    }

    /*Linkify Clickable text*/
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        // Range and flags are read before the original span is removed, so the replacement covers
        // exactly the same characters with the same behaviour.
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan myActivityLauncher = new ClickableSpan() {
            public void onClick(View view) {
                // The match ignores case, so "terms" and "TERMS" also open the activity; any other
                // target falls through and the tap does nothing.
                if (span.getURL().equalsIgnoreCase("Terms")) {
                    Intent TermsActivity = new Intent(context, TermsCondsActivity.class);
                    TermsActivity.putExtra("com.dalnedor.android.ui.TermsCondsActivity.CALLER", "TERMS HOTEL");
                    TermsActivity.setAction("app.activity.action.BACK");
                    context.startActivity(TermsActivity);
                }

            }
        };
        strBuilder.setSpan(myActivityLauncher, start, end, flags);
        // Removing the URLSpan leaves the new ClickableSpan as the only clickable span over that
        // range.
        strBuilder.removeSpan(span);
    }

    protected void setTextViewHTML(TextView text, String html) {
        CharSequence sequence = HtmlUtil.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        // getSpans returns an array, so the loop can add and remove spans on the builder while it
        // iterates.
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        text.setText(strBuilder);
        text.setLinksClickable(true);
        // LinkMovementMethod routes taps to ClickableSpan.onClick; without it the replaced links
        // would not respond.
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
