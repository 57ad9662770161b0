/*
 * Adapts a list of Category objects into list rows, choosing a layout by the category name and
 * matching names case-insensitively. One fixed search name gets its own layout, "Hotels" is shown
 * as "Hotel Deals" when CountryUtils.isUs() is true, and every other category shows its own name.
 */
package com.dalnedor.android.ui.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.model.Category;
import com.dalnedor.util.CountryUtils;

import java.util.List;

public class CategoriesAdapter extends ArrayAdapter<Category> {
	private final Context context;
	private final List<Category> values;

	/**
	 * The same list reference is given to the superclass and kept in values, so getView indexes
	 * the rows the adapter counts.
	 */
	public CategoriesAdapter(Context context, List<Category> objects) {
		super(context, R.layout.travel_deals_list, objects);
		this.context = context;
		this.values = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused, so each call inflates a new row.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		Category category = values.get(position);
		View rowView;

		// No text is set on this row in this code.
		if (category.getName().equalsIgnoreCase("NEW! Search by date")) {
			rowView = inflater.inflate(
					R.layout.list_item_travel_deals_find_date_hotel, parent,
					false);
		} else if (category.getName().equalsIgnoreCase(
				"Hotels")
				&& CountryUtils.isUs()) {

			rowView = inflater.inflate(R.layout.travel_deals_list, parent,
					false);

			((TextView) rowView.findViewById(R.id.td_category))
					.setText("Hotel Deals");
		} else {

			rowView = inflater.inflate(R.layout.travel_deals_list, parent,
					false);
			TextView textView = (TextView) rowView
					.findViewById(R.id.td_category);
			textView.setText(category.getName());
		}

		return rowView;
	}
}
