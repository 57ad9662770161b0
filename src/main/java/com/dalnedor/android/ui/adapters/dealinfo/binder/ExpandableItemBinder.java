/*
 * Binds expandable rows, each with a header, collapsible HTML content, an optional extra spannable
 * text and an arrow indicator. A tap on the row toggles expansion through the base holder and
 * writes the new state back into item.isExpanded, so the next bind restores it. When an item has
 * no spannable extra, link taps in its HTML go through CustomLinkMovementMethod to onClick.
 * onClick opens CustomBrowserActivity with the sample menu: as an HTML extra, or as a URI to a
 * cache file when the menu is over 10240 characters. The sampleMenu and sourceName fields belong
 * to the binder, not the row, so every bound row shares them.
 */
package com.dalnedor.android.ui.adapters.dealinfo.binder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ahamed.multiviewadapter.BaseViewHolder;
import com.ahamed.multiviewadapter.ItemBinder;
import com.ahamed.multiviewadapter.util.ItemDecorator;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.adapters.dealinfo.model.SimpleExpandableItem;
import com.dalnedor.android.ui.util.CustomBrowserActivity;
import com.dalnedor.android.ui.util.CustomLinkMovementMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ExpandableItemBinder extends ItemBinder<SimpleExpandableItem, ExpandableItemBinder.ViewHolder> implements CustomLinkMovementMethod.OnClickSpan {

    public ExpandableItemBinder(ItemDecorator itemDecorator) {
        super(itemDecorator);
    }

    @Override
    public ViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_expandable, parent, false));
    }

    /**
     * Holds the most recent non-empty sample menu and its source name set by bind or onClick;
     * onClick falls back to these when the tapped item has no menu.
     */
    private String sampleMenu;
    private String sourceName;

    @Override
    public void bind(final ExpandableItemBinder.ViewHolder holder, final SimpleExpandableItem item) {
        customizeViewHolder(holder);
        // The spannable title is used only when the flag is set and the title is non-empty;
        // otherwise the plain title is shown.
        if (item.isSpannable && !TextUtils.isEmpty(item.spannableTitle)) {
            holder.tvHeader.setText(item.spannableTitle, TextView.BufferType.SPANNABLE);
        } else {
            holder.tvHeader.setText(item.title);
        }

        boolean isExpanded = item.isExpanded;
        if (!TextUtils.isEmpty(item.sampleMenuHtml)) {
            // Only a non-empty menu overwrites these fields. onClick prefers the menu of the item
            // bound to the tapped content view.
            sampleMenu = item.sampleMenuHtml;
            sourceName = item.sourceName;
        }
        // onClick receives only the TextView, so this tag is how it finds the item behind the
        // tapped content.
        holder.tvContent.setTag(R.id.tv_content, item);


        // Indicator and visibility come from the stored item.isExpanded, so a recycled holder
        // shows the state of the item now bound to it.
        holder.ivIndicator.setImageResource(isExpanded ? R.drawable.dd_list_collapse_arrow : R.drawable.dd_list_arrow_collapse);
        holder.tvContent.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        // The extra text shows only when expanded and there is spannable content; an expanded item
        // with empty spannableContent keeps it GONE.
        holder.tv_extendedContent.setVisibility(isExpanded && item.isSpannable && !TextUtils.isEmpty(item.spannableContent) ? View.VISIBLE : View.GONE);
        if (item.isSpannable && !TextUtils.isEmpty(item.spannableContent)) {
            holder.tvContent.setHtml(item.content);
            holder.tv_extendedContent.setText(item.spannableContent, TextView.BufferType.SPANNABLE);
        } else {
            holder.tvContent.setHtml(item.content);
            // Only this branch routes content link taps to onClick; the spannable branch leaves
            // the content view's movement method as it was.
            CustomLinkMovementMethod linkMovementMethod = CustomLinkMovementMethod.getInstance();
            linkMovementMethod.setOnClick(this);
            holder.tvContent.setMovementMethod(linkMovementMethod);
        }
    }

    @Override
    public boolean canBindData(Object item) {
        return (item instanceof SimpleExpandableItem);
    }

    /**
     * Caches the row's views and handles row taps; the colour and style setters are for
     * customizeViewHolder overrides.
     */
    public static class ViewHolder extends BaseViewHolder<SimpleExpandableItem> {
        private final TextView tvHeader;
        private final HtmlTextView tvContent;
        private final ImageView ivIndicator;
        private final TextView tv_extendedContent;

        public ViewHolder(View itemView) {
            super(itemView);

            tvHeader = itemView.findViewById(R.id.tv_header);
            tvContent = itemView.findViewById(R.id.tv_content);
            ivIndicator = itemView.findViewById(R.id.iv_expandable_indicator);
            tv_extendedContent = itemView.findViewById(R.id.tv_extendedContent);

            setItemClickListener((view, item) -> {
                // If the item says expanded but the holder does not, this first toggle brings the
                // holder in line. Example: item true, holder false: toggle to true, toggle to
                // false, and the item is stored as false. The tap therefore collapses what the
                // user saw as open.
                if (item.isExpanded && !this.isItemExpanded()) {
                    this.toggleItemExpansion();
                }

                this.toggleItemExpansion();
                item.isExpanded = this.isItemExpanded();

                // The arrow is updated at once to match the holder's new state.
                ivIndicator.setImageResource(isItemExpanded() ? R.drawable.dd_list_collapse_arrow : R.drawable.dd_list_arrow_collapse);
            });
        }

        /**
         * The setters take colour resource ids; this resolves an id to a colour value through the
         * view's context.
         */
        private int getColor(int resColor) {
            return ContextCompat.getColor(itemView.getContext(), resColor);
        }

        public void setBackgroundColor(int colorRes) {
            this.itemView.setBackgroundColor(getColor(colorRes));
        }

        public void setHeaderColor(int colorRes) {
            tvHeader.setTextColor(getColor(colorRes));
        }

        public void setContentColor(int colorRes) {
            tvContent.setTextColor(getColor(colorRes));
        }

        public void setHeaderTextStyle(int textStyle) {
            // Keeps the header's current typeface and applies only the given style.
            tvHeader.setTypeface(tvHeader.getTypeface(), textStyle);
        }
    }

    // override this to customize the view holder
    protected void customizeViewHolder(ViewHolder holder) {
    }

    @Override
    public void onClick(TextView widget, String spandText) {
        Uri fileUri = null;
        Object tag = widget.getTag(R.id.tv_content);
        // A menu on the tapped view's own item replaces the shared fields; otherwise the values
        // from the last bind or click are used.
        if (tag instanceof SimpleExpandableItem && !TextUtils.isEmpty(((SimpleExpandableItem) tag).sampleMenuHtml)) {
            sampleMenu = ((SimpleExpandableItem) tag).sampleMenuHtml;
            sourceName = ((SimpleExpandableItem) tag).sourceName;
        }
        // large menus are passed via a temporary file instead of an intent extra
        if (!TextUtils.isEmpty(sampleMenu) && sampleMenu.length() > 10240) {
            // Only a menu longer than 10240 characters goes to a file, so exactly 10240 still
            // travels as an extra. If the write fails, the trace is printed, fileUri stays null
            // and the menu is sent as the HTML extra.
            try {
                fileUri = saveDataToFile(widget.getContext(), sampleMenu);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Intent browserActivity = new Intent(widget.getContext(), CustomBrowserActivity.class);
        // sourceName is null if no bound or tapped item has ever had a menu.
        browserActivity.putExtra("com.dalnedor.android.ui.util.CustomBrowserActivity.Title", sourceName);

        // Exactly one of the file URI extra or the HTML extra is set on each launch.
        if (fileUri != null) {
            browserActivity.putExtra("com.dalnedor.android.ui.CustomBrowserActivity.FILE_URI", fileUri.toString());
        } else {
            browserActivity.putExtra("com.dalnedor.android.ui.CustomBrowserActivity.HTML", sampleMenu);
        }
        browserActivity.setAction("app.activity.action.BACK");
        widget.getContext().startActivity(browserActivity);
    }

    /**
     * Writes the menu to a new, uniquely named file in the app cache directory and returns a
     * file-scheme Uri for it. The text is encoded with the platform default charset. An
     * IOException from creating or writing the file goes to the caller.
     */
    private Uri saveDataToFile(Context context, String data) throws IOException {
        // create a temporary file
        File tmpFile = File.createTempFile("sampleMenu_", ".txt", context.getCacheDir());
        // open it and write the data
        FileOutputStream fos = new FileOutputStream(tmpFile);
        try {
            fos.write(data.getBytes());
        } finally {
            // Closing in finally releases the stream even when the write throws.
            fos.close();
        }
        Uri fileUri = Uri.fromFile(tmpFile);

        return fileUri;
    }
}
