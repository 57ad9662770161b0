/*
 * Shows each Cpp as a list row whose text is its description rendered from HTML through
 * HtmlUtil.fromHtml. Rows are inflated from promo_code_list_item once, then recycled with a
 * ViewHolderItem kept in the view's tag.
 */
package com.dalnedor.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalnedor.android.R;
import com.dalnedor.model.promocode.Cpp;
import com.dalnedor.util.HtmlUtil;

import java.util.ArrayList;
import java.util.List;

public class PromoCodeAdapter extends ArrayAdapter<Cpp> {
    private final Context context;
    private final List<Cpp> values;


    public PromoCodeAdapter(Context context, List<Cpp> values) {
        super(context, R.layout.promo_code_list_item, values);
        this.context = context;
        this.values = values;
    }

    /**
     * A recycled convertView keeps its holder, so only the text is set again on each bind.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // reuse old list item views ...
        ViewHolderItem viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.promo_code_list_item, parent, false);

            viewHolder = new ViewHolderItem();
            viewHolder.clItemContainer = convertView.findViewById(R.id.clItemContainer);
            viewHolder.tvItemName = convertView.findViewById(R.id.tvItemName);
            viewHolder.ivChevron = convertView.findViewById(R.id.ivChevron);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        Cpp rowItem = values.get(position);
        // Only the name text is set here; the container and chevron are looked up but left as
        // inflated.
        viewHolder.tvItemName.setText(HtmlUtil.fromHtml(rowItem.getDesc()));

        return convertView;
    }

    /**
     * Returns the backing list itself; the cast throws ClassCastException unless the constructor
     * received an ArrayList.
     */
    public ArrayList<Cpp> getItems() {
        return (ArrayList<Cpp>) this.values;
    }

    /**
     * Holds the row's child views found once at inflation.
     */
    static class ViewHolderItem {
        ConstraintLayout clItemContainer;
        TextView tvItemName;
        ImageView ivChevron;
    }
}
